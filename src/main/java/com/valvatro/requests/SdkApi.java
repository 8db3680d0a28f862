/*
 * Declares four backend endpoints as a Retrofit interface, with one static wrapper per endpoint
 * that enqueues the call so its answer reaches the given ResponseObserver asynchronously. Each
 * wrapper builds a fresh Service from getRetrofit, so a change to Config.baseUrl takes effect on
 * the next request.
 */
package com.valvatro.requests;

import android.app.Activity;

import com.valvatro.model.PaySDKModel;
import com.valvatro.model.PostLoginModel;
import com.valvatro.model.RoleReportModel;
import com.valvatro.network.ResponseObserver;
import com.valvatro.network.RetrofitManager;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The backend's requests: one POST each, the model's fields as a JSON body; the answer goes to the
 * observer.
 */
public class SdkApi {

    interface Service {
        @POST("sdk/init")
        Call<ResponseBody> init();

        /**
         * The Gson converter added in RetrofitManager writes the model as JSON keyed by its field
         * names, such as openid and params for login.
         */
        @POST("sdk/login")
        Call<ResponseBody> login(@Body PostLoginModel model);

        @POST("sdk/pay")
        Call<ResponseBody> pay(@Body PaySDKModel model);

        @POST("sdk/role")
        Call<ResponseBody> reportRole(@Body RoleReportModel model);
    }

    private static Service service() {
        return RetrofitManager.getRetrofit().create(Service.class);
    }

    public static void init(Activity activity, ResponseObserver observer) {
        // enqueue returns at once; OkHttp runs the request on its own thread, and the observer is
        // then called on the main thread.
        service().init().enqueue(observer);
    }

    public static void login(Activity activity, PostLoginModel model, ResponseObserver observer) {
        service().login(model).enqueue(observer);
    }

    public static void pay(Activity activity, PaySDKModel model, ResponseObserver observer) {
        service().pay(model).enqueue(observer);
    }

    public static void reportRole(Activity activity, RoleReportModel model, ResponseObserver observer) {
        service().reportRole(model).enqueue(observer);
    }
}
