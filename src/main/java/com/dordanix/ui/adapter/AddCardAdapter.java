package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.TypeItemByOrderTypeBean;

/**
 * Empty input rows for a new calling card's custom fields. Edits are reported with the row
 * position, the item's orderTypeItemId and the full current text.
 */
public class AddCardAdapter extends BaseQuickAdapter<TypeItemByOrderTypeBean.DataDTO.CustomConfigDTO, BaseViewHolder> {
    private Activity activity;
    private OnTextChangeListener listener;

    public OnTextChangeListener getListener() {
        return listener;
    }

    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public AddCardAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeItemByOrderTypeBean.DataDTO.CustomConfigDTO item) {
        EditText edt_nickname = helper.getView(R.id.edt_nickname);
        helper.setText(R.id.tv_nickname, item.getOrderTypeName());
        // A recycled row drops the watcher of its earlier item first, so an edit reports only the
        // item bound now.
        if (edt_nickname.getTag() instanceof TextWatcher) {
            edt_nickname.removeTextChangedListener((TextWatcher) edt_nickname.getTag());
        }
        // A new card has no values yet, so each field starts empty with the hint "请输入" + name.
        edt_nickname.setText("");
        edt_nickname.setHint("请输入" + item.getOrderTypeName());
        // afterTextChanged reads the adapter position at the moment of the edit, not at bind time.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) {
                    listener.onTextChanged(helper.getAdapterPosition(), item.getOrderTypeItemId(), edt_nickname.getText().toString());
                }
            }
        };
        edt_nickname.addTextChangedListener(watcher);
        edt_nickname.setTag(watcher);
    }

    // 输入内容变化回调
    public interface OnTextChangeListener {
        /**
         * pos is the adapter position, key the item's orderTypeItemId, str the whole current text
         * of the field.
         */
        void onTextChanged(int pos, String key, String str);
    }
}
