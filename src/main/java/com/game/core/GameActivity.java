/*
 * The game's activity as the Lua layer sees it: the hooks a channel activity implements for login,
 * account switching, role reporting, payment and named calls, and the app's name for orders.
 */
package com.game.core;

import android.app.Activity;

public abstract class GameActivity extends Activity {

    public abstract String getChannel();

    public abstract String getSubChannel();

    public abstract void login();

    public abstract boolean isShowAccountCenter();

    public abstract void showAccountCenter();

    public abstract boolean isSwitchAccount();

    public abstract void switchAccount();

    public abstract void submitExtraData(String info_data);

    public abstract void pay(String info);

    public abstract void bindPhone(String phone, String password);

    public abstract String getBindPhone();

    public abstract String callFunc(String funname, String giftCode, int intValue, float floatValue, String stringValue);

    /**
     * The application's label from the manifest.
     */
    public String getApplicationName() {
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }
}
