/*
 * Dismisses the change-password dialog it was built with, whichever view it is attached to.
 */
package com.valnonor.sdk.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final ChangePasswordDialog changePasswordDialog;

    CancelClickListener(ChangePasswordDialog changePasswordDialog) {
        this.changePasswordDialog = changePasswordDialog;
    }

    @Override
    public void onClick(View view) {
        changePasswordDialog.dismiss();
    }
}
