CREATE TABLE IF NOT EXISTS bpa_base_info (
    bpa_id VARCHAR(64) NOT NULL,
    bpa_name VARCHAR(200),
    subs_id VARCHAR(64),
    launch_type VARCHAR(10),
    bpa_cron_value VARCHAR(100),
    valid_date VARCHAR(32),
    equally_task_amount INT,
    is_run_again VARCHAR(10),
    agent_id VARCHAR(64),
    remark VARCHAR(500),
    PRIMARY KEY (bpa_id)
);

CREATE TABLE IF NOT EXISTS bpa_task_info (
    bpa_id VARCHAR(64),
    task_id VARCHAR(64),
    task_name VARCHAR(200),
    stage_id VARCHAR(64),
    previous_task_id VARCHAR(64),
    task_use_state VARCHAR(10),
    task_run_type VARCHAR(10),
    task_cycle_type VARCHAR(10),
    task_skip_tactic VARCHAR(10),
    cycle_inteval INT,
    max_wait_time INT,
    plugin_id INT,
    plugin_source_type VARCHAR(10),
    plugin_para_flag VARCHAR(64),
    plugin_param VARCHAR(2000),
    subs_ds_code VARCHAR(64)
);

CREATE TABLE IF NOT EXISTS bpa_stage_info (
    bpa_id VARCHAR(64),
    stage_id VARCHAR(64),
    stage_name VARCHAR(200)
);

CREATE TABLE IF NOT EXISTS bpa_inst_info (
    bpa_serial_no VARCHAR(64) NOT NULL,
    bpa_id VARCHAR(64),
    subs_id VARCHAR(64),
    bpa_date VARCHAR(32),
    bpa_state VARCHAR(10),
    stage_id VARCHAR(64),
    stage_name VARCHAR(200),
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    PRIMARY KEY (bpa_serial_no)
);

CREATE TABLE IF NOT EXISTS bpa_inst_info_his (
    bpa_serial_no VARCHAR(64),
    bpa_id VARCHAR(64),
    subs_id VARCHAR(64),
    bpa_date VARCHAR(32),
    bpa_state VARCHAR(10),
    stage_id VARCHAR(64),
    stage_name VARCHAR(200),
    start_time VARCHAR(32),
    end_time VARCHAR(32)
);

CREATE TABLE IF NOT EXISTS bpa_inst_task (
    bpa_serial_no VARCHAR(64) NOT NULL,
    task_id VARCHAR(64) NOT NULL,
    task_name VARCHAR(200),
    stage_id VARCHAR(64),
    bpa_date VARCHAR(32),
    task_run_state VARCHAR(10),
    task_intervene_state VARCHAR(10),
    plugin_param VARCHAR(2000),
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    cost_time DECIMAL(12,3),
    PRIMARY KEY (bpa_serial_no, task_id)
);

CREATE TABLE IF NOT EXISTS bpa_inst_task_his (
    bpa_serial_no VARCHAR(64),
    task_id VARCHAR(64),
    task_name VARCHAR(200),
    stage_id VARCHAR(64),
    bpa_date VARCHAR(32),
    task_run_state VARCHAR(10),
    task_intervene_state VARCHAR(10),
    plugin_param VARCHAR(2000),
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    cost_time DECIMAL(12,3)
);

CREATE TABLE IF NOT EXISTS s_agent_info (
    agent_id VARCHAR(64) NOT NULL,
    agent_name VARCHAR(200),
    agent_state VARCHAR(10),
    agent_url VARCHAR(500),
    PRIMARY KEY (agent_id)
);

CREATE TABLE IF NOT EXISTS s_srvs_cron_conf (
    job_code VARCHAR(64) NOT NULL,
    job_desc VARCHAR(500),
    agent_id VARCHAR(64),
    job_state VARCHAR(10),
    cron_expression VARCHAR(100),
    job_class_type VARCHAR(10),
    job_class VARCHAR(500),
    job_method VARCHAR(200),
    service_group VARCHAR(100),
    service_version VARCHAR(50),
    service_timeout INT,
    last_execute_time VARCHAR(32),
    next_execute_time VARCHAR(32),
    cost_time DECIMAL(12,3),
    PRIMARY KEY (job_code)
);

CREATE TABLE IF NOT EXISTS s_srvs_cron_his (
    record_id VARCHAR(64) NOT NULL,
    job_code VARCHAR(64),
    job_desc VARCHAR(500),
    agent_id VARCHAR(64),
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    cost_time DECIMAL(12,3),
    state VARCHAR(10),
    result_desc VARCHAR(2000),
    PRIMARY KEY (record_id)
);

CREATE TABLE IF NOT EXISTS s_plugin_info (
    plugin_id INT NOT NULL,
    plugin_name VARCHAR(200),
    plugin_class VARCHAR(500),
    PRIMARY KEY (plugin_id)
);

CREATE TABLE IF NOT EXISTS s_param_info (
    param_code VARCHAR(64) NOT NULL,
    param_name VARCHAR(200),
    param_value VARCHAR(2000),
    param_scope VARCHAR(10),
    subs_id VARCHAR(64),
    plugin_id INT,
    remark VARCHAR(500),
    PRIMARY KEY (param_code)
);

CREATE TABLE IF NOT EXISTS s_subs_datasource (
    subs_id VARCHAR(64) NOT NULL,
    subs_ds_code VARCHAR(64) NOT NULL,
    subs_ds_name VARCHAR(200),
    subs_ds_type VARCHAR(20),
    ds_db_name VARCHAR(100),
    ds_conn_str VARCHAR(500),
    ds_user_id VARCHAR(100),
    ds_user_pwd VARCHAR(200),
    ds_schema_name VARCHAR(100),
    PRIMARY KEY (subs_id, subs_ds_code)
);

CREATE TABLE IF NOT EXISTS plugin_sysupd_conf (
    plugin_conf_id VARCHAR(64) NOT NULL,
    conf_sort INT NOT NULL,
    sysupd_action VARCHAR(2000),
    PRIMARY KEY (plugin_conf_id, conf_sort)
);

CREATE TABLE IF NOT EXISTS s_inst_license (
    sys_inst_id VARCHAR(64) NOT NULL,
    host_name VARCHAR(200),
    web_port VARCHAR(10),
    sys_code VARCHAR(64),
    sys_name VARCHAR(200),
    auth_target VARCHAR(500),
    auth_begin_date VARCHAR(32),
    auth_end_date VARCHAR(32),
    remark VARCHAR(500),
    PRIMARY KEY (sys_inst_id)
);

CREATE TABLE IF NOT EXISTS s_inst_srvs_conf (
    srvs_inst_id VARCHAR(64) NOT NULL,
    sys_inst_id VARCHAR(64),
    srvs_code VARCHAR(64),
    is_allow_service VARCHAR(10),
    rsv_flag VARCHAR(10),
    PRIMARY KEY (srvs_inst_id)
);

CREATE TABLE IF NOT EXISTS bpm_base_info (
    bpm_id VARCHAR(64) NOT NULL,
    bpm_name VARCHAR(200),
    equally_task_amount INT,
    is_run_again VARCHAR(10),
    create_user VARCHAR(64),
    create_time VARCHAR(32),
    last_update_user VARCHAR(64),
    last_update_time VARCHAR(32),
    bpm_type VARCHAR(10),
    bpm_version VARCHAR(32),
    bpm_state VARCHAR(10),
    subs_id VARCHAR(64),
    category_tag VARCHAR(64),
    bpm_code VARCHAR(64),
    effect_state VARCHAR(10),
    latest_state VARCHAR(10),
    PRIMARY KEY (bpm_id)
);

CREATE TABLE IF NOT EXISTS bpm_node_info (
    bpm_node_id VARCHAR(64) NOT NULL,
    bpm_node_code VARCHAR(64),
    bpm_node_name VARCHAR(200),
    bpm_node_type VARCHAR(10),
    bpm_node_param VARCHAR(2000),
    bpm_id VARCHAR(64),
    x INT,
    y INT,
    h INT,
    w INT,
    PRIMARY KEY (bpm_node_id)
);

CREATE TABLE IF NOT EXISTS bpm_linked_info (
    linked_id VARCHAR(64) NOT NULL,
    linked_type VARCHAR(10),
    source_node_id VARCHAR(64),
    target_node_id VARCHAR(64),
    linked_desc VARCHAR(500),
    x1 INT,
    y1 INT,
    x2 INT,
    y2 INT,
    PRIMARY KEY (linked_id)
);

CREATE TABLE IF NOT EXISTS bpm_node_callback (
    bpm_node_id VARCHAR(64) NOT NULL,
    before_submit_call VARCHAR(500),
    after_submit_call VARCHAR(500),
    PRIMARY KEY (bpm_node_id)
);

CREATE TABLE IF NOT EXISTS bpm_node_page (
    page_id VARCHAR(64) NOT NULL,
    bpm_node_id VARCHAR(64),
    page_name VARCHAR(200),
    page_url VARCHAR(500),
    page_param VARCHAR(2000),
    PRIMARY KEY (page_id)
);

CREATE TABLE IF NOT EXISTS bpw_inst_info (
    wfi_instance_id VARCHAR(64),
    wfi_serial_no VARCHAR(64),
    bpm_id VARCHAR(64),
    bpm_name VARCHAR(200),
    cur_node_id VARCHAR(64),
    cur_node_name VARCHAR(200),
    cur_approve_user VARCHAR(64),
    wfi_start_time VARCHAR(32),
    wfi_end_time VARCHAR(32),
    wfi_state VARCHAR(10)
);

CREATE TABLE IF NOT EXISTS bpw_inst_node (
    wfi_node_id VARCHAR(64) NOT NULL,
    wfi_instance_id VARCHAR(64),
    wfi_serial_no VARCHAR(64),
    bpm_node_id VARCHAR(64),
    bpm_node_name VARCHAR(200),
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    approve_time VARCHAR(32),
    wfi_state VARCHAR(10),
    PRIMARY KEY (wfi_node_id)
);

CREATE TABLE IF NOT EXISTS bpw_inst_param (
    record_keyid VARCHAR(64) NOT NULL,
    wfi_instance_id VARCHAR(64),
    wfi_serial_no VARCHAR(64),
    bpm_id VARCHAR(64),
    param_field_code VARCHAR(64),
    param_field_type VARCHAR(20),
    param_field_name VARCHAR(200),
    must_need VARCHAR(10),
    PRIMARY KEY (record_keyid)
);

CREATE TABLE IF NOT EXISTS bpw_inst_task (
    wfi_task_id VARCHAR(64),
    wfi_node_id VARCHAR(64),
    wfi_serial_no VARCHAR(64),
    wfi_instance_id VARCHAR(64),
    wfi_task_content VARCHAR(2000),
    bpm_node_id VARCHAR(64),
    bpm_node_name VARCHAR(200),
    start_time VARCHAR(32),
    end_time VARCHAR(32),
    approve_time VARCHAR(32),
    approve_user_id VARCHAR(64),
    approve_user_name VARCHAR(200),
    approve_org_id VARCHAR(64),
    approve_org_name VARCHAR(200),
    approve_opinion VARCHAR(500),
    approve_comment VARCHAR(2000)
);
