// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the message list
// of a chat. Each message is shown by the app's holder for its bean (as TUIChatService's table names
// it), else by a plain text row built here; a time line goes above a message that comes 5 minutes or
// more after the one before. The style setters shape the plain rows and the time lines (the app's
// holders draw their own bubbles); sizes are in dp, font sizes in sp.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.message;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.timcommon.classicui.widget.message.MessageContentHolder;
import com.tencent.qcloud.tuikit.timcommon.component.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MessageRecyclerView extends RecyclerView {
    private static final long TIME_LINE_GAP_SECONDS = 5 * 60;

    private final List<TUIMessageBean> messages = new ArrayList<>();
    private final MessageAdapter adapter = new MessageAdapter();

    private int avatarRadius = 20;
    private int[] avatarSize = {40, 40};
    private Drawable rightBubble;
    private Drawable leftBubble;
    private int chatContextFontSize = 15;
    private Integer rightChatContentFontColor;
    private Integer leftChatContentFontColor;
    private Drawable chatTimeBubble;
    private int chatTimeFontSize = 12;
    private Integer chatTimeFontColor;

    public MessageRecyclerView(Context context) {
        this(context, null);
    }

    public MessageRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
    }

    public void setAvatarRadius(int radius) {
        avatarRadius = radius;
        adapter.notifyDataSetChanged();
    }

    // {width, height}
    public void setAvatarSize(int[] size) {
        if (size != null && size.length >= 2) {
            avatarSize = new int[]{size[0], size[1]};
            adapter.notifyDataSetChanged();
        }
    }

    public void setRightBubble(Drawable bubble) {
        rightBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    public void setLeftBubble(Drawable bubble) {
        leftBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    public void setChatContextFontSize(int size) {
        chatContextFontSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setRightChatContentFontColor(int color) {
        rightChatContentFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setLeftChatContentFontColor(int color) {
        leftChatContentFontColor = color;
        adapter.notifyDataSetChanged();
    }

    public void setChatTimeBubble(Drawable bubble) {
        chatTimeBubble = bubble;
        adapter.notifyDataSetChanged();
    }

    public void setChatTimeFontSize(int size) {
        chatTimeFontSize = size;
        adapter.notifyDataSetChanged();
    }

    public void setChatTimeFontColor(int color) {
        chatTimeFontColor = color;
        adapter.notifyDataSetChanged();
    }

    // ---- the stand-in's own seam, for the chat view (not in the real kit) ----

    // Replaces the shown messages (oldest first).
    public void setMessages(List<TUIMessageBean> list) {
        messages.clear();
        if (list != null) {
            messages.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }

    // Adds a message at the end, or replaces the shown one with the same message id.
    public void addMessage(TUIMessageBean bean) {
        String id = idOf(bean);
        for (int i = 0; id != null && i < messages.size(); i++) {
            if (id.equals(idOf(messages.get(i)))) {
                messages.set(i, bean);
                adapter.notifyItemChanged(i);
                return;
            }
        }
        messages.add(bean);
        adapter.notifyItemInserted(messages.size() - 1);
    }

    // whether a message with this id is shown
    public boolean hasMessage(String msgID) {
        for (TUIMessageBean bean : messages) {
            if (msgID != null && msgID.equals(idOf(bean))) {
                return true;
            }
        }
        return false;
    }

    public List<TUIMessageBean> getMessages() {
        return new ArrayList<>(messages);
    }

    public void scrollToEnd() {
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    private static String idOf(TUIMessageBean bean) {
        V2TIMMessage message = bean == null ? null : bean.getV2TIMMessage();
        return message == null ? null : message.getMsgID();
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static Drawable copyOf(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        Drawable.ConstantState state = drawable.getConstantState();
        return state == null ? drawable : state.newDrawable().mutate();
    }

    private class MessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // view type -> holder class name ("" for the plain row)
        private final List<String> holderTypes = new ArrayList<>();

        MessageAdapter() {
            holderTypes.add("");
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @Override
        public int getItemViewType(int position) {
            String name = TUIChatService.holderClassNameOf(messages.get(position));
            if (name == null) {
                return 0;
            }
            int type = holderTypes.indexOf(name);
            if (type < 0) {
                holderTypes.add(name);
                type = holderTypes.size() - 1;
            }
            return type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout item = new LinearLayout(parent.getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setLayoutParams(new RecyclerView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView time = new TextView(parent.getContext());
            LinearLayout.LayoutParams timeParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            timeParams.gravity = Gravity.CENTER_HORIZONTAL;
            timeParams.topMargin = dp(8);
            item.addView(time, timeParams);
            String name = holderTypes.get(viewType);
            if (!name.isEmpty()) {
                try {
                    return (RecyclerView.ViewHolder) Class.forName(name).getConstructor(View.class).newInstance(item);
                } catch (ReflectiveOperationException | ClassCastException e) {
                    // the app's holder is not in this build: the plain row
                }
            }
            return new PlainHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TUIMessageBean bean = messages.get(position);
            bindTime((TextView) ((ViewGroup) holder.itemView).getChildAt(0), position);
            if (holder instanceof MessageContentHolder) {
                ((MessageContentHolder) holder).layoutViews(bean, position);
            } else {
                ((PlainHolder) holder).bind(bean);
            }
        }

        private void bindTime(TextView time, int position) {
            long seconds = timeOf(messages.get(position));
            boolean show = seconds > 0 && (position == 0 || seconds - timeOf(messages.get(position - 1)) >= TIME_LINE_GAP_SECONDS);
            time.setVisibility(show ? VISIBLE : GONE);
            if (!show) {
                return;
            }
            time.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000)));
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatTimeFontSize);
            if (chatTimeFontColor != null) {
                time.setTextColor(chatTimeFontColor);
            }
            time.setBackground(copyOf(chatTimeBubble));
            time.setPadding(dp(8), dp(2), dp(8), dp(2));
        }

        private long timeOf(TUIMessageBean bean) {
            V2TIMMessage message = bean.getV2TIMMessage();
            return message == null ? 0 : message.getTimestamp();
        }
    }

    // a message without an app holder: avatar and a bubble with its text, under the sender's name
    // in a group (another member's)
    private class PlainHolder extends RecyclerView.ViewHolder {
        private final LinearLayout row;
        private final ImageView leftAvatar;
        private final ImageView rightAvatar;
        private final TextView name;
        private final TextView text;

        PlainHolder(LinearLayout item) {
            super(item);
            Context context = item.getContext();
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setPadding(dp(8), dp(8), dp(8), dp(8));
            leftAvatar = new ImageView(context);
            leftAvatar.setId(com.dordanix.R.id.left_user_icon_view); // a step taps a member's avatar by it
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            text = new TextView(context);
            rightAvatar = new ImageView(context);
            row.addView(leftAvatar);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(name);
            column.addView(text);
            LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textParams.leftMargin = dp(8);
            textParams.rightMargin = dp(8);
            row.addView(column, textParams);
            row.addView(rightAvatar);
            item.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }

        void bind(TUIMessageBean bean) {
            boolean self = bean.isSelf();
            row.setGravity(self ? Gravity.END : Gravity.START);
            ImageView avatar = self ? rightAvatar : leftAvatar;
            leftAvatar.setVisibility(self ? GONE : VISIBLE);
            rightAvatar.setVisibility(self ? VISIBLE : GONE);
            leftAvatar.setOnClickListener(bean.isGroup() && !self ? v -> MessageContentHolder.showUserCard(v, bean.getSender()) : null);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(dp(avatarSize[0]), dp(avatarSize[1])));
            V2TIMMessage message = bean.getV2TIMMessage();
            String faceUrl = message == null ? null : message.getFaceUrl();
            if (TextUtils.isEmpty(faceUrl)) {
                GradientDrawable placeholder = new GradientDrawable();
                placeholder.setCornerRadius(dp(avatarRadius));
                placeholder.setColor(0xFFC8CDD4);
                avatar.setImageDrawable(placeholder);
            } else {
                GlideEngine.loadUserIcon(avatar, faceUrl, dp(avatarRadius));
            }

            name.setVisibility(bean.isGroup() && !self ? VISIBLE : GONE);
            name.setText(TextUtils.isEmpty(bean.getNickName()) ? bean.getSender() : bean.getNickName());
            text.setText(bean.getExtra());
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, chatContextFontSize);
            Integer color = self ? rightChatContentFontColor : leftChatContentFontColor;
            if (color != null) {
                text.setTextColor(color);
            }
            Drawable bubble = copyOf(self ? rightBubble : leftBubble);
            if (bubble == null) {
                GradientDrawable plain = new GradientDrawable();
                plain.setCornerRadius(dp(8));
                plain.setColor(self ? 0xFFD4E7FF : 0xFFF2F3F5);
                bubble = plain;
            }
            text.setBackground(bubble);
            text.setPadding(dp(10), dp(10), dp(10), dp(10));
        }
    }
}
