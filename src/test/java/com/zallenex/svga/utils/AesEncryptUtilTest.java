/*
 * Checks that AesEncryptUtil round-trips text. A generated 16-character key turns a JSON body with
 * a non-ASCII name into different text, and the same key decrypts it exactly.
 */
package com.zallenex.svga.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesEncryptUtilTest {

    @Test
    public void aBodyEncryptedWithAFreshKeyDecryptsToTheSameText() throws Exception {
        String body = "{\"userNickname\":\"林\",\"amount\":\"12.50\",\"list\":[1,2,3]}";
        String key = AesEncryptUtil.generateAESKey();
        assertEquals(16, key.length());
        String sealed = AesEncryptUtil.encryptStr(body, key);
        assertNotEquals(body, sealed);
        assertEquals(body, AesEncryptUtil.decryptStr(sealed, key));
    }
}
