/*
 * Drives the launcher splash into GameSdkActivity under Robolectric and checks, through the
 * Android log, what reaches CSMasterSDK (tag CSMasterSDK) and the Lua engine (tag lua). Every test
 * starts from launch(), which keeps the start-up log, signs out and then clears the log, so later
 * assertions see only that test's own calls. CSMasterSDK reads its answers from system properties
 * on each call: the account, token, login error code, quit dialog and user center. A test sets
 * them and clearSettings removes them afterwards so none leaks into the next test.
 */
package com.game.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;

import com.lib.csmaster.sdk.CSMasterSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameSdkActivityTest {

    /**
     * The exact Lua log line for a switch-account callback: function name, code 2 and message,
     * joined by single spaces as LuaEngine writes them.
     */
    private static final String SWITCH = "sdkBackSwitchAccount 2 sdk用户切换账号";

    private SplashActivity splash;
    /**
     * The intent the splash started; the game activity is built from it so it is launched as the
     * splash launched it.
     */
    private Intent next;
    private ActivityController<GameSdkActivity> controller;
    private GameSdkActivity activity;
    /**
     * CSMasterSDK lines from start-up, kept before launch() clears the log; the start-up test
     * checks their order.
     */
    private List<String> startLog;

    @Before
    public void launch() {
        splash = Robolectric.setupActivity(SplashActivity.class);
        next = shadowOf(splash).getNextStartedActivity();
        // setup() runs create, start and resume, so the activity's start-up calls into the SDK
        // happen before any test body.
        controller = Robolectric.buildActivity(GameSdkActivity.class, next).setup();
        activity = controller.get();
        // Read before switchAccount and ShadowLog.clear, which would otherwise hide the start-up
        // calls.
        startLog = logs("CSMasterSDK");
        activity.switchAccount(); // each test starts signed out
        // Drops the sign-out's own SDK line, so every test's log lists start empty.
        ShadowLog.clear();
    }

    @After
    public void clearSettings() {
        // CSMasterSDK reads these afresh on each call, so a property left set would change later
        // tests; clearing an unset key does nothing.
        for (String key : new String[] {"csmaster.user", "csmaster.token", "csmaster.login.error",
                "csmaster.quitUI", "csmaster.userCenter"}) {
            System.clearProperty(key);
        }
    }

    /**
     * Messages logged under tag, in order; ShadowLog keeps them until cleared, so the list covers
     * everything since the last ShadowLog.clear().
     */
    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /**
     * Signs in as user with token t1, then clears the log so the test sees only what follows the
     * sign-in; the properties stay set until clearSettings.
     */
    private void login(String user) {
        System.setProperty("csmaster.user", user);
        System.setProperty("csmaster.token", "t1");
        activity.login();
        ShadowLog.clear();
    }

    /**
     * Sends a back-key press through dispatchKeyEvent and requires the activity to report it as
     * handled.
     */
    private void back() {
        assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    /**
     * Clicks a button of the latest dialog, then idles the main looper so work posted by the click
     * runs before the test checks its effects.
     */
    private void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launcherSplashOpensTheGameAndFinishes() {
        // The launcher entry must be SplashActivity, the intent it started must target
        // GameSdkActivity, and the splash must be finishing once it has started it.
        Intent launch = splash.getPackageManager().getLaunchIntentForPackage(splash.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(GameSdkActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void startupInitialisesTheSdkAndFloatViewSwitchReachesLua() {
        // First the splash line logged in CSMasterSplashActivity.onCreate, then initGameActivity,
        // onCreate and the listener registration, in that order.
        assertEquals(Arrays.asList("splash", "initGameActivity", "onCreate", "setFloatViewSwitchAccountListener"),
                startLog.subList(0, 4));
        // Three clicks of the floating switch button: a sign-in as bob, a failure with -1000103
        // and a failure with -1. Only two switch lines are expected, so the sign-in and the
        // -1000103 failure reach Lua and -1 does not.
        System.setProperty("csmaster.user", "bob");
        CSMasterSDK.getInstance().clickFloatViewSwitchAccount();
        // CSMasterSDK fails a sign-in only while csmaster.user is unset, so it must be cleared
        // before the failure cases.
        System.clearProperty("csmaster.user");
        System.setProperty("csmaster.login.error", "-1000103");
        CSMasterSDK.getInstance().clickFloatViewSwitchAccount();
        System.setProperty("csmaster.login.error", "-1");
        CSMasterSDK.getInstance().clickFloatViewSwitchAccount();
        assertEquals(Arrays.asList(SWITCH, SWITCH), logs("lua"));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        // Drives each lifecycle step at least once while keeping Android's order: pause before
        // stop, stop before restart and destroy.
        controller.pause().resume().newIntent(new Intent()).saveInstanceState(new Bundle())
                .windowFocusChanged(false).pause().stop().restart();
        activity.onConfigurationChanged(new Configuration(activity.getResources().getConfiguration()));
        activity.onActivityResult(1, 2, null);
        activity.onRequestPermissionsResult(3, new String[] {"p"}, new int[] {0});
        controller.stop().destroy();
        List<String> calls = new ArrayList<String>();
        for (String message : logs("CSMasterSDK")) {
            // Keeps only the call name, the text before the first space, because some calls log
            // their arguments after it.
            calls.add(message.split(" ")[0]);
        }
        // containsAll checks only that each hook was forwarded, not their order or count; on
        // failure the message shows the actual list.
        assertTrue(calls.toString(), calls.containsAll(Arrays.asList("onStart", "onPause", "onResume",
                "onNewIntent", "onStop", "onRestart", "onDestroy", "onConfigurationChanged",
                "onSaveInstanceState", "onWindowFocusChanged", "onActivityResult", "onRequestPermissionsResult")));
    }

    @Test
    public void backWithQuitUiConfirmedDestroysTheSdkFinishesAndKills() {
        System.setProperty("csmaster.quitUI", "true");
        // Sets the pid the process reports, so wasKilled(4242) confirms that the app's own process
        // was killed.
        ShadowProcess.setPid(4242);
        back();
        // Confirming the SDK's quit dialog must destroy the SDK, finish the activity and kill the
        // process, with nothing sent to Lua.
        tap(AlertDialog.BUTTON_POSITIVE);
        assertTrue(logs("CSMasterSDK").contains("destroySDK"));
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(4242));
        assertTrue(logs("lua").isEmpty());
    }

    @Test
    public void backWithQuitUiCancelledDoesNothing() {
        System.setProperty("csmaster.quitUI", "true");
        back();
        // Cancelling the dialog must leave the SDK and the activity running.
        tap(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(logs("CSMasterSDK").contains("destroySDK"));
        assertFalse(activity.isFinishing());
        assertTrue(logs("lua").isEmpty());
    }

    @Test
    public void backWithoutQuitUiAsksLuaFromEachEntry() {
        // Without the SDK's quit UI, each of the three back entries (key dispatch, onKeyDown,
        // onBackPressed) must send one exit line with code 0 to Lua.
        back();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.onBackPressed();
        String exit = "sdkBackGamePopExitDialog 0 退出游戏";
        assertEquals(Arrays.asList(exit, exit, exit), logs("lua"));
        // No dialog is shown, so the exit prompt is left to the Lua side.
        assertTrue(ShadowAlertDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void loginSendsTheAccountToLua() {
        System.setProperty("csmaster.user", "abc");
        System.setProperty("csmaster.token", "t1");
        activity.login();
        List<String> lua = logs("lua");
        assertEquals(1, lua.size());
        // Expected form is NAME#NAME#TOKEN##SECONDS: the account name twice, an empty field before
        // the timestamp, and the SDK's sign-in time in whole seconds (currentTimeMillis / 1000).
        assertTrue(lua.get(0), lua.get(0).matches("sdkBackLogin 1 abc#abc#t1##\\d+"));
    }

    @Test
    public void failedLoginReportsASwitchOnlyForItsCode() {
        // -1000103 must produce the switch line; -5 must send nothing to Lua.
        System.setProperty("csmaster.login.error", "-1000103");
        activity.login();
        System.setProperty("csmaster.login.error", "-5");
        activity.login();
        assertEquals(Arrays.asList(SWITCH), logs("lua"));
    }

    @Test
    public void accountCenterOpensOnlyWhenTheSdkHasOne() {
        // With csmaster.userCenter unset, hadUserCenter is false and the activity must not open
        // the center.
        activity.showAccountCenter();
        assertFalse(logs("CSMasterSDK").contains("onUserCenter"));
        System.setProperty("csmaster.userCenter", "true");
        activity.showAccountCenter();
        assertTrue(logs("CSMasterSDK").contains("onUserCenter"));
    }

    @Test
    public void switchAccountLogsOutAndTellsLuaButNotWhenSignedOut() {
        // While signed out, logout fails and Lua must hear nothing; after a login, the first SDK
        // line is the logout and Lua hears one switch.
        activity.switchAccount();
        assertTrue(logs("lua").isEmpty());
        login("abc");
        activity.switchAccount();
        assertTrue(logs("CSMasterSDK").get(0).startsWith("logout"));
        assertEquals(Arrays.asList(SWITCH), logs("lua"));
    }

    @Test
    public void roleReportMapsTypesToActionsWithTheAccount() {
        login("abc");
        // Six types but only five SDK lines are expected, in the listed order, so one of the types
        // must report nothing.
        for (int type = 1; type <= 6; type++) {
            activity.submitExtraData(type + "#7#S7#r9#Hero#123#30#x#2#5000");
        }
        List<String> sent = logs("CSMasterSDK");
        String[] actions = {"ENTER_SERVER", "CREATE_ROLE", "LOGIN", "LEVEL_UP", "ROLE_LOGOUT"};
        assertEquals(actions.length, sent.size());
        for (int i = 0; i < actions.length; i++) {
            assertTrue(sent.get(i), sent.get(i).startsWith("submitUserInfo [" + actions[i] + ", "));
            // The role data does not contain abc, so userName must come from the signed-in
            // account. Counting from 1, the check ties position 2 to zoneId, 4 to roleId, 5 to
            // roleName and 7 to gameLevel.
            assertTrue(sent.get(i), sent.get(i).contains("userName=abc, roleName=Hero, roleId=r9, gameLevel=30, zoneId=7"));
        }
    }

    @Test
    public void roleReportWithABadTypeThrowsToTheCaller() {
        try {
            // A non-numeric type must throw NumberFormatException out of submitExtraData before
            // any SDK call.
            activity.submitExtraData("x#7#S7#r9#Hero#123#30#x#2#5000");
            fail();
        } catch (NumberFormatException expected) {
            assertTrue(logs("CSMasterSDK").isEmpty());
        }
    }

    @Test
    public void payHandsTheOrderToTheSdkAndHearsUnpaid() {
        login("abc");
        // The expected order ties productId p1 to position 1 and amount 6 to position 4, and
        // builds extraData from the order id plus a fixed suffix. Count is amount times ratio: 6 ×
        // 10 = 60.
        activity.pay("p1#Gems#x#6#x#x#7#S7#r9#Hero#30#2#ord1#pay.example.test");
        String order = logs("CSMasterSDK").get(0);
        for (String field : new String[] {"userName=abc", "developerUrl=http://pay.example.test/api.php/pf/9377/pay/",
                "amount=6", "ratio=10", "productId=p1", "appName=Game Shell", "extraData=ord1$$sszg_9377", "count=60"}) {
            assertTrue(order, order.contains(field));
        }
        // CSMasterSDK answers every payment unpaid, and no Lua line means the activity reports
        // nothing on that failure.
        assertTrue(logs("lua").isEmpty());
    }

    @Test
    public void callFuncAnswersByName() {
        // The channel query returns the SDK's channel name, the default while csmaster.channel is
        // unset. submitGiftCode forwards the code and returns an empty string.
        assertEquals("9377", activity.callFunc("9377_channel_name", null, 0, 0f, null));
        assertEquals("", activity.callFunc("submitGiftCode", "GIFT1", 0, 0f, null));
        assertEquals(Arrays.asList("submitGiftCode [GIFT1]"), logs("CSMasterSDK"));
        // The other names, known or not, must return an empty string without calling the SDK, so
        // the SDK log keeps its single line.
        for (String name : new String[] {"displayRealNameWindow", "queryRealName", "unknown"}) {
            assertEquals("", activity.callFunc(name, "GIFT2", 0, 0f, null));
        }
        assertEquals(1, logs("CSMasterSDK").size());
    }
}
