/*
 * Fills one inflated item with a prop's name and count, scales it, then appends it to the given
 * group; the constructor does all the work and keeps nothing.
 */
package com.caldavel.gmsupersdk.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldavel.gmsupersdk.bean.ne.GiftBean;
import com.caldavel.gmsupersdk.dialog.GMStoreDialog;
import com.caldavel.gmsupersdk.util.MResource;
import com.caldavel.gmsupersdk.util.adaptation.UIUtils;

/** One reward prop (name and count) added to its group. */
public class CommonPropViewHolder {
    public CommonPropViewHolder(View item, Context context, LinearLayout group, GiftBean gift, GMStoreDialog gmStoreDialog) {
        ((TextView) item.findViewById(MResource.getIdByName(context, "id", "xslb_item_porp_name"))).setText(gift.getName());
        ((TextView) item.findViewById(MResource.getIdByName(context, "id", "xslb_item_porp_num"))).setText("x" + gift.getNum());
        // Scaling runs once per item, here before the item joins the group, so the group is never
        // scaled with it.
        UIUtils.getInstance().register(item);
        group.addView(item);
    }
}
