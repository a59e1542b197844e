/*
 * Restricts the field to unsigned decimal amounts and reads them back as a whole number of
 * hundredths. Edits are posted from the text watcher to a Handler, which rewrites the text
 * afterwards (leading zero added, extra decimals cut, leading zeros dropped) while the shared flag
 * is false, so the watcher ignores those setText calls. Losing focus with empty text fills in "0".
 */
package com.zallenex.svga.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

public class MoneyEditText extends EditText {
    private Context ctx;

    public MoneyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Unsigned (false) but decimal (true), so only digits and a point can be typed.
        setKeyListener(new DigitsKeyListener(false, true));
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips changes made by the handler's own setText calls; otherwise each correction
                // would post yet another message.
                if (!flag) {
                    return;
                }
                Message msg = Message.obtain();
                msg.obj = s.toString();
                msg.what = 1;
                handler.sendMessage(msg);
            }
        });
        setOnFocusChangeListener(new OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus && TextUtils.isEmpty(getText().toString())) setText("0");
            }
        });
    }

    /**
     * Pads the digits after the point to two, then removes the point: "12.5" gives "125" + "0" =
     * 1250, "12" gives 1200, and empty text gives 0.
     */
    public int getValue() {
        String str = getText().toString();
        if (TextUtils.isEmpty(str)) {
            return 0;
        }

        if (str.contains(".")) {
            for (int i = str.length() - 1, j = 0; i >= 0; i--, j++) {
                if ('.' == str.charAt(i)) {
                    if (j == 0)
                        str = str.substring(0, i) + "00";
                    else if (j == 1)
                        str = str.substring(0, i) + str.substring(i + 1) + "0";
                    else if (j == 2)
                        str = str.substring(0, i) + str.substring(i + 1);
                }

            }
        } else {
            str += "00";
        }
        return Integer.parseInt(str);
    }

    /**
     * Cleared while the handler rewrites the text and set back to true on every path out of
     * handleMessage.
     */
    boolean flag = true;
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                flag = false;
                String tmp = (String) msg.obj;
                if (tmp.contains(".")) {//小数点
                    int pos = tmp.indexOf(".");
                    if (pos == 0) {
                        // A leading point gains a "0" in front, with the caret placed after the point.
                        tmp = "0" + tmp;
                        // ".567" becomes "0.567" and is cut to "0.56", keeping two decimal places.
                        if (tmp.length() > 4) tmp = tmp.substring(0, 4);
                        setText(tmp);
                        setSelection(2);
                    } else if (pos == tmp.length()) {
                        setText(tmp + "00");
                        setSelection(2);
                    } else if (tmp.lastIndexOf(".") != tmp.indexOf(".")) {//多个小数点
                        String suffix = tmp.substring(tmp.lastIndexOf("."));
                        String prefix = tmp.substring(0, tmp.lastIndexOf("."));
                        setText(prefix + suffix);
                    } else if (tmp.length() - pos > 3) {
                        tmp = tmp.substring(0, pos + 3);
                        setText(tmp);
                        setSelection(tmp.length());
                    }
                } else {
                    if (TextUtils.isEmpty(tmp)) {
                        // Restored here because this early return skips the reset at the end.
                        flag = true;
                        return;
                    }
                    // Leading zeros are dropped: "007" -> "7".
                    tmp = tmp.replaceFirst("^0+(?=.)", "");
                    // The lookahead keeps the last character, so "000" becomes "0" rather than
                    // empty.
                    setText(tmp);
                    setSelection(tmp.length());
                }
                flag = true;
            }
        }
    };
}
