/*
 * Connects the game's Lua layer to the CSMaster SDK. Every Android lifecycle, result, permission
 * and key event is passed on to the SDK singleton, and the GameActivity hooks cover login, account
 * switching, role reporting, payment and exit. Each SDK call is posted through runOnUiThread so
 * that it executes on the UI thread. SDK results go back to Lua through GameHelper.callLuaFunction
 * with named handlers. The account field is set by a successful login and shared by
 * submitExtraData and pay, so calls made before login send an empty user name.
 */
package com.game.sdk;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.cs.master.callback.CSMasterCallBack;
import com.cs.master.callback.CSMasterQuitCallBack;
import com.cs.master.contacts.CSMasterGameAction;
import com.cs.master.entity.CSMasterErrorInfo;
import com.cs.master.entity.pay.CSMasterCpPayInfo;
import com.cs.master.entity.user.CSMasterCpUserInfo;
import com.cs.master.entity.user.CSMasterGotUserInfo;
import com.cs.master.entity.user.CSMasterPlatformSubUserInfo;
import com.game.core.GameActivity;
import com.game.core.GameHelper;
import com.lib.csmaster.sdk.CSMasterSDK;

import java.util.ArrayList;
import java.util.Map;

public class GameSdkActivity extends GameActivity {

    /**
     * Assigned in initSDK during onCreate; every other method dereferences it, so none of them may
     * run before onCreate.
     */
    private CSMasterSDK masterSDK;
    /**
     * User name from the last successful login; it starts empty and is only ever overwritten by a
     * later login, never cleared by switchAccount.
     */
    private String account = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //1.获取SDK单例
        initSDK();
    }

    /**
     * Fetches the singleton synchronously, then in one runnable initialises it with this activity,
     * mirrors onCreate and registers the floating-view switch-account listener, in the order of
     * the numbered comments.
     */
    private void initSDK(){
        Log.i("sygame","SDK初始化");
        this.masterSDK = CSMasterSDK.getInstance();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //2.初始化SDK
                masterSDK.initGameActivity(GameSdkActivity.this);
                //3.SDK生命周期onCreate
                masterSDK.onCreate(GameSdkActivity.this);
                //4.注册切换账号回调用函数
                masterSDK.setFloatViewSwitchAccountListener(GameSdkActivity.this, new CSMasterCallBack<CSMasterGotUserInfo>() {
                    // The new user info is not passed on; Lua receives only code 2 and a message.
                    @Override
                    public void onSuccess(CSMasterGotUserInfo resultInfo) {
                        GameHelper.callLuaFunction("sdkBackSwitchAccount", 2, "sdk用户切换账号");
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {
                        // Only error code -1000103 is forwarded to Lua, exactly like a successful
                        // switch; every other failure is dropped.
                        switch (errorInfo.getErrorCode()) {
                            case -1000103:
                                GameHelper.callLuaFunction("sdkBackSwitchAccount", 2, "sdk用户切换账号");
                                break;
                            default:
                                break;
                        }
                    }
                });

            }
        });

    }

    /**
     * Parameters are final so the runnable can capture them; the base class handles the result
     * before the SDK sees it.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.onActivityResult(GameSdkActivity.this, requestCode, resultCode, data);
            }
        });
    }

    /**
     * Each lifecycle override calls super first and then forwards the same event to the SDK, which
     * keeps the SDK's lifecycle in step with the activity's.
     */
    @Override
    public void onStart() {
        Log.d("sszg_SDK", "onStart");
        super.onStart();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.onStart(GameSdkActivity.this);
            }
        });
    }

    @Override
    public void onPause() {
        Log.d("sszg_SDK", "onPause");
        super.onPause();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //        SDK生命周期的onPause
                masterSDK.onPause(GameSdkActivity.this);
            }
        });
    }

    @Override
    public void onResume() {
        Log.d("sszg_SDK", "onResume");
        super.onResume();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //SDK生命周期的onResume
                masterSDK.onResume(GameSdkActivity.this);
            }
        });
    }

    @Override
    public void onNewIntent(final Intent intent) {
        Log.d("sszg_SDK", "onNewIntent");
        super.onNewIntent(intent);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //SDK生命周期的onNewIntent
                masterSDK.onNewIntent(GameSdkActivity.this, intent);
            }
        });
    }

    @Override
    public void onStop() {
        Log.d("sszg_SDK", "onStop");
        super.onStop();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //SDK生命周期的onStop
                masterSDK.onStop(GameSdkActivity.this);
            }
        });
    }

    @Override
    public void onDestroy()
    {
        Log.d("sszg_SDK", "onDestroy");
        // Lifecycle callbacks arrive on the UI thread, where runOnUiThread runs the action at
        // once, so the SDK hears onDestroy before this method returns.
        super.onDestroy();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK生命周期的onDestory
                masterSDK.onDestroy(GameSdkActivity.this);
            }
        });
    }

    @Override
    public void onRestart() {
        Log.d("sszg_SDK", "onReStart");
        super.onRestart();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK生命周期的onRestart
                masterSDK.onRestart(GameSdkActivity.this);
            }
        });
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK生命周期的onConfigurationChanged
                masterSDK.onConfigurationChanged(GameSdkActivity.this, newConfig);
            }
        });
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK onSaveInstanceState
                masterSDK.onSaveInstanceState(GameSdkActivity.this, outState);
            }
        });
    }

    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        Log.d("sszg_SDK", "onWindowFocusChanged");
        super.onWindowFocusChanged(hasFocus);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // SDK onWindowFocusChanged
                masterSDK.onWindowFocusChanged(hasFocus);
            }
        });
    }

    /**
     * A back press skips the default handling and starts systemExit once, not on the repeats of a
     * held key; returning true consumes the event so the activity does not finish on its own.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getRepeatCount() == 0) {
                systemExit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        systemExit();
    }

    /**
     * Intercepts only the first back-key down (repeat count 0) before it reaches onKeyDown, so
     * holding the key does not restart the exit flow.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN) && (event.getRepeatCount() == 0)) {
            systemExit();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * If the SDK reports a platform quit UI, the SDK shows it and the callback decides what
     * happens; otherwise Lua is asked to show its own exit dialog.
     */
    private void systemExit() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (masterSDK.hadPlatformQuitUI()) {
                    masterSDK.quit(GameSdkActivity.this, new CSMasterQuitCallBack() {
                        @Override
                        public void quit() {
                            // On confirmation the SDK is destroyed before the activity finishes,
                            // and then the process is killed; the pid check skips the kill when
                            // myPid returns 0.
                            masterSDK.destroySDK(GameSdkActivity.this);
                            finish();
                            int pid = android.os.Process.myPid();
                            if (pid != 0) {
                                android.os.Process.killProcess(pid);
                            }
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                } else {
                    GameHelper.callLuaFunction("sdkBackGamePopExitDialog", 0, "退出游戏");
                }
            }
        });
    }

    /**
     * No channel is reported here; the SDK channel name is available only through
     * callFunc("9377_channel_name").
     */
    @Override
    public String getChannel() {
        return "";
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.onRequestPermissionsResult(GameSdkActivity.this, requestCode, permissions, grantResults);
            }
        });
    }

    @Override
    public String getSubChannel() {
        return "";
    }

    /**
     * Opens the SDK login. On success it stores the user name and sends Lua a "#"-joined string;
     * on error -1000103 it reports an account switch instead.
     */
    @Override
    public void login() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.login(GameSdkActivity.this, new CSMasterCallBack<CSMasterGotUserInfo>() {
                    @Override
                    public void onSuccess(CSMasterGotUserInfo resultInfo) {
                        // Concatenating with "" turns a null name into the text "null", but only
                        // in account and not in username.
                        account = "" + resultInfo.getUserName();
                        String username = resultInfo.getUserName();
                        String timeStamp = resultInfo.getTimestamp();
                        String token = resultInfo.getToken();
                        Log.i("sygame","登录结果|username:" + username + "|uid:" + account + "|timeStamp:" + timeStamp + "|sign:");
                        // The layout is uid#username#token##timestamp with an empty fourth field;
                        // for name "abc", token "t1" and timestamp "99", Lua receives
                        // "abc#abc#t1##99".
                        String info = account + "#" + username + "#" + token +"##" + timeStamp;
                        //用户登录成功之后需要到游戏app里做一些回调操作
                        GameHelper.callLuaFunction("sdkBackLogin", 1, info);
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {
                        switch (errorInfo.getErrorCode()) {
                            case -1000103:
                                GameHelper.callLuaFunction("sdkBackSwitchAccount", 2, "sdk用户切换账号");
                                break;
                            default:
                                break;
                        }

                    }
                });
            }
        });
    }

    /**
     * showAccountCenter checks this, so the user center is never opened when the SDK reports none.
     */
    @Override
    public boolean isShowAccountCenter(){
        return masterSDK.hadUserCenter();
    }

    @Override
    public void showAccountCenter() {
        if (isShowAccountCenter()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both callbacks are empty, so nothing that happens in the user center is
                    // reported to Lua.
                    masterSDK.onUserCenter(new CSMasterCallBack<String>() {
                                               @Override
                                               public void onSuccess(String result) {
                                               }

                                               @Override
                                               public void onFailed(CSMasterErrorInfo masterErrorInfo) {

                                               }
                                           }
                    );
                }
            });
        }
    }

    @Override
    public boolean isSwitchAccount(){
        return true;
    }

    /**
     * Switching logs the SDK user out; on success Lua gets the same code 2 message as the
     * floating-view listener, and a failed logout is ignored.
     */
    @Override
    public void switchAccount() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                masterSDK.logout(GameSdkActivity.this, new CSMasterCallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        GameHelper.callLuaFunction("sdkBackSwitchAccount", 2, "sdk用户切换账号");
                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {

                    }
                });
            }
        });
    }

    /**
     * Takes a "#"-separated string: 0 type, 1 zone id, 2 zone name, 3 role id, 4 role name, 5 role
     * creation time, 6 level, 8 VIP level, 9 power. It needs at least ten fields, and fields 0, 5
     * and 9 must be integers.
     */
    @Override
    public void submitExtraData(String info_data) {
        final String[] infos = info_data.split("#");
        // Parsed before posting, so a bad type throws to the caller, while bad fields 5 or 9 throw
        // later on the UI thread.
        final int type = Integer.parseInt(infos[0]);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CSMasterPlatformSubUserInfo.Builder info = new CSMasterPlatformSubUserInfo.Builder();
                // Profession, guild, gender and balance are fixed constants; only the parsed
                // fields and account vary between calls.
                info.setPower(Integer.parseInt(infos[9]))
                        .setProfessionId(0)
                        .setProfession("召唤师")
                        .setGuildName("无")
                        .setGuildId(0)
                        .setGuildTitleId(0)
                        .setGuildTitleName("无")
                        .setGender("无")
                        .setUserName(account)
                        .setRoleName(infos[4])
                        .setRoleId(infos[3])
                        .setGameLevel(infos[6])
                        .setZoneId(infos[1])
                        .setZoneName(infos[2])
                        .setBalance("0")
                        .setRoleCTime(Integer.parseInt(infos[5]))
                        .setVipLevel(infos[8]);

                ArrayList<Map<String, Object>> friends = new ArrayList<Map<String, Object>>();
                info.setFriendsList(friends);
                // The mapping is 1 ENTER_SERVER, 2 CREATE_ROLE, 3 LOGIN, 4 LEVEL_UP, 5
                // ROLE_LOGOUT, and any other type submits nothing. For example,
                // "4#7#S7#r9#Hero#123#30#x#2#5000" reports a level-up to 30 in zone 7.
                if (type == 1) {
                    masterSDK.submitUserInfo(GameSdkActivity.this, CSMasterGameAction.ENTER_SERVER, info.build());
                } else if (type == 2) {
                    masterSDK.submitUserInfo(GameSdkActivity.this, CSMasterGameAction.CREATE_ROLE, info.build());
                } else if (type == 3) {
                    masterSDK.submitUserInfo(GameSdkActivity.this, CSMasterGameAction.LOGIN, info.build());
                } else if (type == 4) {
                    masterSDK.submitUserInfo(GameSdkActivity.this, CSMasterGameAction.LEVEL_UP, info.build());
                } else if (type == 5) {
                    masterSDK.submitUserInfo(GameSdkActivity.this, CSMasterGameAction.ROLE_LOGOUT, info.build());
                }
            }
        });
    }

    /**
     * Reads a "#"-separated order: 0 product id, 1 product name, 3 amount, 6 zone id, 7 zone name,
     * 8 role id, 9 role name, 10 level, 11 VIP level, 12 extra data, 13 host. At least 14 fields
     * are needed, and field 3 must be an integer.
     */
    @Override
    public void pay(String info) {
        final String[] infos = info.split("#");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CSMasterCpPayInfo payInfo = new CSMasterCpPayInfo();
                CSMasterCpUserInfo.Builder userBuild = new CSMasterCpUserInfo.Builder();
                userBuild.setRoleName(infos[9]);
                userBuild.setRoleId(infos[8]);
                userBuild.setUserName(account);
                userBuild.setGameLevel(infos[10]);
                userBuild.setVipLevel(infos[11]);
                userBuild.setZoneName(infos[7]);
                userBuild.setBalance("0");
                payInfo.setCpUserInfo(userBuild.build());
                payInfo.setDeveloperUrl("http://"+infos[13]+"/api.php/pf/9377/pay/");
                payInfo.setAmount(infos[3]);
                payInfo.setRatio(10);
                payInfo.setProductName(infos[1]);
                payInfo.setProductId(infos[0]);
                payInfo.setAppName(getApplicationName());
                payInfo.setZoneId(infos[6]);
                payInfo.setZoneName(infos[7]);
                String channelId = "9377";
                // Field 12 gets a fixed suffix appended, so "ord1" becomes "ord1$$sszg_9377".
                payInfo.setExtraData(infos[12]+"$$sszg_"+channelId);
                payInfo.setProductNameNoCount("钻石");
                // The count is the amount times 10, matching the ratio set above, so an amount of
                // 6 gives 60; a non-numeric amount throws here, before the SDK is called.
                payInfo.setCount(Integer.parseInt(infos[3])*10);
                //开始跳转调用sdk冲值界面
                masterSDK.doPayBySDK(GameSdkActivity.this, payInfo,  new CSMasterCallBack<Bundle>() {
                    @Override
                    public void onSuccess(Bundle resultInfo) {

                    }

                    @Override
                    public void onFailed(CSMasterErrorInfo errorInfo) {

                    }
                });

            }
        });
    }

    /**
     * Does nothing; together with getBindPhone returning an empty string, phone binding has no
     * effect.
     */
    @Override
    public void bindPhone(String phone, String password){

    }


    @Override
    public String getBindPhone(){
        return "";
    }

    /**
     * Dispatches named functions from Lua. Only "9377_channel_name" returns a value; the real-name
     * queries and unknown names all return an empty string.
     */
    @Override
    public String callFunc(String funname, String giftCode, int intValue, float floatValue, String stringValue) {

        if(funname.equals("displayRealNameWindow")||funname.equals("queryRealName")){
            return "";
        }
        if(funname.equals("9377_channel_name")){
            return masterSDK.getChannelName();
        }
        // The gift code is sent with the application context and, unlike the other SDK calls,
        // without runOnUiThread; its outcome is not returned.
        if(funname.equals("submitGiftCode")){
            masterSDK.submitGiftCode(getApplicationContext(),giftCode);
        }
        return "";
    }

}
