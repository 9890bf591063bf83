/*
 * Untitled dialog that shows a given rules text in its layout's text view and closes on its close
 * button; the text is fixed when the dialog is built.
 */
package com.caldavel.gmsupersdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.caldavel.gmsupersdk.util.MResource;
import com.caldavel.gmsupersdk.util.adaptation.UIUtils;

/** The rules of a store tab. */
public class RuleDiceDialog extends Dialog {
    private final String rules;

    public RuleDiceDialog(Context context, String rules) {
        super(context);
        this.rules = rules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        View root = getLayoutInflater().inflate(MResource.getIdByName(context, "layout", "gm_store_dice_gz_dialog"), null);
        // Scaled before it becomes the content, as the store's other views are.
        UIUtils.getInstance().register(root);
        setContentView(root);
        ((TextView) root.findViewById(MResource.getIdByName(context, "id", "tv_content"))).setText(rules);
        // Clicks only dismiss; nothing is reported back to the caller.
        root.findViewById(MResource.getIdByName(context, "id", "close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
