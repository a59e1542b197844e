/*
 * Binds each label entry of a record's detail as a title and value row. The value is tinted as a
 * link when the entry is flagged isLink or its value equals one fixed label string. The value view
 * is registered for child clicks, so the host's child-click listener decides what a tap does.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;
import com.zallenex.svga.model.RecordInfoBean;

public class BillDetailAdapter extends BaseQuickAdapter<RecordInfoBean.DataBean.LabelBean, BaseViewHolder> {
    private Activity activity;
    public BillDetailAdapter(int resId, Activity activity) {
        super(resId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordInfoBean.DataBean.LabelBean listBean) {
        helper.setText(R.id.item_txt, listBean.title)
                .setText(R.id.item_date,listBean.value);
        // Both branches set a colour because view holders are recycled, and a row would otherwise
        // keep the previous row's colour; value must be non-null here because equals is called on
        // it.
        if(listBean.isLink||listBean.value.equals("查看原账单")){
            ((TextView)helper.getView(R.id.item_date)).setTextColor(activity.getResources().getColor(R.color.color_AA94FC));
        }else{
            ((TextView)helper.getView(R.id.item_date)).setTextColor(activity.getResources().getColor(R.color.color_333333));
        }

        helper.addOnClickListener(R.id.item_date);
    }
}
