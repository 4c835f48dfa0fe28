/*
 * Hosts the Cocos2d-x game on Android and connects it to the QuickSDK channel SDK, Umeng analytics
 * and Getui push. onCreate keeps the screen on, publishes the instance in s_instance and starts
 * Umeng. initQuickSDK then registers the QuickSDK notifiers before initializing the SDK, and
 * initGT checks permissions before starting push. QuickSDKPlugin runs the quickSDK* methods on the
 * UI thread, and the notifiers send results back to Lua through QuickSDKPlugin._callback. Login
 * waits on isActive, which only the init success notifier sets. Lifecycle callbacks are forwarded
 * to QuickSDK, and onActivityResult passes a camera or gallery picture into a crop step.
 */
package com.priviro.slg.android.cor.yx7477;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.igexin.sdk.PushManager;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;

import java.io.File;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.cocos2dx.lib.Cocos2dxActivity;

public class MainActivity extends Cocos2dxActivity {
    public static final String TAG = "MainActivity";
    /**
     * Set in onCreate and read by QuickSDKPlugin and UMengPlugin for UI-thread posts, GL-thread
     * posts and Umeng event context. It stays null until onCreate runs, so those static calls need
     * the activity to exist first.
     */
    public static MainActivity s_instance = null;
    /**
     * Becomes true only in the InitNotifier success callback. quickSDKlogin logs in at once when
     * it is true and otherwise polls it from a timer thread.
     */
    boolean isActive = false;
    //权限集合
    String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.GET_ACCOUNTS",
            "android.permission.CAMERA",
            "android.permission.ACCESS_FINE_LOCATION"
    };
    //权限集合的说明文字
    String[] permissionNotices = new String[]{
            "Allows applications to write SDCard.",
            "Allows applications to read SDCard.",
            "Allows access to the list of accounts in the Accounts Service.",
            "Required to be able to access the camera device.",
            "Allows an application to access fine (e.g., GPS) location" };
    /**
     * Passed to QuickSDK.setIsLandScape before init; false tells QuickSDK the game is not in
     * landscape.
     */
    boolean isLandscape = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the display awake while this window is shown, by setting FLAG_KEEP_SCREEN_ON under
        // a mask of the same flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Published before any SDK setup, so notifier callbacks and the plugins' static calls can
        // reach this activity.
        s_instance = this;

        //游戏活动统计
        UMGameAgent.init(this); //调用在Actvity的super.onCreate方法之后
        //友盟统计配置
        MobclickAgent.startWithConfigure(new MobclickAgent.UMAnalyticsConfig(getApplicationContext(),
                "YOUR_UMENG_APP_KEY",
                "Oasis",
                MobclickAgent.EScenarioType.E_UM_GAME, false));
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);

        // Runs here from onCreate; QuickSDKPlugin.initsdk can also run it from Lua on the UI
        // thread.
        initQuickSDK();
        initGT();
    }



    //渠道SDK相关---------------------------------------------------------------------------
    //初始化sdk
    public void initQuickSDK() {
        QuickSDK.getInstance().setIsLandScape(isLandscape);

        // Notifiers are registered before Sdk.init is called, so the init success callback that
        // sets isActive already has a listener.
        initQkNotifiers();

        Sdk.getInstance().init(this,
                "YOUR_PRODUCT_CODE",
                "YOUR_PRODUCT_KEY");

        // Passes the activity's creation step to the channel SDK; the later lifecycle overrides
        // forward onStart through onDestroy the same way.
        Sdk.getInstance().onCreate(this);
    }

    // ServerID 服务器ID
    // serverName 服务器名称
    // roleName 角色名称
    // roleID 角色ID
    // roleLevel 角色等级
    // vipLevel 玩家vip等级
    // guideName 帮派名称
    // isMake  是否创建角色
    public void setUserInfo(String ServerID,String serverName,String roleName,String roleID,String roleLevel,String vipLevel,String guideName,boolean isMake){
        // Builds the role record from the Lua-supplied values and hands it to QuickSDK. Balance,
        // creation time, party, gender, power and profession fields are constants, not parameters,
        // and isMake is passed through unchanged.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(ServerID);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleID);
        roleInfo.setGameUserLevel(roleLevel);
        roleInfo.setVipLevel(vipLevel);
        roleInfo.setGameBalance("5000");
        roleInfo.setGameUserLevel(roleLevel);
        roleInfo.setPartyName(guideName);
        roleInfo.setRoleCreateTime("1473141432");
        roleInfo.setPartyId("1100");
        roleInfo.setGameRoleGender("男");
        roleInfo.setGameRolePower("38");
        roleInfo.setPartyRoleId("11");
        roleInfo.setPartyRoleName("帮主");
        roleInfo.setProfessionId("38");
        roleInfo.setProfession("法师");
        roleInfo.setFriendlist("无");

        User.getInstance().setGameRoleInfo(this, roleInfo, isMake);
    }

    //进行登录
    protected void quickSDKlogin(){
        //sdk尚未初始化完成时，定时检查，初始化完成后再登录
        if(isActive){
            // Init has already succeeded, so login is issued directly on the caller's thread. That
            // is the UI thread when the call comes through QuickSDKPlugin.login.
            User.getInstance().login(this);
        }else{
            // Polls every 1000 ms after a 500 ms delay until init succeeds, then logs in on the UI
            // thread and cancels the timer; if init never succeeds the timer keeps running.
            final Timer timer=new Timer();
            timer.schedule(new TimerTask() {
                public void run() {
                    if(isActive){
                        // TimerTask.run executes on the Timer's own thread, so the login call is
                        // posted back to the UI thread.
                        runOnUiThread(new Runnable() {
                            public void run() {
                                User.getInstance().login(MainActivity.this);
                            }
                        });
                        // Cancels the timer, so its thread ends with this task.
                        timer.cancel();
                    }
                }
            },500,1000);
        }
    }

    //设置用户信息
    protected void quickSDKUserInfo(String ServerID,String serverName,String roleName,String roleID,String roleLevel,String vipLevel,String guideName,boolean isMake){
        setUserInfo(ServerID,serverName,roleName,roleID,roleLevel,vipLevel,guideName,isMake);
    }

    protected void quickSDKLogout(){
        // A successful logout reaches LogoutNotifier.onSuccess, which sends "reboot" to Lua.
        User.getInstance().logout(this);
    }

    protected void quickSDKPay(double money,String goodsName,String ServerID,int exchange,String outTradeNo,
                               String serverName,String roleName,String roleID,String roleLevel,String vipLevel,String guideName,String platform){

        // The payment carries a shorter role record than setUserInfo builds, with no creation
        // time, gender, profession or friend fields.
        GameRoleInfo roleInfo = new GameRoleInfo();
        roleInfo.setServerID(ServerID);
        roleInfo.setServerName(serverName);
        roleInfo.setGameRoleName(roleName);
        roleInfo.setGameRoleID(roleID);
        roleInfo.setGameUserLevel(roleLevel);
        roleInfo.setVipLevel(vipLevel);
        roleInfo.setGameBalance("5000");
        roleInfo.setPartyName(guideName);

        OrderInfo orderInfo = new OrderInfo();
        // A fresh order ID for each call: a 36-character random UUID loses its 4 dashes and
        // becomes 32 hex characters. PayNotifier reports this ID back as cpOrderID.
        orderInfo.setCpOrderID(UUID.randomUUID().toString()
                .replace("-", ""));// 随机生成的订单号
        orderInfo.setGoodsName(goodsName);
        // exchange becomes the item count and money the amount; the float from QuickSDKPlugin.pay
        // arrives here widened to double.
        orderInfo.setCount(exchange);
        orderInfo.setAmount(money);
        // outTradeNo fills both the goods ID and the extras field.
        orderInfo.setGoodsID(outTradeNo);
        orderInfo.setExtrasParams(outTradeNo);
        // The outcome comes back through PayNotifier, and only a success sends a message to Lua.
        Payment.getInstance().pay(this, orderInfo, roleInfo);
    }

    protected void quickSDKExit(){
        // When the channel shows its own exit dialog, exit is called directly. Otherwise this
        // activity asks for confirmation first, and the null negative listener means cancelling
        // only closes the dialog.
        if(QuickSDK.getInstance().isShowExitDialog()){
            Sdk.getInstance().exit(this);
        }else{
            new AlertDialog.Builder(this)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(final DialogInterface dialog, final int i) {
                            // Confirming hands off to the SDK; the process ends later in
                            // ExitNotifier.onSuccess.
                            Sdk.getInstance().exit(MainActivity.this);
                        }
                    })
                    .setNegativeButton("取消", null).show();
        }
    }

    /**
     * 多渠道SDK相关通知
     */
    private void initQkNotifiers() {

        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            public void onSuccess() {
                //sdk初始化成功后才可以进行调用
                Log.d(TAG, "quick==初始化成功");
                // A failure only logs, which leaves isActive false and any pending login request
                // still waiting.
                isActive=true;
            }

            public void onFailed(String message, String trace) {
                Log.d(TAG, "quick==初始化失败" + message);
            }
        }).setLoginNotifier(new LoginNotifier() {
            public void onCancel() {
                Log.d(TAG, "quick==取消登录" );
                // Cancelling or failing reopens the SDK login at once, so the login keeps being
                // reopened until it succeeds.
                User.getInstance().login(MainActivity.this);
            }

            public void onFailed(String message, String trace) {
                Log.d(TAG, "quick==登录失败" + message);
                User.getInstance().login(MainActivity.this);
            }

            /**
             * SDK登陆成功
             */
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d(TAG, "quick==登陆成功"
                            + "\n\rUserID:  " + Extend.getInstance().getChannelType() + "_" + userInfo.getUID()
                            + "\n\rUserName:  " + userInfo.getUserName()
                            + "\n\rToken:  " + userInfo.getToken());

                    // Sends login|<channel type>_<UID>|<token> to Lua; a null userInfo sends
                    // nothing. Because of the channel prefix, the same UID from two channels gives
                    // two different IDs.
                    QuickSDKPlugin._callback("login|"+Extend.getInstance().getChannelType()+"_"+userInfo.getUID()+"|"+userInfo.getToken());
                }
            }
        }).setLogoutNotifier(new LogoutNotifier() {
            /**
             * 注销登录成功
             */
            public void onSuccess() {
                Log.d(TAG, "quick==注销成功");
                // Lua is told to reboot rather than given a logout message; a logout failure is
                // only logged.
                QuickSDKPlugin._callback("reboot");
            }

            /**
             * 注销登录失败
             */
            public void onFailed(String message, String trace) {
                Log.d(TAG, "quick==注销失败" + message);
            }
        }).setSwitchAccountNotifier(new SwitchAccountNotifier() {
            public void onFailed(String message, String trace) {
                Log.d(TAG, "quick==切换账号失败" + message);
            }

            public void onCancel() {
                Log.d(TAG, "quick==取消切换账号");
            }

            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.d(TAG, "quick==切换账号成功"
                            + "\n\rUserID:  " + Extend.getInstance().getChannelType()+"_" + userInfo.getUID()
                            + "\n\rUserName:  " + userInfo.getUserName()
                            + "\n\rToken:  " + userInfo.getToken());
                    // A switched account is reported in the same login message format as a fresh
                    // login, so Lua handles both alike.
                    QuickSDKPlugin._callback("login|"+Extend.getInstance().getChannelType()+"_"+userInfo.getUID()+"|"+userInfo.getToken());
                }
            }
        }).setPayNotifier(new PayNotifier() {
            /**
             * 支付过程中取消支付
             */
            public void onCancel(String cpOrderID) {
                // Cancelled and failed payments are only logged; Lua hears nothing about them.
                Log.d(TAG, "quick==支付取消，cpOrderID:" + cpOrderID);
            }

            /**
             * 支付失败
             */
            public void onFailed(String cpOrderID, String message, String trace) {
                Log.d(TAG, "quick==支付失败:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
            }

            /**
             * 支付成功
             */
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
                Log.d(TAG, "quick==支付成功，sdkOrderID:" + sdkOrderID + ",cpOrderID:" + cpOrderID);
                // The message is fixed and carries neither order ID, so Lua learns only that some
                // payment succeeded.
                QuickSDKPlugin._callback("pay|1|success");
            }
        }).setExitNotifier(new ExitNotifier() {
            public void onFailed(String message, String trace) {
                Log.d(TAG, "quick==退出失败：" + message);
            }

            /**
             * 退出成功
             */
            public void onSuccess() {
                // The activity is finished and then the process is killed, so exiting ends the
                // whole app process, not just this activity.
                MainActivity.this.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    //--------------------------------------------------------------------------------------
    //个推相关---------------------------------------------------------------------------
    //初始化个推
    public void initGT() {
        // 检查是否获取sd卡权限和手机状态权限，没有获取则去获取权限
        PackageManager pkgManager = getPackageManager();
        boolean sdCardWritePermission =pkgManager.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", getPackageName()) == PackageManager.PERMISSION_GRANTED;
        boolean phoneSatePermission =pkgManager.checkPermission("android.permission.READ_PHONE_STATE", getPackageName()) == PackageManager.PERMISSION_GRANTED;

        //6.0运行时权限需要获取的
        if (Build.VERSION.SDK_INT >= 23 && !sdCardWritePermission || !phoneSatePermission){
            requestPermission();
        }else {
            // Push is initialized here only when both permissions are already held; otherwise
            // onRequestPermissionsResult initializes it once the user grants them.
            PushManager.getInstance().initialize(this.getApplicationContext(), GTPushService.class);
        }

        // 注册推送消息的 IntentService
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), GTPushIntentService.class);
    }

    private void requestPermission() {
        // Request code 0; the answer arrives in onRequestPermissionsResult.
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_PHONE_STATE"}, 0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both entries must be granted, in the order requested: storage, then phone state. A
        // denial of either, or a result of another length such as the empty array from an
        // interrupted request, leaves push uninitialized here.
        if (requestCode == 0 && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            PushManager.getInstance().initialize(this.getApplicationContext(), GTPushService.class);
        }
    }

    //--------------------------------------------------------------------------------------
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    /**
     * Each lifecycle override calls super first and then forwards the same step to the channel
     * SDK.
     */
    @Override
    protected void onStart() {
        super.onStart();
        //quickSDK
        Sdk.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //quickSDK
        Sdk.getInstance().onRestart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //友盟统计
        MobclickAgent.onResume(this);
        // Paired with the onPause calls below, so both Umeng agents see when the game leaves and
        // returns to the foreground.
        UMGameAgent.onResume(this);

        //quickSDK
        Sdk.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        UMGameAgent.onPause(this);
        //quickSDK
        Sdk.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        //quickSDK
        Sdk.getInstance().onStop(this);
    }

    @Override
    protected void onDestroy() {
        // After the SDK teardown the process itself ends, so nothing keeps running once this
        // activity is destroyed.
        super.onDestroy();
        //quickSDK
        Sdk.getInstance().onDestroy(this);
        //强制结束进程
        System.exit(0);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //quickSDK
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first. The channel SDK then gets every result, cancelled or not, and only OK
        // results go on to the picture handling.
        super.onActivityResult(requestCode, resultCode, data);
        //quickSDK
        Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);

        // Cancelled picks are ignored.
        if(resultCode==RESULT_OK){
            switch (requestCode){
                case GameHelper.TAKE_PHOTO_REQUEST_CODE://相机图片完成
                    // The camera result is read from a fixed file named GameHelper.PHOTO_NAME in
                    // the external storage root, not from data, so the camera has to write its
                    // image there.
                    File picture = new File(Environment.getExternalStorageDirectory(), GameHelper.PHOTO_NAME);
                    GameHelper.cropPicture(Uri.fromFile(picture));
                    break;
                case GameHelper.PICK_PICTURE_REQUEST_CODE://相册图片完成，剪裁
                    // The gallery result carries the picked image as the URI in data.
                    Uri uri = data.getData();
                    GameHelper.cropPicture(uri);
                    break;
                case GameHelper.CROP_PICTURE_REQUEST_CODE://头像截取完毕
                    // The camera and gallery branches both lead to cropPicture; this case handles
                    // the finished crop.
                    GameHelper.onPictureSaved();
                    break;
            }
        }
    }

}
