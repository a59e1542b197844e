/*
 * Renders a game business card inside a chat message bubble and opens a card screen when it is
 * tapped. layoutVariableViews binds the inflated custom_game_card_layout to a
 * CustomGameCardMessageBean. It fills the background and icon images, the title and the nickname,
 * and a region line looked up from the card's custom config list through getOrderTypeNameValue.
 * The bound message and card are kept in fields, so the click listener, which runs later, reads
 * whichever ones were bound most recently.
 */
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomGameCardMessageBean;
import com.zallenex.svga.utils.AntiDoubleClickHelper;

import java.util.List;

/**
 * 游戏名片的自定义消息控件
 */
public class CustomGameCardMessageHolder extends MessageContentHolder {
    /**
     * Last message bound to this holder. The click listener reads its sender at tap time, not at
     * bind time.
     */
    private TUIMessageBean messageBean;

    /**
     * view holder, by which to get view from layout file
     *
     * @param itemView
     */
    public CustomGameCardMessageHolder(View itemView) {
        super(itemView);
    }

    /**
     * Card of the last bound message, set only when that message is a CustomGameCardMessageBean.
     * The click listener reads its order type id.
     */
    private CustomGameCardMessageBean bean;
    @Override
    public int getVariableLayout() {
        return R.layout.custom_game_card_layout;
    }

    @Override
    public void layoutVariableViews(final TUIMessageBean msg, int position) {
        messageBean = msg;
        TextView tv_nickname = itemView.findViewById(R.id.tv_nickname);
        TextView tv_title = itemView.findViewById(R.id.tv_title);
        TextView tv_game_dis = itemView.findViewById(R.id.tv_game_dis);
        ImageView img_bg = itemView.findViewById(R.id.img_bg);
        ImageView img_icon = itemView.findViewById(R.id.img_icon);
        LinearLayout ll_change = itemView.findViewById(R.id.ll_change);

        if (msg instanceof CustomGameCardMessageBean) {
            bean = (CustomGameCardMessageBean) msg;
            // The background goes through GlideEngine with an extra argument, while the icon is
            // loaded with plain Glide into the image view.
            GlideEngine.loadUserIcon(img_bg, bean.getContent().getBgUrl(), 13);
            Glide.with(itemView.getContext()).load(bean.getContent().getIconUrl()).into(img_icon);
            tv_title.setText(bean.getContent().getOrderTypeName());
            tv_nickname.setText(bean.getContent().getTireName());
            List<CustomGameCardMessageBean.ContentDTO.CustomConfigDTO> list = bean.getContent().getCustomConfig();

            // Both branches below set the text, so a recycled holder never keeps the previous
            // card's region. When no config entry matches the key, the fixed fallback label is
            // shown.
            String gameRegion = getOrderTypeNameValue(list, "大区");
            if (gameRegion != null) {
                tv_game_dis.setText(gameRegion);
            } else {
                tv_game_dis.setText("默认大区");
            }
        }


        ll_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When isFastClick reports a repeated tap, nothing happens. Otherwise the implicit
                // intent below is sent.
                if (AntiDoubleClickHelper.isFastClick()) {

                } else {
                    Intent intent = new Intent();
                    // The target is resolved by this action and the default category rather than
                    // by a class, so the activity that declares this action in its intent filter
                    // receives the sender id and the order type id.
                    intent.setAction("my.android.action.businesscardactivity");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("userId", messageBean.getSender());//此处是需要带上参数
                    intent.putExtra("orderTypeId", bean.getContent().getOrderTypeId());//此处是需要带上参数
                    itemView.getContext().startActivity(intent);
                }

            }
        });

        // Returning false leaves the long press unconsumed.
        ll_change.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        // With no reactions, the bubble background is removed and its padding zeroed, so the card
        // layout supplies its own look. Messages with reactions keep the bubble. Start/end padding
        // is applied in both cases.
        if (msg.getMessageReactBean() == null || msg.getMessageReactBean().getReactSize() <= 0) {
            setMessageBubbleBackground(null);
            setMessageBubbleZeroPadding();
        }
        setStartEndPadding();
    }

    /**
     * Scans the entries in order and returns the value of the first one whose order type name
     * equals the key, or null when none match. For example, entries named A, key and key yield the
     * value of the second entry.
     */
    public String getOrderTypeNameValue(List<CustomGameCardMessageBean.ContentDTO.CustomConfigDTO> customConfig, String orderTypeName) {
        for (CustomGameCardMessageBean.ContentDTO.CustomConfigDTO dto : customConfig) {
            if (dto.getOrderTypeName().equals(orderTypeName)) {
                return dto.getVal();
            }
        }
        return null;
    }
}
