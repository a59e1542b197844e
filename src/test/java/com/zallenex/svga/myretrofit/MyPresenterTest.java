/*
 * Checks MyPresenter against a local HTTP server that ApiStandIn starts, answers and logs. Each
 * call sends one request whose method, path, headers and body are checked. The answer reaches the
 * BaseView as onSuccess with the parsed bean, or as onFailed with a message. Both land in lists
 * the tests poll, since answers come back asynchronously. With no network, onFailed comes at once
 * and nothing is sent.
 */
package com.zallenex.svga.myretrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import apiserver.ApiServer;
import com.dordanix.testing.ApiStandIn;
import com.zallenex.svga.model.BaseBean;
import com.zallenex.svga.model.UserInfoBean;
import com.zallenex.svga.myretrofit.present.MyPresenter;
import com.zallenex.svga.myretrofit.view.BaseView;
import com.zallenex.svga.utils.Constants;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyPresenterTest {

    private final List<Object> successes = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private MyPresenter<Object> presenter;
    private int sent;

    @Before
    public void setUp() {
        ApiStandIn.server();
        Context context = RuntimeEnvironment.getApplication();
        presenter = new MyPresenter<>(context, new BaseView<Object>() {
            @Override
            public void onSuccess(Object result) {
                successes.add(result);
            }

            @Override
            public void onFailed(String e) {
                failures.add(e);
            }
        });
        // Earlier tests may already have logged requests, so the log size is noted here and later
        // compared against.
        sent = ApiStandIn.requests().size();
    }

    /**
     * Called after awaitAnswer, once an answer shows the request was sent.
     */
    private ApiServer.Request lastRequest() {
        List<ApiServer.Request> requests = ApiStandIn.requests();
        return requests.get(requests.size() - 1);
    }

    private void awaitAnswer() {
        // Waits for either outcome. Without this the assertions would run before the background
        // call ends.
        ApiStandIn.await(() -> successes.size() + failures.size() > 0);
    }

    @Test
    public void smsCodeThenUserByTokenReachTheServerAndTheView() {
        // Answers are keyed by method and a path without the leading slash; the logged path keeps
        // the slash.
        ApiStandIn.answer("GET", "login-center/v1/jdd-app/login-sms-code/13800138000", "{\"code\":\"0\",\"msg\":\"sent\"}");
        presenter.login_sms_code("13800138000");
        awaitAnswer();
        ApiServer.Request request = lastRequest();
        assertEquals("/login-center/v1/jdd-app/login-sms-code/13800138000", request.path);
        assertEquals("JDD_APP_ANDROID", request.header("Device"));
        assertTrue(request.headers.containsKey("appversion"));
        assertNull(request.header("Authorization"));
        BaseBean sms = (BaseBean) successes.get(0);
        assertEquals("0", sms.getCode());
        assertEquals("sent", sms.getMsg());

        // Cleared so the next awaitAnswer waits for the second answer and does not return on the
        // first.
        successes.clear();
        // The token is a static field read when the request is built, and it is sent as "Bearer "
        // plus the token.
        Constants.USER_TOKEN = "token-1";
        ApiStandIn.answer("GET", "user/appUser/getUserByToken",
                "{\"code\":\"0\",\"msg\":\"\",\"data\":{\"id\":\"42\",\"userNickname\":\"Lin\"}}");
        presenter.getUserByToken();
        awaitAnswer();
        assertEquals("Bearer token-1", lastRequest().header("Authorization"));
        UserInfoBean user = (UserInfoBean) successes.get(0);
        assertEquals("Lin", user.getData().getUserNickname());
        assertTrue(failures.isEmpty());
    }

    @Test
    public void aPostCarriesTheBodyTheCodeBuilds() {
        ApiStandIn.answer("POST", "login-center/v1/jdd-app/mobile-sms-code", "{\"code\":\"0\",\"msg\":\"\"}");
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", "13800138000");
        params.put("code", "1234");
        presenter.mobile_sms_code(params);
        awaitAnswer();
        ApiServer.Request request = lastRequest();
        assertEquals("POST", request.method);
        // The body is checked by fragments, so the order of the map's keys in the JSON does not
        // matter. The body doubles as the failure message.
        assertTrue(request.body, request.body.contains("\"mobile\":\"13800138000\""));
        assertTrue(request.body, request.body.contains("\"code\":\"1234\""));
    }

    @Test
    public void offlineReachesOnFailedAndSendsNothing() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the presenter fail the call before it sends anything.
        shadowOf(manager).setActiveNetworkInfo(null);
        presenter.getUserByToken();
        assertEquals(List.of("当前没有网络"), failures);
        assertEquals(sent, ApiStandIn.requests().size());
    }

    @Test
    public void aFailedAnswerReachesOnFailedWithTheServersMessage() {
        // no data for this path: the stand-in answers 404 with {"code":"404","msg":"no data for ..."}
        presenter.getSwitchState();
        awaitAnswer();
        assertTrue(successes.isEmpty());
        // onFailed gets the msg field of the 404 body, not the HTTP status.
        assertEquals(List.of("no data for GET /user/appUser/getSwitchState"), failures);
    }
}
