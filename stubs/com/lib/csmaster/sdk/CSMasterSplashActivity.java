/*
 * Stand-in for the CSMaster SDK (not the real SDK): the splash screen. No splash is drawn; as the
 * activity is created it calls onSplashBefore, then onSplashFinish.
 */
package com.lib.csmaster.sdk;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public abstract class CSMasterSplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onSplashBefore(this, savedInstanceState);
        Log.i("CSMasterSDK", "splash");
        onSplashFinish();
    }

    public abstract void onSplashBefore(Context context, Bundle saveInstanceState);

    public abstract void onSplashFinish();
}
