/*
 * Shows the same club gift grid as the send screen, but only lets the user highlight a gift, which
 * is then passed to a ChartSvgaDialogReportFragment. The club id comes from the constructor and is
 * kept in the arguments. onCreateView requests the list, and onSuccess builds the grid when the
 * result code is 0. Only gift list results are acted on.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class ClubReportFragment extends Fragment implements BaseView {
    private View mBaseView;
    private RecyclerView recyclerView;
    private BaseRecyclerAdapter adapter;
    private LinearLayout llSelect;
    private MyPresenter myPresenter;
    private ChartSvgaDialogReportFragment mGiftfragment;
    /**
     * No adapter position equals -1, so nothing is highlighted until a tap.
     */
    private int mSelectedPosition = -1;

    private String clubIdd="";
    private Context mContext;
    /** For the system's re-creation: onCreateView reads the club id from the arguments. */
    public ClubReportFragment() {
    }

    /**
     * The arguments bundle keeps the club id across re-creation, and onCreateView reads it back.
     */
    public ClubReportFragment( String clubId){
        this.clubIdd=clubId;
        Bundle args = new Bundle();
        args.putString("clubId", clubId);
        setArguments(args);
    }
    private CustomLoadingDialog customLoadingView;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) {
            clubIdd = getArguments().getString("clubId");
        }

        mBaseView = inflater.inflate(R.layout.club_page, container, false);
        // Created before requestGiftList, which uses it at once. Results come back through
        // onSuccess and onFailed.
        myPresenter = new MyPresenter(getContext(), this);
        mGiftfragment = new ChartSvgaDialogReportFragment();
        requestGiftList();
        mContext = getContext();
        return mBaseView;
    }

    /**
     * The grid is found here so setRecyclerView can use it once the list arrives. The loading
     * dialog is closed in onSuccess or onFailed.
     */
    private void requestGiftList() {
        recyclerView = mBaseView.findViewById(R.id.recyclerView);
        showLoading();
        myPresenter.giftList(clubIdd);
    }

    private void setRecyclerView(GifGetBean.DataDTO systemGiftListDTO) {
        // Clears the shared club gift selection each time a new list is shown.
        Constants.selectClubGift=null;
        adapter = new BaseRecyclerAdapter<GifGetBean.DataDTO.ClubGiftListDTO>(getContext(), R.layout.item_platform_gif_list, systemGiftListDTO.getClubGiftList()) {
            @Override
            public void convert(BaseViewHolder holder, GifGetBean.DataDTO.ClubGiftListDTO o, int position) {
                llSelect = (LinearLayout) holder.getView(R.id.ll_select);
                TextView view = (TextView) holder.getView(R.id.tv_send);
                TextView view1 = (TextView) holder.getView(R.id.tv_name);
                holder.setText(R.id.tv_price, o.getGiftPrice() + "");
                view1.setText(o.getGiftName() + "");
                Glide.with(getActivity()).load(o.getGiftResources()).into((ImageView) holder.getView(R.id.img_gifpng));
                // With mSelectedPosition at 0, only the first cell shows its selection frame.
                if (mSelectedPosition == holder.getAdapterPosition()) {
                    llSelect.setVisibility(View.VISIBLE);
                } else {
                    llSelect.setVisibility(View.GONE);
                }
                holder.getView(R.id.fly_selct).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Redraws all cells with the new highlight and hands the gift to the
                        // report dialog fragment.
                        setSelectedPosition(position);
                        mGiftfragment.giveGifClub(o);
                    }
                });
            }
        };
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rebinds every cell, because both the old and the new highlighted cells change.
     */
    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onSuccess(Object result) {
        dismissLoading();
        if (result instanceof GifGetBean) {
            GifGetBean gifBean = (GifGetBean) result;
            // Any nonzero code leaves the grid unchanged and shows no message.
            if(gifBean.getCode()==0){
                GifGetBean.DataDTO systemGiftListDTO = gifBean.getData();
                setRecyclerView(systemGiftListDTO);
            }

        }
    }

    @Override
    public void onFailed(String error) {
        // Closes the dialog and shows the presenter's error text.
        dismissLoading();
        ToastUtil.toastShortMessageCenter(error);
    }

    /**
     * Each call makes a new dialog, and dismissLoading only reaches the newest one.
     */
    protected void showLoading() {
        customLoadingView = new CustomLoadingDialog(getContext());
        customLoadingView.start();
        customLoadingView.show();
    }

    protected void dismissLoading() {
        if (customLoadingView != null) {
            customLoadingView.stop();
            customLoadingView.dismiss();
        }
    }
}
