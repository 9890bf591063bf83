/*
 * Switches the dialog's password field between masked and plain text on each click. It swaps the
 * eye icon to match and flips the dialog's passwordVisible flag so the next click goes the other
 * way.
 */
package com.valnonor.sdk.dialog;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.view.View;

import com.valnonor.sdk.util.MResource;

class PasswordToggleListener implements View.OnClickListener {
    final ChangePasswordDialog dialog;

     PasswordToggleListener(ChangePasswordDialog changePasswordDialog) {
        this.dialog =changePasswordDialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.passwordVisible) {
            dialog.passwordVisible = false;
            dialog.eyeToggle.setImageResource(MResource.getIdByName(dialog.getContext(), "drawable", "valnonor_eye_close"));
            // TYPE_TEXT_VARIATION_PASSWORD masks the characters.
            dialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            dialog.eyeToggle.setImageResource(MResource.getIdByName(dialog.getContext(), "drawable", "valnonor_eye_open"));
            dialog.passwordVisible = true;
            // TYPE_TEXT_VARIATION_VISIBLE_PASSWORD shows the characters in plain text.
            dialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        Editable etText = dialog.passwordInput.getText();
        // Puts the caret back at the end of the text after the input type changes.
        Selection.setSelection(etText, etText.length());
    }
}
