// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the chat input,
// built in code: a text field (id chat_message_input), a "+" button and a send button, over a
// "more" panel of the actions added with addAction. Send hands the typed text, as a message bean, to
// the message handler. The stand-in has no voice, emoji, photo, video or file input of its own, so
// the disable flags for those only record the choice. The app added placeOrder (its red-packet,
// transfer and order actions). A "表情" button stands for the kit's face panel with its entry to the
// user's own emoji.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.ChatInfo;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;

import java.util.ArrayList;
import java.util.List;

public class InputView extends LinearLayout {
    // the app's pages that the input's own actions start (by name: the kit module does not see the
    // app's classes at build time)
    private static final String PAGES = "com.tencent.qcloud.tuikit.tuichat.classicui.page.";
    static final String RED_PACKET_PAGE = PAGES + "ImGiveRedCvcActivity";
    static final String GROUP_RED_PACKET_PAGE = PAGES + "ImGiveGroupRedActivity";
    static final String TRANSFER_PAGE = PAGES + "TransferAccountsActivity";
    static final String CLUB_ORDER_PAGE = PAGES + "SelectMenberOrderActivity";
    static final String MY_FACE_PAGE = "com.dordanix.ui.activity.im.MyFaceEmojiActivity";

    private final LinearLayout inputBar;
    private final EditText textInput;
    private final Button moreButton;
    private final Button sendButton;
    private final LinearLayout moreLayout;

    private MessageHandler messageHandler;
    private ChatInfo chatInfo;
    // the tiles placeOrder added, replaced when it runs again
    private final List<View> orderTiles = new ArrayList<>();
    private boolean audioInputDisabled;
    private boolean moreInputDisabled;
    private boolean customFaceDisabled;
    private boolean videoRecordDisabled;
    private boolean sendFileDisabled;
    private int emojiInputButtonIc;

    public InputView(Context context) {
        this(context, null);
    }

    public InputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = dp(8);

        inputBar = new LinearLayout(context);
        inputBar.setOrientation(HORIZONTAL);
        inputBar.setGravity(Gravity.CENTER_VERTICAL);
        inputBar.setPadding(pad, pad, pad, pad);
        textInput = new EditText(context);
        textInput.setId(R.id.chat_message_input);
        textInput.setMaxLines(4);
        inputBar.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        Button faceButton = new Button(context);
        faceButton.setText("表情");
        faceButton.setOnClickListener(v -> getContext().startActivity(new Intent().setClassName(getContext(), MY_FACE_PAGE)));
        inputBar.addView(faceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        moreButton = new Button(context);
        moreButton.setText("+");
        inputBar.addView(moreButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        sendButton = new Button(context);
        sendButton.setText("发送");
        inputBar.addView(sendButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(inputBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreLayout = new LinearLayout(context);
        moreLayout.setOrientation(HORIZONTAL);
        moreLayout.setPadding(pad, pad, pad, pad);
        moreLayout.setVisibility(GONE);
        addView(moreLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        moreButton.setOnClickListener(v -> {
            if (moreLayout.getVisibility() == VISIBLE) {
                hideInputMoreLayout();
            } else {
                hideSoftInput();
                moreLayout.setVisibility(VISIBLE);
            }
        });
        sendButton.setOnClickListener(v -> send());
    }

    public void setMessageHandler(MessageHandler handler) {
        this.messageHandler = handler;
    }

    // the chat this input sends to (set by the chat view)
    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
    }

    // Adds a tile (icon over name) to the "more" panel; a tap runs the unit's listener.
    public void addAction(InputMoreActionUnit action) {
        addTile(action);
    }

    // the app's own addition to the kit
    // The "more" panel's money and order actions of this chat: 红包 (a red packet: the one-to-one
    // page in a user chat, the group page in a group), 转账 (a transfer) and, with mode 1 (a
    // club's public group), 下单 (placing an order with the club's members, clubId). Each page
    // gets the chat as the extra "groupInfo"; the order page also "clubId". Calling it again
    // replaces the tiles it added before.
    public void placeOrder(int mode, String clubId) {
        for (View tile : orderTiles) {
            moreLayout.removeView(tile);
        }
        orderTiles.clear();
        boolean group = chatInfo != null && chatInfo.getType() == V2TIMConversation.V2TIM_GROUP;
        orderTiles.add(addTile(pageAction("红包", group ? GROUP_RED_PACKET_PAGE : RED_PACKET_PAGE, null)));
        orderTiles.add(addTile(pageAction("转账", TRANSFER_PAGE, null)));
        if (mode == 1) {
            orderTiles.add(addTile(pageAction("下单", CLUB_ORDER_PAGE, clubId)));
        }
    }

    // an action that starts one of the app's pages for this chat
    private InputMoreActionUnit pageAction(String name, String page, String clubId) {
        InputMoreActionUnit unit = new InputMoreActionUnit();
        unit.setName(name);
        unit.setOnClickListener(unit.new OnActionClickListener() {
            @Override
            public void onClick() {
                hideInputMoreLayout();
                Intent intent = new Intent().setClassName(getContext(), page);
                intent.putExtra("groupInfo", chatInfo);
                if (clubId != null) {
                    intent.putExtra("clubId", clubId);
                }
                if (!(getContext() instanceof android.app.Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
            }
        });
        return unit;
    }

    private View addTile(InputMoreActionUnit action) {
        Context context = getContext();
        LinearLayout tile = new LinearLayout(context);
        tile.setOrientation(VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        tile.setPadding(dp(8), dp(8), dp(8), dp(8));
        ImageView icon = new ImageView(context);
        if (action.getIconResId() != 0) {
            try {
                icon.setImageResource(action.getIconResId());
            } catch (RuntimeException e) {
                icon.setImageDrawable(null);
            }
        }
        tile.addView(icon, new LayoutParams(dp(48), dp(48)));
        TextView name = new TextView(context);
        name.setText(action.getName());
        name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        tile.addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tile.setOnClickListener(v -> {
            if (action.getOnClickListener() != null) {
                action.getOnClickListener().onClick();
            }
        });
        moreLayout.addView(tile, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return tile;
    }

    public void hideInputMoreLayout() {
        moreLayout.setVisibility(GONE);
    }

    // true hides the whole input bar and panel
    public void disableInputLayout(boolean disable) {
        setVisibility(disable ? GONE : VISIBLE);
    }

    public void disableAudioInput(boolean disable) {
        audioInputDisabled = disable;
    }

    // true hides the "+" button and the panel
    public void disableMoreInput(boolean disable) {
        moreInputDisabled = disable;
        moreButton.setVisibility(disable ? GONE : VISIBLE);
        if (disable) {
            hideInputMoreLayout();
        }
    }

    public void disableShowCustomFace(boolean disable) {
        customFaceDisabled = disable;
    }

    public void disableVideoRecordAction(boolean disable) {
        videoRecordDisabled = disable;
    }

    public void disableSendFileAction(boolean disable) {
        sendFileDisabled = disable;
    }

    // focuses the text field and shows the keyboard
    public void showSoftInput() {
        hideInputMoreLayout();
        textInput.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(textInput, 0);
        }
    }

    // the app's additions for the moment page's comment box: closeView folds the panel and the
    // keyboard; setInputFouce starts a reply with its prefix in the field. The stand-in has no
    // emoji button, so its icon is only recorded.
    public void closeView() {
        hideInputMoreLayout();
        hideSoftInput();
    }

    public void setInputFouce(String text) {
        textInput.setText(text);
        textInput.setSelection(textInput.length());
        showSoftInput();
    }

    public void setEmojiInputButtonIC(int resId) {
        emojiInputButtonIc = resId;
    }

    private void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(textInput.getWindowToken(), 0);
        }
    }

    // An empty or blank text sends nothing; otherwise the field is cleared.
    private void send() {
        String text = textInput.getText().toString();
        if (TextUtils.isEmpty(text.trim())) {
            return;
        }
        textInput.setText("");
        if (messageHandler != null) {
            TUIMessageBean message = TUIChatService.buildTextMessage(text);
            messageHandler.sendMessage(message);
            messageHandler.scrollToEnd();
        }
    }

    private int dp(float dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    // where the input's messages go
    public interface MessageHandler {
        void sendMessage(TUIMessageBean msg);

        void scrollToEnd();
    }
}
