/*
 * Drives MainActivity end to end under Robolectric. Each test starts the activity against a
 * MockWebServer that answers sdk/init with a game URL, then sends page calls through Launcher.call
 * and drains the work with Launcher.settle. page reads back the last script the bridge evaluated
 * and unwraps the JSON answer that MainActivity put in its data string. The channel object is a
 * shared singleton, so tests that change its results restore them in finally blocks. Each
 * server.enqueue must come before the call that sends its request, because the server answers in
 * enqueue order.
 */
package com.mirarix.yzx.guopan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.flamingo.sdk.access.GPApiStub;
import com.valvatro.api.Config;
import com.valvatro.dsbridge.CompletionHandler;
import com.valvatro.dsbridge.DWebView;
import com.valvatro.init.YZXGameSdk;
import com.valvatro.network.RetrofitManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * MainActivity as the host starts it, its backend a MockWebServer and the channel SDK the
 * stand-in; the page's calls go through the bridge as Launcher sends them.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(shadows = MainActivityTest.ShadowDebuggedWebView.class)
public class MainActivityTest {
    private static final String GAME_URL = "http://localhost/game/index.html";

    @Rule
    public final MockWebServer server = new MockWebServer();
    private MainActivity activity;
    private DWebView webView;
    private final GPApiStub channel = GPApiStub.INSTANCE;

    @Before
    public void start() throws Exception {
        // Must be set before the activity is built, since the SDK copies releaseBaseUrl into
        // Config.baseUrl while starting; server.url("/") ends in "/" as Retrofit requires.
        Config.releaseBaseUrl = server.url("/").toString();
        activity = startWith(ok("{\"gameurl\":\"" + GAME_URL + "\"}"));
        webView = activity.findViewById(R.id.webview);
        // Taking the init request here means the later takeRequest calls in each test start from
        // that test's own requests.
        assertEquals("/sdk/init", server.takeRequest().getPath());
    }

    private MainActivity startWith(MockResponse initAnswer) throws Exception {
        server.enqueue(initAnswer);
        // setup() runs create, start and resume; settle then lets the init request and its
        // main-thread callback finish, so the loaded page or the fault toast is in place when this
        // returns.
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        Launcher.settle();
        return started;
    }

    private static MockResponse ok(String data) {
        return new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    private static MockResponse refused() {
        return new MockResponse().setBody("{\"code\":1,\"msg\":\"refused\"}");
    }

    /** Sends a page call and returns what MainActivity answered the page's callback. */
    private JSONObject page(String method, String json) throws Exception {
        // Scripts are compared by reference: a call that produces no answer leaves the same String
        // object, and null is returned.
        String before = shadowOf(webView).getLastEvaluatedJavascript();
        Launcher.call(webView, method, json);
        Launcher.settle();
        String script = shadowOf(webView).getLastEvaluatedJavascript();
        if (script == before) {
            return null;
        }
        // Example: window.dscb4&&window.dscb4({"code":0,"data":"{\"status\":1,...}"});delete
        // window.dscb4; the text between the first "(" and ");delete" is the answer object, whose
        // data is MainActivity's answer as a JSON string that is parsed a second time.
        String answer = script.substring(script.indexOf('(') + 1, script.lastIndexOf(");delete"));
        return new JSONObject(new JSONObject(answer).getString("data"));
    }

    /** Lets the double-click interval of an earlier Login pass. */
    private JSONObject login() throws Exception {
        // Sleeping 1000 ms exceeds the 800 ms CheckDoubleClick interval, whose last time is static
        // and so carries over from Login calls in earlier tests.
        Thread.sleep(1000);
        return page("Login", "{}");
    }

    private static String statusOf(JSONObject answer) throws Exception {
        return answer.getInt("status") + " " + answer.getString("statusText");
    }

    /** Keeps what the app last gave WebView.setWebContentsDebuggingEnabled. */
    @Implements(WebView.class)
    public static class ShadowDebuggedWebView extends ShadowWebView {
        /**
         * Static, so both activities started within one test write the same field.
         */
        static boolean debugging;

        @Implementation
        public static void setWebContentsDebuggingEnabled(boolean enabled) {
            debugging = enabled;
        }
    }

    @Test
    public void startLoadsTheGameUrlThatTheBackendGave() throws Exception {
        assertEquals(GAME_URL, shadowOf(webView).getLastLoadedUrl());
        // Web debugging is on only in a debuggable build.
        assertFalse(ShadowDebuggedWebView.debugging);
        // The flag is set on the application's info, so the second activity started next sees a
        // debuggable app.
        activity.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        startWith(ok("{\"gameurl\":\"" + GAME_URL + "\"}"));
        assertTrue(ShadowDebuggedWebView.debugging);
    }

    @Test
    public void backendFaultAtStartShowsItsToast() throws Exception {
        // A code 1 envelope takes the fault path and shows its msg; a 500 never has its body read
        // and shows the HTTP line that ResponseObserver builds.
        startWith(refused());
        assertEquals("refused", ShadowToast.getTextOfLatestToast());
        startWith(new MockResponse().setResponseCode(500));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
    }

    @Test
    public void initDSBridgeTellsTheNetwork() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is recognised by network type alone, so the subtype 0 given here is not looked at.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        JSONObject answer = page("InitDSBridge", "{}");
        assertEquals("AndroidSDKBridge", answer.getString("Bridge"));
        assertEquals("WIFI", answer.getString("NetworkType"));
        // No active network maps to code 0, which the app reports with its no-network text.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals("没有网络", page("InitDSBridge", "{}").getString("NetworkType"));
    }

    @Test
    public void isHasMethodTellsWhatTheAppHandles() throws Exception {
        // Pay is in SupportMethod's set and Share is not, so the two answers differ in the sign of
        // their status.
        assertEquals("200 支持", statusOf(page("IsHasMethod", "{\"MethodName\":\"Pay\"}")));
        assertEquals("-200 不支持", statusOf(page("IsHasMethod", "{\"MethodName\":\"Share\"}")));
    }

    @Test
    public void loginSignsInWithTheChannelThenTheBackend() throws Exception {
        // The login answer is queued first; the request it answers is sent only after the channel
        // login, inside the page call.
        server.enqueue(ok("{\"openid\":\"o1\",\"channelid\":\"c1\",\"ts\":\"123\",\"sign\":\"s1\"}"));
        JSONObject answer = login();
        assertEquals("1 登录成功", statusOf(answer));
        assertEquals("{\"openid\":\"o1\",\"timestamp\":\"123\",\"sign\":\"s1\",\"channelid\":\"c1\"}",
                answer.getJSONObject("data").toString());
        JSONObject sent = new JSONObject(server.takeRequest().getBody().readUtf8());
        JSONObject params = new JSONObject(sent.getString("params"));
        // The backend gets the channel's user id as openid and the channel token inside params,
        // which is itself a JSON string and so is parsed twice.
        assertEquals(channel.getLoginUin(), sent.getString("openid"));
        assertEquals(channel.getLoginToken(), params.getString("token"));

        // A second Login straight after the first is stopped by the double-click check and gives
        // the page no answer, so the server has seen only init and one login.
        assertNull(page("Login", "{}"));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void loginFailsOnABackendFault() throws Exception {
        server.enqueue(refused());
        assertEquals("0 登录失败", statusOf(login()));
    }

    @Test
    public void saveDataReportsTheRoleToTheBackendThenTheChannel() throws Exception {
        String role = "{\"DataType\":\"3\",\"RoleID\":\"r1\",\"RoleName\":\"Hero\",\"RoleLevel\":\"10\"}";
        server.enqueue(ok("{}"));
        assertEquals("200 上报成功", statusOf(page("SaveData", role)));
        assertEquals(100, channel.lastPlayerInfo.mType);
        // The backend receives the role's keys in lowercase, for example RoleID as roleid.
        assertEquals("r1", new JSONObject(server.takeRequest().getBody().readUtf8()).getString("roleid"));

        server.enqueue(refused());
        assertEquals("-200 上报失败", statusOf(page("SaveData", role)));
    }

    @Test
    public void payOrdersFromTheBackendThenBuysFromTheChannel() throws Exception {
        // Bill "600" reaches the channel as price 6.0, that is divided by 100, while the backend
        // receives "600" unchanged as paybill.
        String pay = "{\"Bill\":\"600\",\"Count\":\"2\",\"WareName\":\"gems\",\"RoleID\":\"r1\",\"ServerID\":\"s1\"}";
        server.enqueue(ok("{\"orderid\":\"ord1\",\"tradecode\":\"tc1\"}"));
        // With the channel's default pay result the purchase ends with status 2; the backend's
        // orderid and tradecode become the channel payment's serial number and item id.
        assertEquals("2 支付取消", statusOf(page("Pay", pay)));
        assertEquals(6.0f, channel.lastPayment.mItemPrice, 0);
        assertEquals("ord1", channel.lastPayment.mSerialNumber);
        assertEquals("tc1", channel.lastPayment.mItemId);
        assertEquals("600", new JSONObject(server.takeRequest().getBody().readUtf8()).getString("paybill"));

        server.enqueue(ok("{\"orderid\":\"ord2\",\"tradecode\":\"tc2\"}"));
        // Result 0 gives status 1; finally puts back 4, the value the other tests rely on.
        channel.setPayResult(0);
        try {
            assertEquals("1 支付成功", statusOf(page("Pay", pay)));
        } finally {
            channel.setPayResult(4);
        }

        server.enqueue(refused());
        assertEquals("0 支付失败", statusOf(page("Pay", pay)));
    }

    @Test
    public void toastShowsTheText() throws Exception {
        page("Toast", "{\"Text\":\"hello\"}");
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void setScreenKeepsTheScreenOnOnlyForLight1() throws Exception {
        // The page calls on the bridge's thread; the window is changed on the UI thread.
        Launcher.call(webView, "SetScreen", "{\"Light\":1}");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        Launcher.settle();
        int flags = activity.getWindow().getAttributes().flags;
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        page("SetScreen", "{\"Light\":0}");
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private static String lastLog() {
        // The app logs under the tag "TAG", and the last entry shows which exit-dialog callback
        // ran.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TAG");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void logoutAndTheBackKeyOpenTheExitDialog() throws Exception {
        page("Logout", "{}");
        assertEquals("log---退出回调:调用关闭退出弹框", lastLog());
        // setExitResult(6) leads to the failure log checked below; finally restores 7 so later
        // tests get the first behaviour.
        channel.setExitResult(6);
        try {
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            Launcher.settle();
        } finally {
            channel.setExitResult(7);
        }
        assertEquals("log---退出回调:调用退出弹框失败", lastLog());
        // Keys other than back are not consumed by the activity.
        assertFalse(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }

    @Test
    public void sdkEventsReloadTheGameAndSwitchSkipsChannelLogin() throws Exception {
        // A channel logout makes the app request sdk/init again and load the URL it returns; the
        // query suffix tells this reload apart from the first load.
        server.enqueue(ok("{\"gameurl\":\"" + GAME_URL + "?again\"}"));
        channel.fireSdkLogout();
        Launcher.settle();
        assertEquals(GAME_URL + "?again", shadowOf(webView).getLastLoadedUrl());

        server.enqueue(ok("{\"gameurl\":\"" + GAME_URL + "?switched\"}"));
        channel.fireSdkSwitchAccount();
        Launcher.settle();
        assertEquals(GAME_URL + "?switched", shadowOf(webView).getLastLoadedUrl());
        // The token is read before Login so the test can check that a Login after a switch reuses
        // it instead of logging in with the channel again.
        String token = channel.getLoginToken();
        server.enqueue(ok("{\"openid\":\"o2\",\"channelid\":\"c1\",\"ts\":\"1\",\"sign\":\"s\"}"));
        assertEquals("1 登录成功", statusOf(login()));
        // The two reload init requests come before the login request in the server's queue.
        server.takeRequest();
        server.takeRequest();
        RecordedRequest sent = server.takeRequest();
        assertEquals("/sdk/login", sent.getPath());
        assertEquals(token, new JSONObject(new JSONObject(sent.getBody().readUtf8()).getString("params")).getString("token"));
        assertEquals(token, channel.getLoginToken());
    }

    @Test
    public void isDebugLogsRequestsFromThenOn() throws Exception {
        // logEnabled is static and may be left true by an earlier test, so it is cleared first;
        // isDebug turns it on again.
        RetrofitManager.logEnabled = false;
        server.enqueue(ok("{}"));
        // Even an empty role sends a request, so the server needs an answer queued.
        page("SaveData", "{}");
        assertTrue(ShadowLog.getLogsForTag("RetrofitManager").isEmpty());
        YZXGameSdk.isDebug();
        server.enqueue(ok("{}"));
        page("SaveData", "{}");
        // At BODY level the interceptor's first line for a request is the request line, starting
        // "--> POST".
        assertTrue(ShadowLog.getLogsForTag("RetrofitManager").get(0).msg.startsWith("--> POST"));
    }

    /** A bridged object of the test's own, in a namespace. */
    public static class Counter {
        /**
         * Asynchronous form: first a progress answer that keeps the page callback alive, then the
         * completing answer that deletes it.
         */
        @JavascriptInterface
        public void count(Object to, CompletionHandler<Object> handler) {
            handler.setProgressData(1);
            handler.complete(2);
        }

        @JavascriptInterface
        public String echo(Object msg) {
            return "echo " + msg;
        }

        public String hidden(Object msg) {
            return msg.toString();
        }
    }

    @Test
    public void bridgeAnswersThePageAndRefusesWhatItCannotCall() throws Exception {
        // The synchronous return carries empty data because IsHasMethod answers through its
        // CompletionHandler; the real answer is the evaluated script checked next.
        assertEquals("{\"code\":0,\"data\":\"\"}", Launcher.call(webView, "IsHasMethod", "{\"MethodName\":\"Pay\"}"));
        Launcher.settle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().matches(
                "window\\.(dscb\\d+)&&window\\.\\1\\(\\{\"code\":0,\"data\":\".*支持.*\"\\}\\);delete window\\.\\1;"));
        // An unknown method returns code -1 at once and evaluates no script.
        assertEquals("{\"code\":-1,\"data\":\"\"}", Launcher.call(webView, "Nothing", "{}"));

        webView.addJavascriptObject(new Counter(), "test");
        // The page's "5" is parsed as JSON, so echo receives the number 5.
        assertEquals("{\"code\":0,\"data\":\"echo 5\"}", Launcher.call(webView, "test.echo", "5"));
        assertEquals("{\"code\":-1,\"data\":\"\"}", Launcher.call(webView, "test.hidden", "5"));
        List<String> scripts = new ArrayList<>();
        Launcher.call(webView, "test.count", "2");
        // The hook runs after each main-looper task, catching each script before the next one
        // replaces it.
        Launcher.settle(() -> {
            String script = shadowOf(webView).getLastEvaluatedJavascript();
            if (scripts.isEmpty() || scripts.get(scripts.size() - 1) != script) {
                scripts.add(script);
            }
        });
        // Exactly two scripts are expected: progress 1 without a delete, then 2 with one.
        assertEquals(2, scripts.size());
        assertTrue(scripts.get(0).endsWith("({\"code\":0,\"data\":1});"));
        assertTrue(scripts.get(1).matches(".*\\(\\{\"code\":0,\"data\":2\\}\\);delete window\\.dscb\\d+;"));
    }
}
