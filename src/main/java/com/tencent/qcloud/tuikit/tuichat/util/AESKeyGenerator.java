/*
 * Generates a fresh random 16-byte key from SecureRandom on each call and returns it
 * Base64-encoded, giving a 24-character string.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import java.security.SecureRandom;
import java.util.Base64;

public class AESKeyGenerator {
    private static final int AES_KEY_LENGTH = 16;

    public static String generateAESKey() {
        byte[] aesKey = new byte[AES_KEY_LENGTH];
        SecureRandom secureRandom = new SecureRandom();
        secureRandom.nextBytes(aesKey);
        return Base64.getEncoder().encodeToString(aesKey);
    }
}
