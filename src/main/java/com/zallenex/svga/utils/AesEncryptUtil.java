/*
 * AES helpers for strings and byte arrays. The string methods convert between UTF-8 text and
 * Base64 ciphertext and delegate to the byte methods, which get a Cipher from getAESCipher. The
 * two-argument path uses the provider's default AES transformation with the key's raw UTF-8 bytes.
 * The three-argument decrypt uses CBC without padding, with a Base64 key and IV. Empty input, bad
 * keys and cipher errors all surface as IllegalArgumentException, and generateAESKey returns a
 * 16-character key for the UTF-8 path.
 */
package com.zallenex.svga.utils;

import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidParameterSpecException;
import java.util.Base64;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesEncryptUtil {

    /**
     * A bare algorithm name, so mode and padding are whatever the security provider defaults to
     * for AES.
     */
    private static final String AES_ALGORITHM = "AES";

    /**
     * AES加密
     *
     * @param encodeText 待加密文本
     * @param key        密钥
     * @return 加密后的密文
     */
    public static String encryptStr(String encodeText, String key) {
        // TextUtils.isEmpty treats both null and "" as empty, so neither reaches the cipher.
        if (TextUtils.isEmpty(encodeText)) {
            throw new IllegalArgumentException("编码文本不应为null或空");
        }

        byte[] originalBytes = encodeText.getBytes(StandardCharsets.UTF_8);

        byte[] bytes = encryptByte(originalBytes, key);
        // The java.util.Base64 basic encoder uses the standard alphabet and inserts no line
        // breaks.
        return Base64.getEncoder().encodeToString(bytes);
    }

    /**
     * AES解密
     *
     * @param encodeByteStr 待解密的密文
     * @param key           密钥
     * @return 解密后的明文
     */
    public static String decryptStr(String encodeByteStr, String key) {
        if (TextUtils.isEmpty(encodeByteStr)) {
            throw new IllegalArgumentException("编码文本不应为null或空");
        }
        // The basic decoder rejects characters outside the Base64 alphabet, line breaks included,
        // with IllegalArgumentException.
        byte[] originalBytes = Base64.getDecoder().decode(encodeByteStr.getBytes(StandardCharsets.UTF_8));
        byte[] bytes = decryptByte(originalBytes, key);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * AES加密
     *
     * @param originalBytes 待加密的字节数组数据
     * @param key           密钥
     * @return 加密后的字节数组数据
     */
    public static byte[] encryptByte(byte[] originalBytes, String key) {
        if (originalBytes == null || originalBytes.length == 0) {
            throw new IllegalArgumentException("encode originalBytes should not be empty.");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key :" + key + ", 编码键不应为null或空。");
        }
        Cipher cipher = getAESCipher(key, Cipher.ENCRYPT_MODE);
        try {
            return cipher.doFinal(originalBytes);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            // Checked cipher errors are rethrown unchecked, and the message keeps the original
            // exception class name.
            throw new IllegalArgumentException(e.getClass().getName() + ": encode byte fail. " + e.getMessage());
        }
    }

    /**
     * AES解密
     *
     * @param encodeBytes 待解密字节数组数据
     * @param key         密钥
     * @return 解密后的字节数组数据
     */
    public static byte[] decryptByte(byte[] encodeBytes, String key) {
        if (encodeBytes == null || encodeBytes.length == 0) {
            throw new IllegalArgumentException("decode encryptedBytes should not be empty.");
        }
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key :" + key + ", 编码键不应为null或空。");
        }
        Cipher cipher = getAESCipher(key, Cipher.DECRYPT_MODE);
        try {
            return cipher.doFinal(encodeBytes);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": decode byte fail. " + e.getMessage());
        }
    }

    // 获取AES的Cipher实例
    public static Cipher getAESCipher(String key, int type) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key :" + key + ", 编码键不应为null或空。");
        }
        try {
            Cipher cipher = Cipher.getInstance(AES_ALGORITHM);
            // The key string is used byte for byte, so its UTF-8 form must be 16, 24 or 32 bytes.
            // A 16-character ASCII key gives AES-128, while a 17-character key throws
            // InvalidKeyException, which is rethrown below.
            SecretKeySpec keySpec = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), AES_ALGORITHM);
            // Each call builds and initializes a fresh Cipher, so callers never share cipher
            // state.
            cipher.init(type, keySpec);
            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": get cipher instance wrong. " + e.getMessage());
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": key is invalid. " + e.getMessage());
        }
    }


    /**
     * Decrypts Base64 text with CBC and no padding. The ciphertext must be a whole number of
     * 16-byte blocks, and any filler the sender added to reach that length stays in the returned
     * string.
     */
    public static String decryptStr(String encodeByteStr, String key, String vi) {
        if (TextUtils.isEmpty(encodeByteStr)) {
            throw new IllegalArgumentException("编码键不应为null或空。");
        }
        byte[] originalBytes = Base64.getDecoder().decode(encodeByteStr.getBytes(StandardCharsets.UTF_8));
        if (originalBytes == null || originalBytes.length == 0) {
            throw new IllegalArgumentException("decode encryptedBytes should not be empty.");
        }
        // The key is checked only after the Base64 decode, so malformed ciphertext is reported
        // first.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key :" + key + ", 编码键不应为null或空");
        }
        Cipher cipher = getAESCipher(key, Cipher.DECRYPT_MODE, vi);
        try {
            byte[] bytes = cipher.doFinal(originalBytes);
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (IllegalBlockSizeException | BadPaddingException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": decode byte fail. " + e.getMessage());
        }

    }

    public static Cipher getAESCipher(String key, int type, String vi) {
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("key :" + key + ", 编码键不应为null或空");
        }
        try {
            // With NoPadding, doFinal neither adds nor strips padding.
            Cipher cipher = Cipher.getInstance("AES/CBC/NoPadding");
            // Unlike the two-argument overload, key and IV are Base64 strings here. A 24-character
            // Base64 key decodes to 16 bytes, which gives AES-128.
            byte[] decode = Base64.getDecoder().decode(key);
            byte[] bytes = Base64.getDecoder().decode(vi);
            AlgorithmParameters iv = AlgorithmParameters.getInstance("AES");
            // The IV must decode to one 16-byte AES block. Other lengths are rejected and rethrown
            // as IllegalArgumentException.
            iv.init(new IvParameterSpec(bytes));
            SecretKeySpec keySpec = new SecretKeySpec(decode, AES_ALGORITHM);
            cipher.init(type, keySpec, iv);

            return cipher;
        } catch (NoSuchAlgorithmException | NoSuchPaddingException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": get cipher instance wrong. " + e.getMessage());
        } catch (InvalidKeyException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": key is invalid. " + e.getMessage());
        } catch (InvalidParameterSpecException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": vi is invalid. " + e.getMessage());
        } catch (InvalidAlgorithmParameterException e) {
            throw new IllegalArgumentException(e.getClass().getName() + ": parameters is invalid. " + e.getMessage());
        }
    }

    /**
     * 生成AES密钥
     *
     * @return AES密钥字符串
     * @throws Exception 如果发生异常
     */
    public static String generateAESKey() throws Exception {
        // A 128-bit key is 16 bytes, which become 32 uppercase hex characters. Keeping the first
        // 16 characters gives a string whose ASCII bytes form a 16-byte key for getAESCipher(key,
        // type). Those characters come from the first 8 generated bytes.
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES");
        keyGenerator.init(128); // 或者选择192或256位密钥
        byte[] key = keyGenerator.generateKey().getEncoded();
        String key2 = bytesToHex(key);
        return key2.substring(0, 16);
    }


    /**
     * 将字节数组转换为十六进制字符串
     *
     * @param bytes 字节数组
     * @return 十六进制字符串
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder hexBuilder = new StringBuilder();
        for (byte b : bytes) {
            // %02X gives two uppercase digits and treats a negative byte as unsigned: (byte) -1
            // becomes FF and 10 becomes 0A.
            hexBuilder.append(String.format("%02X", b));
        }
        return hexBuilder.toString();
    }
}
