/*
 * Receives WeChat SDK callbacks: onCreate creates and registers the API with the app id and hands
 * it the launching intent, and onResp handles the result. A successful login stores the auth code
 * in Constants.CODE when Constants.RESULT_STATE is "WXLogin", while denial or cancellation shows a
 * centered message and closes. The activity finishes in onResume and onNewIntent, so it stays up
 * only briefly.
 */
package com.dordanix.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.dordanix.util.ToolUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.utils.Log;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zallenex.svga.utils.Constants;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
	private IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
		api.registerApp(Constants.APP_ID);

		try {
			// An intent the SDK does not handle closes the activity; if an exception is thrown it
			// is printed and the activity is left for onResume to close.
			if (!api.handleIntent(getIntent(), this)) {
				Log.d("WXEntryActivity::", "参数不合法，未被SDK处理，退出");
				finish();
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		api.handleIntent(data, this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// Replacing the stored intent makes getIntent return this latest one.
		setIntent(intent);
		api.handleIntent(intent, this);
		finish();
	}

	@Override
	public void onReq(BaseReq baseReq) {
		Log.d("baseReq:",baseReq.toString());
	}

	@Override
	protected void onResume() {
		super.onResume();
		finish();
	}
	
	// App发送消息给微信，处理返回消息的回调
	@Override
	public void onResp(BaseResp resp) {
		Log.e("onResp:",resp.errCode+"");
		// 19: 拉起小程序的返回
		if(resp.getType() == 19){
			// This cast is only valid for mini-program responses, which is why the type check
			// guards it.
			WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) resp;
			String extraData =launchMiniProResp.extMsg;
			Log.e("onRespAAA:", extraData + "");
		}
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_AUTH_DENIED://用户拒绝授权
				ToolUtil.showCenter(this,"您已拒绝");
				finish();
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL://用户取消
				ToolUtil.showCenter(this,"您已取消");
				finish();
				break;
			case BaseResp.ErrCode.ERR_OK://用户同意
				// A login only stores the code and does not finish here, leaving onResume to close
				// the activity; other successful responses finish at once, and error codes not
				// listed fall through with no action.
				if (Constants.RESULT_STATE.equals("WXLogin")) {
					SendAuth.Resp sendResp = (SendAuth.Resp) resp;
					Constants.CODE = sendResp.code;
				} else {
					finish();
				}
				break;
		}
	}
	@Override
	protected void onPause() {
		// Passing zero for both animations closes the activity with no transition.
		overridePendingTransition(0, 0);
		super.onPause();
	}

}
