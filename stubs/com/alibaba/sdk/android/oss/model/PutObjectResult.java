// Stand-in for the Aliyun OSS Android SDK (not served by any registry here): the answer to a stored
// upload. The app reads nothing from it.
package com.alibaba.sdk.android.oss.model;

public class PutObjectResult {
}
