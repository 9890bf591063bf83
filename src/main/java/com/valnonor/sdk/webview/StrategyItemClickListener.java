package com.valnonor.sdk.webview;

import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the tapped strategy item's URL in an H5 popup and passes the view to SdkUtil.launch.
 */
class StrategyItemClickListener implements AdapterView.OnItemClickListener
{
    final GongLueFragment fragment;

    StrategyItemClickListener(GongLueFragment fragemnt)
    {
        fragment = fragemnt;
    }

    public void onItemClick(AdapterView view, View views, int i, long l)
    {
        // Userrule "2" selects the popup with the kefu link and KefuStrategyMessage; any other
        // value uses StrategyMessage.
        SdkUtil.launch(fragment.items.get(i).getUserrule().equals("2") ? H5FloatWindow.show(fragment.context, new KefuStrategyMessage(this), fragment.items.get(i).getUrl(), "活动攻略", true) : H5FloatWindow.show(fragment.context, new StrategyMessage(this), fragment.items.get(i).getUrl(), "活动攻略"));
    }
}
