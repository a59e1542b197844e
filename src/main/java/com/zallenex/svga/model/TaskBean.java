/*
 * Carries a task list answer: the envelope's code and message plus an ordered list of task rows,
 * each a set of public text fields.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

/**
 * 考核任务 (club/v1/club-member-appraise/task-type-list, task-list)
 */
public class TaskBean {

    private String code;
    private String msg;
    /**
     * getData hands back this same list object, so a change one caller makes to it is seen by
     * every later reader; it is null when the answer has no list.
     */
    private ArrayList<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    public void setData(ArrayList<DataBean> data) {
        this.data = data;
    }

    /**
     * The task adapters read the fields directly. Counts are text; the adapters parse them with Double.valueOf.
     */
    public static class DataBean {

        public String taskId;
        public String taskType;
        public String taskName;
        public String taskIcon;
        public String days;
        public String fineAmount;
        public String taskCondition;
        /**
         * Double.valueOf throws on null or non-numeric text, so an empty count here fails when it
         * is parsed rather than reading as zero.
         */
        public String completedOrderCount;
        public String completedCount;
        public String attendCount;
    }
}
