/*
 * Sends the phone, code and new password from a ChangePasswordDialog in the background, then shows
 * the server's message and closes the dialog only on success.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;

class PasswordChangeTask extends AsyncTask<Void, Void, ABCResult> {

    final ChangePasswordDialog dialog;

    PasswordChangeTask(ChangePasswordDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected ABCResult doInBackground(Void... voids) {
        String phone = dialog.phoneInput.getText().toString();
        String code = dialog.codeInput.getText().toString();
        String password = dialog.passwordInput.getText().toString();
        return ApiClient.getInstance(dialog.getContext()).changePassword(phone, code, password);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        // A null result ends here with no message and the dialog left open.
        if (result == null)
            return;
        Toast.makeText(dialog.getContext(), result.getB(), Toast.LENGTH_SHORT).show();
        // Any a other than "1" keeps the dialog open for another try.
        if (result.getA().equals("1")) {
            dialog.dismiss();
        }
    }
}
