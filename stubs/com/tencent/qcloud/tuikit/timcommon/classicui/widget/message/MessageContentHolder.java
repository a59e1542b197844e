// Stand-in for TIMCommon of the Tencent IM UI kit (not served by any registry here):
// the holder of one chat message. Into the item view (a ViewGroup the adapter gives) it builds a
// plain row in code: avatar, sender name and a bubble that holds the subclass's variable layout
// (inflated from getVariableLayout()); the avatar sits left for others and right for one's own.
// In a group, a tap on another member's avatar opens the app's mini profile card of that member.
package com.tencent.qcloud.tuikit.timcommon.classicui.widget.message;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.timcommon.interfaces.OnItemClickListener;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {
    protected OnItemClickListener onItemClickListener;

    private LinearLayout row;
    private ImageView leftUserIcon;
    private ImageView rightUserIcon;
    private TextView usernameText;
    private FrameLayout msgContentFrame;
    private int bubblePadding;
    private Dialog loadingDialog;

    public MessageContentHolder(View itemView) {
        super(itemView);
        if (!(itemView instanceof ViewGroup)) {
            return;
        }
        ViewGroup root = (ViewGroup) itemView;
        android.content.Context context = itemView.getContext();
        int avatar = dp(40);
        int gap = dp(8);
        bubblePadding = dp(10);

        row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.setPadding(gap, gap, gap, gap);

        leftUserIcon = new ImageView(context);
        leftUserIcon.setId(com.dordanix.R.id.left_user_icon_view);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(avatar, avatar);
        leftParams.rightMargin = gap;
        row.addView(leftUserIcon, leftParams);

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        usernameText = new TextView(context);
        usernameText.setTextSize(12);
        column.addView(usernameText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        msgContentFrame = new FrameLayout(context);
        column.addView(msgContentFrame, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        rightUserIcon = new ImageView(context);
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(avatar, avatar);
        rightParams.leftMargin = gap;
        row.addView(rightUserIcon, rightParams);

        root.addView(row, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (getVariableLayout() != 0) {
            LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame, true);
        }
    }

    // the layout of the message's own views
    public abstract int getVariableLayout();

    // binds the message's own views
    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    // Binds the row (side, avatar, name, bubble, clicks), then the subclass's views.
    public void layoutViews(TUIMessageBean msg, int position) {
        if (row != null) {
            boolean self = msg.isSelf();
            V2TIMMessage message = msg.getV2TIMMessage();
            String faceUrl = message == null ? null : message.getFaceUrl();
            ImageView icon = self ? rightUserIcon : leftUserIcon;
            leftUserIcon.setVisibility(self ? View.INVISIBLE : View.VISIBLE);
            rightUserIcon.setVisibility(self ? View.VISIBLE : View.INVISIBLE);
            if (TextUtils.isEmpty(faceUrl)) {
                icon.setImageDrawable(defaultAvatar());
            } else {
                GlideEngine.loadRoundUserIcon(icon, faceUrl);
            }
            String name = message == null ? null : message.getNickName();
            if (TextUtils.isEmpty(name)) {
                name = msg.getSender();
            }
            usernameText.setText(name);
            leftUserIcon.setOnClickListener(msg.isGroup() && !self ? v -> showUserCard(v, msg.getSender()) : null);
            usernameText.setVisibility(msg.isGroup() && !self ? View.VISIBLE : View.GONE);
            ((LinearLayout.LayoutParams) msgContentFrame.getLayoutParams()).gravity = self ? Gravity.END : Gravity.START;
            ((LinearLayout.LayoutParams) usernameText.getLayoutParams()).gravity = self ? Gravity.END : Gravity.START;
            // a reused row starts with the default width and both avatar slots
            ViewGroup.LayoutParams frameParams = msgContentFrame.getLayoutParams();
            frameParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            msgContentFrame.setLayoutParams(frameParams);
            msgContentFrame.setBackground(defaultBubble(self));
            msgContentFrame.setPadding(bubblePadding, bubblePadding, bubblePadding, bubblePadding);
            msgContentFrame.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageClick(v, position, msg);
                }
            });
            msgContentFrame.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, position, msg);
                }
                return true;
            });
        }
        layoutVariableViews(msg, position);
    }

    // the bubble's background (null: none)
    public void setMessageBubbleBackground(Drawable drawable) {
        if (msgContentFrame != null) {
            msgContentFrame.setBackground(drawable);
        }
    }

    public void setMessageBubbleZeroPadding() {
        if (msgContentFrame != null) {
            msgContentFrame.setPadding(0, 0, 0, 0);
        }
    }

    // the app's own addition to the kit
    // A card message (notice, application, order) takes the whole width between the avatar slots
    // instead of wrapping its content.
    public void maxWidthCustem() {
        if (msgContentFrame != null) {
            ViewGroup.LayoutParams params = msgContentFrame.getLayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            msgContentFrame.setLayoutParams(params);
        }
    }

    // the app's own addition to the kit
    // A game or order card: the whole width between the avatar slots, as maxWidthCustem, with
    // the sender's avatar kept (the game cards are always someone's).
    public void maxWidthCustemGame() {
        maxWidthCustem();
    }

    // the app's own addition to the kit
    // The avatar of the message's side. hide 1 takes both avatar slots away, for a notice card
    // that belongs to no one and so spans the row; any other value leaves them as bound.
    public ImageView getUserIconView(int hide) {
        if (row == null) {
            return null;
        }
        if (hide == 1) {
            leftUserIcon.setVisibility(View.GONE);
            rightUserIcon.setVisibility(View.GONE);
        }
        return rightUserIcon.getVisibility() == View.VISIBLE ? rightUserIcon : leftUserIcon;
    }

    // the app's own addition to the kit
    // A card drawn without the bubble (red packet, transfer, game card, gift) keeps the bubble's
    // space at its start and end, so it lines up with the bubbles of the text messages.
    public void setStartEndPadding() {
        if (msgContentFrame != null) {
            msgContentFrame.setPaddingRelative(bubblePadding, msgContentFrame.getPaddingTop(), bubblePadding, msgContentFrame.getPaddingBottom());
        }
    }

    // the app's own addition to the kit
    // A modal spinner over the chat while a card's request runs; shown once, only when the row
    // sits in an activity that is still alive.
    public void showLoading() {
        if (!(itemView.getContext() instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) itemView.getContext();
        if (activity.isFinishing() || (loadingDialog != null && loadingDialog.isShowing())) {
            return;
        }
        loadingDialog = new Dialog(activity);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(new ProgressBar(activity));
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.show();
    }

    // the app's own addition to the kit
    // Closes the spinner of showLoading, if it shows.
    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    private Drawable defaultBubble(boolean self) {
        GradientDrawable bubble = new GradientDrawable();
        bubble.setCornerRadius(dp(8));
        bubble.setColor(self ? 0xFFD4E7FF : 0xFFF2F3F5);
        return bubble;
    }

    // the app's own addition to the kit
    // A member's card, for an avatar of these rows or of the chat's plain rows: the app's
    // ChartUserInfoDialogFragment (by name: the kit does not see the app's classes at build time)
    // for the club of the group, as the app's chat setting stored it.
    public static void showUserCard(View v, String userId) {
        if (!(v.getContext() instanceof FragmentActivity)) {
            return;
        }
        try {
            DialogFragment card = (DialogFragment) Class.forName("com.tencent.qcloud.tuikit.tuichat.svga.ChartUserInfoDialogFragment")
                    .getDeclaredConstructor().newInstance();
            Bundle args = new Bundle();
            args.putString("userId", userId);
            args.putString("clubId", com.zallenex.svga.utils.MmkvSpUtil.decodeString("getClubId"));
            card.setArguments(args);
            card.show(((FragmentActivity) v.getContext()).getSupportFragmentManager(), "ChartUserInfoDialogFragment");
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private Drawable defaultAvatar() {
        GradientDrawable avatar = new GradientDrawable();
        avatar.setShape(GradientDrawable.OVAL);
        avatar.setColor(0xFFC8CDD4);
        return avatar;
    }

    private int dp(float dp) {
        return Math.round(dp * itemView.getResources().getDisplayMetrics().density);
    }
}
