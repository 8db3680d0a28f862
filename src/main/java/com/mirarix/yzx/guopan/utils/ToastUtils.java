package com.mirarix.yzx.guopan.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a short Toast on the main thread, whichever thread asks.
 */
public class ToastUtils {
    public static void showToast(final Context context, final String text) {
        // Posting lets the bridge's own thread call this, since a Toast has to be made on a thread
        // with a Looper.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
