/*
 * Lists game profiles with the game name, player nickname and digital ID. A certified or
 * not-certified badge is toggled from the state field. Edit, copy, delete and time-view taps are
 * forwarded as child clicks.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.GameDatumListBean;

public class GameDatumAdapter extends BaseQuickAdapter<GameDatumListBean.DataDTO, BaseViewHolder> {
    private Activity activity;

    public GameDatumAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GameDatumListBean.DataDTO item) {
        helper.setText(com.bytedance.sdk.open.aweme.R.id.tv_title, item.getGameName())
                .setText(R.id.tv_nickname, item.getPlayerNickName())
                .setText(R.id.tv_game_id, item.getDigitalId());
        // Only state 0 shows the not badge; any other value shows is_certification. Both views are
        // set on every bind because rows are recycled.
        if ((item.getState() == 0)) {
            helper.getView(R.id.is_certification).setVisibility(View.GONE);
            helper.getView(R.id.not).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.is_certification).setVisibility(View.VISIBLE);
            helper.getView(R.id.not).setVisibility(View.GONE);
        }
        // All four ids share the host's one child-click listener, which tells them apart by view
        // id.
        helper.addOnClickListener(R.id.img_edt);
        helper.addOnClickListener(R.id.img_copy);
        helper.addOnClickListener(R.id.ll_delete);
        helper.addOnClickListener(R.id.time_view);

    }
}
