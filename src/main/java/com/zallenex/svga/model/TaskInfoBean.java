/*
 * Models one club info answer that several screens share: the envelope's code and message around a
 * single data object. The data mixes task rules, group numbers, counts of unfinished items and a
 * list of report files. Each screen reads only the fields its own request fills, and the rest stay
 * null.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * 俱乐部任务/群/报表信息, shared by club_group_info, data_statistics, member_appraise, club_month and my_month
 */
public class TaskInfoBean {

    private String code;
    private String msg;
    /**
     * Null when the answer has no data object; check it before reading any field.
     */
    private DataBean data;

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

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Task rule values are kept as text, so any arithmetic needs a parse first, and an absent
         * key leaves null rather than zero.
         */
        private String taskType;
        private String taskCondition;
        private String fineAmount;
        private String maxEquivalentCount;
        private String singleEquivalentAmount;
        /**
         * Boxed Integer and Double rather than int and double, so a missing group number or price
         * stays null and can be told apart from zero; unboxing a null one throws
         * NullPointerException.
         */
        private Integer groupNumber;
        private Double groupPrice;
        /**
         * The four not-completed counts are text too; with Gson's default naming, each is filled
         * only from a key spelled exactly like its field.
         */
        private String orderNotCompletedCount;
        private String namingNotCompletedCount;
        private String takeOrderNotCompletedCount;
        private String groupFeeNotCompletedCount;
        /**
         * Report files in the order the answer lists them; null when the key is missing, so check
         * before iterating.
         */
        private List<ExcelBean> excelLogList;

        public String getTaskType() {
            return taskType;
        }

        public void setTaskType(String taskType) {
            this.taskType = taskType;
        }

        public String getTaskCondition() {
            return taskCondition;
        }

        public void setTaskCondition(String taskCondition) {
            this.taskCondition = taskCondition;
        }

        public String getFineAmount() {
            return fineAmount;
        }

        public void setFineAmount(String fineAmount) {
            this.fineAmount = fineAmount;
        }

        public String getMaxEquivalentCount() {
            return maxEquivalentCount;
        }

        public void setMaxEquivalentCount(String maxEquivalentCount) {
            this.maxEquivalentCount = maxEquivalentCount;
        }

        public String getSingleEquivalentAmount() {
            return singleEquivalentAmount;
        }

        public void setSingleEquivalentAmount(String singleEquivalentAmount) {
            this.singleEquivalentAmount = singleEquivalentAmount;
        }

        public Integer getGroupNumber() {
            return groupNumber;
        }

        public void setGroupNumber(Integer groupNumber) {
            this.groupNumber = groupNumber;
        }

        /**
         * A double price can carry binary rounding, for example 0.1 + 0.2 gives
         * 0.30000000000000004, so format it before showing it.
         */
        public Double getGroupPrice() {
            return groupPrice;
        }

        public void setGroupPrice(Double groupPrice) {
            this.groupPrice = groupPrice;
        }

        public String getOrderNotCompletedCount() {
            return orderNotCompletedCount;
        }

        public void setOrderNotCompletedCount(String orderNotCompletedCount) {
            this.orderNotCompletedCount = orderNotCompletedCount;
        }

        public String getNamingNotCompletedCount() {
            return namingNotCompletedCount;
        }

        public void setNamingNotCompletedCount(String namingNotCompletedCount) {
            this.namingNotCompletedCount = namingNotCompletedCount;
        }

        public String getTakeOrderNotCompletedCount() {
            return takeOrderNotCompletedCount;
        }

        public void setTakeOrderNotCompletedCount(String takeOrderNotCompletedCount) {
            this.takeOrderNotCompletedCount = takeOrderNotCompletedCount;
        }

        public String getGroupFeeNotCompletedCount() {
            return groupFeeNotCompletedCount;
        }

        public void setGroupFeeNotCompletedCount(String groupFeeNotCompletedCount) {
            this.groupFeeNotCompletedCount = groupFeeNotCompletedCount;
        }

        public List<ExcelBean> getExcelLogList() {
            return excelLogList;
        }

        public void setExcelLogList(List<ExcelBean> excelLogList) {
            this.excelLogList = excelLogList;
        }

        /**
         * FileAdapter reads the fields directly.
         */
        public static class ExcelBean {

            public String excelName;
            /**
             * In bytes.
             */
            public int excelSize;
            /**
             * Where the file is fetched from; this class keeps it as given, with no parsing or
             * checking.
             */
            public String excelUrl;
        }
    }
}
