package com.valnonor.sdk.webview;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

/**
 * Loads the player's info into the panel. The post is shown only once its URL is known, so it can't
 * be tapped before. Without an answer the panel keeps what it shows.
 */
class UserInfoTask extends AsyncTask<Void, Void, MainfragmentResult> {
    final LayoutConfig layoutConfig;

    UserInfoTask(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    protected MainfragmentResult doInBackground(Void... voids) {
        return ApiClient.getInstance(layoutConfig.context).getUserInfo();
    }

    @Override
    protected void onPostExecute(MainfragmentResult result) {
        // With no answer or no C, every field and mainResult stay as before.
        if (result == null || result.getC() == null)
            return;
        MainfragmentResult.C info = result.getC();
        layoutConfig.mainResult = result;
        layoutConfig.userName.setText(info.getUsername());
        layoutConfig.ttbText.setText(info.getPtb());
        layoutConfig.couponNumber.setText(info.getCoupon());
        layoutConfig.giftNumber.setText(info.getGift());
        // Only realname "1" counts as verified; any other value, or null, shows unverified.
        layoutConfig.idCardText.setText("1".equals(info.getRealname()) ? "已实名" : "未实名");
        // A null or empty mobile means no phone is bound.
        layoutConfig.phoneBound = !TextUtils.isEmpty(info.getMobile());
        // GONE rather than INVISIBLE, so a hidden post takes no space.
        layoutConfig.sumLayout.findViewById(MResource.getIdByName(layoutConfig.context, "id", "mian_re_huodong"))
                .setVisibility(info.getPost() != null ? View.VISIBLE : View.GONE);
    }
}
