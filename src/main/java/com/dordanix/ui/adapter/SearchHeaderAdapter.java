/*
 * Renders a header row whose badge background, count and name come from the row position alone.
 * Rows 0 and 1 each get their own background, and every later row shares a third.
 */
package com.dordanix.ui.adapter;

import android.app.Activity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dordanix.R;

public class SearchHeaderAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Activity activity;

    public SearchHeaderAdapter(int layoutResId, Activity activity) {
        super(layoutResId);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView quizCount = (TextView) helper.getView(R.id.quiz_count);
        if (helper.getPosition() == 0) {
            quizCount.setBackgroundResource(R.mipmap.shop_home_img10);
        } else if (helper.getPosition() == 1) {
            quizCount.setBackgroundResource(R.mipmap.shop_home_img11);
        } else {
            quizCount.setBackgroundResource(R.mipmap.shop_home_img12);
        }
        // The count is (5 - position) * 100, so row 0 shows 500, row 2 shows 300 and row 6 would
        // show -100.
        helper.setText(R.id.quiz_count, "" + (5 - helper.getPosition()) * 100)
                .setText(R.id.header_name, "超级至尊王爵" + helper.getPosition());
    }
}
