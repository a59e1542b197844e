/*
 * Binds one editable field per custom config entry of a card: a label, and an EditText filled with
 * the stored value or with a hint built from the label. Each edit reports the row position, the
 * entry's item id and the current text to an optional OnTextChangeListener, which must be given
 * through setListener to receive anything.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.zallenex.svga.model.GetCallingCardDetailByIdBean;

public class EdtCardAdapter extends BaseQuickAdapter<GetCallingCardDetailByIdBean.DataDTO.CallingCardShowVoDTO.CustomConfigDTO, BaseViewHolder> {
    private Activity activity;
    /**
     * May stay null; edits are then ignored.
     */
    private OnTextChangeListener listener;
    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }
    public EdtCardAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCallingCardDetailByIdBean.DataDTO.CallingCardShowVoDTO.CustomConfigDTO item) {
        EditText edt_nickname = helper.getView(R.id.edt_nickname);
        // The watcher from the previous bind is kept as a view tag keyed by edt_nickname. It is
        // removed before setText, so filling in the new value does not fire it and report this
        // text under the previous item's id.
        Object oldWatcher = edt_nickname.getTag(R.id.edt_nickname);
        if (oldWatcher instanceof TextWatcher) {
            edt_nickname.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        helper.setText(com.dordanix.R.id.tv_nickname,item.getOrderTypeName());
        // An empty value clears the field, so a recycled row never shows another entry's text
        // behind the hint.
        if(TextUtils.isEmpty(item.getVal())){
            edt_nickname.setText("");
            edt_nickname.setHint("请输入"+item.getOrderTypeName());
        }else{
            edt_nickname.setText(item.getVal());
        }
        // The previous watcher is replaced on every bind. afterTextChanged reads the adapter position at the
        // moment of the edit, not at bind time.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(listener!=null){
                    listener.onTextChanged(helper.getAdapterPosition(), item.getOrderTypeItemId(), edt_nickname.getText().toString());
                }
            }
        };
        // Added only after setText, so the prefill itself triggers no callback. It is tagged so
        // the next bind can remove it.
        edt_nickname.addTextChangedListener(watcher);
        edt_nickname.setTag(R.id.edt_nickname, watcher);


    }

    // 输入内容变化回调
    public interface OnTextChangeListener{
        /**
         * pos is the holder's adapter position at the moment of the edit, key is the entry's item
         * id, and str is the full current text.
         */
        void onTextChanged(int pos,String key, String str);
    }
}
