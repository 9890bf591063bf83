package com.valnonor.sdk.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.MResource;

/**
 * Rows of GongLueFragment's activity list: title, tag and date.
 */
class ActivityAdapter extends BaseAdapter {
    final GongLueFragment fragment;

    ActivityAdapter(GongLueFragment fragment) {
        this.fragment = fragment;
    }

    /** The list row of every page (valnonor_list_item), reused or inflated, with its three texts set. */
    static View row(Context context, View view, ViewGroup parent, String title, String tag, String time) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "valnonor_list_item"), parent, false);
        }
        ((TextView) view.findViewById(MResource.getIdByName(context, "id", "item_title"))).setText(title);
        ((TextView) view.findViewById(MResource.getIdByName(context, "id", "item_tag"))).setText(tag);
        ((TextView) view.findViewById(MResource.getIdByName(context, "id", "item_time"))).setText(time);
        return view;
    }

    @Override
    public int getCount() {
        return fragment.items.size();
    }

    @Override
    public Object getItem(int i) {
        return fragment.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        GongLueResult.ListsBean item = fragment.items.get(i);
        return row(fragment.context, view, parent, item.getTitle(), item.getTag(), item.getAddtime());
    }
}
