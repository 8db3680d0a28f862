/*
 * Exposes named methods to page script through Android's JavascriptInterface annotation and hands
 * most of them to a YeZiXService supplied after construction. Every hand-off checks the service
 * first. A call made before setService, or after the service is set to null, is dropped, and this
 * class never completes its CompletionHandler. SetScreen is handled here instead: it reads the
 * JSON message and toggles the keep-screen-on flag of the activity given to the constructor.
 */
package com.valvatro.jsp;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;

import com.valvatro.dsbridge.CompletionHandler;

import org.json.JSONException;
import org.json.JSONObject;

public class YZXJavascriptInterface {
    /**
     * Used only by SetScreen and set once by the constructor; if it is null, SetScreen does
     * nothing.
     */
    private Activity activity;
    /**
     * Null until setService is called; replacing it sends all later calls to the new service.
     */
    private YeZiXService service;

    public void setService(YeZiXService service) {
        // Can be called at any time, including after page script has started calling in.
        this.service = service;
    }

    public YZXJavascriptInterface(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void InitDSBridge(Object msg, CompletionHandler<Object> handler) {
        // The handler is passed on unchanged, so the reply to the page comes from the service, not
        // from this class.
        if (service != null) {
            service.InitDSBridge(msg, handler);
        }
    }

    @JavascriptInterface
    public void Share(Object msg, CompletionHandler<Object> handler) {
        if (service != null) {
            service.Share(msg, handler);
        }
    }

    /**
     * Methods with only a message give the page no reply channel; it cannot tell whether the call
     * was handled.
     */
    @JavascriptInterface
    public void Toast(Object msg) {
        if (service != null) {
            service.Toast(msg);
        }
    }

    @JavascriptInterface
    public void IsHasMethod(Object msg, CompletionHandler<Object> handler) {
        if (service != null) {
            service.IsHasMethod(msg, handler);
        }
    }

    @JavascriptInterface
    public void SaveData(Object msg, CompletionHandler<Object> handler) {
        if (service != null) {
            service.SaveData(msg, handler);
        }
    }


    @JavascriptInterface
    public void Pay(Object msg, CompletionHandler<Object> handler) {
        if (service != null) {
            service.Pay(msg, handler);
        }
    }

    @JavascriptInterface
    public void Login(Object msg, CompletionHandler<Object> handler) {
        if (service != null) {
            service.Login(msg, handler);
        }
    }

    @JavascriptInterface
    public void SetScreen(Object msg) {
        Log.e("TAG", "msg==" + msg);
        // A null msg or activity skips everything; otherwise msg.toString() must be JSON object
        // text such as {"Light":1}.
        if (activity != null && msg != null) {
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());
                // optInt coerces a numeric string such as "1" to 1 and returns 0 when Light is
                // absent, so {} clears the flag.
                final int light = jsonObject.optInt("Light");
                // Only exactly 1 keeps the screen on; every other value clears the flag. The
                // bridge calls on its own thread, so the window is changed on the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (light == 1) {
                            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        } else {
                            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                        }
                    }
                });
            } catch (JSONException e) {
                // Text that is not a JSON object ends up here, and the window flag is left as it
                // was.
                e.printStackTrace();
            }
        }
    }


    @JavascriptInterface
    public void UserCenter(Object msg) {
        if (service != null) {
            service.UserCenter(msg);
        }
    }

    @JavascriptInterface
    public void SwitchAccount(Object msg) {
        if (service != null) {
            service.SwitchAccount(msg);
        }
    }

    @JavascriptInterface
    public void Logout(Object msg) {
        if (service != null) {
            service.Logout(msg);
        }
    }
}
