/*
 * Uploads local files to an OSS bucket and returns the object key each was stored under. Each
 * public method copies the caller's access key, secret and token into three static fields. It then
 * builds a key from the file's MD5 hash and the current time and passes both to upload or upLoad.
 * Those call getOSSClient, which reads the static fields to create a fresh client, so the fields
 * must be set before every upload, as uploadPortrait does by clearing the token. Image and audio
 * paths given as content URIs are first resolved to file paths.
 */
package com.dordanix.util;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.dordanix.MyApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UploadHelper {


    /**
     * 这里我们都默认使用杭州
     */
    private final static String ENDPOINT = "oss-cn-hangzhou.aliyuncs.com";

    /**
     * 上传到bucket名称
     */
    private final static String BUCKET_NAME = "jdd2023";

    /**
     * Credentials written by each public upload method and read by getOSSClient; they keep their
     * values between calls until the next upload overwrites them.
     */
    private static String ketid;
    private static String keysecret;
    private static String securityToken;

    /**
     * Builds a new client on every call from the current static credentials, so it must run only
     * after the public method has assigned them.
     */
    private static OSS getOSSClient() {
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ketid, keysecret,securityToken);
        OSS  oss = new OSSClient(MyApplication.context, ENDPOINT, credentialProvider);
        return oss;
    }

    /**
     * 上传文件
     *
     * @return objectKey:用来保存到数据库
     */
    private static String upload(String objectKey,String uploadFilePath) {
        // 构造上传请求。
        final PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, uploadFilePath);
        // putObject waits for the transfer to finish; any failure, such as a rejected credential
        // or an unreadable file, is caught below, and the method then returns null instead of a
        // key.
        try {
            OSS oss = getOSSClient();
            oss.putObject(request);
            // The presigned public URL is only logged; the caller receives the object key, not
            // this URL.
            String baseUrl = oss.presignPublicObjectURL(BUCKET_NAME, objectKey);
            Log.e("oss",String.format("PublicObjectURL:%s",baseUrl));
            return objectKey;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //视频带回调
    private static void upLoad(String objectKey,String uploadFilePath,UpVoidFileListener listener) {
        // 构造上传请求。
        final PutObjectRequest request = new PutObjectRequest(BUCKET_NAME, objectKey, uploadFilePath);

        // The progress callback is registered but does nothing with the sizes it receives.
        request.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {

            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
            }
        });
        OSS oss =getOSSClient();
        // Returns at once; the outcome reaches the caller only through the listener, so with a
        // null listener neither success nor failure is reported.
        oss.asyncPutObject(request, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                oss.presignPublicObjectURL(BUCKET_NAME, objectKey);
                if(listener!=null){
                    listener.onSuccess(objectKey);
                }

            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException,
                                  ServiceException serviceException) {
                if(listener!=null){
                    listener.onFiled();
                }
            }
        });


    }

    /**
     * 上传图片
     *
     * @return OjectKey是保存到数据库的
     */
    public static String uploadImage(String key_id, String key_s, String securityToken, String path) {
        ketid =key_id;
        keysecret =key_s;
        UploadHelper.securityToken =securityToken;
        // A path containing content:/ is treated as a media-store URI and replaced by the file
        // path behind it, because both the MD5 hash and the upload read the file directly.
        if (path.contains("content:/")) {
            path = getFilePath(path);
        }
        return upload(getObjectImageKey(path),path);
    }

    /**
     * Callback for the asynchronous video upload: onFiled runs on a client or service failure, and
     * onSuccess receives the object key that was written.
     */
    public static interface UpVoidFileListener {
        void onFiled();

        void onSuccess(String key);
    }
    /**
     * 上传视频
     */
    public static void uploadVoid(String key_id, String key_s, String securityToken, String path, final UpVoidFileListener listener) {
        ketid =key_id;
        keysecret =key_s;
        UploadHelper.securityToken =securityToken;
        // Unlike the image and audio methods, this one does not resolve content URIs, so the path
        // must already be a file path.
        upLoad(getObjectVideoKey(path),path,listener);

    }

    /**
     * 上传头像
     */
    public static String uploadPortrait(String key_id, String key_s, String path) {
        ketid =key_id;
        keysecret =key_s;
        // No token comes with these keys, so none from an earlier upload is sent with them.
        UploadHelper.securityToken =null;
        return upload(getObjectPortraitKey(path),path);
    }

    /**
     * 上传音频
     */
    public static String  uploadAudio(String key_id, String key_s,String securityToken, String path) {
        ketid =key_id;
        keysecret =key_s;
        UploadHelper.securityToken =securityToken;
        if (path.contains("content:/")) {
            path = getFilePath(path);
        }
        return upload(getObjectAudioKey(path),path);
    }


    /**
     * Keys take the form <date folder>/<millis>-<md5>.jpg; for a time of 42 ms and hash ab12 the
     * name part is 42-ab12.jpg, and .gif replaces .jpg when ToolUtil reports a GIF.
     */
    private static String getObjectImageKey(String path) {
        String fileMD5 = getMD5String(new File(path));
        String currentTime = String.valueOf(System.currentTimeMillis());
        if (ToolUtil.isGifImage(path)){
            return DateUtil.getNowDate03()+"/"+currentTime+"-"+fileMD5+".gif";
        }else {
            return DateUtil.getNowDate03()+"/"+currentTime+"-"+fileMD5+".jpg";
        }

    }
    private static String getObjectVideoKey(String path) {
        String fileMD5 = getMD5String(new File(path));
        String currentTime = String.valueOf(System.currentTimeMillis());
        return DateUtil.getNowDate03()+"/"+currentTime+"-"+fileMD5+".mp4";

    }

    /**
     * Portrait keys use a different layout, portrait/<millis>/<md5>.jpg, with no date folder.
     */
    private static String getObjectPortraitKey(String path) {
        String fileMD5 = getMD5String(new File(path));
        String currentTime = String.valueOf(System.currentTimeMillis());
        return String.format("portrait/%s/%s.jpg", currentTime, fileMD5);
    }
    private static String getObjectAudioKey(String path) {
        String fileMD5 = getMD5String(new File(path));
        String currentTime = String.valueOf(System.currentTimeMillis());
        return DateUtil.getNowDate03()+"/"+currentTime+"-"+fileMD5+".aac";
    }

    /**
     * Streams the file through MD5 in 1024-byte chunks and returns the 32-character lowercase hex
     * digest, or null if the algorithm is unavailable or the file cannot be opened or read.
     */
    public static String getMD5String(File file) {
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        InputStream fis = null;
        byte[] buffer = new byte[1024];
        int len;
        try {
            fis = new FileInputStream(file);
            // The loop ends when read returns -1 at end of file; each chunk updates the digest
            // with only the bytes actually read.
            while ((len = fis.read(buffer)) > 0) {
                md.update(buffer, 0, len);
            }
            return convertToHexString(md.digest());
        } catch (Exception e) {
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private static char[] HEX_DIGITS = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    /**
     * Each byte becomes two characters, high nibble first; masking before the shift removes sign
     * extension, so byte -1 (0xFF) gives indexes 15 and 15 and yields ff rather than a negative
     * index.
     */
    private static String convertToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte aByte : bytes) {
            sb.append(HEX_DIGITS[(aByte & 0xF0) >>> 4]);
            sb.append(HEX_DIGITS[aByte & 0xF]);
        }
        return sb.toString();
    }

    /**
     * Queries the application's content resolver for the DATA column of the given URI and returns
     * that column's value from the first row; the cursor is closed in finally even if reading it
     * throws.
     */
    public static String getFilePath(String path) {
        Uri uri = Uri.parse(path);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualImageCursor = MyApplication.app.getContentResolver().query(uri, proj, null, null, null);
        try {
            actualImageCursor.moveToFirst();
            int actual_image_column_index = actualImageCursor.getColumnIndex(proj[0]);
            String fileName = actualImageCursor.getString(actual_image_column_index);
            return fileName;
        } finally {
            actualImageCursor.close();
        }
    }
}
