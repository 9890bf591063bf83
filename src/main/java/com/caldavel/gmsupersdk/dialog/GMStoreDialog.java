/*
 * Full-screen dialog that builds the store's layout, scales it, wires its close button, creates
 * the questionnaire controller in the content frame and selects its tab. While shown, a timer
 * calls the controller's countDownTime each second; onStart creates the timer and onStop cancels
 * it. Dialog runs onCreate before the first onStart, so the controller exists before any tick.
 */
package com.caldavel.gmsupersdk.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.caldavel.gmsupersdk.Controller.WJDCController;
import com.caldavel.gmsupersdk.util.MResource;
import com.caldavel.gmsupersdk.util.adaptation.UIUtils;

import java.util.Timer;
import java.util.TimerTask;

/** The GM store: its questionnaire tab (21), ticked once a second while shown. */
public class GMStoreDialog extends Dialog {
    private final Activity activity;
    private WJDCController wjdcController;
    private Timer timer;

    public GMStoreDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView; the platform refuses a window feature once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View root = LayoutInflater.from(activity).inflate(MResource.getIdByName(activity, "layout", "gm_main_gmstore"), null);
        UIUtils.getInstance().register(root);
        setContentView(root);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout content = root.findViewById(MResource.getIdByName(activity, "id", "gm_store_dialog_content"));
        ImageView bg = root.findViewById(MResource.getIdByName(activity, "id", "gm_store_bg"));
        root.findViewById(MResource.getIdByName(activity, "id", "gm_store_close")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        wjdcController = new WJDCController(activity, this, content, bg);
        // Only a controller built with type 21 turns visible and refreshes its data; any other
        // stays hidden.
        wjdcController.selectTab(21);
    }

    /** The tick runs on the timer's thread: countDownTime posts its view changes to the main thread. */
    @Override
    protected void onStart() {
        // A cancelled Timer cannot be scheduled again, so each start makes a new one; true makes
        // its thread a daemon, and the first tick comes after one second.
        timer = new Timer(true);
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                wjdcController.countDownTime();
            }
        }, 1000, 1000);
    }

    @Override
    protected void onStop() {
        timer.cancel();
    }
}
