/*
 * Hosts a web game in a DWebView and connects its JavaScript calls to two native layers: the
 * IGPApi channel SDK and the YZXHelper backend. On startup YZXGameSdk.initSDK runs, then initData
 * fetches IGPApi asynchronously and starts its init, and initWebView registers the JS object. The
 * game URL is loaded only after channel init succeeds and initYZX returns the URL. Login, role
 * reporting and payment each follow the same path: a JS request goes to YZXHelper, then to IGPApi,
 * then to an observer field, and that observer finishes the CompletionHandler the JS call left in
 * a field. Those handler fields, yzxOpenid and isLogout are the state shared between the JS
 * service and the SDK callbacks.
 */
package com.mirarix.yzx.guopan;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.flamingo.sdk.access.Callback;
import com.flamingo.sdk.access.GPApiFactory;
import com.flamingo.sdk.access.GPExitResult;
import com.flamingo.sdk.access.GPPayResult;
import com.flamingo.sdk.access.GPSDKGamePayment;
import com.flamingo.sdk.access.GPSDKInitResult;
import com.flamingo.sdk.access.GPSDKPlayerInfo;
import com.flamingo.sdk.access.GPUploadPlayerInfoResult;
import com.flamingo.sdk.access.GPUserResult;
import com.flamingo.sdk.access.IGPApi;
import com.flamingo.sdk.access.IGPExitObsv;
import com.flamingo.sdk.access.IGPPayObsv;
import com.flamingo.sdk.access.IGPSDKInitObsv;
import com.flamingo.sdk.access.IGPSDKInnerEventObserver;
import com.flamingo.sdk.access.IGPUploadPlayerInfoObsv;
import com.flamingo.sdk.access.IGPUserObsv;
import com.mirarix.yzx.guopan.utils.CheckDoubleClick;
import com.mirarix.yzx.guopan.utils.GsonUtil;
import com.mirarix.yzx.guopan.utils.NetWorkUtils;
import com.mirarix.yzx.guopan.utils.SupportMethod;
import com.mirarix.yzx.guopan.utils.ToastUtils;
import com.valvatro.dsbridge.CompletionHandler;
import com.valvatro.dsbridge.DWebView;
import com.valvatro.init.YZXGameSdk;
import com.valvatro.jsp.YZXJavascriptInterface;
import com.valvatro.jsp.YeZiXService;
import com.valvatro.model.CallBackModel;
import com.valvatro.model.ExitGameModel;
import com.valvatro.model.InitModel;
import com.valvatro.model.LoginModel;
import com.valvatro.model.PayJSModel;
import com.valvatro.model.PayOrderModel;
import com.valvatro.model.PaySDKModel;
import com.valvatro.model.PostLoginModel;
import com.valvatro.model.RoleModel;
import com.valvatro.model.RoleReportModel;
import com.valvatro.service.impl.OnYZXResultListener;
import com.valvatro.service.impl.YZXHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The back key and the JS Logout call never finish this activity directly; both open the channel
 * exit dialog, and only its observer ends the process.
 */
public class MainActivity extends Activity {

    private static final String TAG = "TAG";
    /**
     * Created in initWebView and given its YeZiXService in listenJSP, so listenJSP must run after
     * the interface exists.
     */
    private YZXJavascriptInterface anInterface;
    private Activity mContext;
    /**
     * Null until the GPApiFactory callback in initData assigns it; Login, Logout, the back key and
     * every payment and report step dereference it, so they rely on that callback having run.
     */
    private IGPApi mIGPApi;
//-----------#SDK-----------
    // 初始化获得的应用ID
    private String APP_ID = "YOUR_APP_ID";
    // 初始化获得的应用密钥
    private String APP_KEY = "YOUR_APP_KEY";
    private DWebView mWebView;
    // SDK初始化是否成功的标记
    private boolean mIsInitSuc = false;
    /**
     * Set by the first onPageStarted or the first legacy shouldOverrideUrlLoading and never
     * cleared, so the one-time reload and the String-overload load each happen at most once per
     * activity.
     */
    private boolean isLoadUrl = false;

//--------JS交互--------
    private CompletionHandler<Object> mLoginCompletionHandler = null;
    /**
     * Each handler field keeps only the latest JS call's handler. A result that arrives later
     * completes whichever handler is stored at that time, and while a field is still null (no JS
     * call yet) the result is dropped.
     */
    private CompletionHandler<Object> mSaveDataCompletionHandler = null;
    private CompletionHandler<Object> mPayCompletionHandler = null;
    private String  yzxOpenid = "";//野子库回调的用户ID
    private String  channelid = "";//第三方平台的id
    /**
     * Set by onSdkSwitchAccount and cleared by the next JS Login, which then skips the channel
     * login dialog and goes straight to yzxLogin.
     */
    private boolean  isLogout = false;//是否换了一个用户



//--------SDK回调---------
//初始化回调
    private IGPSDKInitObsv mInitObsv = new IGPSDKInitObsv() {
        @Override
        public void onInitFinish(GPSDKInitResult gpsdkInitResult) {
            Log.i(TAG, "GPSDKInitResult mInitErrCode: " + gpsdkInitResult.mInitErrCode);
            // Only code 0 marks init as done and triggers initYZX, which in turn loads the game
            // page. Codes 1 to 3 show a toast, and any other code is ignored, leaving the page
            // unloaded.
            switch (gpsdkInitResult.mInitErrCode) {
                case 0:
                    writeLog("初始化回调:初始化成功");
                    // mIsInitSuc gates initData's initSdk call, so a later API callback does not
                    // run init again.
                    mIsInitSuc = true;
                    writeLog("------initgsuc==" + mIsInitSuc);
                    //执行野子库的初始化
                    initYZX();
                    break;
                case 1:
                    writeLog("初始化回调:初始化网络错误");
                    show(mContext, "初始化回调:初始化网络错误");
                    break;
                case 2:
                    writeLog("初始化回调:初始化配置错误");
                    show(mContext, "初始化回调:初始化配置错误");
                    break;
                case 3:
                    writeLog("初始化回调:游戏需要更新");
                    show(mContext, "初始化回调:游戏需要更新");
                    break;
            }
        }
    };
//登录回调
    private IGPUserObsv mUserObsv = new IGPUserObsv() {
        @Override
        public void onFinish(GPUserResult gpUserResult) {
            // Code 0 hands the channel credentials to yzxLogin, whose own callback completes the
            // JS login. Code 1 completes it with status 0, and any other code completes nothing.
            switch (gpUserResult.mErrCode) {
                case 0:
                    writeLog("登录回调:登录成功");
                    writeLog("可通过getLoginUin获取用户唯一uid");
                    writeLog("可通过getLoginToken获取用户的令牌");
                    yzxLogin();
                    break;
                case 1:
                    writeLog("登录回调:登录失败");
                    loginCallBack(0,"登录失败");
                    break;
            }
        }
    };
// 上报结果回调
    private IGPUploadPlayerInfoObsv mGPUploadPlayerInfoObsv = new IGPUploadPlayerInfoObsv() {
        @Override
        public void onUploadFinish(final GPUploadPlayerInfoResult gpUploadPlayerInfoResult) {
            //回到主线程中处理上报结果
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The 200 and -200 statuses match the failure branch in callRoleInfo, so JS
                    // sees one status scheme for both stages of the report.
                    if (gpUploadPlayerInfoResult.mResultCode == 0) {
                        roleCallBack(200,"上报成功");
                        writeLog("上报数据回调:成功");
                    } else {
                        writeLog("上报数据回调:失败");
                        roleCallBack(-200,"上报失败");
                    }
                }
            });
        }
    };
// 退出界面的回调，管理退出界面按退出或者取消的控制
    private IGPExitObsv mExitObsv = new IGPExitObsv() {
        @Override
        public void onExitFinish(GPExitResult gpExitResult) {
            // Only code 1 ends the app: it starts the home screen as a new task and then kills the
            // process with System.exit(0). Codes 6 and 7 only log, leaving the game running.
            switch (gpExitResult.mResultCode) {
                case 1:
                    writeLog("退出回调:调用退出游戏，请执行退出逻辑");
                    Toast.makeText(MainActivity.this, "GPSDKExitResultCodeExitGame", Toast.LENGTH_SHORT).show();
                    // 返回桌面并结束进程
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    System.exit(0);
                    break;
                case 6:
                    writeLog("退出回调:调用退出弹框失败");
                    break;
                case 7:
                    writeLog("退出回调:调用关闭退出弹框");
                    break;
            }
        }
    };
// 支付回调
    private IGPPayObsv mPayObsv = new IGPPayObsv() {
        @Override
        public void onPayFinish(final GPPayResult gpPayResult) {
            // A null result returns without completing mPayCompletionHandler, so JS gets no answer
            // for that purchase.
            if (gpPayResult == null)
                return;
            showPayResult(gpPayResult);
        }
    };

    private int mLogCount = 0;
    private String mLogStr = "";

    private static final int MAX_LOG_COUNT = 30;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mContext = this;
        // Order matters here: mContext and mWebView are set before initData and initWebView use
        // them, and initData's asynchronous callback may later reach initYZX, which loads into
        // mWebView.
        mWebView = findViewById(R.id.webview);


        //初始化野子库
        YZXGameSdk.initSDK();
        //初始化国盘渠道
        initData();
        //初始化网页
        initWebView();


    }


    /**
     * Prepares the view and the JS bridge only; the game URL is loaded later by initYZX once
     * channel init succeeds.
     */
    private void initWebView(){
        //调试模式（仅限可调试的构建），可在谷歌浏览器chrome里面的后台，查看浏览器报错信息
        DWebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //加载JS
        anInterface = new YZXJavascriptInterface(mContext);
        // The bridge object serves calls only after listenJSP, at the end of this method, gives it
        // a YeZiXService.
        mWebView.addJavascriptObject(anInterface, null);

        //设置缩放
        DisplayMetrics dm = new DisplayMetrics();
        WebSettings settings = mWebView.getSettings();

        // Zoom follows exact densityDpi matches: HIGH, XHIGH and TV use FAR, MEDIUM uses MEDIUM,
        // and LOW uses CLOSE. Any other value, such as 480 for XXHIGH, falls through to MEDIUM.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        if (dm.densityDpi == DisplayMetrics.DENSITY_HIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_LOW) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_XHIGH) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (dm.densityDpi == DisplayMetrics.DENSITY_TV) {
            settings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            settings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Any certificate error cancels the load instead of proceeding, so a page with a
                // bad certificate stays blank.
                handler.cancel();

            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // On the first page start only, the same URL is loaded again in this view;
                // isLoadUrl stops this from repeating on the reload's own page start.
                if (!isLoadUrl) {
                    isLoadUrl = true;
                    view.loadUrl(url);
                }
                super.onPageStarted(view, url, favicon);

            }



            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The legacy overload loads the URL in this view only while isLoadUrl is false,
                // and it always returns true. Once any page has started, later navigations through
                // this path are consumed without loading.
                if (!isLoadUrl) {
                    isLoadUrl = true;
                    view.loadUrl(url);
                }
                return true;
            }


            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @TargetApi(Build.VERSION_CODES.LOLLIPOP)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // Unlike the legacy overload, this one loads every requested URL in this view,
                // with no isLoadUrl check, and returning true stops the WebView from handling the
                // navigation itself.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    //防止加载网页时调起系统浏览器
                    view.loadUrl(request.getUrl().toString());
                }
                return true;
            }

        });
        // Needs anInterface, created above, and replaces any service that was set before.
        listenJSP();
    }

//--------------以下是野子库回调-----------------------------------

    //野子库初始化，成功后加载游戏地址
    public void initYZX(){
        // Runs on channel init success and again on SDK logout or account switch. Each run reloads
        // the game URL that the backend returns, which restarts the page.
        YZXHelper.getInstance().toInit(mContext, new OnYZXResultListener() {
            @Override
            public void onSuccess(String values) {
                // A failure reply goes to onFault and only shows its text as a toast, leaving the
                // current page in place.
                InitModel initModel = GsonUtil.GsonToBean(values, InitModel.class);
                mWebView.loadUrl(initModel.getData().getGameurl());
            }

            @Override
            public void onFault(String values) {
                show(mContext,values);
            }
        });
    }






//----------以下是渠道方法-----------
private void initData(){

    // The API arrives through this callback, so mIGPApi stays null until it runs.
    GPApiFactory.getGPApiForMarshmellow(mContext, new Callback() {
        @Override
        public void onCallBack(final IGPApi igpApi) {
            mIGPApi = igpApi;
            // onCreate is reported to the API before any observer is registered or init is called,
            // as the SDK comment below notes.
            mIGPApi.onCreate(MainActivity.this);
            //这里进行一次游戏Activity的Create，通知给SDK
            mIGPApi.setSDKInnerEventObserver(new IGPSDKInnerEventObserver() {
                @Override
                public void onSdkLogout() {
                    // Logout reloads the game through initYZX but leaves isLogout false, so the
                    // next JS Login opens the channel login dialog again.
                    writeLog("sdk登出回调:登录成功");
                    //开发者收到这个回调以后，需要让游戏的逻辑回到未登录的界面
                    initYZX();
                }

                @Override
                public void onSdkSwitchAccount() {
                    // isLogout is set before the reload so that the reloaded page's first Login
                    // takes the switched account's credentials directly through yzxLogin.
                    isLogout = true;
                    initYZX();
                    //开发者收到这个回调以后，需要让游戏的逻辑回到未登录的界面
                    writeLog("sdk切换回调:登录成功");
                    writeLog("可通过getLoginUin获取用户唯一uid");
                    writeLog("可通过getLoginToken获取用户的令牌");
                }
            });
            // initSdk runs only while mIsInitSuc is false; mInitObsv sets it to true on success.
            if(mIGPApi != null && mIsInitSuc == false){
                writeLog("mIsInitSuc==" + mIsInitSuc);
                //执行初始化
                mIGPApi.initSdk(MainActivity.this, APP_ID, APP_KEY, mInitObsv);
            } else {
                writeLog("初始化已完成，请调用登录");
            }
        }
    });

}

    /*******************************************-js监听-****************************************************************************/
        public void listenJSP() {
            anInterface.setService(new YeZiXService() {
                @Override
                public void Login(Object jsonData,CompletionHandler<Object> handler) {
                    // The handler is stored before the fast-click check, so a rejected repeat call
                    // still replaces it, and the running login's result completes the newer
                    // handler.
                    mLoginCompletionHandler = handler;
                    //防止连点
                    if (CheckDoubleClick.isFastDoubleClick()) {
                        return;
                    }

                    // After an account switch the channel already holds the new credentials, so
                    // the dialog is skipped and the flag is reset for the next login.
                    if(isLogout == false){
                        mIGPApi.login(mContext, mUserObsv);//GuoPan登录
                    }else{
                        isLogout = false;
                        yzxLogin();//野子库登录
                    }


                }

                @Override
                public void SaveData(Object jsonData,CompletionHandler<Object> handler) {
                    mSaveDataCompletionHandler = handler;
                    // The role payload is tagged with the yzxOpenid saved by the last successful
                    // yzxLogin; before any login that field is still empty.
                    RoleModel roleModel = GsonUtil.GsonToBean(jsonData.toString(), RoleModel.class);
                    roleModel.setOpenID(yzxOpenid);
                    callRoleInfo(roleModel);
                }

                @Override
                public void Toast(Object jsonData) {
                    // A null payload returns early. Otherwise the raw payload is toasted first,
                    // and then, if it parses as JSON, its Text field is toasted as well.
                    if(jsonData == null){
                        return;
                    }
                    show(mContext,jsonData.toString());

                    try {
                        JSONObject jsonObject = new JSONObject(jsonData.toString());
                        String text = jsonObject.optString("Text");
                        show(mContext,text);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void InitDSBridge(Object jsonData,CompletionHandler<Object> handler) {
                    Map<String, Object> map = new HashMap<>();
                    map.put("Bridge","AndroidSDKBridge");
                    // Maps NetWorkUtils codes as 1 to WIFI, 4 to 4G, 3 to 3G and 2 to 2G; any
                    // other code becomes the no-network text. For example, code 3 completes JS
                    // with a JSON object holding Bridge AndroidSDKBridge and NetworkType 3G.
                    int connectedType = NetWorkUtils.getConnectedType(mContext);
                    String net = "";
                    if (connectedType == 1){
                        net = "WIFI";
                    }else if (connectedType == 4){
                        net = "4G";
                    }else if (connectedType == 3){
                        net = "3G";
                    }else if(connectedType == 2){
                        net = "2G";
                    }else{
                        net = "没有网络";
                    }
                    map.put("NetworkType",net);
                    handler.complete(GsonUtil.GsonString(map));
                }

                @Override
                public void Share(Object jsonData,CompletionHandler<Object> handler) {

                }

                @Override
                public void SwitchAccount(Object jsonData) {

                }

                @Override
                public void UserCenter(Object jsonData) {

                }

                @Override
                public void Logout(Object jsonData) {
                    ExitGameModel exitGameModel =  GsonUtil.GsonToBean(jsonData.toString(), ExitGameModel.class);
                    // Opens the channel exit dialog, the same path as the back key; the app quits
                    // only if mExitObsv then receives code 1.
                    mIGPApi.exit(mExitObsv);
                }

                @Override
                public void Pay(Object jsonData,CompletionHandler<Object> handler) {
                    // Stores the handler, stamps yzxOpenid onto the order and starts the two-stage
                    // payment: a backend order in yzxPay, then the channel purchase in invokeBuy.
                    mPayCompletionHandler = handler;
                    final PayJSModel payJSModel = GsonUtil.GsonToBean(jsonData.toString(), PayJSModel.class);
                    payJSModel.setOpenID(yzxOpenid);
                    yzxPay(payJSModel);
                }


                @Override
                public void IsHasMethod(Object value,CompletionHandler<Object> handler){
                    try {
                        // If value is not valid JSON, the exception is only printed and the
                        // handler is never completed.
                        JSONObject jsonObject = new JSONObject(value.toString());
                        String methodName = jsonObject.optString("MethodName");
                        boolean supportMethod = SupportMethod.isSupportMethod(methodName);

                        Map<String, Object> map = new HashMap<>();
                        // SupportMethod.isSupportMethod decides the answer, which is reported as
                        // status 200 or -200, the same pair the role report uses.
                        if(supportMethod == true){
                            map.put("status",200);
                            map.put("statusText","支持");
                        }else{
                            map.put("status",-200);
                            map.put("statusText","不支持");
                        }
                        handler.complete(GsonUtil.GsonString(map));

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    //1.野子库登录
    public  void  yzxLogin(){
        // Credentials are read from mIGPApi at call time, so this must follow a successful channel
        // login or account switch. uin, token, accountName, channelName and version are packed
        // into one JSON string for params, while the account name and uin are also set as separate
        // fields.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("uin", mIGPApi.getLoginUin());
        stringMap.put("token", mIGPApi.getLoginToken());
        stringMap.put("accountName", mIGPApi.getAccountName());
        stringMap.put("channelName", mIGPApi.getChannelName());
        stringMap.put("version", mIGPApi.getVersion());

        PostLoginModel postModel = new PostLoginModel();
        postModel.setUsername(mIGPApi.getAccountName());
        postModel.setOpenid(mIGPApi.getLoginUin());
        postModel.setParams(GsonUtil.GsonString(stringMap));
        YZXHelper.getInstance().toLogin(mContext,postModel , new OnYZXResultListener() {
            @Override
            public void onSuccess(String values) {
                LoginModel loginModel = GsonUtil.GsonToBean(values, LoginModel.class);
                // The saved yzxOpenid is what later SaveData and Pay calls stamp onto their
                // payloads; channelid is kept and echoed back in the reply.
                yzxOpenid = loginModel.getData().getOpenid();//野子库用户标识
                channelid = loginModel.getData().getChannelid();//第三方平台的id
                CallBackModel callBackModel = new CallBackModel();
                // Success reports status 1 with openid, timestamp, sign and channelid in data.
                // Failures through loginCallBack carry status 0 and no data.
                callBackModel.setStatus(1);
                callBackModel.setStatusText("登录成功");

                CallBackModel.DataBean dataBean = new CallBackModel.DataBean();
                dataBean.setOpenid(loginModel.getData().getOpenid());
                dataBean.setTimestamp(loginModel.getData().getTs());
                dataBean.setSign(loginModel.getData().getSign());
                dataBean.setChannelid(channelid);

                callBackModel.setData(dataBean);
                if(mLoginCompletionHandler != null){
                    mLoginCompletionHandler.complete(GsonUtil.GsonString(callBackModel));
                }
            }
            @Override
            public void onFault(String values) {
                loginCallBack(0,"登录失败");
            }
        });
    }
    //2.创建角色 or 进游戏
    public void callRoleInfo(final RoleModel roleModel){
        // The role is first reported to the YZX backend, and only on success does sendRoleInfo
        // pass it to the channel SDK. A backend failure completes SaveData with -200 and skips the
        // channel upload.
        final RoleReportModel reportModel = new RoleReportModel();
        reportModel.setServername(roleModel.getServerName());
        reportModel.setType(roleModel.getDataType());
        reportModel.setRoleid(roleModel.getRoleID());
        reportModel.setOpenid(roleModel.getOpenID());
        reportModel.setRolename(roleModel.getRoleName());
        reportModel.setRolelevel(roleModel.getRoleLevel());
        reportModel.setServerid(roleModel.getServerID());

        YZXHelper.getInstance().callInfo(mContext,reportModel, new OnYZXResultListener() {
            @Override
            public void onSuccess(String values) {
                sendRoleInfo(roleModel);
            }
            @Override
            public void onFault(String values) {
                roleCallBack(-200,"上报失败");
            }
        });

    }
    //3.上报角色信息给SDK
    public void sendRoleInfo(RoleModel roleModel){
        GPSDKPlayerInfo gpCPPlayerInfo = new GPSDKPlayerInfo();
        int type;

        // 将JS端的数据类型映射为SDK上报类型
        if(roleModel.getDataType().equalsIgnoreCase("2")){
            type = 102;
        }else if(roleModel.getDataType().equalsIgnoreCase("3")){
            type = 100;
        }else if(roleModel.getDataType().equalsIgnoreCase("4")){
            type = 101;
        }else if(roleModel.getDataType().equalsIgnoreCase("5")){
            type = 103;
        }else{
            type = 102;
        }
        gpCPPlayerInfo.mType           = type;
        gpCPPlayerInfo.mGameLevel      = roleModel.getRoleLevel();   // 游戏等级
        gpCPPlayerInfo.mPlayerId       = roleModel.getRoleID();          // 玩家在游戏内的id
        gpCPPlayerInfo.mPlayerNickName = roleModel.getRoleName(); // 玩家在游戏内的昵称
        gpCPPlayerInfo.mServerId       =  roleModel.getServerID();                     // 玩家的服务器id
        gpCPPlayerInfo.mServerName     = roleModel.getServerName();        // 玩家的服务器名称

        // Balance is always sent as 0; every other field comes from the JS role payload.
        gpCPPlayerInfo.mBalance        = 0;                                       // 玩家在游戏内的余额
        gpCPPlayerInfo.mGameVipLevel   =  roleModel.getVip();                                       // 玩家的游戏VIP等级

        gpCPPlayerInfo.mPartyName      = roleModel.getPartyName();                          // 玩家的公会（帮派,家族S）名称
        writeLog("上报的信息为:" + gpCPPlayerInfo.mGameLevel + ";" + gpCPPlayerInfo.mPlayerId + ";" + gpCPPlayerInfo.mPlayerNickName + ";" + gpCPPlayerInfo.mServerId + ";" + gpCPPlayerInfo.mServerName);

        // The upload result comes back in mGPUploadPlayerInfoObsv, which completes SaveData on the
        // UI thread.
        mIGPApi.uploadPlayerInfo(gpCPPlayerInfo, mGPUploadPlayerInfoObsv);
    }
    //4.野子库支付
    public void yzxPay(final PayJSModel payJSModel){
        // Copies the JS order into a PaySDKModel. A successful toPay supplies the order id and
        // tradecode that invokeBuy needs, while a failure shows a toast and completes Pay with
        // status 0.
        final PaySDKModel paySDKModel = new PaySDKModel();
        paySDKModel.setWarename(payJSModel.getWareName());
        paySDKModel.setCount(payJSModel.getCount());
        paySDKModel.setServername(payJSModel.getServerName());
        paySDKModel.setServerid(payJSModel.getServerID());
        paySDKModel.setRolename(payJSModel.getRoleName());
        paySDKModel.setRolelevel(payJSModel.getRoleLevel());
        paySDKModel.setRoleid(payJSModel.getRoleID());
        paySDKModel.setPaybill(payJSModel.getBill());
        paySDKModel.setOpenid(payJSModel.getOpenID());
        paySDKModel.setExtstr(payJSModel.getExtStr());

        YZXHelper.getInstance().toPay(mContext,paySDKModel, new OnYZXResultListener() {
            @Override
            public void onSuccess(String values) {
                PayOrderModel orderModel = GsonUtil.GsonToBean(values, PayOrderModel.class);
                invokeBuy(paySDKModel,orderModel.getData().getOrderid(),orderModel.getData().getTradecode());
            }
            @Override
            public void onFault(String values) {
                show(mContext,"支付失败");
                payCallBack(0,"支付失败");
            }
        });
    }
    //5.SDK支付
    private void invokeBuy(final PaySDKModel paySDKModel, final String orderid, final String tradeCode) {

        GPSDKGamePayment gpSdkGamePayment = new GPSDKGamePayment();
        gpSdkGamePayment.mItemName = paySDKModel.getWarename();
        // orderid goes into both the description and the serial number, tying the channel purchase
        // to the backend order.
        gpSdkGamePayment.mPaymentDes = orderid;
        // paybill is divided by 100, so a bill of "600" gives an item price of 6.0. A non-numeric
        // bill or count throws NumberFormatException here, before buy is ever called.
        gpSdkGamePayment.mItemPrice = Float.valueOf(paySDKModel.getPaybill()) / 100;
        gpSdkGamePayment.mItemCount = Integer.valueOf(paySDKModel.getCount());
        gpSdkGamePayment.mCurrentActivity = MainActivity.this;
        gpSdkGamePayment.mSerialNumber = orderid;
        String tradeCodes = tradeCode == null ? "" : tradeCode;
        // A null or empty tradeCode falls back to the current time in milliseconds as the item id.
        gpSdkGamePayment.mItemId = TextUtils.isEmpty(tradeCodes) ? System.currentTimeMillis() + "" : tradeCodes;
        // The timestamp suffix makes mReserved differ on each call, and the value is logged just
        // below.
        gpSdkGamePayment.mReserved = "reserved_string_" + System.currentTimeMillis();
        gpSdkGamePayment.mPlayerId = paySDKModel.getRoleid();
        gpSdkGamePayment.mPlayerNickName = paySDKModel.getRolename();
        gpSdkGamePayment.mServerId = paySDKModel.getServerid();
        gpSdkGamePayment.mServerName = paySDKModel.getServername();
        gpSdkGamePayment.mRate = 100;
        Log.e(TAG, gpSdkGamePayment.mReserved);
        // The result arrives in mPayObsv, which passes non-null results to showPayResult.
        mIGPApi.buy(gpSdkGamePayment, mPayObsv);
    }



    // 支付结果回调处理
    void showPayResult(final GPPayResult gpPayResult) {
        // Sends JS status 1 for codes 0 and 7, status 2 for code 4, and status 0 for the other
        // listed codes and the default. Codes 3 and 6 only log and show a toast, leaving the Pay
        // handler uncompleted, so JS gets no answer for them.
        switch (gpPayResult.mErrCode) {
            case 1000:
                writeLog("支付回调:其他错误");
                show(MainActivity.this, "其他错误");
                payCallBack(0,"支付失败");
                break;
            case -2:
                writeLog("支付回调:参数错误");
                show(MainActivity.this, "参数错误");
                payCallBack(0,"支付失败");
                break;
            case -1:
                writeLog("支付回调:无登陆");
                show(MainActivity.this, "无登陆");
                payCallBack(0,"支付失败");
                break;
            case 0:
// 支付成功
                writeLog("支付回调:购买成功");
                show(MainActivity.this,"支付成功");
                payCallBack(1,"支付成功");
                break;
            case 1:
                writeLog("支付回调:用户被限制");
                show(MainActivity.this, "用户被限制");
                payCallBack(0,"支付失败");
                break;
            case 2:
                writeLog("支付回调:余额不足");
                show(MainActivity.this, "余额不足");
                payCallBack(0,"支付失败");
                break;
            case 3:
// 该订单已经完成
                writeLog("支付回调:该订单已经完成");
                show(MainActivity.this, "该订单已经完成");
                break;
            case 4:
                writeLog("支付回调:用户取消");
                show(MainActivity.this, "用户取消");
                payCallBack(2,"支付取消");
                break;
            case 5:
                writeLog("支付回调:服务器错误");
                show(MainActivity.this, "服务器错误");
                payCallBack(0,"支付失败");
                break;
            case 6:
// 后台正在轮询购买
                writeLog("支付回调:后台正在轮询购买");
                show(MainActivity.this, "后台正在轮询购买");
                break;
            case 7:
// 后台购买成功
                writeLog("支付回调:后台购买成功");
                show(MainActivity.this, "后台购买成功");
                payCallBack(1,"支付成功");
                break;
            case 8:
                writeLog("支付回调:后台购买超时");
                show(MainActivity.this, "后台购买超时");
                payCallBack(0,"支付失败");
                break;
            case 9:
                writeLog("支付回调:登录态失效");
                show(MainActivity.this, "登录态失效");
                payCallBack(0,"支付失败");
                break;
            default:
                writeLog("支付回调:未知错误 " + gpPayResult.toString());
                payCallBack(0,"支付失败");
                show(MainActivity.this, "fail " + gpPayResult.toString());
                break;
        }
    }

    /**
     * Static so that the observers and listeners can call it with any Context; msg must be
     * non-null because toString is called on it.
     */
    public static void show(Context context, CharSequence msg) {
        ToastUtils.showToast(context,msg.toString());
    }


    private void writeLog(String logStr) {
        // All diagnostics go through Log.e with a log--- prefix under the tag TAG, including the
        // ordinary success messages.
        Log.e(TAG, "log---" + logStr);
    }



    //********************** JS监听**********************************

    public void loginCallBack(int status,String statusText){
        // The three result builders share one shape: a CallBackModel holding only status and text,
        // serialized by GsonUtil and completed on the matching handler if one was stored. If no
        // handler was stored, no JS call is waiting and the result is dropped.
        CallBackModel callBackModel = new CallBackModel();
        callBackModel.setStatus(status);
        callBackModel.setStatusText(statusText);
        if(mLoginCompletionHandler != null){
            mLoginCompletionHandler.complete(GsonUtil.GsonString(callBackModel));
        }
    }
    public  void  payCallBack(int status,String statusText){
        CallBackModel callBackModel = new CallBackModel();
        callBackModel.setStatus(status);
        callBackModel.setStatusText(statusText);
        if(mPayCompletionHandler != null){
            mPayCompletionHandler.complete(GsonUtil.GsonString(callBackModel));
        }
    }
    /**
     * Called with 200 or -200, whereas login uses 1 and 0 and pay uses 1, 0 and 2.
     */
    public void roleCallBack(int status,String statusText){
        CallBackModel callBackModel = new CallBackModel();
        callBackModel.setStatus(status);
        callBackModel.setStatusText(statusText);
        if(mSaveDataCompletionHandler != null){
            mSaveDataCompletionHandler.complete(GsonUtil.GsonString(callBackModel));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never finishes the activity directly: it opens the channel exit dialog and returns
        // true to consume the key, so mIGPApi must already be set.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            mIGPApi.exit(mExitObsv);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
