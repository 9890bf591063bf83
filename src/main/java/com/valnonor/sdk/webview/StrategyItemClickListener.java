/*
 * Opens a strategy item's URL in an H5FloatWindow titled "活动攻略" when a row is tapped.
 */
package com.valnonor.sdk.webview;

import android.view.View;
import android.widget.AdapterView;

class StrategyItemClickListener implements AdapterView.OnItemClickListener
{
    final GongLueFragment fragment;

    StrategyItemClickListener(GongLueFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // A userrule of "2" picks the KefuStrategyMessage variant with the kefu view shown; any
        // other value uses StrategyMessage without it. The returned root view goes to
        // SdkUtil.launch.
        SdkUtil.launch(fragment.items.get(position).getUserrule().equals("2") ? H5FloatWindow.show(fragment.context, new KefuStrategyMessage(this), fragment.items.get(position).getUrl(), "活动攻略", true) : H5FloatWindow.show(fragment.context, new StrategyMessage(this), fragment.items.get(position).getUrl(), "活动攻略"));
    }
}
