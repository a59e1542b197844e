package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of club members (member_task_ignore). It is no BaseBean: callers test is BaseBean first.
 */
public class AssessmentBean {

    private String code;
    private String msg;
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

        private List<RowBean> rows;

        public List<RowBean> getRows() {
            return rows;
        }

        public void setRows(List<RowBean> rows) {
            this.rows = rows;
        }

        /**
         * Read as plain fields by the adapters, so the fields are public.
         */
        public static class RowBean {

            public String id;
            public UserBean user;
            /**
             * Selection state kept on the row by the list screens.
             */
            public boolean isSelect;

            public static class UserBean {

                public String id;
                public String name;
                public String avatar;
                public String avatarFrame;
                public String gender;
                public String userVipLevel;
            }
        }
    }
}
