/*
 * Asks the server for a verification code for one phone number on a background thread through
 * ApiClient. Back on the UI thread, success starts a 60-second countdown on the dialog's send
 * button and shows a toast. Any other result shows the server message, or a fixed fallback text.
 */
package com.valnonor.sdk.dialog;

import android.os.AsyncTask;
import android.widget.Toast;

import com.valnonor.sdk.ValnonorSDKAppService;
import com.valnonor.sdk.domain.ResultCode;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.CodeCountDownTimer;

import org.json.JSONException;
import org.json.JSONObject;

class RequestCodeTask extends AsyncTask<Void, Void, ResultCode> {

    private  final PasswordDialogBase dialog;
    private final  String phone;

    RequestCodeTask(PasswordDialogBase passwordDialogBase, String phone) {
        this.dialog = passwordDialogBase;
        this.phone = phone;
    }


    @Override
    protected ResultCode doInBackground(Void... voids) {
        // Packs the phone number under "b", the app id under "z" and the fixed value "1" under
        // "c".
        JSONObject jsonObject= new JSONObject();
        try {
            jsonObject.put("b", phone);
            jsonObject.put("z", ValnonorSDKAppService.appId);
            jsonObject.put("c", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ApiClient.getInstance(dialog.getContext()).requestVerifyCode(jsonObject.toString());
    }

    @Override
    protected void onPostExecute(ResultCode resultCode)  {
        super.onPostExecute(resultCode);
        Toast toast;
        // This branch treats a code of 1 as success.
        if (resultCode.code==1){
            // 60000 ms in total, ticking every 1000 ms, which gives 60 ticks.
            new CodeCountDownTimer(dialog.getContext(), dialog.sendCodeButton, 60000L, 1000L).start();
            toast = Toast.makeText(dialog.getContext(), "获取验证码成功,请查看手机!", Toast.LENGTH_SHORT);
        }else {
            // Fallback text, used when the server sends no message.
            String msg="参数错误";
            if (resultCode.msg!=null){
                msg=resultCode.msg;
            }
            toast = Toast.makeText(dialog.getContext(), msg, Toast.LENGTH_SHORT);
        }
        toast.show();

    }
}
