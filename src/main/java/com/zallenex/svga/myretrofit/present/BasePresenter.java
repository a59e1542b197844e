package com.zallenex.svga.myretrofit.present;

import com.zallenex.svga.myretrofit.MapApi;
import com.zallenex.svga.myretrofit.MyRetrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Base of the presenters: holds the attached view and the API, runs each request on the io
 * scheduler and delivers its result on the main thread. detachView cancels what is still running.
 */
public class BasePresenter<V> implements Presenter<V> {

    protected V mvpView;

    protected MapApi mMapApi = MyRetrofit.getInstance().create(MapApi.class);

    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        onUnsubscribe();
    }

    // An unsubscribed CompositeSubscription refuses new members, so a fresh one is made after detach.
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void addSubscription(Observable observable, Subscriber subscriber) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    private void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
        }
        mCompositeSubscription = null;
    }
}
