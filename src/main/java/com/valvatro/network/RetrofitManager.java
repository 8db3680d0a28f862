/*
 * Holds one OkHttpClient for the whole process and a Retrofit built on it for the current
 * Config.baseUrl. getRetrofit rebuilds the Retrofit when that URL changes. It also routes every
 * callback through a main-looper Handler, so ResponseObserver and its ApiCallback run on the UI
 * thread.
 */
package com.valvatro.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.valvatro.api.Config;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit for Config.baseUrl; its callbacks come on the main thread.
 */
public class RetrofitManager {
    /**
     * While true each request and answer is logged.
     */
    public static boolean logEnabled = false;

    /**
     * The interceptor is always installed at BODY level, and logEnabled is checked on each line,
     * so logging can be switched at run time without rebuilding the client.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .addInterceptor(new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                @Override
                public void log(String message) {
                    if (logEnabled) {
                        Log.d("RetrofitManager", message);
                    }
                }
            }).setLevel(HttpLoggingInterceptor.Level.BODY))
            .build();
    private static Retrofit retrofit;

    /**
     * Built anew whenever Config.baseUrl has changed since the last one.
     */
    public static synchronized Retrofit getRetrofit() {
        // Compared as text against the parsed HttpUrl; Retrofit.Builder throws on a null base URL
        // or one whose path does not end in "/".
        if (retrofit == null || !retrofit.baseUrl().toString().equals(Config.baseUrl)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(Config.baseUrl)
                    .client(client)
                    .callbackExecutor(handler::post)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
