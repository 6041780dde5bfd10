/*
 * Stand-in for the CSMaster SDK (not the real SDK: a channel's sign-in, billing and platform-UI
 * service that can't be had here). Each call is written to the Android log under the tag
 * CSMasterSDK. Settings are Java system properties:
 *   csmaster.user, csmaster.token  the account a sign-in gives; without a user the sign-in fails
 *   csmaster.login.error           the error code of a failed sign-in (default -1)
 *   csmaster.quitUI                true: the SDK has its own quit dialog (default false)
 *   csmaster.userCenter            true: the SDK has a user center (default false)
 *   csmaster.channel               the channel's name (default 9377)
 * Payment always answers unpaid. The floating view is not drawn: clickFloatViewSwitchAccount does
 * what its switch-account button does.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;

import java.util.Arrays;

public class CSMasterSDK {

    private static final String TAG = "CSMasterSDK";
    private static final CSMasterSDK INSTANCE = new CSMasterSDK();

    private CSMasterGotUserInfo user;
    private CSMasterCallBack<CSMasterGotUserInfo> floatViewSwitchAccountListener;

    public static CSMasterSDK getInstance() {
        return INSTANCE;
    }

    private static void log(String call, Object... args) {
        Log.i(TAG, args.length == 0 ? call : call + " " + Arrays.deepToString(args));
    }

    public void initGameActivity(Activity activity) { log("initGameActivity"); }

    public void onCreate(Activity activity) { log("onCreate"); }

    public void onStart(Activity activity) { log("onStart"); }

    public void onRestart(Activity activity) { log("onRestart"); }

    public void onResume(Activity activity) { log("onResume"); }

    public void onPause(Activity activity) { log("onPause"); }

    public void onStop(Activity activity) { log("onStop"); }

    public void onDestroy(Activity activity) { log("onDestroy"); }

    public void onNewIntent(Activity activity, Intent intent) { log("onNewIntent", intent); }

    public void onConfigurationChanged(Activity activity, Configuration newConfig) { log("onConfigurationChanged", newConfig); }

    public void onSaveInstanceState(Activity activity, Bundle outState) { log("onSaveInstanceState"); }

    public void onWindowFocusChanged(boolean hasFocus) { log("onWindowFocusChanged", hasFocus); }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        log("onActivityResult", requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        log("onRequestPermissionsResult", requestCode, permissions, grantResults);
    }

    public void destroySDK(Activity activity) { log("destroySDK"); }

    public void setFloatViewSwitchAccountListener(Activity activity, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        log("setFloatViewSwitchAccountListener");
        floatViewSwitchAccountListener = callBack;
    }

    /** The floating view's switch-account button: a new sign-in, answered to the kept listener. */
    public void clickFloatViewSwitchAccount() {
        log("clickFloatViewSwitchAccount");
        signIn(floatViewSwitchAccountListener);
    }

    public void login(Activity activity, CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        log("login");
        signIn(callBack);
    }

    private void signIn(CSMasterCallBack<CSMasterGotUserInfo> callBack) {
        String name = System.getProperty("csmaster.user");
        if (name == null) {
            CSMasterErrorInfo error = new CSMasterErrorInfo(Integer.getInteger("csmaster.login.error", -1));
            log("sign-in failed", error);
            callBack.onFailed(error);
            return;
        }
        user = new CSMasterGotUserInfo(name, System.getProperty("csmaster.token", ""),
                String.valueOf(System.currentTimeMillis() / 1000));
        log("signed in", user);
        callBack.onSuccess(user);
    }

    public void logout(Activity activity, CSMasterCallBack<String> callBack) {
        if (user == null) {
            log("logout failed: nobody is signed in");
            callBack.onFailed(new CSMasterErrorInfo(-1));
            return;
        }
        log("logout", user);
        user = null;
        callBack.onSuccess("logout");
    }

    public boolean hadPlatformQuitUI() {
        return Boolean.getBoolean("csmaster.quitUI");
    }

    public void quit(Activity activity, final CSMasterQuitCallBack callBack) {
        log("quit");
        new AlertDialog.Builder(activity)
                .setMessage("退出游戏?")
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        log("quit confirmed");
                        callBack.quit();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        log("quit cancelled");
                        callBack.cancel();
                    }
                })
                .show();
    }

    public boolean hadUserCenter() {
        return Boolean.getBoolean("csmaster.userCenter");
    }

    public void onUserCenter(CSMasterCallBack<String> callBack) {
        log("onUserCenter");
        callBack.onSuccess("closed");
    }

    public void submitUserInfo(Activity activity, CSMasterGameAction action, CSMasterPlatformSubUserInfo info) {
        log("submitUserInfo", action, info);
    }

    public void doPayBySDK(Activity activity, CSMasterCpPayInfo payInfo, CSMasterCallBack<Bundle> callBack) {
        log("doPayBySDK", payInfo);
        CSMasterErrorInfo unpaid = new CSMasterErrorInfo(-1);
        log("unpaid", unpaid);
        callBack.onFailed(unpaid);
    }

    public String getChannelName() {
        return System.getProperty("csmaster.channel", "9377");
    }

    public void submitGiftCode(Context context, String code) {
        log("submitGiftCode", code);
    }
}
