/*
 * Runs the whole start-up in onCreate: SDK ids, sign-in and the store's player are set first, then
 * the float window starts and the store button is wired. The store reads its player from GMHelper,
 * so that player is set before the button can be pressed.
 */
package com.dalnofen.gm.qipa;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.caldavel.gmsupersdk.base.GMHelper;
import com.caldavel.gmsupersdk.base.GMUserInfo;
import com.caldavel.gmsupersdk.dialog.GMStoreDialog;
import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.LogoutcallBack;
import com.valnonor.sdk.floatwindow.FloatWindowManager;

/**
 * The game's start: it signs the player in, hands the player to both SDKs, starts the float ball
 * and opens the GM store from its button.
 */
public class MainActivity extends Activity {
    static final String APP_ID = "1";
    static final String GAME_ID = "1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ValnonorSDKAppService.appId = APP_ID;
        ValnonorSDKAppService.gameId = GAME_ID;
        // signIn returns the last saved account, saving a guest one first when none exists.
        ValnonorSDKAppService.userInfo = SignInStandIn.signIn(this);
        ValnonorSDKAppService.loggedIn = true;
        String username = ValnonorSDKAppService.userInfo.username;
        GMHelper.setInfo(new GMUserInfo(GAME_ID, username, "1", username, "1", APP_ID, "1"));
        FloatWindowManager.start(this, new FloatWindowManager.LogoutListener() {
            @Override
            public void onLogout(LogoutcallBack result) {
                // Shows the logged-out player's name followed by a fixed logout notice.
                Toast.makeText(MainActivity.this, result.username + " 已退出", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog on every click.
                new GMStoreDialog(MainActivity.this).show();
            }
        });
    }
}
