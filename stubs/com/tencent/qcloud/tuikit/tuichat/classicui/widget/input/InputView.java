// Stand-in for the Tencent chat UI kit, TUIChat (not served by any registry here): the chat input,
// built in code: a text field, a "+" button and a send button, over a "more" panel of the actions
// added with addAction. Send hands the typed text, as a message bean, to the message handler. The
// stand-in has no voice, emoji, photo, video or file input of its own, so the disable flags for
// those only record the choice.
package com.tencent.qcloud.tuikit.tuichat.classicui.widget.input;

import android.content.Context;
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

import com.tencent.qcloud.tuikit.timcommon.bean.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.InputMoreActionUnit;

public class InputView extends LinearLayout {
    private final LinearLayout inputBar;
    private final EditText textInput;
    private final Button moreButton;
    private final Button sendButton;
    private final LinearLayout moreLayout;

    private MessageHandler messageHandler;
    private boolean audioInputDisabled;
    private boolean moreInputDisabled;
    private boolean customFaceDisabled;
    private boolean videoRecordDisabled;
    private boolean sendFileDisabled;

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
        textInput.setMaxLines(4);
        inputBar.addView(textInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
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

    // Adds a tile (icon over name) to the "more" panel; a tap runs the unit's listener.
    public void addAction(InputMoreActionUnit action) {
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
