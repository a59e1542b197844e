package com.dordanix.signature;

import android.text.TextUtils;
import android.util.Base64;

import com.dordanix.util.DemoLog;
import com.zallenex.svga.utils.Constants;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.zip.Deflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Makes the IM user signature (UserSig, format 2.0) on the device, from the SDKAppID
 * (Constants.IM_APPID) and the app's IM secret key, the setting "dordanix.im.secretKey".
 * Without a secret key or SDKAppID no signature can be made: the answer is then "", which the IM
 * service refuses as a signature.
 */
public class GenerateTestUserSig {

    /** How long a signature stays valid, in seconds: 7 days. */
    private static final long EXPIRE_TIME = 7 * 24 * 3600;

    private static final String TAG = "GenerateTestUserSig";

    public static String genTestUserSig(String userId) {
        String secretKey = System.getProperty("dordanix.im.secretKey", "");
        long sdkAppId = Constants.IM_APPID;
        if (TextUtils.isEmpty(secretKey) || sdkAppId == 0 || TextUtils.isEmpty(userId)) {
            DemoLog.i(TAG, "no IM secret key, SDKAppID or user id: no signature");
            return "";
        }
        return genUserSig(sdkAppId, secretKey, userId, System.currentTimeMillis() / 1000, EXPIRE_TIME);
    }

    /**
     * The signature of userId, made at currTime (seconds) and valid for expire seconds: an
     * HMAC-SHA256 over the signed fields, put with them in a JSON object that is deflated and
     * Base64-encoded with '*', '-' and '_' in place of '+', '/' and '='.
     */
    static String genUserSig(long sdkAppId, String secretKey, String userId, long currTime, long expire) {
        try {
            String content = "TLS.identifier:" + userId + "\n"
                    + "TLS.sdkappid:" + sdkAppId + "\n"
                    + "TLS.time:" + currTime + "\n"
                    + "TLS.expire:" + expire + "\n";
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String sig = Base64.encodeToString(hmac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);

            JSONObject json = new JSONObject();
            json.put("TLS.ver", "2.0");
            json.put("TLS.identifier", userId);
            json.put("TLS.sdkappid", sdkAppId);
            json.put("TLS.expire", expire);
            json.put("TLS.time", currTime);
            json.put("TLS.sig", sig);

            Deflater deflater = new Deflater();
            deflater.setInput(json.toString().getBytes(StandardCharsets.UTF_8));
            deflater.finish();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            while (!deflater.finished()) {
                out.write(buffer, 0, deflater.deflate(buffer));
            }
            deflater.end();

            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
                    .replace('+', '*')
                    .replace('/', '-')
                    .replace('=', '_');
        } catch (GeneralSecurityException | JSONException e) {
            DemoLog.i(TAG, "signing failed: " + e);
            return "";
        }
    }
}
