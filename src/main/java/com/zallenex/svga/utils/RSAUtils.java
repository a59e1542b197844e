package com.zallenex.svga.utils;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.Key;
import java.security.KeyFactory;
import java.security.interfaces.RSAKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import javax.crypto.Cipher;

/**
 * RSA for the per-request AES key: encrypt with the server's public key (X.509), decrypt with the
 * app's private key (PKCS#8). Keys are settings, Base64 in the system properties
 * dordanix.rsa.publicKey / dordanix.rsa.privateKey; texts are Base64.
 */
public class RSAUtils {

    private static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";
    private static final String PUBLIC_KEY = "dordanix.rsa.publicKey";
    private static final String PRIVATE_KEY = "dordanix.rsa.privateKey";

    public static String encrypt(String plainText) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Key key = factory.generatePublic(new X509EncodedKeySpec(keyBytes(PUBLIC_KEY)));
            // PKCS#1 v1.5 padding takes 11 bytes of each block.
            byte[] out = run(Cipher.ENCRYPT_MODE, key, plainText.getBytes(StandardCharsets.UTF_8), 11);
            return Base64.getEncoder().encodeToString(out);
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("RSA encrypt failed: " + e.getMessage(), e);
        }
    }

    public static String decrypt(String cipherText) {
        try {
            KeyFactory factory = KeyFactory.getInstance("RSA");
            Key key = factory.generatePrivate(new PKCS8EncodedKeySpec(keyBytes(PRIVATE_KEY)));
            byte[] in = Base64.getMimeDecoder().decode(cipherText);
            return new String(run(Cipher.DECRYPT_MODE, key, in, 0), StandardCharsets.UTF_8);
        } catch (IllegalStateException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalArgumentException("RSA decrypt failed: " + e.getMessage(), e);
        }
    }

    // Works block by block, so texts longer than one key block go through too.
    private static byte[] run(int mode, Key key, byte[] data, int padding) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, key);
        int block = (((RSAKey) key).getModulus().bitLength() + 7) / 8 - padding;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block) {
            out.write(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        }
        return out.toByteArray();
    }

    // Accepts the bare Base64 body or a PEM block.
    private static byte[] keyBytes(String property) {
        String text = System.getProperty(property, "")
                .replaceAll("-----[A-Z ]+-----", "")
                .replaceAll("\\s", "");
        if (text.isEmpty()) {
            throw new IllegalStateException("RSA key not set: system property " + property);
        }
        return Base64.getDecoder().decode(text);
    }
}
