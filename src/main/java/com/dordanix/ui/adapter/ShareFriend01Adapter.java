/*
 * Binds selectable contact rows for sharing, each with a count picker, and narrows the list by
 * nickname through a Filter. Each bind sets the name, selection and avatar at once, then asks the
 * IM SDK for the user's full profile. When the profile arrives, the callback fills in the club
 * label, avatar frame and level styling. Because the answer is asynchronous and holders are
 * reused, the name view is tagged with the contact id and the callbacks drop answers for any other
 * id. The filter searches the list given to setAllDataList and publishes the result as the adapter
 * data.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.dordanix.util.ToolUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.dialog.ImSelectMenberOrderNumberView;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.zallenex.svga.SVGALoader;
import com.zallenex.svga.SVGAnimationView;
import com.zallenex.svga.utils.GsonUtils;
import com.zallenex.svga.view.NeonTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFriend01Adapter extends BaseQuickAdapter<ContactItemBean, BaseViewHolder> implements Filterable {

    private Activity activity;

    /**
     * The listener may be null, in which case count changes are not reported.
     */
    public ShareFriend01Adapter(int layoutResId, OnShearNumberListener listener, Activity activity) {
        super(layoutResId);
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, ContactItemBean item) {
        ImageView select = helper.getView(R.id.select);
        ImSelectMenberOrderNumberView numberView = helper.getView(R.id.number_view);
        // Selected rows show the count picker at the row's share count (1 when selected), with
        // minimum 1; unselected rows hide it.
        if (item.isSelected()) {
            select.setImageResource(R.mipmap.select_ic01);
            numberView.setDefaultValue(item.getShareNumber());
            numberView.setMin(1);
            numberView.setVisibility(View.VISIBLE);
        } else {
            select.setImageResource(R.mipmap.select_off);
            numberView.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind, so a reused picker reports through this holder.
        // The position is read when the value changes, not when the row was bound. The value text
        // becomes an int through ToolUtil.str2Int, so "3" is reported as 3.
        numberView.setOnValueChangeListener(new ImSelectMenberOrderNumberView.OnValueChangeListener() {
            @Override
            public void onValueChange(String value) {
                if (listener != null)
                    listener.shareNumChange(ToolUtil.str2Int(value), helper.getPosition());
            }
        });
        GlideEngine.loadRoundUserIcon((ImageView) helper.getView(R.id.item_img), item.getAvatarUrl());
        NeonTextView tvName = helper.getView(R.id.item_name);
        // The name falls back from remark to nickname to id. With an empty remark and nickname
        // "Lily", the row shows "Lily".
        if (!TextUtils.isEmpty(item.getRemark())) {
            tvName.setText(item.getRemark());
        } else if (!TextUtils.isEmpty(item.getNickName())) {
            tvName.setText(item.getNickName());
        } else {
            tvName.setText(item.getId());
        }
        SVGAnimationView svgHead = helper.getView(com.hjq.shape.R.id.image);
        // Hidden before the lookup so a reused row drops the previous contact's frame. It
        // reappears only if the profile carries a non-empty frame.
        svgHead.setVisibility(View.GONE);
        TextView tvIc = helper.getView(R.id.tv_ic);
        // The keyed tag records which contact this view now shows. Both callbacks compare it with
        // their own item's id before touching any view.
        tvName.setTag(R.id.item_name, item.getId());
        List<String> userID_list2 = new ArrayList<String>();
        userID_list2.clear();
        userID_list2.add(item.getId());
        // Every bind issues a new lookup for this one id, so a row scrolled back into view asks
        // again.
        V2TIMManager.getInstance().getUsersInfo(userID_list2, new V2TIMValueCallback<List<V2TIMUserFullInfo>>() {
            @Override
            public void onSuccess(List<V2TIMUserFullInfo> v2TIMUserFullInfos) {
                if (!TextUtils.equals(item.getId(), (CharSequence) tvName.getTag(R.id.item_name))) return;
                if (v2TIMUserFullInfos.size() < 1) return;
                Log.e("profiles", v2TIMUserFullInfos.get(0).toString());

                // Custom info values are byte arrays, turned into text with the default charset.
                // Without a clubName key the club label is hidden.
                if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("clubName")) {
                    tvIc.setVisibility(View.VISIBLE);
                    tvIc.setText(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("clubName")));
                } else {
                    tvIc.setVisibility(View.GONE);
                }
//                头像框

                if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("frame")) {
                    String frameId = new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("frame"));
                    if (!TextUtils.isEmpty(frameId)) {
                        svgHead.setVisibility(View.VISIBLE);
                        SVGALoader.with(TUIContactService.getAppContext()).from(frameId).into(svgHead);
                    }
                }
//       贵族等级与会员等级
                if (v2TIMUserFullInfos.get(0).getCustomInfo().containsKey("data")) {
                    try {
                        JSONObject dataObject = new JSONObject(new String(v2TIMUserFullInfos.get(0).getCustomInfo().get("data")));
                        String nobleLevel;
                        if (dataObject.has("nobleLevel")) {
                            nobleLevel = dataObject.getString("nobleLevel");
                        } else {
                            nobleLevel = "0";
                        }
                        String vipLevel;
                        if (dataObject.has("vipLevel")) {
                            vipLevel = dataObject.getString("vipLevel");
                        } else {
                            vipLevel = "0";
                        }
                        GsonUtils.DetermineIdentityLevel(tvName, nobleLevel, vipLevel);
                    } catch (JSONException e) {
                        GsonUtils.DetermineIdentityLevel(tvName, "0", "0");
                    }
                } else {
                    GsonUtils.DetermineIdentityLevel(tvName, "0", "0");
                }
            }

            @Override
            public void onError(int i, String s) {
                // On failure only the club label is hidden. The name styling and the frame are
                // left as they are.
                if (!TextUtils.equals(item.getId(), (CharSequence) tvName.getTag(R.id.item_name))) return;
                tvIc.setVisibility(View.GONE);

            }
        });
        // Taps on item_view reach the adapter's child-click listener. The selection icon is not
        // changed here.
        helper.addOnClickListener(R.id.item_view);
    }

    private ArrayList<ContactItemBean> allDataList = new ArrayList<>();

    public void setAllDataList(ArrayList<ContactItemBean> allDataList) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list show up
        // in the next filtering. Until this is called, the filter searches an empty list.
        this.allDataList = allDataList;
    }

    private OnShearNumberListener listener;

    public interface OnShearNumberListener {
        void shareNumChange(int number, int position);
    }

    @Override
    public Filter getFilter() {
        // Returns a new Filter on each call. As Filter arranges, performFiltering runs off the
        // main thread and publishResults runs on it.
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                if (constraint == null || constraint.length() == 0) {
                    // A null or empty constraint publishes the full list object itself.
                    filterResults.values = allDataList;
                    filterResults.count = allDataList.size();
                } else {
                    // The match is a case-insensitive substring test on nickname in the default
                    // locale. For example, constraint "Ab" keeps "Tabby" and drops "Bob".
                    String prefixString = constraint.toString().toLowerCase();
                    List<ContactItemBean> newDataList = new ArrayList<>();
                    for (ContactItemBean contactItemBean : allDataList) {
                        String filterableString = contactItemBean.getNickName();
                        if (filterableString.toLowerCase().contains(prefixString) || filterableString.toLowerCase().startsWith(prefixString) || filterableString.toLowerCase().indexOf(prefixString) >= 0) {
                            newDataList.add(contactItemBean);
                        }
                    }
                    filterResults.values = newDataList;
                    filterResults.count = newDataList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because both branches store an ArrayList. The published list
                // becomes the adapter's data and is also kept in dataList.
                dataList = (ArrayList<ContactItemBean>) results.values;
                setNewData(dataList);
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Holds the list most recently published by the filter.
     */
    private ArrayList<ContactItemBean> dataList = new ArrayList<>();
}
