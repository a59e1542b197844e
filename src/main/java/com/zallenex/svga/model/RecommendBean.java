/*
 * Wraps the RecommendListBean.DataBean passed to the constructor; code and msg stay null unless
 * assigned directly.
 */
package com.zallenex.svga.model;

import androidx.databinding.BaseObservable;

public class RecommendBean extends BaseObservable {
    public String code;
    public String msg;
    public RecommendListBean.DataBean data;

    public RecommendBean(RecommendListBean.DataBean data) {
        this.data = data;
    }
}
