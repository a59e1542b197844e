package com.dordanix;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.stateless.UMSLEnvelopeBuild;
import com.zallenex.svga.model.FaceEmojiBean;
import com.zallenex.svga.utils.Constants;
import com.zallenex.svga.utils.MmkvSpUtil;

import java.util.ArrayList;

/**
 * The application. onCreate sets up what every start needs; initSDK sets up the services that
 * may only run once the user has agreed to the terms (the splash screen stores that agreement as
 * a non-empty "firstOpen").
 */
public class MyApplication extends Application {

    /** Number of columns of the custom-emoji grid. */
    private static final int FACE_COLUMNS = 5;

    public static MyApplication app;
    public static Context context;
    /** The running main screen, or null; screens that restart the flow finish it. */
    public static Activity mainActivity;
    /**
     * -1 until the splash screen has run in this process. A screen that finds -1 was restored by
     * the system after the process died, and sends the user back through the splash screen.
     */
    public static int flag = -1;
    /**
     * The user's custom emoji. After initFaceData, item 0 is the "add" cell (empty url).
     */
    public static ArrayList<FaceEmojiBean.DataBean> dataList = new ArrayList<>();

    private static HttpProxyCacheServer proxy;

    /** Cell size of the custom-emoji grid, in px. */
    public int imgWith;
    public int imgHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        context = getApplicationContext();
        // The key-value store and the toasts need the application.
        Utils.init(this);
        imgWith = getResources().getDisplayMetrics().widthPixels / FACE_COLUMNS;
        imgHeight = imgWith;
        initFaceData();
        // Agreed on an earlier start: the splash screen will not ask again, so set up here.
        if (!TextUtils.isEmpty(MmkvSpUtil.decodeString("firstOpen"))) {
            initSDK();
        }
    }

    /**
     * Sets up the services the app uses after the user agreed to the terms: sharing, WeChat
     * sign-in and pay, and the IM SDK.
     */
    public void initSDK() {
        // Umeng: the share SDK's context.
        UMSLEnvelopeBuild.mContext = this;
        IWXAPI api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        api.registerApp(Constants.APP_ID);
        TIMAppService.getInstance().initBeforeLogin(Constants.IM_APPID);
    }

    /**
     * Puts the "add" cell in front of the emoji list unless it is there already.
     */
    public void initFaceData() {
        if (dataList.isEmpty() || !TextUtils.isEmpty(dataList.get(0).url)) {
            FaceEmojiBean.DataBean add = new FaceEmojiBean.DataBean();
            add.url = "";
            dataList.add(0, add);
        }
    }

    /**
     * The proxy that video players take their URLs from.
     */
    public static synchronized HttpProxyCacheServer getProxy(Context context) {
        if (proxy == null) {
            proxy = new HttpProxyCacheServer(context);
        }
        return proxy;
    }
}
