/*
 * Bridges page script to Java: init registers one object as _dsbridge, and the page calls its call
 * method synchronously with a method name and a JSON argument string. call splits an optional
 * namespace off the name and takes the object registered under it by addJavascriptObject. It then
 * invokes, by reflection, a public @JavascriptInterface method taking either (Object,
 * CompletionHandler) for a later answer or (Object) for a direct one. Direct results go back as
 * the returned {code,data} string; later ones come through PageCallback, which posts a script on
 * the main thread. The namespace map is written by addJavascriptObject and read by call, which
 * WebView runs on its bridge thread.
 */
package com.valvatro.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView that answers the page's dsbridge calls with the methods of the objects added to it.
 * The page calls _dsbridge.call(method, argStr), argStr being {"data":..., "_dscbstub":callback}.
 */
public class DWebView extends WebView {
    private static final String TAG = "DWebView";
    private final Map<String, Object> javaScriptNamespaceInterfaces = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DWebView(Context context) {
        super(context);
        init();
    }

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // The bridge is plain JavaScript calling into Java, so nothing works unless script is
        // enabled.
        getSettings().setJavaScriptEnabled(true);
        // Only this wrapper is registered with WebView itself; the objects in the map are reached
        // through call's reflection, which checks the annotation on its own.
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String argStr) {
                return DWebView.this.call(methodName, argStr);
            }
        }, "_dsbridge");
    }

    /**
     * A null namespace is the default one, whose methods the page calls by their bare names.
     */
    public void addJavascriptObject(Object object, String namespace) {
        // A second object added under the same namespace replaces the first.
        javaScriptNamespaceInterfaces.put(namespace == null ? "" : namespace, object);
    }

    private String call(String methodName, String argStr) {
        // Example: "test.echo" gives namespace "test" and name "echo"; "Login" has no dot, so dot
        // is -1, the namespace is "" and substring(0) keeps the whole name.
        int dot = methodName.lastIndexOf('.');
        Object jsb = javaScriptNamespaceInterfaces.get(dot < 0 ? "" : methodName.substring(0, dot));
        String name = methodName.substring(dot + 1);
        JSONObject ret = new JSONObject();
        try {
            // The failure answer is written first, so any early return or exception leaves code -1
            // with empty data; only an invoke that returns normally reaches code 0.
            ret.put("code", -1);
            ret.put("data", "");
            JSONObject args = new JSONObject(argStr);
            Object arg = args.opt("data");
            // optString gives "" when the page sent no _dscbstub.
            String callback = args.optString("_dscbstub");
            // The CompletionHandler signature is tried first, so if an object has both forms of a
            // name the asynchronous one wins and the direct answer's data stays "".
            Method method = find(jsb, name, Object.class, CompletionHandler.class);
            if (method != null) {
                method.invoke(jsb, arg, new PageCallback(callback));
            } else {
                method = find(jsb, name, Object.class);
                if (method == null) {
                    Log.e(TAG, "Js bridge called, but can't find a corresponding @JavascriptInterface method: " + methodName);
                    return ret.toString();
                }
                Object value = method.invoke(jsb, arg);
                // A null result becomes "" because JSONObject.put with a null value would remove
                // the key instead.
                ret.put("data", value == null ? "" : value);
            }
            ret.put("code", 0);
        } catch (Exception e) {
            Log.e(TAG, "Js bridge call of " + methodName + " failed", e);
        }
        return ret.toString();
    }

    private static Method find(Object jsb, String name, Class<?>... parameterTypes) {
        if (jsb == null) {
            return null;
        }
        try {
            Method method = jsb.getClass().getMethod(name, parameterTypes);
            // A public method without the annotation counts as missing, so only annotated methods
            // are callable; getMethod also finds inherited public methods.
            return method.isAnnotationPresent(JavascriptInterface.class) ? method : null;
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    /**
     * Answers the page's callback; complete ends the call, setProgressData keeps it open.
     */
    private class PageCallback implements CompletionHandler<Object> {
        private final String callback;

        PageCallback(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void setProgressData(Object data) {
            send(data, false);
        }

        /**
         * Example: callback "dscb3" with value 2 and complete gives
         * window.dscb3&&window.dscb3({"code":0,"data":2});delete window.dscb3; without complete
         * the delete is left off, so later progress or the final answer still find the function.
         */
        private void send(Object value, boolean complete) {
            JSONObject ret = new JSONObject();
            try {
                ret.put("code", 0);
                // A null value removes the data key, so complete() with no argument sends
                // {"code":0}.
                ret.put("data", value);
            } catch (JSONException e) {
                Log.e(TAG, "Bad answer " + value, e);
            }
            String cb = "window." + callback;
            final String script = String.format("%s&&%s(%s);", cb, cb, ret)
                    + (complete ? String.format("delete %s;", cb) : "");
            // evaluateJavascript has to run on the UI thread, while the handler may be called from
            // the bridge thread or from a network callback.
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    evaluateJavascript(script, null);
                }
            });
        }
    }
}
