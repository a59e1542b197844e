/*
 * Base for activities. onCreate sets the layout from setLayoutId, runs initView (status bar setup,
 * then pan soft-input mode) and checks MyApplication.flag. When the flag is -1 it restarts at
 * SplashActivity and ends the process. Otherwise it hides the keyboard and runs initData.
 * Subclasses that override initView should call super to keep the status bar setup. Toast helpers
 * and one loading dialog field are shared by all subclasses.
 */
package com.dordanix.ui.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.dordanix.MyApplication;
import com.dordanix.R;
import com.dordanix.ui.activity.login.SplashActivity;
import com.dordanix.util.ToolUtil;
import com.zallenex.svga.utils.LoadingDialog;

public abstract class BaseActivty extends AppCompatActivity {
    public Context mContext;
    public ImmersionBar mImmersionBar;
    public LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initView, so that findViewById calls in subclass
        // initView overrides can find views.
        setContentView(setLayoutId());
        mContext = this;
        initView();
        if(MyApplication.flag == -1){
            // System.exit does not return, so hintKeyBoard and initData never run on this path.
            protectApp();
        }
        ToolUtil.hintKeyBoard(this);
        initData();
    }

    protected void protectApp() {
        Intent intent = new Intent(getApplicationContext(), SplashActivity.class);
        // CLEAR_TASK with NEW_TASK empties the current back stack, so the splash screen starts as
        // the only activity. The intent is sent before the process exits.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        System.exit(0);
    }

    protected abstract int setLayoutId();
    protected void initView(){
        initImmersionBar();
        // ADJUST_PAN moves the window up to show the focused field instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }
    protected void initData(){

    }

    protected void initImmersionBar() {
        // Sets a transparent status bar with dark icons, so the status bar suits light
        // backgrounds.
        mImmersionBar = ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .statusBarDarkFont(true);
        mImmersionBar.init();
    }

    protected void showMsg(CharSequence msg) {

        ToastUtils.showShort(msg);
    }


    protected void showLongMsg(CharSequence msg) {
        ToastUtils.showLong(msg);
    }

    public void showLoading() {
        // Each call closes any earlier dialog, then makes a new one and replaces the field.
        // dismissLoading closes only the latest one.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is null if a subclass replaced initView without calling super, so the null
        // check keeps onDestroy from throwing.
        if (mImmersionBar != null)
            mImmersionBar.destroy();  //在BaseActivity里销毁
    }
}
