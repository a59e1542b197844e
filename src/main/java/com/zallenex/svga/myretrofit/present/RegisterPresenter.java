/*
 * Presenter that binds its view on construction through the inherited attachView.
 */
package com.zallenex.svga.myretrofit.present;

import com.zallenex.svga.myretrofit.view.BaseView;

public class RegisterPresenter extends BasePresenter<BaseView> {

    public RegisterPresenter(BaseView baseView) {
        attachView(baseView);
    }

}
