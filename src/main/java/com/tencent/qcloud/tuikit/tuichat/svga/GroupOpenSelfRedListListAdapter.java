/*
 * Binds each row of a red-envelope claim list: the claimer's nickname, the amount in yuan, the
 * claim time, a lucky-packet badge and a top-amount marker. It then asks the IM SDK for the
 * sender's profile. When the profile arrives, the row gets a role badge from the custom field
 * RoleName and noble/VIP styling from the JSON in the custom field data. The answer comes back
 * asynchronously and rows are recycled, so the row item is stored as the name view's tag, and each
 * callback writes only while that tag still matches.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.RedEnvelopePageBean;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupOpenSelfRedListListAdapter extends BaseQuickAdapter<RedEnvelopePageBean.DataDTO.RowsDTO, BaseViewHolder> {


    public GroupOpenSelfRedListListAdapter(int layoutResId, List<RedEnvelopePageBean.DataDTO.RowsDTO> data) {
        super(layoutResId, data);

    }

    @Override
    protected void convert(BaseViewHolder holder, RedEnvelopePageBean.DataDTO.RowsDTO item) {
        TextView btv_qiang =holder.getView(R.id.btv_ider);

        NeonTextView tv_name =holder.getView(R.id.tv_name);
        // Tags the view with this row's item, so the callbacks below can check that the view still
        // shows this row.
        tv_name.setTag(item);
        // Resets the styling to level 0 at bind time, so a recycled view drops the previous row's
        // levels until the lookup answers.
        GsonUtils.DetermineIdentityLevel(tv_name, "0", "0");

        holder.setText(R.id.tv_name, item.getNickName());
        holder.setText(R.id.tv_price, item.getReceiveMoney()+"元");

        Long timestamp = item.getReceiveTime();
        // The pattern has no year, and SimpleDateFormat built this way uses the device's default
        // time zone and locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
        String formattedTime = formatter.format(new Date(timestamp));
        holder.setText(R.id.tv_time, formattedTime);


        // FIGHT_FOR_LUCK rows show the lucky badge; every other type hides it.
        if (item.getRedPackageType().equals("FIGHT_FOR_LUCK")){ //拼手气红包
            holder.getView(R.id.btv_qiang).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.btv_qiang).setVisibility(View.GONE);
        }

        if(item.isMax()){ //是否最大
            holder.getView(R.id.tv_max).setVisibility(View.VISIBLE);
        }else {
            holder.getView(R.id.tv_max).setVisibility(View.GONE);
        }

        //判断发红包用户的身份
        List<String> list = new ArrayList<>();
        list.clear();

        list.add(item.getSendUserId());
        // Views are captured at bind time; the callback writes into them only while they still show this row.
        V2TIMManager.getInstance().getUsersInfo(list, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (tv_name.getTag() != item) {
                    return;
                }
                for (int i = 0; i < v2TIMUserFullInfos.size(); i++) {

                    // Maps RoleName values: ORDINARY to 老板, PLAY_WITH to 大神, CLUBS to 董事长; any
                    // other value, or no RoleName key, falls back to 老板.
                    if(v2TIMUserFullInfos.get(i).getCustomInfo().containsKey("RoleName")){
                        byte[] byteArray = v2TIMUserFullInfos.get(i).getCustomInfo().get("RoleName");
                        // Decodes the bytes with the platform default charset.
                        String isLocalCustomValueWith = new String(byteArray);

                        if (isLocalCustomValueWith.equals("ORDINARY")){ //老板
                            btv_qiang.setText("老板");
                            btv_qiang.setBackgroundResource(R.drawable.identity_ordinary_bg);
                        }else if (isLocalCustomValueWith.equals("PLAY_WITH")){//大神
                            btv_qiang.setText("大神");
                            btv_qiang.setBackgroundResource(R.drawable.identity_playwith_bg);
                        }else if (isLocalCustomValueWith.equals("CLUBS")){//董事长
                            btv_qiang.setText("董事长");
                            btv_qiang.setBackgroundResource(R.drawable.identity_clubs_bg);
                        }else {//默认老板
                            btv_qiang.setText("老板");
                            btv_qiang.setBackgroundResource(R.drawable.identity_ordinary_bg);
                        }


                    }else {
                        btv_qiang.setText("老板");
                        btv_qiang.setBackgroundResource(R.drawable.identity_ordinary_bg);
                    }


                    // The request names a single user, so the first profile is the sender's.
                    if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {//获取贵族和VIP等级


                        JSONObject json = null;
                        try {
                            json = new JSONObject((new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data"))));
                            String nobleLevel = "0";//获取贵族
                            String vipLevel = "0";//获取VIP

                            // A missing key keeps "0"; JSON holding only vipLevel gives noble
                            // level 0 and the stored VIP level.
                            if (json.has("nobleLevel")){
                                nobleLevel = json.getString("nobleLevel");
                            }

                            if (json.has("vipLevel")){
                                vipLevel = json.getString("vipLevel");
                            }

                            // Reapplies the styling with the parsed levels; if the JSON fails to
                            // parse, the catch leaves the level-0 styling set at bind.
                            GsonUtils.DetermineIdentityLevel(tv_name,nobleLevel,vipLevel);


                        } catch (JSONException e) {


                        }

                    }

                }

            }

            @Override
            public void onError(int i, String s) {
                // On failure the badge falls back to 老板, again only while the view still shows
                // this row.
                if (tv_name.getTag() != item) {
                    return;
                }
                btv_qiang.setText("老板");
                btv_qiang.setBackgroundResource(R.drawable.identity_ordinary_bg);

            }
        });

    }

}
