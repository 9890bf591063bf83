/*
 * Sends an SMS-code request for the dialog's phone number on a background thread. The phone is
 * read in the constructor on the UI thread, so the background work never touches the view. A
 * result whose A value is "1" starts a 60-second countdown on the send button; any other result
 * shows its B text, and a null result shows nothing.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.domain.ABCResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.CodeCountDownTimer;

class SendSmsCodeTask extends AsyncTask<Void, Void, ABCResult> {

    final ChangePasswordDialog dialog;
    private final String phone;

    SendSmsCodeTask(ChangePasswordDialog dialog) {
        this.dialog= dialog;
        // Captured here while still on the UI thread.
        phone = dialog.phoneInput.getText().toString();
    }


    @Override
    protected ABCResult doInBackground(Void... voids) {
        return ApiClient.getInstance(dialog.getContext()).sendSmsCode("5", phone);
    }

    @Override
    protected void onPostExecute(ABCResult result) {
        Toast toast;
        // The null test runs first so getA is never called on a null result.
        if (result == null || !result.getA().equals("1")) {
            // A null result ends the task quietly, with no toast.
            if (result == null)
                return;
            toast = Toast.makeText(dialog.getContext(), result.getB(), Toast.LENGTH_SHORT);
        } else {
            // Locks the send button for 60000 ms, ticking each 1000 ms.
            new CodeCountDownTimer(dialog.getContext(), dialog.sendCodeButton, 60000L, 1000L).start();
            toast = Toast.makeText(dialog.getContext(), "获取成功请查收短信", Toast.LENGTH_SHORT);
        }
        toast.show();
    }
}
