/*
 * Parses an XML definition from the classpath, checks the type attribute of every element in it,
 * and caches the parsed Document under its file name for later getCoreDoc lookups. loadCoreXml
 * must run before getCoreDoc for a given name, or getCoreDoc returns null. The map is concurrent,
 * so loads and lookups may come from different threads.
 */
package com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.loader;

import com.lorrevo.allinbfp.executor.engine.core.assembly.jxp.util.NodeUtil;

import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 报文定义加载：校验每个节点的 type，按文件名保存解析结果
 */
public class MainLoader {

    private static final Logger logger = LoggerFactory.getLogger(MainLoader.class);

    private static final Map<String, Document> coreDocs = new ConcurrentHashMap<>();

    public static void loadCoreXml(String fileName) {
        Document doc;
        try (InputStream in = MainLoader.class.getClassLoader().getResourceAsStream(fileName)) {
            doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
        } catch (Exception e) {
            // Any open, read or parse error, including an unreadable resource, is rethrown
            // unchecked with the file name, and nothing is cached.
            throw new IllegalStateException("加载报文定义[" + fileName + "]出错:" + e.getMessage(), e);
        }
        int single = 0;
        int repeat = 0;
        // The wildcard lookup returns every element, the root included, in document order.
        NodeList nodes = doc.getElementsByTagName("*");
        for (int i = 0; i < nodes.getLength(); i++) {
            Element node = (Element) nodes.item(i);
            int type = NodeUtil.getNodeType(node.getAttribute("type"));
            if (type == NodeUtil.NOSUPPORT) {
                throw new IllegalStateException(fileName + "节点[" + node.getTagName() + "]类型[" + node.getAttribute("type") + "]不支持");
            }
            if (type == NodeUtil.SINGLE) {
                single++;
            } else {
                repeat++;
            }
        }
        // Reached only when no element failed the check; loading the same name again replaces the
        // earlier document.
        coreDocs.put(fileName, doc);
        logger.info(fileName + "加载完成, SINGLE节点数:" + single + ", REPEAT节点数:" + repeat);
    }

    public static Document getCoreDoc(String fileName) {
        return coreDocs.get(fileName);
    }
}
