/*
 * Declares the four SDK operations (initialise, log in, pay and report role info), each taking the
 * current Activity and reporting its outcome through an OnYZXResultListener.
 */
package com.valvatro.service;

import android.app.Activity;

import com.valvatro.model.PaySDKModel;
import com.valvatro.model.PostLoginModel;
import com.valvatro.model.RoleReportModel;
import com.valvatro.service.impl.OnYZXResultListener;

public interface YZXService {

    /**
     * Takes no request model, unlike the other three calls.
     */
    void toInit(Activity activity, OnYZXResultListener listener);
    void toLogin(Activity activity, PostLoginModel infoBean, OnYZXResultListener listener);
    void toPay(Activity activity, PaySDKModel paySDKModel, OnYZXResultListener listener);
    void callInfo(Activity activity, RoleReportModel roleModel, OnYZXResultListener listener);
}
