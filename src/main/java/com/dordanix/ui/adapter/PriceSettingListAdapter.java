/*
 * Binds editable price rows, each showing an order type name and an EditText holding its price.
 * Every edit is reported through OnTextChangeListener with the row's adapter position. Rows are
 * recycled, so the TextWatcher from the previous binding is kept as a tag on the EditText and
 * removed before a new one is added. Gaining focus shows a clear button and moves the cursor to
 * the end. Losing focus with an empty field writes "0" back. R is imported from another library's
 * package.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.bytedance.sdk.open.aweme.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zallenex.svga.model.GetUnitPriceSettingBean;

public class PriceSettingListAdapter extends BaseQuickAdapter<GetUnitPriceSettingBean.DataDTO, BaseViewHolder> {
    private OnTextChangeListener listener;
    private Activity activity;

    /**
     * The watcher reads this field when the text changes, so a listener set after binding still
     * receives edits, and null drops them.
     */
    public void setListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    public PriceSettingListAdapter(int layoutResId,Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetUnitPriceSettingBean.DataDTO item) {
        helper.setText(R.id.tv_title, item.getOrderTypeName()).setText(R.id.tv_price, item.getPrice());

        EditText tv_price = helper.getView(R.id.tv_price);
        // The tag is keyed by the tv_price id. Without removing the stored watcher, each rebind
        // would stack another one and a single edit would call the listener several times.
        Object oldWatcher = tv_price.getTag(R.id.tv_price);
        if (oldWatcher instanceof TextWatcher) {
            tv_price.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (listener != null) {
                    // getAdapterPosition is read when the text changes rather than when the row is
                    // bound, so it follows the row's current place in the list.
                    listener.onTextChanged(helper.getAdapterPosition(), tv_price.getText().toString());
                }
            }
        };
        tv_price.addTextChangedListener(watcher);
        tv_price.setTag(R.id.tv_price, watcher);
        tv_price.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    tv_price.setSelection(tv_price.getText().length());
                    helper.getView(R.id.clear_txt).setVisibility(View.VISIBLE);
                }else {
                  if (TextUtils.isEmpty(tv_price.getText().toString())){
                      // Writing "0" triggers the watcher too, so the listener receives "0" for
                      // this row.
                      tv_price.setText("0");
                  }
                    helper.getView(R.id.clear_txt).setVisibility(View.GONE);
                }
            }
        });
        helper.getView(R.id.clear_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing fires the watcher with an empty string. The "0" default only appears
                // once focus leaves the field.
                tv_price.setText("");
            }
        });


    }

    public interface OnTextChangeListener {
        void onTextChanged(int position, String etContent);
    }

}
