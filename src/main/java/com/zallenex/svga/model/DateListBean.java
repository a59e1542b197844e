/*
 * Models a paged list response extending BaseBean: a data object with amount and total strings and
 * rows, each row carrying status, timing, count and payment strings plus a nested user with a name
 * and avatar.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

public class DateListBean extends BaseBean {

    public DataBean data;

    public class DataBean {

        public String toBeAmount;
        public String total;
        public String toBePadAmount;
        public ArrayList<RowsBean> rows;

        public class RowsBean {

            public String status;
            public String createTime;
            public String clubId;
            public String updateTime;
            public String completedCount;
            public String completedTime;
            public String manageDate;
            public String id;
            public String name;
            public String paidTime;
            public String payStatus;
            public String statusRemark;
            /**
             * Kept as text like completedCount, so comparing progress needs both parsed first.
             */
            public String targetCount;
            public String taskCondition;
            public String amount;
            public UserBean user;

            public class UserBean {

                public String name;
                public String avatar;

            }
        }
    }
}
