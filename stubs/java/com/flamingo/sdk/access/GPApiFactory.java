/* Stand-in for the channel SDK (sign-in and billing), which is not to be had here: only what the app uses. */
package com.flamingo.sdk.access;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class GPApiFactory {
    /**
     * Hands the callback the one IGPApi, on the main thread.
     */
    public static void getGPApiForMarshmellow(Context context, final Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onCallBack(GPApiStub.INSTANCE));
    }
}
