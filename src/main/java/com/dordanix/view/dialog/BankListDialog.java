/*
 * A bottom sheet that lists the bank cards stored in the global open-account data and reports the
 * tapped card to an OnPreserveListener. The list uses a generic recycler adapter whose convert
 * binds each card's logo and label and sets the row tap handler. An extra row opens the add-card
 * screen. Both a card tap and the add-card row dismiss the sheet, and it can also be cancelled by
 * back or an outside touch.
 */
package com.dordanix.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dordanix.R;
import com.dordanix.ui.activity.mine.LianLianWithdrawBindBankActivity;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder;
import com.zallenex.svga.model.OpenAccountDetailBean;
import com.zallenex.svga.utils.Constants;

public class BankListDialog extends Dialog {
    private Context mContext;
    private boolean namingState = false;
    private BaseRecyclerAdapter adapter;
    private OnPreserveListener listener;
    private String title,selectTitle;
    /**
     * The two title strings are stored and applied in onCreate; selectTitles fills tv_title and
     * titles fills header_title_name.
     */
    public BankListDialog(Context context, int themeResId, String titles,String selectTitles) {
        super(context,themeResId);
        mContext = context;
        this.title = titles;
        this.selectTitle = selectTitles;
    }

    public void setListener(OnPreserveListener listener) {
        this.listener = listener;
    }

    public interface OnPreserveListener {
        void toPreserve(String phone, String bankname, String bankNumber, String account);
    }

    /**
     * The same card details as OnPreserveListener, in the same order, under the name click.
     */
    public interface ClickListener extends OnPreserveListener {
        void click(String phone, String bankname, String bankNumber, String account);

        /**
         * Routes toPreserve to click, so a ClickListener can be passed to setListener and receive
         * the same four values.
         */
        @Override
        default void toPreserve(String phone, String bankname, String bankNumber, String account) {
            click(phone, bankname, bankNumber, account);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bank_list_dialog);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        LinearLayout ll_close = findViewById(R.id.ll_close);
        LinearLayout ll_new_bank = findViewById(R.id.ll_new_bank);
        TextView title_name = findViewById(R.id.tv_title);
        TextView header_title_name = findViewById(R.id.header_title_name);
        RecyclerView recycler_bank_list = findViewById(R.id.recycler_bank_list);
        title_name.setText(selectTitle);
        header_title_name.setText(title);
        ll_close.setOnClickListener(v -> dismiss());
        // The root is given the full display width and height in pixels and gravity BOTTOM.
        int width = mContext.getResources().getDisplayMetrics().widthPixels;
        int height = mContext.getResources().getDisplayMetrics().heightPixels;
        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(width, height);
        p.gravity = Gravity.BOTTOM;
        findViewById(me.kareluo.imaging.R.id.layout).setLayoutParams(p);

        // Adding a card leaves this sheet, so the list is rebuilt from the global data the next
        // time it opens.
        ll_new_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, LianLianWithdrawBindBankActivity.class);
                intent.putExtra("title","添加储蓄卡");
                mContext.startActivity(intent);
                dismiss();
            }
        });

        // The card list is read from Constants.openAccount once, at creation, so cards added later
        // show only in a new dialog.
        recycler_bank_list.setAdapter(adapter =  new BaseRecyclerAdapter<OpenAccountDetailBean.DataDTO.BankListDTO>(mContext,R.layout.item_bank_dialog_list,Constants.openAccount.getBankList()) {
            @Override
            public void convert(BaseViewHolder holder, OpenAccountDetailBean.DataDTO.BankListDTO bankListDTO, int position) {
                ImageView bank_iv = holder.getView(R.id.bank_iv);
                TextView tv_title = holder.getView(R.id.tv_title);
                // The logo URL is built from the bank code and loaded asynchronously by Glide into
                // the row's image.
                String image_url = "https://static.lianlianpay.com/bank_logo/"+bankListDTO.getBankCode()+".png";
                Glide.with(mContext).load(image_url).into(bank_iv);
                // Only the last four characters of the account are shown; for example, an account
                // ending in "5678" is shown with "5678" in brackets after the bank name.
                tv_title.setText(bankListDTO.getBankName()+"  储蓄卡("+bankListDTO.getAccount().substring(bankListDTO.getAccount().length() -  4)+")");
                holder.setOnClickListener(R.id.ll_root, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Arguments go in the order mobile, bank name, bank code, account; the
                        // bankNumber parameter receives the bank code.
                        listener.toPreserve(bankListDTO.getMobile(),bankListDTO.getBankName(),bankListDTO.getBankCode(),bankListDTO.getAccount());
                        dismiss();
                    }
                });
            }
        });
        recycler_bank_list.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // Runs after the adapter and layout manager are both set, so the rows are bound from the
        // current list.
        adapter.notifyDataSetChanged();
    }

}
