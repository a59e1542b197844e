/*
 * Describes one order type and its configurable items: the outer bean carries code, msg and a
 * DataDTO, all behind accessors. DataDTO holds the type name, a price string, a picture-config id,
 * a showPic flag, the customConfig list of item id and name pairs, and a subType list of
 * SubTypeDTO entries. All three nested classes are static, so unlike the inner classes elsewhere
 * in this package they can be created without an outer instance. Getters return the stored
 * references, so a list handed out is the bean's own and changes made through it show up here.
 */
package com.zallenex.svga.model;

import java.util.List;

public class TypeItemByOrderTypeBean {

    private String code;
    /**
     * Null until setData is called, so callers must check it before reading
     * getData().getCustomConfig().
     */
    private DataDTO data;
    private String msg;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {
        /**
         * orderTypeName : 王者荣耀
         * price : 8.26
         * picConfigId : 987721274983497728
         * showPic : true
         * customConfig : [{"orderTypeItemId":"820539704501669888","orderTypeName":"区服"},{"orderTypeItemId":"820539779136716800","orderTypeName":"段位"},{"orderTypeItemId":"820539841622253568","orderTypeName":"会员"},{"orderTypeItemId":"820539905993043968","orderTypeName":"组类型"},{"orderTypeItemId":"820539968556261376","orderTypeName":"谁有优惠券"},{"orderTypeItemId":"820540027959668736","orderTypeName":"陪练"}]
         */

        private String orderTypeName;
        /**
         * A String, so a value like 8.26 must be parsed before arithmetic; as a double 8.26 is not
         * exact, which parsing into a BigDecimal avoids.
         */
        private String price;
        private String picConfigId;
        /**
         * Primitive boolean, so it reads false until set.
         */
        private boolean showPic;
        /**
         * Each entry pairs an orderTypeItemId with its display name; SaveConfigItemBean.ValMapDTO
         * refers to items by the same id field.
         */
        private List<CustomConfigDTO> customConfig;
        /**
         * No initializer, so it is null rather than empty when unset; iterate only after a null
         * check.
         */
        private List<SubTypeDTO> subType;


        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        /**
         * Returns the list itself, not a copy, so adding or removing through it changes this bean.
         */
        public List<CustomConfigDTO> getCustomConfig() {
            return customConfig;
        }

        public void setCustomConfig(List<CustomConfigDTO> customConfig) {
            this.customConfig = customConfig;
        }

        public String getOrderTypeName() {
            return orderTypeName;
        }

        public void setOrderTypeName(String orderTypeName) {
            this.orderTypeName = orderTypeName;
        }


        public String getPicConfigId() {
            return picConfigId;
        }

        public void setPicConfigId(String picConfigId) {
            this.picConfigId = picConfigId;
        }

        public boolean isShowPic() {
            return showPic;
        }

        public void setShowPic(boolean showPic) {
            this.showPic = showPic;
        }

        public List<SubTypeDTO> getSubType() {
            return subType;
        }

        public void setSubType(List<SubTypeDTO> subType) {
            this.subType = subType;
        }

        /**
         * Static, so it can be built and filled through its setters on its own; every field starts
         * null except orderTypeNeedApprove, which starts false.
         */
        public static class SubTypeDTO {
            /**
             * orderTypeId : 739764540100628480
             * orderTypeName : 韩服
             * orderTypeCategory :
             * orderTypeParentNode : 739764206345613312
             * orderTypeNeedApprove : false
             * orderTypeStatus : 1
             */

            private String orderTypeId;
            private String orderTypeName;
            private String orderTypeIcon;
            private String orderTypeMiniIcon;
            private String orderTypeBgPic;
            private String orderTypeCategory;
            /**
             * Held as a plain String; nothing in this class resolves it to another SubTypeDTO.
             */
            private String orderTypeParentNode;
            private boolean orderTypeNeedApprove;
            /**
             * A String, not a number, so compare it with equals, for example
             * "1".equals(getOrderTypeStatus()), which also tolerates null.
             */
            private String orderTypeStatus;

            public String getOrderTypeId() {
                return orderTypeId;
            }

            public void setOrderTypeId(String orderTypeId) {
                this.orderTypeId = orderTypeId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }

            public String getOrderTypeIcon() {
                return orderTypeIcon;
            }

            public void setOrderTypeIcon(String orderTypeIcon) {
                this.orderTypeIcon = orderTypeIcon;
            }

            public String getOrderTypeMiniIcon() {
                return orderTypeMiniIcon;
            }

            public void setOrderTypeMiniIcon(String orderTypeMiniIcon) {
                this.orderTypeMiniIcon = orderTypeMiniIcon;
            }

            public String getOrderTypeBgPic() {
                return orderTypeBgPic;
            }

            public void setOrderTypeBgPic(String orderTypeBgPic) {
                this.orderTypeBgPic = orderTypeBgPic;
            }

            public String getOrderTypeCategory() {
                return orderTypeCategory;
            }

            public void setOrderTypeCategory(String orderTypeCategory) {
                this.orderTypeCategory = orderTypeCategory;
            }

            public String getOrderTypeParentNode() {
                return orderTypeParentNode;
            }

            public void setOrderTypeParentNode(String orderTypeParentNode) {
                this.orderTypeParentNode = orderTypeParentNode;
            }

            /**
             * The accessor uses the is prefix, so bean-style tools expose it as the property
             * orderTypeNeedApprove.
             */
            public boolean isOrderTypeNeedApprove() {
                return orderTypeNeedApprove;
            }

            public void setOrderTypeNeedApprove(boolean orderTypeNeedApprove) {
                this.orderTypeNeedApprove = orderTypeNeedApprove;
            }

            public String getOrderTypeStatus() {
                return orderTypeStatus;
            }

            public void setOrderTypeStatus(String orderTypeStatus) {
                this.orderTypeStatus = orderTypeStatus;
            }
        }

        /**
         * Static holder of one id and name pair; both fields start null.
         */
        public static class CustomConfigDTO {
            /**
             * orderTypeItemId : 820539704501669888
             * orderTypeName : 区服
             */

            private String orderTypeItemId;
            private String orderTypeName;

            public String getOrderTypeItemId() {
                return orderTypeItemId;
            }

            public void setOrderTypeItemId(String orderTypeItemId) {
                this.orderTypeItemId = orderTypeItemId;
            }

            public String getOrderTypeName() {
                return orderTypeName;
            }

            public void setOrderTypeName(String orderTypeName) {
                this.orderTypeName = orderTypeName;
            }
        }
    }
}
