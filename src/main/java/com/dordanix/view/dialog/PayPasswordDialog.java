/*
 * The Builder collects the title, amount, withdrawal flag and listener, and each show() call makes
 * and shows a new dialog from it. onCreate fills the views and builds a 3-column pad from KEYS.
 * Each tap goes through onKey, which edits the Editable of the CodeEditText directly, and that box
 * reports the finished password through OnTextFinishListener. The pad is built after mPasswordView
 * is assigned, so onKey always has a box to edit.
 */
package com.dordanix.view.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dordanix.R;
import com.dordanix.view.CodeEditText;

/**
 * 支付密码对话框: title, amount, six password boxes (pwd_edt) and a number pad (rv_pay_list).
 * The sixth digit hands the password to OnListener.onCompleted; the close icon and the back key
 * go to onCancel. Neither dismisses the dialog: the listener does.
 */
public final class PayPasswordDialog extends BaseDialog {
    /**
     * This one number sets both the box's max length and the cap in onKey. Changing it changes
     * both.
     */
    private static final int PASSWORD_LENGTH = 6;
    /** The pad, row by row: an empty key under 7, the delete key under 9. */
    private static final String[] KEYS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "delete"};
    /**
     * These constants also serve as the RecyclerView view types returned by getItemViewType, so
     * each kind of key gets its own layout.
     */
    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_EMPTY = 1;
    private static final int TYPE_DELETE = 2;

    /**
     * The Builder is kept, not copied. Its listener is read when an event fires, so a later
     * setListener on the same Builder still takes effect.
     */
    private final Builder mBuilder;
    private CodeEditText mPasswordView;

    private PayPasswordDialog(Builder builder) {
        super(builder.mContext, R.style.BottomSheetDialog);
        mBuilder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_password_dialog);
        showAtBottom();
        // A tap outside cannot close the dialog. Only the close icon and the back key cancel it.
        setCanceledOnTouchOutside(false);

        TextView title = findViewById(R.id.tv_pay_title);
        title.setText(mBuilder.mTitle);
        TextView money = findViewById(R.id.tv_pay_money);
        // An empty amount (a password check only) hides the amount line.
        if (TextUtils.isEmpty(mBuilder.mMoney)) {
            money.setVisibility(View.GONE);
        } else {
            // For example, money "10.00" shows "提现 ¥10.00" for a withdrawal and "¥10.00"
            // otherwise.
            money.setText((mBuilder.mWithdrawal ? "提现 " : "") + "¥" + mBuilder.mMoney);
        }

        mPasswordView = findViewById(R.id.pwd_edt);
        mPasswordView.setMaxLength(getContext(), PASSWORD_LENGTH);
        mPasswordView.setIsPWD(true);
        // Typing goes through the pad only.
        mPasswordView.setFocusable(false);
        mPasswordView.setOnTextFinishListener(new CodeEditText.OnTextFinishListener() {
            @Override
            public void onTextFinish(CharSequence text, int length) {
                if (mBuilder.mListener != null) {
                    mBuilder.mListener.onCompleted(PayPasswordDialog.this, text.toString());
                }
            }

            @Override
            public void onTextChanged() {
            }
        });

        // This calls cancel() rather than dismiss() so that the OnCancelListener runs and onCancel
        // reaches the listener. A dismiss() from the listener does not call onCancel.
        findViewById(R.id.iv_pay_close).setOnClickListener(v -> cancel());
        setOnCancelListener(dialog -> {
            if (mBuilder.mListener != null) {
                mBuilder.mListener.onCancel(PayPasswordDialog.this);
            }
        });

        RecyclerView keys = findViewById(R.id.rv_pay_list);
        // Twelve keys in three columns make four rows: 1 2 3, 4 5 6, 7 8 9, and then the empty
        // key, 0 and delete.
        keys.setLayoutManager(new GridLayoutManager(getContext(), 3));
        keys.setAdapter(new KeyAdapter());
    }

    private void onKey(int position) {
        Editable password = mPasswordView.getText();
        // If the box has no Editable, the tap is ignored.
        if (password == null) {
            return;
        }
        switch (getKeyType(position)) {
            case TYPE_DELETE:
                // Delete on an empty box does nothing.
                if (password.length() > 0) {
                    password.delete(password.length() - 1, password.length());
                }
                break;
            case TYPE_NORMAL:
                // Digits after the sixth are ignored. The empty key falls through to default and
                // changes nothing.
                if (password.length() < PASSWORD_LENGTH) {
                    password.append(KEYS[position]);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The position of a key in KEYS sets its type. For example, position 10 is TYPE_NORMAL and
     * appends KEYS[10] = "0", while position 11 is delete.
     */
    private static int getKeyType(int position) {
        if (position == 9) {
            return TYPE_EMPTY;
        }
        return position == 11 ? TYPE_DELETE : TYPE_NORMAL;
    }

    private final class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            return getKeyType(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            int layout = viewType == TYPE_DELETE ? R.layout.pay_password_delete_item
                    : viewType == TYPE_EMPTY ? R.layout.pay_password_empty_item : R.layout.pay_password_normal_item;
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough here.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only digit keys get text. The empty and delete layouts keep what their own layouts
            // hold.
            if (getKeyType(position) == TYPE_NORMAL) {
                TextView key = holder.itemView.findViewById(R.id.tv_pay_key);
                key.setText(KEYS[position]);
            }
            // The position is read when the key is tapped, not captured when it is bound.
            holder.itemView.setOnClickListener(v -> onKey(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return KEYS.length;
        }
    }

    public static final class Builder {
        private final Context mContext;
        private String mTitle;
        private String mMoney;
        private boolean mWithdrawal;
        private OnListener mListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMoney(String money) {
            mMoney = money;
            return this;
        }

        /**
         * The amount is paid out (a withdrawal) rather than paid.
         */
        public Builder setIsWithdrawal(boolean withdrawal) {
            mWithdrawal = withdrawal;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Each call builds a new dialog, so calling show() twice on one Builder opens two dialogs.
         */
        public BaseDialog show() {
            PayPasswordDialog dialog = new PayPasswordDialog(this);
            dialog.show();
            return dialog;
        }
    }

    /**
     * Both callbacks get the dialog, so the listener can dismiss it. The dialog does not dismiss
     * itself.
     */
    public interface OnListener {
        /**
         * All six digits are in.
         */
        void onCompleted(BaseDialog dialog, String password);

        /**
         * Closed without a password.
         */
        void onCancel(BaseDialog dialog);
    }
}
