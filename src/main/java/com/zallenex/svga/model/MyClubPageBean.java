/*
 * Holds one page of the clubs a boss has joined. The envelope wraps a DataDTO whose only content
 * is a list of rows, each with the club's code, name, logo and join time as strings. The page
 * carries no total count, so the number of remaining pages cannot be read from this object.
 */
package com.zallenex.svga.model;

import java.util.List;

/**
 * A page of the clubs a boss has joined (boosClubPage).
 */
public class MyClubPageBean {

    private String code;
    private String msg;
    private DataDTO data;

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

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Null until set, so check it before iterating; an empty list yields no rows.
         */
        private List<RowsDTO> rows;

        public List<RowsDTO> getRows() {
            return rows;
        }

        public void setRows(List<RowsDTO> rows) {
            this.rows = rows;
        }

        public static class RowsDTO {

            /**
             * A row carries clubCode but no clubId, so clubCode is its only identifier here.
             */
            private String clubCode;
            private String clubName;
            private String clubLogo;
            /**
             * Raw time text, with no parsing here.
             */
            private String joinTime;

            public String getClubCode() {
                return clubCode;
            }

            public void setClubCode(String clubCode) {
                this.clubCode = clubCode;
            }

            public String getClubName() {
                return clubName;
            }

            public void setClubName(String clubName) {
                this.clubName = clubName;
            }

            public String getClubLogo() {
                return clubLogo;
            }

            public void setClubLogo(String clubLogo) {
                this.clubLogo = clubLogo;
            }

            public String getJoinTime() {
                return joinTime;
            }

            public void setJoinTime(String joinTime) {
                this.joinTime = joinTime;
            }
        }
    }
}
