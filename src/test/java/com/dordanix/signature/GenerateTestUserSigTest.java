/*
 * Checks that GenerateTestUserSig.genTestUserSig builds its signature from a secret key read from
 * a system property and the app id in Constants. Each test sets these shared statics and tearDown
 * puts them back. open() undoes the signature's packing so the JSON fields and their HMAC-SHA256
 * can be checked.
 */
package com.dordanix.signature;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.zallenex.svga.utils.Constants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.Inflater;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
public class GenerateTestUserSigTest {

    /**
     * Read when each test instance is built, before the test changes Constants.IM_APPID, so
     * tearDown can restore it for later tests.
     */
    private final int appId = Constants.IM_APPID;

    @After
    public void tearDown() {
        System.clearProperty("dordanix.im.secretKey");
        Constants.IM_APPID = appId;
    }

    private static JSONObject open(String sig) throws Exception {
        // Maps '*', '-' and '_' back to '+', '/' and '=' so standard Base64 can decode the
        // signature.
        byte[] deflated = Base64.decode(sig.replace('*', '+').replace('-', '/').replace('_', '='), Base64.NO_WRAP);
        Inflater inflater = new Inflater();
        inflater.setInput(deflated);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        // Inflates in 256-byte chunks until the deflate stream ends.
        while (!inflater.finished()) {
            out.write(buffer, 0, inflater.inflate(buffer));
        }
        return new JSONObject(out.toString("UTF-8"));
    }

    // Every IM sign-in passes this signature; the IM service checks its HMAC with the same key.
    @Test
    public void signatureCarriesTheUserAndAnHmacOfTheSignedFields() throws Exception {
        System.setProperty("dordanix.im.secretKey", "k3y");
        Constants.IM_APPID = 1400000001;

        JSONObject json = open(GenerateTestUserSig.genTestUserSig("u42"));

        assertEquals("2.0", json.getString("TLS.ver"));
        assertEquals("u42", json.getString("TLS.identifier"));
        assertEquals(1400000001L, json.getLong("TLS.sdkappid"));
        // 7 * 24 * 3600 = 604800 seconds, the value written into the signed content below.
        assertEquals(7 * 24 * 3600L, json.getLong("TLS.expire"));
        // The signed content is these four lines in this fixed order, each ending in a newline.
        // TLS.time is taken from the JSON because the test cannot know the signing time.
        String content = "TLS.identifier:u42\nTLS.sdkappid:1400000001\nTLS.time:" + json.getLong("TLS.time")
                + "\nTLS.expire:604800\n";
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("k3y".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        assertEquals(Base64.encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP),
                json.getString("TLS.sig"));
    }

    @Test
    public void noSecretKeyGivesNoSignature() {
        Constants.IM_APPID = 1400000001;
        // No secret key is set here, because tearDown clears the property after every test.
        assertEquals("", GenerateTestUserSig.genTestUserSig("u42"));
    }
}
