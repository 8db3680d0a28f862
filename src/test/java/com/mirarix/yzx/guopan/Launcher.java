package com.mirarix.yzx.guopan;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.flamingo.sdk.access.GPApiStub;
import com.valvatro.api.Config;
import com.valvatro.init.YZXGameSdk;
import com.valvatro.network.RetrofitManager;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * The start: plays the host (creates MainActivity, runs its main looper) and the page (sends each
 * line of the page-calls file -Dcalls through the _dsbridge interface), printing what reaches the
 * page. -Dbackend is the backend's address. Run by stubs/start.sh, not by mvn test.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
    private static int callbackCount;

    @Test
    public void start() throws Exception {
        // This must happen before the activity starts, because initSDK copies releaseBaseUrl into
        // Config.baseUrl.
        Config.releaseBaseUrl = System.getProperty("backend", Config.releaseBaseUrl);
        // From here on, every request and answer is logged.
        YZXGameSdk.isDebug();
        ShadowLog.stream = System.out;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.webview);
        Runnable report = reporter(shadowOf(webView));
        // Prints the state right after setup, before any queued task runs.
        report.run();
        settle(report);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("calls")))) {
            if (line.trim().isEmpty()) {
                continue;
            }
            System.out.println("> " + line);
            // The lines "back", "sdk-logout" and "sdk-switch" are host events. Any other line is
            // "method json", and json is null when the line has no space.
            if (line.equals("back")) {
                activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            } else if (line.equals("sdk-logout")) {
                GPApiStub.INSTANCE.fireSdkLogout();
            } else if (line.equals("sdk-switch")) {
                GPApiStub.INSTANCE.fireSdkSwitchAccount();
            } else {
                String[] call = line.split(" ", 2);
                System.out.println("call returned " + call(webView, call[0], call.length > 1 ? call[1] : "null"));
            }
            settle(report);
        }
    }

    /** Prints each page load, answer to the page and Toast that is new since it last ran. */
    private static Runnable reporter(final ShadowWebView page) {
        return new Runnable() {
            // A reload of the same address is a new String, so the references are compared.
            private String url;
            private String script;
            private int toasts;

            @Override
            public void run() {
                if (page.getLastLoadedUrl() != url) {
                    url = page.getLastLoadedUrl();
                    System.out.println("page loads " + url);
                }
                if (page.getLastEvaluatedJavascript() != script) {
                    script = page.getLastEvaluatedJavascript();
                    System.out.println("page gets " + script);
                }
                // Counts each new toast but prints only the latest text. Several toasts shown in
                // one task all print the last one's text.
                for (; toasts < ShadowToast.shownToastCount(); toasts++) {
                    System.out.println("toast " + ShadowToast.getTextOfLatestToast());
                }
            }
        };
    }

    /** Sends one call as the page's dsbridge script does: _dsbridge.call(method, argStr). */
    static String call(WebView webView, String method, String json) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("_dsbridge");
        Method call = bridge.getClass().getMethod("call", String.class, String.class);
        call.setAccessible(true);
        // Each call gets a new callback name, dscb0, dscb1 and so on, so the answers can be told
        // apart.
        String argStr = "{\"data\":" + json + ",\"_dscbstub\":\"dscb" + callbackCount++ + "\"}";
        // WebView runs the page's calls on its JavaBridge thread.
        FutureTask<Object> answer = new FutureTask<>(() -> call.invoke(bridge, method, argStr));
        new Thread(answer, "JavaBridge").start();
        // Waits only for the direct answer. An asynchronous answer reaches the page later through
        // evaluateJavascript.
        return (String) answer.get();
    }

    /** Runs the main looper's tasks, one by one, until it and the backend client have no work left. */
    static void settle(Runnable afterEachTask) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // The dispatcher of the shared client counts the requests still in flight.
        Dispatcher dispatcher = ((OkHttpClient) RetrofitManager.getRetrofit().callFactory()).dispatcher();
        while (true) {
            // Read before the looper: a finished call has posted its callback by the time it stops counting.
            int running = dispatcher.runningCallsCount();
            if (!looper.isIdle()) {
                looper.runOneTask();
                afterEachTask.run();
            } else if (running == 0) {
                return;
            } else {
                // A request is still out, so wait briefly instead of spinning.
                Thread.sleep(5);
            }
        }
    }

    static void settle() throws InterruptedException {
        settle(() -> { });
    }
}
