/*
 * Models a paged gift-log response extending BaseBean; its data wrapper matches DateListBean's
 * amount and total fields, while each row records a gift, its count and resources, sender,
 * receiver and time.
 */
package com.zallenex.svga.model;

import java.util.ArrayList;

public class GiftListBean extends BaseBean {

    public DataBean data;

    public class DataBean {

        public String toBeAmount;
        public String total;
        public String toBePadAmount;
        public ArrayList<RowsBean> rows;

        public class RowsBean {

            public String giftCount;
            public String giftResources;
            public String logId;
            public String fromUserAvatar;
            public String fromUserNickname;
            public String toUserNickname;
            public String time;
            public String toUserAvatar;
            public String giftName;


        }
    }
}
