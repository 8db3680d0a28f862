/* Stand-in for the channel SDK (sign-in and billing), which is not to be had here: only what the app uses. */
package com.flamingo.sdk.access;

public interface IGPPayObsv {
    void onPayFinish(GPPayResult result);
}
