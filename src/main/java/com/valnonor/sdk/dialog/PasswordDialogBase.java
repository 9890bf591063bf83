/*
 * A phone-binding dialog in which one click handler serves the send-code, confirm and cancel
 * buttons, and the two network calls run as AsyncTasks that report back through toasts. Binding
 * posts the account name with the typed phone and code; the dialog closes on a result code of 1 or
 * on cancel.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

/** Binds a phone to the account: shown instead of the password change while none is bound. */
public class PasswordDialogBase extends AlertDialog implements View.OnClickListener {
    private final String username;
    Button sendCodeButton;
    private EditText phoneInput;
    private EditText codeInput;
    private View confirmButton;

    public PasswordDialogBase(Context context, String username) {
        // Takes its look from the host app's customDialog style, found by name.
        super(context, MResource.getIdByName(context, "style", "customDialog"));
        this.username = username;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookups below need this layout, as findViewById searches the content just set.
        setContentView(MResource.getIdByName(getContext(), "layout", "bind_phone_dialog"));
        phoneInput = findViewById(MResource.getIdByName(getContext(), "id", "et_phone"));
        codeInput = findViewById(MResource.getIdByName(getContext(), "id", "et_yzm"));
        sendCodeButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        confirmButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));
        sendCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel")).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Read once per click, so the code request and the binding each use the phone shown at
        // that moment.
        String phone = phoneInput.getText().toString();
        if (v == sendCodeButton) {
            new RequestCodeTask(this, phone).execute();
        } else if (v == confirmButton) {
            new BindPhoneTask(this, phone, codeInput.getText().toString()).execute();
        } else {
            // Any other view with this listener, here the cancel button, just closes the dialog.
            dismiss();
        }
    }

    /**
     * Static, so it reaches the dialog only through its own field and reads the private username
     * through it.
     */
    static class BindPhoneTask extends AsyncTask<Void, Void, ResultCode> {
        private final PasswordDialogBase dialog;
        private final String phone;
        private final String code;

        BindPhoneTask(PasswordDialogBase dialog, String phone, String code) {
            this.dialog = dialog;
            this.phone = phone;
            this.code = code;
        }

        @Override
        protected ResultCode doInBackground(Void... voids) {
            return ApiClient.getInstance(dialog.getContext()).bindPhone(dialog.username, phone, code);
        }

        @Override
        protected void onPostExecute(ResultCode resultCode) {
            // 1 is success: a toast, then the dialog closes.
            if (resultCode.code == 1) {
                Toast.makeText(dialog.getContext(), "绑定成功", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            } else {
                // Other codes keep the dialog open and show the server's message, or a fixed
                // notice when it has none.
                Toast.makeText(dialog.getContext(), resultCode.msg != null ? resultCode.msg : "参数错误", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
