/*
 * Stops with a toast when the phone field is empty; otherwise it asks the dialog to request an SMS
 * code.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class SendCodeClickListener implements View.OnClickListener {

    final ChangePasswordDialog changePasswordDialog;

     SendCodeClickListener(ChangePasswordDialog changePasswordDialog) {
        this.changePasswordDialog = changePasswordDialog;
    }

    @Override
    public void onClick(View view) {
        if (changePasswordDialog.phoneInput.getText().toString().equals("")) {
            Toast.makeText(changePasswordDialog.getContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
            return;
        }
        changePasswordDialog.requestSmsCode();

    }
}
