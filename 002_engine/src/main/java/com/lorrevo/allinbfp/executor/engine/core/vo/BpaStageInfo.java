/*
 * Value object for bpa_stage_info, which names each stage of a process definition by process id
 * and stage id.
 */
package com.lorrevo.allinbfp.executor.engine.core.vo;

import com.lorrevo.allinbfp.executor.engine.core.annotation.DBColumnField;
import com.lorrevo.allinbfp.executor.engine.core.annotation.TableMode;

/**
 * Bound to bpa_stage_info.
 */
@TableMode(dbName = "bpa_stage_info")
public class BpaStageInfo extends BaseVo {

    private static final long serialVersionUID = 1L;

    /**
     * Process id shared with bpa_base_info and bpa_task_info. Stage ids repeat across processes:
     * the tests insert S1 and S2 under every process id.
     */
    @DBColumnField(name = "bpa_id")
    private java.lang.String bpaId;

    @DBColumnField(name = "stage_id")
    private java.lang.String stageId;

    /**
     * Display text only. Task rows refer to their stage through stage_id.
     */
    @DBColumnField(name = "stage_name")
    private java.lang.String stageName;

    public void setBpaId(java.lang.String bpaId) {
        this.bpaId = bpaId;
    }

    public java.lang.String getBpaId() {
        return this.bpaId;
    }

    public void setStageId(java.lang.String stageId) {
        this.stageId = stageId;
    }

    public java.lang.String getStageId() {
        return this.stageId;
    }

    public void setStageName(java.lang.String stageName) {
        this.stageName = stageName;
    }

    public java.lang.String getStageName() {
        return this.stageName;
    }
}
