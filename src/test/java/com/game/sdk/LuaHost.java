/*
 * The start: does the hosts' part and no more. Robolectric plays Android and launches
 * SplashActivity; this class follows it into GameSdkActivity and plays the Lua engine and the
 * player with the calls in the system property "lua", separated by ";":
 *   login | switchAccount | showAccountCenter | pay ORDER | submitExtraData DATA
 *   | callFunc NAME [GIFTCODE] | back | tap TEXT | float
 * mvn -q test -Dtest=LuaHost -Drobolectric.logging=stdout -Dlua="login;pay ..."
 */
package com.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;

import com.lib.csmaster.sdk.CSMasterSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class LuaHost {

    @Test
    public void run() {
        // Same start as the test class: launch the splash, then build and resume the game activity
        // from the intent the splash started.
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        ActivityController<GameSdkActivity> controller =
                Robolectric.buildActivity(GameSdkActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        GameSdkActivity game = controller.get();
        System.out.println("host: " + game.getClass().getSimpleName() + " resumed");
        // With the property unset there is one empty call; it falls to the default branch and
        // prints unknown call.
        for (String call : System.getProperty("lua", "").split(";")) {
            // Splits only at the first space, so the argument of pay or submitExtraData may itself
            // contain spaces.
            String[] words = call.trim().split(" ", 2);
            String arg = words.length > 1 ? words[1] : "";
            Object result = "void";
            switch (words[0]) {
                case "login": game.login(); break;
                case "switchAccount": game.switchAccount(); break;
                case "showAccountCenter": game.showAccountCenter(); break;
                case "pay": game.pay(arg); break;
                case "submitExtraData": game.submitExtraData(arg); break;
                case "callFunc":
                    String[] args = arg.split(" ");
                    // The gift code is the second word, or an empty string if there is none; the
                    // number and string arguments are fixed at zero and empty.
                    result = game.callFunc(args[0], args.length > 1 ? args[1] : "", 0, 0f, "");
                    break;
                // Prints true when the activity reports the back press as handled.
                case "back": result = game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
                case "tap": result = tap(arg); break;
                // Presses the SDK's floating-view switch button, which answers to the listener the
                // activity registered at start-up.
                case "float": CSMasterSDK.getInstance().clickFloatViewSwitchAccount(); break;
                default: result = "unknown call";
            }
            System.out.println("host: " + call.trim() + " -> " + result);
        }
        // Pauses, stops and destroys the activity so its teardown hooks run after the calls.
        controller.pause().stop().destroy();
    }

    /**
     * Clicks the first button of the latest dialog whose label equals text exactly, checking
     * positive, negative, then neutral. Returns false when no dialog is showing or no label
     * matches.
     */
    private static boolean tap(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        for (int which : new int[] {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            // A dialog that is gone or hidden counts as no button, and getButton gives null for a
            // button the dialog never set.
            Button button = dialog == null || !dialog.isShowing() ? null : dialog.getButton(which);
            if (button != null && text.contentEquals(button.getText())) {
                button.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return true;
            }
        }
        return false;
    }
}
