/*
 * Static switches that set up the SDK: one points the request base URL at the release address, the
 * other turns network logging on.
 */
package com.valvatro.init;

import com.valvatro.api.Config;
import com.valvatro.network.RetrofitManager;

public class YZXGameSdk {
    /**
     * 初始化
     */
    public static void initSDK() {
        // Reassigns a shared static field, so every later reader of Config.baseUrl sees the
        // release value.
        Config.baseUrl = Config.releaseBaseUrl;
    }

    /**
     * 开启日志
     */
    public static void isDebug() {
        // Sets a static flag and never clears it; no method here turns logging back off.
        RetrofitManager.logEnabled = true;
    }
}
