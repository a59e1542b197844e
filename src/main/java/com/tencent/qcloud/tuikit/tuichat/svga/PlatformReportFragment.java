/*
 * Shows the club's system gifts in a four-column grid where tapping a gift highlights it and hands
 * it to a report dialog fragment; there is no send button here. onCreateView requests the list
 * through MyPresenter, and onSuccess builds the adapter from a code-0 list response, ignoring
 * every other result type. A loading dialog covers the request.
 */
package com.tencent.qcloud.tuikit.tuichat.svga;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseRecyclerAdapter;
import com.tencent.qcloud.tuikit.tuichat.classicui.page.BaseViewHolder;
import com.zallenex.svga.model.GifGetBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.CustomLoadingDialog;

public class PlatformReportFragment extends Fragment implements BaseView {
    private View mBaseView;
    private MyPresenter myPresenter;
    private ChartSvgaDialogReportFragment mGiftfragment;
    private BaseRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private int mSelectedPosition = -1; // 初始化为-1，表示没有选中
    private LinearLayout llSelect;
    private Context mContext;
    private CustomLoadingDialog customLoadingView;
    private String clubIdd="";//俱乐部id

    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public PlatformReportFragment() {
    }

    /**
     * The club id goes into the arguments, so onCreateView can read it back after the system
     * re-creates the fragment.
     */
    public PlatformReportFragment(String clubId) {
        clubIdd=clubId;
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments, when present, replace the field value set by the constructor.
        if (getArguments() != null) {
            clubIdd = getArguments().getString("clubId");
        }
        mBaseView = inflater.inflate(R.layout.platform_page, container, false);
        myPresenter=new MyPresenter(getContext(),this);
        // A new dialog fragment is made on each view creation, and the select click passes the
        // tapped gift to it.
        mGiftfragment=new ChartSvgaDialogReportFragment();
        requestGiftList();
        mContext = getContext();
        return mBaseView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        isAttached = true;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }
    private void requestGiftList() {//获取礼物列表
        // Must run after inflation; the grid stays empty until the list response arrives.
        recyclerView =  mBaseView.findViewById(R.id.recyclerView);
        showLoading();
        myPresenter.giftList(clubIdd);
    }

    private void setRecyclerView(GifGetBean.DataDTO systemGiftListDTO){
        // Clears the shared gift selection whenever the list is rebuilt.
        Constants.selectGift=null;
        adapter = new BaseRecyclerAdapter<GifGetBean.DataDTO.SystemGiftListDTO>(getContext(), R.layout.item_platform_gif_list, systemGiftListDTO.getSystemGiftList()) {
            @Override
            public void convert(BaseViewHolder holder, GifGetBean.DataDTO.SystemGiftListDTO o,int position) {
                llSelect = holder.getView(R.id.ll_select);
                TextView tv_send = holder.getView(R.id.tv_send);
                TextView tv_name = holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_price,""+o.getGiftPrice());
                tv_name.setText(""+o.getGiftName());
                Glide.with(getActivity())
                        .load(o.getGiftResources())
                        .into((ImageView) holder.getView(R.id.img_gifpng));

                // The highlight shows only on the cell whose adapter position matches
                // mSelectedPosition; the initial -1 matches none.
                if (mSelectedPosition == holder.getAdapterPosition()) {
                    llSelect.setVisibility(View.VISIBLE);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
                holder.getView(R.id.fly_selct).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Updates the highlight before passing the gift on.
                        setSelectedPosition(position);
                        mGiftfragment.giveGifSystem(o);


                    }
                });
            }

        };

        int mColumnNumber = 4;
        GridLayoutManager myLayoutManager = new GridLayoutManager(getContext(), mColumnNumber);
        recyclerView.setLayoutManager(myLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * A full refresh is used so the old highlighted cell is redrawn without its highlight.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onSuccess(Object model) {
        dismissLoading();
        if (model instanceof GifGetBean){//礼物列表
            GifGetBean getBean=(GifGetBean)model;
            // A non-zero code leaves the grid empty with no message.
            if (getBean.getCode() == 0) {
                setRecyclerView(getBean.getData());
            }
        }
    }



    @Override
    public void onFailed(String msg) {
        // Closes the dialog and shows the failure text.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(msg);
    }
    private boolean isAttached = false;
    /**
     * Each call builds a new dialog; the field keeps only the latest one.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        if(customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
