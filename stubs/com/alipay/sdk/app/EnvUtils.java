// Stand-in for the Alipay SDK (not served by any registry here): keeps the chosen environment;
// PayTask answers "not paid" in every environment.
package com.alipay.sdk.app;

public class EnvUtils {
    private static EnvEnum env;

    public enum EnvEnum {
        SANDBOX
    }

    public static void setEnv(EnvEnum env) {
        EnvUtils.env = env;
    }
}
