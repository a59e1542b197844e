/*
 * Holds a list of ValMapDTO entries, each pairing an orderTypeItemId with a list of value strings;
 * CustomConfigDTO carries the same id field.
 */
package com.zallenex.svga.model;

import java.util.List;

public class SaveConfigItemBean {

    /**
     * A List despite its name, so two entries with the same orderTypeItemId both stay; nothing
     * merges them.
     */
    private List<ValMapDTO> valMap;

    public List<ValMapDTO> getValMap() {
        return valMap;
    }

    public void setValMap(List<ValMapDTO> valMap) {
        this.valMap = valMap;
    }

    public static class ValMapDTO {
        /**
         * orderTypeItemId : 820539841622253568
         * val : ["850892103695405056"]
         */

        private String orderTypeItemId;
        private List<String> val;

        public String getOrderTypeItemId() {
            return orderTypeItemId;
        }

        public void setOrderTypeItemId(String orderTypeItemId) {
            this.orderTypeItemId = orderTypeItemId;
        }

        public List<String> getVal() {
            return val;
        }

        public void setVal(List<String> val) {
            this.val = val;
        }
    }
}
