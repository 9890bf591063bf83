/*
 * Fills the home panel's rebate and activity texts and its three strategy rows from the server,
 * fetching both off the UI thread and setting the views in onPostExecute. The game info is kept in
 * a field because the task returns only the strategies.
 */
package com.valnonor.sdk.webview;

import android.os.AsyncTask;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.domain.MainfragmentResult;
import com.valnonor.sdk.util.ApiClient;

/**
 * Loads the game's rebate and activity texts and the first three strategies into the panel. A
 * strategy row is shown only once its strategy is loaded, so it can't be tapped before.
 */
class ActivityTask extends AsyncTask<Void, Void, GongLueResult> {
    final LayoutConfig layoutConfig;
    MainfragmentResult gameInfo;

    ActivityTask(LayoutConfig layoutConfig) {
        this.layoutConfig = layoutConfig;
    }

    @Override
    protected GongLueResult doInBackground(Void... voids) {
        ApiClient apiClient = ApiClient.getInstance(layoutConfig.context);
        gameInfo = apiClient.getGameInfo();
        // Page 1 with a limit of 3, matching the three rows.
        return apiClient.getStrategies("50", "1", 3);
    }

    @Override
    protected void onPostExecute(GongLueResult result) {
        // A failed call gives null, so the texts keep what they had.
        if (gameInfo != null && gameInfo.getC() != null) {
            layoutConfig.fanliText.setText(gameInfo.getC().getFanli());
            layoutConfig.activityText.setText(gameInfo.getC().getActivity());
        }
        if (result == null || result.getLists() == null)
            return;
        LinearLayout[] rows = {layoutConfig.liItem1, layoutConfig.liItem2, layoutConfig.liItem3};
        TextView[] titles = {layoutConfig.gonglue1, layoutConfig.gonglue2, layoutConfig.gonglue3};
        TextView[] tags = {layoutConfig.liTag1, layoutConfig.liTag2, layoutConfig.liTag3};
        // Stops at the smaller of three and the list size: with two strategies, the third row is
        // left as it was.
        for (int i = 0; i < 3 && i < result.getLists().size(); i++) {
            GongLueResult.ListsBean item = result.getLists().get(i);
            layoutConfig.gongLueItems.add(item);
            titles[i].setText(item.getTitle());
            tags[i].setText(item.getTag());
            rows[i].setVisibility(View.VISIBLE);
        }
    }
}
