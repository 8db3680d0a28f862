/*
 * Implements the SDK service by handing each request to the matching SdkApi call, with a
 * ResponseObserver wrapped around an ApiCallback. That callback passes the onSuccess and onFault
 * strings unchanged to the caller's listener, so the helper adds no parsing, retry or state of its
 * own. No order of calls is enforced here.
 */
package com.valvatro.service.impl;

import android.app.Activity;

import com.valvatro.network.ApiCallback;
import com.valvatro.network.ResponseObserver;
import com.valvatro.requests.SdkApi;
import com.valvatro.model.PaySDKModel;
import com.valvatro.model.PostLoginModel;
import com.valvatro.model.RoleReportModel;
import com.valvatro.service.YZXService;

public class YZXHelper implements YZXService {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final YZXHelper instance = new YZXHelper();

    public static YZXHelper getInstance() {
        return instance;
    }

    @Override
    public void callInfo(Activity activity, RoleReportModel roleModel, OnYZXResultListener listener) {
        // The role model goes to SdkApi unchanged, and the listener hears back only through the
        // wrapped callback.
        SdkApi.reportRole(activity, roleModel, new ResponseObserver(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFault(String message) {
                listener.onFault(message);
            }
        }));
    }

    @Override
    public void toInit(Activity activity, OnYZXResultListener listener) {
        // Uses the same forwarding pattern as callInfo, but without a request model.
        SdkApi.init(activity, new ResponseObserver(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFault(String message) {
                listener.onFault(message);
            }
        }));
    }

    @Override
    public void toLogin(Activity activity, PostLoginModel infoBean, OnYZXResultListener listener) {
        // Login details are passed as given, and the result string is relayed without inspection.
        SdkApi.login(activity, infoBean, new ResponseObserver(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFault(String message) {
                listener.onFault(message);
            }
        }));
    }

    @Override
    public void toPay(Activity activity, PaySDKModel paySDKModel, OnYZXResultListener listener) {
        // The payment outcome reaches the caller only as the raw result or fault text.
        SdkApi.pay(activity, paySDKModel, new ResponseObserver(new ApiCallback() {
            @Override
            public void onSuccess(String result) {
                listener.onSuccess(result);
            }

            @Override
            public void onFault(String message) {
                listener.onFault(message);
            }
        }));
    }


}
