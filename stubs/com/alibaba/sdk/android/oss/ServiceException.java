// Stand-in for the Aliyun OSS Android SDK (not served by any registry here): a failure answered by the
// storage service. There is no service here, so the stand-in never raises it.
package com.alibaba.sdk.android.oss;

public class ServiceException extends Exception {
}
