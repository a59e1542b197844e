// Stand-in for the Aliyun OSS Android SDK (not served by any registry here): the client calls the
// app makes. OSSClient keeps uploads in a folder on this machine.
package com.alibaba.sdk.android.oss;

import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

public interface OSS {

    PutObjectResult putObject(PutObjectRequest request) throws ClientException, ServiceException;

    void asyncPutObject(PutObjectRequest request,
                        OSSCompletedCallback<PutObjectRequest, PutObjectResult> callback);

    String presignPublicObjectURL(String bucketName, String objectKey);
}
