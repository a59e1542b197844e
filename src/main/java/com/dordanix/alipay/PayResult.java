package com.dordanix.alipay;

import android.text.TextUtils;

import java.util.Map;

/**
 * The answer map of the Alipay SDK's payV2, read by key: resultStatus ("9000" is paid) and
 * result, the signed answer to check.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    /**
     * A null map leaves both values null.
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if (TextUtils.equals(entry.getKey(), "resultStatus")) {
                resultStatus = entry.getValue();
            } else if (TextUtils.equals(entry.getKey(), "result")) {
                result = entry.getValue();
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
