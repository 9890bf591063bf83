/*
 * Shows a dialog for changing a password with a phone number, an SMS code and a new password.
 * onCreate inflates the layout by resource name, pads the window and then binds the views.
 * Separate listener classes in this package read the package-private fields and call back into
 * requestSmsCode or submitPasswordChange, and those start async tasks. The passwordVisible flag is
 * shared with the eye-toggle listener.
 */
package com.valnonor.sdk.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

public class ChangePasswordDialog extends AlertDialog {
    /**
     * These fields are package-private so the listener and task classes in this package can read
     * them.
     */
    Button sendCodeButton;
    EditText codeInput;
    EditText passwordInput;
    EditText phoneInput;
    ImageView eyeToggle;
    /**
     * Shows whether the password is currently visible; it starts hidden and the eye toggle flips
     * it.
     */
    boolean passwordVisible = false;
    private TextView confirmButton;

    public ChangePasswordDialog(Context context) {
        // The dialog theme is found by name at runtime through MResource.
        super(context, MResource.getIdByName(context,"style","customDialog"));
    }




    /**
     * Must run after setContentView, because before that the view lookups find nothing to bind.
     */
    private void bindViews() {
        View cancelButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_cancel"));
        cancelButton.setOnClickListener(new CancelClickListener(this));
        passwordInput = findViewById(MResource.getIdByName(getContext(), "id", "et_password"));
        eyeToggle = findViewById(MResource.getIdByName(getContext(), "id", "iv_pwdishow"));
        eyeToggle.setOnClickListener(new PasswordToggleListener(this));
        phoneInput = findViewById(MResource.getIdByName(getContext(), "id", "et_phone"));
        codeInput = findViewById(MResource.getIdByName(getContext(), "id", "et_yzm"));
        sendCodeButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_get_identifycode"));
        confirmButton = findViewById(MResource.getIdByName(getContext(), "id", "btn_in"));

        sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
        confirmButton.setOnClickListener(new ConfirmClickListener(this));
    }

    /**
     * Called by the confirm listener only after all three fields are non-empty; every call starts
     * a new task.
     */
    final void submitPasswordChange() {
        new PasswordChangeTask(this).execute();
    }

    /**
     * Called once the phone field is non-empty; the task reads the phone number when it is
     * constructed.
     */
    final void requestSmsCode() {
        new SendSmsCodeTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(getContext(), "layout", "change_password_dialog"));
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // Adds 30 px of horizontal padding on both sides of the decor view.
        this.getWindow().getDecorView().setPadding(30, 0, 30, 0);
        this.getWindow().setAttributes(layoutParams);
        // Comes last so the layout set above is already in place when views are looked up.
        bindViews();
    }


}
