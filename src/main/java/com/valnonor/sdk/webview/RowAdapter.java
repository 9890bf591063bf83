/*
 * Serves the lists over the panel. Subclasses only turn an item into three strings, and getView
 * writes them into the title, tag and time views of a valnonor_list_item row.
 */
package com.valnonor.sdk.webview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valnonor.sdk.util.MResource;

import java.util.List;

/** The rows of a list over the panel: each row (valnonor_list_item) shows three texts of its item. */
abstract class RowAdapter<T> extends BaseAdapter {
    final Context context;
    /**
     * This is the owner's own list. Pages append to it or clear it, then call notifyDataSetChanged
     * to redraw.
     */
    final List<T> items;

    RowAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /** The row's title, tag and time. */
    abstract String[] texts(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an id changes whenever rows are cleared or inserted
        // above it.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "layout", "valnonor_list_item"), parent, false);
        }
        // Every text is set again here, so a recycled row keeps no stale text. texts must return
        // at least three entries, or the indexing below throws.
        String[] texts = texts(items.get(i));
        ((TextView) view.findViewById(MResource.getIdByName(context, "id", "item_title"))).setText(texts[0]);
        ((TextView) view.findViewById(MResource.getIdByName(context, "id", "item_tag"))).setText(texts[1]);
        ((TextView) view.findViewById(MResource.getIdByName(context, "id", "item_time"))).setText(texts[2]);
        return view;
    }
}
