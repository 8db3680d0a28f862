/* Stand-in for the channel SDK (sign-in and billing), which is not to be had here: only what the app uses. */
package com.flamingo.sdk.access;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * The one IGPApi: a guest account signs in, and billing answers unpaid (4, the user cancelled)
 * unless a test sets another result. Every answer comes on the main thread.
 */
public class GPApiStub implements IGPApi {
    public static final GPApiStub INSTANCE = new GPApiStub();

    private IGPSDKInnerEventObserver eventObserver;
    private int payResultCode = 4;
    private int exitResultCode = 7;
    private String loginUin;
    private String loginToken;
    /** What the app last handed to uploadPlayerInfo and buy. */
    public GPSDKPlayerInfo lastPlayerInfo;
    public GPSDKGamePayment lastPayment;

    /** For tests alone: the result code that buy answers from now on. */
    public void setPayResult(int code) {
        payResultCode = code;
    }

    /** For tests: the exit dialog's result code. */
    public void setExitResult(int code) {
        exitResultCode = code;
    }

    /** The user logs out inside the SDK. */
    public void fireSdkLogout() {
        loginUin = null;
        loginToken = null;
        eventObserver.onSdkLogout();
    }

    /** The user switches to a new session of the guest account inside the SDK. */
    public void fireSdkSwitchAccount() {
        signIn();
        eventObserver.onSdkSwitchAccount();
    }

    private void signIn() {
        loginUin = "guest-10001";
        loginToken = UUID.randomUUID().toString();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    @Override
    public void onCreate(Activity activity) {
    }

    @Override
    public void setSDKInnerEventObserver(IGPSDKInnerEventObserver observer) {
        eventObserver = observer;
    }

    @Override
    public void initSdk(Activity activity, String appId, String appKey, IGPSDKInitObsv obsv) {
        GPSDKInitResult result = new GPSDKInitResult();
        result.mInitErrCode = 0;
        post(() -> obsv.onInitFinish(result));
    }

    @Override
    public void login(Activity activity, IGPUserObsv obsv) {
        signIn();
        GPUserResult result = new GPUserResult();
        result.mErrCode = 0;
        post(() -> obsv.onFinish(result));
    }

    @Override
    public String getLoginUin() {
        return loginUin;
    }

    @Override
    public String getLoginToken() {
        return loginToken;
    }

    @Override
    public String getAccountName() {
        return loginUin == null ? null : "guest";
    }

    @Override
    public String getChannelName() {
        return "stub-channel";
    }

    @Override
    public String getVersion() {
        return "1.0-stub";
    }

    @Override
    public void uploadPlayerInfo(GPSDKPlayerInfo playerInfo, IGPUploadPlayerInfoObsv obsv) {
        lastPlayerInfo = playerInfo;
        GPUploadPlayerInfoResult result = new GPUploadPlayerInfoResult();
        result.mResultCode = 0;
        post(() -> obsv.onUploadFinish(result));
    }

    @Override
    public void exit(IGPExitObsv obsv) {
        GPExitResult result = new GPExitResult();
        result.mResultCode = exitResultCode;
        post(() -> obsv.onExitFinish(result));
    }

    @Override
    public void buy(GPSDKGamePayment payment, IGPPayObsv obsv) {
        lastPayment = payment;
        GPPayResult result = new GPPayResult();
        result.mErrCode = payResultCode;
        post(() -> obsv.onPayFinish(result));
    }
}
