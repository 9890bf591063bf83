/*
 * Checks the code, new password and phone fields in that order. The first empty one shows a toast
 * and stops the click. Only when all three hold text does it submit the password change.
 */
package com.valnonor.sdk.dialog;

import android.view.View;
import android.widget.Toast;

class ConfirmClickListener implements View.OnClickListener {
    final ChangePasswordDialog changePasswordDialog;

     ConfirmClickListener(ChangePasswordDialog changePasswordDialog) {
        this.changePasswordDialog = changePasswordDialog;
    }

    @Override
    public void onClick(View view) {
        // Only an exactly empty string is rejected, so input made only of spaces passes.
        if (changePasswordDialog.codeInput.getText().toString().equals("")) {
            Toast.makeText(changePasswordDialog.getContext(), "请输入手机的验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        if (changePasswordDialog.passwordInput.getText().toString().equals("")) {
            Toast.makeText(changePasswordDialog.getContext(), "请输入新的手机密码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (changePasswordDialog.phoneInput.getText().toString().equals("")) {
            Toast.makeText(changePasswordDialog.getContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
            return;
        }

        changePasswordDialog.submitPasswordChange();
    }
}
