/*
 * Lists the calling-card filter groups directly in data. Each DataDTO names one group and holds
 * that group's options as FilterDTO pairs of an id and a name. Nothing here orders or indexes the
 * groups, so callers find one by comparing its name.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * Filter groups of the calling-card search, matched by name ("userGender", "orderTypeSubId",
 * "priceFilter").
 */
public class CallingCardFilterConfigBean {

    private String code;
    private String msg;
    private List<DataDTO> data;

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

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Compare it with equals against the group names; it is null until set, and a name nobody
         * looks for is simply skipped.
         */
        private String name;
        private List<FilterDTO> filter;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<FilterDTO> getFilter() {
            return filter;
        }

        public void setFilter(List<FilterDTO> filter) {
            this.filter = filter;
        }

        public static class FilterDTO {

            /**
             * A String even where it looks numeric, so ids are compared with equals; it is kept
             * separate from the option's name.
             */
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
