/*
 * Holds one task card's details in public String fields with no accessors. Callers read and assign
 * the fields directly, and every unset field, including the four link fields, stays null.
 */
package com.bralevo.model;

import java.io.Serializable;

public class TaskDetailModel implements Serializable {

    //任务id
    public String card_id;
    //任务标题
    public String card_title;
    //任务内容
    public String card_detail;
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

    public String link_pic;
    public String link_title;
    public String link_desc;
    public String link_url;

}
