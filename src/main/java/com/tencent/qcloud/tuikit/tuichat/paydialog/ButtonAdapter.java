package com.tencent.qcloud.tuikit.tuichat.paydialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;

/**
 * The keys of a number pad for a GridView, one key per char: a digit shows itself, ' ' is an
 * empty key that does nothing, '/' is the delete key. A tap on any other key hands its char to the
 * listener (the pad's owner edits its field).
 */
public class ButtonAdapter extends BaseAdapter {

    public interface ButtonListener {
        void getContent(char content);
    }

    public static final char BLANK = ' ';
    public static final char DELETE = '/';

    private final Context mContext;
    private final char[] mKeys;
    private ButtonListener mListener;

    public ButtonAdapter(Context context, char[] keys) {
        this.mContext = context;
        this.mKeys = keys;
    }

    /**
     * What a key does to the text of the field its pad serves: a digit is appended while the text
     * is shorter than max, the delete key takes the last character off, any other key leaves it.
     */
    static String edit(String text, char key, int max) {
        if (key == DELETE) {
            return text.isEmpty() ? text : text.substring(0, text.length() - 1);
        }
        if (key >= '0' && key <= '9' && text.length() < max) {
            return text + key;
        }
        return text;
    }

    public void setmListener(ButtonListener listener) {
        this.mListener = listener;
    }

    @Override
    public int getCount() {
        return mKeys == null ? 0 : mKeys.length;
    }

    @Override
    public Object getItem(int position) {
        return mKeys[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView key = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(mContext).inflate(R.layout.tuichat_item_pay_key, parent, false));
        final char c = mKeys[position];
        if (c == BLANK) {
            key.setText("");
            key.setBackgroundResource(R.drawable.tuichat_pay_key_blank);
            key.setOnClickListener(null);
            key.setClickable(false);
            return key;
        }
        if (c == DELETE) {
            key.setText(R.string.tuichat_pay_key_delete);
            key.setBackgroundResource(R.drawable.tuichat_pay_key_delete);
        } else {
            key.setText(String.valueOf(c));
            key.setBackgroundResource(R.drawable.tuichat_pay_key);
        }
        key.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.getContent(c);
            }
        });
        return key;
    }
}
