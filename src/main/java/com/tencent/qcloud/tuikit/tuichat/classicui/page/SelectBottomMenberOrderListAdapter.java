/*
 * Binds one row per user who can accept orders: nickname, round avatar, an optional recommend
 * badge and an optional animated avatar frame. Each bind then asks the IM SDK for that user's
 * profile. When the profile arrives, noble and VIP levels parsed from its custom "data" JSON
 * restyle the nickname. A per-bind tag lets late callbacks for recycled rows be ignored.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.page;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.model.CanAcceptOrdersUserBean;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectBottomMenberOrderListAdapter extends BaseQuickAdapter<CanAcceptOrdersUserBean.DataDTO.RowsDTO, BaseViewHolder> {
    /**
     * The layout must contain the img_recommend, svg_head, tv_nickname and img_avater views looked
     * up in convert.
     */
    public SelectBottomMenberOrderListAdapter(int layoutResId, List<CanAcceptOrdersUserBean.DataDTO.RowsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CanAcceptOrdersUserBean.DataDTO.RowsDTO accountUserResult) {
        ImageView imgRecommend = baseViewHolder.getView(R.id.img_recommend); //推荐标识
        SVGAnimationView svgHead = baseViewHolder.getView(R.id.svg_head); //头像框
        NeonTextView tvNickname = baseViewHolder.getView(R.id.tv_nickname); //昵称
        tvNickname.setText(accountUserResult.getUserNickname());

        GlideEngine.loadRoundUserIcon(baseViewHolder.getView(R.id.img_avater), accountUserResult.getUserAvatar());
        // Both branches set visibility, because recycled holders keep the previous row's state.
        if (accountUserResult.isRecommend()){
            imgRecommend.setVisibility(View.VISIBLE);
        }else {
            imgRecommend.setVisibility(View.GONE);
        }
        // With no frame URL the frame view is hidden; otherwise the SVGA animation is loaded into
        // it.
        if (TextUtils.isEmpty(accountUserResult.getUserAvatarFrame())){
            svgHead.setVisibility(View.GONE);
        }else {
            svgHead.setVisibility(View.VISIBLE);
            SVGALoader.with(mContext).from(accountUserResult.getUserAvatarFrame()).into(svgHead); //头像框动画

        }
        // A fresh list is made for every bind; its object identity serves as the token for this
        // bind.
        List<String> list = new ArrayList<>();
        list.clear();
        list.add(accountUserResult.getId());
        tvNickname.setTag(list);
        // Resets the styling to level "0"/"0" so a recycled row does not show the previous user's
        // levels while the profile loads.
        GsonUtils.DetermineIdentityLevel(tvNickname, "0", "0");
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> profiles) {
                // Reference comparison: if the view was rebound in the meantime, its tag is a
                // different list and this result is dropped.
                if (tvNickname.getTag() != list) {
                    return;
                }
                for (int i=0;i<profiles.size();i++) {
                    // Only one ID was requested, so index 0 is this row's user. Its custom "data"
                    // bytes are parsed as JSON, and a missing level key stays "0".
                    if (profiles.get(0).getCustomInfo().containsKey("data")) {
                        JSONObject jsonObject2 = null;
                        try {
                            jsonObject2 = new JSONObject(new String(profiles.get(0).getCustomInfo().get("data")));
                            String nobleLevel = "0";
                            if (jsonObject2.has("nobleLevel"))
                                nobleLevel = jsonObject2.getString("nobleLevel");
                            String vipLevel = "0";
                            if (jsonObject2.has("vipLevel"))
                                vipLevel = jsonObject2.getString("vipLevel");
                            GsonUtils.DetermineIdentityLevel(tvNickname, nobleLevel, vipLevel);
                        } catch (JSONException e) {

                        }
                    }
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }
}
