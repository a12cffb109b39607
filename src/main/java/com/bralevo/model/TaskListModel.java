package com.bralevo.model;

import java.io.Serializable;

/**
 * Shares most field names with TaskDetailModel but is a separate type, so moving data between the
 * two means copying field by field.
 */
public class TaskListModel implements Serializable {


    //任务id
    public String card_id;
    //任务标题
    public String card_title;
    //任务类型
    public String task_type_name;
    //任务类型代码
    public String task_type_code;
    //开始时间
    public String card_begin_time;
    //结束时间
    public String card_end_time;
    //任务能得到的奖励
    public String reward_num;
    //任务的最大限制
    public String max_task;
    //总共完成多少人
    public String task_total;
    //我的个人任务进度
    public String task_has_total;
    //图标
    public String pic;

}
