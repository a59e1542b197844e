package com.zallenex.svga.model;

import java.util.List;

/**
 * The fixed list shown in teen mode, parsed from a constant JSON in YoungExitActivity.
 */
public class YoungExitBean {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String title;
        /**
         * Name of a bundled mipmap, not a URL.
         */
        private String pic;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
