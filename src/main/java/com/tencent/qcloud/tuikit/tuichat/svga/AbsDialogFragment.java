package com.tencent.qcloud.tuikit.tuichat.svga;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zallenex.svga.utils.CustomLoadingDialog;

/**
 * Base of the chat's bottom sheets (gift, gift report, user card). A subclass names its layout,
 * its dialog theme, whether a back press or an outside tap closes it, and lays out its window;
 * the dialog is built from those. Views are looked up with findViewById once the activity is
 * created (onActivityCreated), and showLoading/dismissLoading cover a request.
 */
public abstract class AbsDialogFragment extends DialogFragment {

    protected Context mContext;
    protected View mRootView;
    private CustomLoadingDialog mLoadingDialog;

    protected abstract int getLayoutId();

    protected abstract int getDialogStyle();

    protected abstract boolean canCancel();

    protected abstract void setWindowAttributes(Window window);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        mContext = requireActivity();
        mRootView = LayoutInflater.from(mContext).inflate(getLayoutId(), null);
        Dialog dialog = new Dialog(mContext, getDialogStyle());
        dialog.setContentView(mRootView);
        dialog.setCancelable(canCancel());
        dialog.setCanceledOnTouchOutside(canCancel());
        setCancelable(canCancel());
        Window window = dialog.getWindow();
        if (window != null) {
            setWindowAttributes(window);
        }
        return dialog;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findViewById(int id) {
        return mRootView == null ? null : (T) mRootView.findViewById(id);
    }

    protected void showLoading() {
        dismissLoading();
        mLoadingDialog = new CustomLoadingDialog(mContext);
        mLoadingDialog.start();
        mLoadingDialog.show();
    }

    protected void dismissLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.stop();
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        dismissLoading();
        super.onDestroy();
    }
}
