/*
 * Base for fragments. onCreateView inflates setLayoutId's layout, and onActivityCreated then runs
 * the initView and initData hooks, which are empty by default. showLoading and dismissLoading
 * manage a single dialog tied to the fragment's context.
 */
package com.dordanix.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zallenex.svga.utils.LoadingDialog;

public abstract class BaseFragment extends Fragment {

    public LoadingDialog loadingDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, View.inflate ignores the root view's layout_ attributes from the
        // XML.
        View view = View.inflate(getActivity(), setLayoutId(), null);
        return view;
    }

    protected abstract int setLayoutId();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view from onCreateView already exists here, so initView can look up child views.
        initView();
        initData();
    }

    protected void showLoading() {
        // The earlier dialog is closed first so it does not stay on screen once its reference is
        // replaced.
        dismissLoading();
        loadingDialog = new LoadingDialog(getContext());
        loadingDialog.show();
    }

    protected void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    protected void initView() {

    }

    protected void initData() {

    }
}
