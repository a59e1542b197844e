/*
 * Renders a club naming request as a card with a title, a text and two actions, agree and refuse,
 * and sends the chosen decision to the server. layoutVariableViews fills the views from a
 * CustomNamingMessageBean and wires the two buttons. Each tap shows a loading state and calls the
 * presenter's naming_examine with the request's log id. The presenter answers through the BaseView
 * callbacks onSuccess and onFailed, which both clear the loading state and toast the result.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomNamingMessageBean;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;

import java.util.HashMap;
import java.util.Map;

public class CustomNamingClubMessageHolder extends MessageContentHolder implements BaseView {
    public CustomNamingClubMessageHolder(View itemView) {
        super(itemView);
    }

    /**
     * Rebuilt on every bind with this holder as its view, so responses land in onSuccess or
     * onFailed of the holder that made the request.
     */
    private MyPresenter myPresenter;

    @Override
    public int getVariableLayout() {
        return R.layout.custom_club_naming_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        myPresenter = new MyPresenter(itemView.getContext(), this);
        TextView tv_title, tv_content, btv_consent, tv_turn_down;
        LinearLayout ll_change, ll_con;
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        btv_consent = (TextView) itemView.findViewById(R.id.btv_consent);
        tv_turn_down = (TextView) itemView.findViewById(R.id.tv_turn_down);
        ll_change = (LinearLayout) itemView.findViewById(R.id.ll_change);
        ll_con = (LinearLayout) itemView.findViewById(R.id.ll_con);
        // Views are filled and buttons wired only for this bean type; for any other message,
        // listeners set by an earlier binding of this recycled holder stay attached.
        if (msg instanceof CustomNamingMessageBean) {
            CustomNamingMessageBean bean = (CustomNamingMessageBean) msg;
            tv_title.setText(bean.getTitle() + "");
            tv_content.setText(bean.getTxtContent() + "");
            if (bean.getContent() != null) {
                // Once the request has been operated on, ll_con is hidden; if getContent() is
                // null, its visibility stays as the last binding left it.
                if (bean.getContent().isOperate()) {
                    ll_con.setVisibility(View.GONE);
                } else {
                    ll_con.setVisibility(View.VISIBLE);
                }
            }
            // Refuse and agree send the same two-key map and differ only in the operate value;
            // when content is null nothing is sent and no loading is shown.
            tv_turn_down.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getContent() != null) {
                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("logId", bean.getContent().getLogId());
                        map.put("operate", "REFUSE");
                        myPresenter.naming_examine(map);
                    }
                }
            });
            btv_consent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bean.getContent() != null) {
                        showLoading();
                        Map<String, Object> map = new HashMap<>();
                        map.put("logId", bean.getContent().getLogId());
                        map.put("operate", "AGREE");
                        myPresenter.naming_examine(map);
                    }
                }
            });
        }

        // Returning false leaves the long press unconsumed.
        ll_change.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // Without reactions the card is drawn bare, with no bubble background, zero padding and
        // the custom max width.
        if (msg.getMessageReactBean() == null || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
            maxWidthCustem();
            getUserIconView(1);
        }
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof BaseBean) {
            BaseBean baseBean = (BaseBean) model;
            ToastUtil.toastShortMessageCenter(baseBean.getMsg());
        }
    }

    @Override
    public void onFailed(String msg) {
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
}
