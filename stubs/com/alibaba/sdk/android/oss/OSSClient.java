// Stand-in for the Aliyun OSS Android SDK (not served by any registry here): no cloud storage here.
// An upload copies the local file into a folder on this machine, <dir>/<bucket>/<key>, where <dir> is
// the system property dordanix.oss.dir (default: dordanix-oss under java.io.tmpdir). The endpoint
// and the credentials are kept but not used.
package com.alibaba.sdk.android.oss;

import android.content.Context;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;

public class OSSClient implements OSS {
    private final String endpoint;
    private final OSSStsTokenCredentialProvider credentialProvider;

    public OSSClient(Context context, String endpoint, OSSStsTokenCredentialProvider credentialProvider) {
        this.endpoint = endpoint;
        this.credentialProvider = credentialProvider;
    }

    /** Stores the file and answers once it is there; a file that can't be read or stored fails. */
    @Override
    public PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException {
        String path = request.getUploadFilePath();
        if (path == null || !new File(path).isFile()) {
            throw new ClientException("local file not found: " + path, null);
        }
        Path target;
        try {
            target = objectPath(request.getBucketName(), request.getObjectKey());
        } catch (IllegalArgumentException e) {
            throw new ClientException(e.getMessage(), e);
        }
        long size;
        try {
            Files.createDirectories(target.getParent());
            Files.copy(new File(path).toPath(), target, StandardCopyOption.REPLACE_EXISTING);
            size = Files.size(target);
        } catch (IOException e) {
            throw new ClientException("could not store " + path, e);
        }
        OSSProgressCallback<PutObjectRequest> progress = request.getProgressCallback();
        if (progress != null) {
            progress.onProgress(request, size, size);
        }
        return new PutObjectResult();
    }

    /** Stores the file on a background thread, then calls back on that thread. */
    @Override
    public void asyncPutObject(PutObjectRequest request,
                               OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback) {
        Thread upload = new Thread(() -> {
            PutObjectResult result;
            try {
                result = putObject(request);
            } catch (ClientException e) {
                if (callback != null) {
                    callback.onFailure(request, e, null);
                }
                return;
            } catch (ServiceException e) {
                if (callback != null) {
                    callback.onFailure(request, null, e);
                }
                return;
            }
            if (callback != null) {
                callback.onSuccess(request, result);
            }
        }, "oss-upload");
        upload.setDaemon(true);
        upload.start();
    }

    /** The file: URL of where the object is (or would be) stored. */
    @Override
    public String presignPublicObjectURL(String bucketName, String objectKey) {
        return objectPath(bucketName, objectKey).toUri().toString();
    }

    private static Path objectPath(String bucketName, String objectKey) {
        if (bucketName == null || objectKey == null) {
            throw new IllegalArgumentException("bucket and object key are needed");
        }
        String dir = System.getProperty("dordanix.oss.dir",
                new File(System.getProperty("java.io.tmpdir"), "dordanix-oss").getPath());
        Path root = new File(dir).toPath().toAbsolutePath().normalize();
        Path target = root.resolve(bucketName).resolve(objectKey).normalize();
        if (!target.startsWith(root.resolve(bucketName))) {
            throw new IllegalArgumentException("object key leaves its bucket: " + objectKey);
        }
        return target;
    }
}
