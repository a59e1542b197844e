/*
 * Binds each game profile to a row with the game name, player nickname and numeric ID, plus a
 * certification badge. Four views in the row report taps through the child click listener.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.InquireGameDatumBean;

public class InquireGameDatumAdapter extends BaseQuickAdapter<InquireGameDatumBean.DataDTO, BaseViewHolder> {

    private Activity activity;

    public InquireGameDatumAdapter(int resLayoutId, Activity activity) {
        super(resLayoutId);

        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder mHelper, InquireGameDatumBean.DataDTO info) {
        mHelper.setText(com.bytedance.sdk.open.aweme.R.id.tv_title,info.getGameName())
                .setText(R.id.tv_nickname,info.getPlayerNickName())
                .setText(R.id.tv_game_id,info.getDigitalId());

        // State 0 shows the waiting view and hides the certified badge, and any other value does
        // the reverse. Both views are set each time because rows are recycled.
        if (info.getState()==0){//初始
            //等待认证
            mHelper.getView(R.id.is_certification).setVisibility(View.GONE);
            mHelper.getView(R.id.not).setVisibility(View.VISIBLE);


        }else{
            //已认证
            mHelper.getView(R.id.is_certification).setVisibility(View.VISIBLE);
            mHelper.getView(R.id.not).setVisibility(View.GONE);

        }
        // The edit, copy, delete and time views each raise the adapter's child click event, and
        // the caller tells them apart by view id.
        mHelper.addOnClickListener(R.id.img_edt);
        mHelper.addOnClickListener(R.id.img_copy);
        mHelper.addOnClickListener(R.id.ll_delete);
        mHelper.addOnClickListener(R.id.time_view);

    }
}
