/*
 * Shows the SDK splash screen and, once it finishes, hands over to GameSdkActivity.
 */
package com.game.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lib.csmaster.sdk.CSMasterSplashActivity;

public class SplashActivity extends CSMasterSplashActivity{

    @Override
    public void onSplashBefore(Context context, Bundle saveInstanceState) {

    }

    @Override
    public void onSplashFinish() {
        // Finishing the splash removes it from the back stack, so backing out of the game does not
        // return here.
        Intent intent = new Intent(SplashActivity.this, GameSdkActivity.class);
        startActivity(intent);
        finish();
    }
}
