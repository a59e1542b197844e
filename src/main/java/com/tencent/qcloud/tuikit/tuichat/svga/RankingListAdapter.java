/*
 * Binds one leaderboard row: a zero-padded rank, nickname, order count and avatar. Each bind also
 * runs an async profile lookup that styles the nickname from the level values in the user's custom
 * profile data.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.BangDanBean;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingListAdapter extends BaseQuickAdapter<BangDanBean.DataDTO.RowsDTO, BaseViewHolder> {
    public RankingListAdapter(int layoutResId, List<BangDanBean.DataDTO.RowsDTO> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BangDanBean.DataDTO.RowsDTO rowsDTO) {
        String s="";
        // Ranks in this list start at 4: adapter position 0 shows "04", position 5 shows 9 as
        // "09", and position 6 shows 10 as "10" unpadded.
        int position = baseViewHolder.getPosition() + 4;//在原有的基础上加上固定值
        if (position>9){
            s=position+"";
        }else {
            s="0"+position;
        }
        NeonTextView mynickname= (NeonTextView) baseViewHolder.getView(R.id.tv_username);
        baseViewHolder.setText(R.id.tv_numid,s);
        baseViewHolder.setText(R.id.tv_username,rowsDTO.getNickname());
        // The order count is followed by a fixed unit character.
        baseViewHolder.setText(R.id.tv_num,rowsDTO.getOrderCount()+"单");
        GlideEngine.loadRoundUserIcon((ImageView) baseViewHolder.getView(R.id.img_avater),  rowsDTO.getAvatar());

        List<String> listIds = new ArrayList<>();
        listIds.clear();
        listIds.add(rowsDTO.getUserId());
        // A new object on each bind, stored as the nickname view's tag, marks which bind a later
        // callback belongs to.
        final Object bindToken = new Object();
        mynickname.setTag(bindToken);
        // The lookup runs on every bind. Its callback styles the nickname view captured at that
        // bind, unless the view has since been bound again.
        V2TIMManager.getInstance().getUsersInfo(listIds, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                // The view was bound again since this lookup started, so this older result is
                // dropped.
                if (mynickname.getTag() != bindToken) {
                    return;
                }
                for (int i=0;i<v2TIMUserFullInfos.size();i++){
                    // Only users whose custom info has a "data" entry get styled; others keep the
                    // plain nickname.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                        try {
                            String data = new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data"));
                            JSONObject jsonObject = new JSONObject(data);
                            // A level missing from the JSON is passed as "0".
                            String nobleLevel="0";
                            String vipLevel="0";
                            if (jsonObject.has("nobleLevel")){
                                nobleLevel= jsonObject.getString("nobleLevel");
                            }
                            if (jsonObject.has("vipLevel")) {
                                vipLevel = jsonObject.getString("vipLevel");
                            }
                            // Both level strings go to the shared helper, which styles the
                            // nickname view.
                            GsonUtils.DetermineIdentityLevel(mynickname,nobleLevel,vipLevel);
                        } catch (JSONException e) {
                        }
                    }
                }
            }

            // A failed lookup leaves the nickname unstyled, with no message.
            @Override
            public void onError(int i, String s) {

            }
        });
    }
}
