/*
 * Builds one shared Retrofit instance on the first call and returns it on later calls. Its OkHttp
 * client runs three interceptors, and one of them is a body-level logger that also watches the
 * session. Every logged line is checked for server codes 11011 to 11016. A match clears the
 * in-memory session fields and the stored preferences, opens the login activity and finishes all
 * other activities.
 */
package com.zallenex.svga.myretrofit;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.MmkvSpUtil;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class MyRetrofit {

    //实例化一个retrofit
    private static Retrofit retrofit;

    public static Retrofit getInstance() {
        //日志拦截器
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

                // code 11011 - 11016: clear the session and go back to the login page

                Log.e("RetrofitLog", "retrofitBack = " + message);
                // The match is literal, so a line containing "code":11013 triggers it but "code":
                // 11013 with a space does not. Request lines and response lines are tested alike.
                if (message.contains("\"code\":11011") || message.contains("\"code\":11012") || message.contains("\"code\":11013")
                        || message.contains("\"code\":11014") || message.contains("\"code\":11015") || message.contains("\"code\":11016")) {

                    Constants.USER_TOKEN = "";
                    Constants.USER_ID = "";
                    Constants.userData = null;

                    MmkvSpUtil.clearAll();
                    // Written after clearAll so the first-open flag survives the wipe.
                    MmkvSpUtil.encode("firstOpen", "false");

                    Bundle bundle = new Bundle();
                    bundle.putBoolean("logout",true);
                    Intent intent = new Intent();
                    intent.putExtra("from", "update-token");
                    intent.setAction("my.android.action.LoginActivity");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    ActivityUtils.startActivity(intent);
                    ActivityUtils.finishAllActivities();

                }

            }
        });
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);


        if (retrofit == null) {

            // OkHttp runs application interceptors in the order they are added on the way out and
            // in reverse order on the way back. So the logger sees the request as the first
            // interceptor passes it on, and the response as the third interceptor returns it.
            OkHttpClient builder = new OkHttpClient.Builder()
                    .addInterceptor(new RequestEncryptInterceptor())
                    .addInterceptor(httpLoggingInterceptor)
                    .addInterceptor(new ResponseDecryptInterceptor())
                    .build();

            retrofit = new Retrofit.Builder()
                    .client(builder)
                    // a setting, so a run can point the app at a server on this machine
                    .baseUrl(System.getProperty("dordanix.api.baseUrl", "https://api.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }

        return retrofit;
    }


}
