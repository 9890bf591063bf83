package com.dalnofen.gm.qipa;

import android.content.Context;

import com.valnonor.sdk.db.UserLoginDao;
import com.valnonor.sdk.domain.ValnonorUserInfo;

/**
 * Stand-in for the player SDK's sign-in service, which can't be had here: it checks no password
 * and signs in the last saved account, saving a guest account on the first start.
 */
final class SignInStandIn {
    static ValnonorUserInfo signIn(Context context) {
        UserLoginDao accounts = UserLoginDao.getInstance(context);
        // This relies on getLastUser returning a user; an empty table is detected by its null
        // username.
        if (accounts.getLastUser().username == null) {
            // The guest's login time is stored as text, in seconds since the epoch.
            accounts.insertUser("guest", "", String.valueOf(System.currentTimeMillis() / 1000));
        }
        return accounts.getLastUser();
    }
}
