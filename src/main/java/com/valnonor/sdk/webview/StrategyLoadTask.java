package com.valnonor.sdk.webview;

import android.os.AsyncTask;
import android.view.View;

import com.valnonor.sdk.domain.GongLueResult;
import com.valnonor.sdk.util.ApiClient;
import com.valnonor.sdk.util.MResource;

/**
 * Fetches one page of strategies for fragment.page and appends it to the list on the main thread.
 */
class StrategyLoadTask extends AsyncTask<Void,Integer,GongLueResult>
{
    final GongLueFragment fragment;

    StrategyLoadTask(GongLueFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    protected GongLueResult fetchStrategies(Void[] voids)
    {

        try {
            // Errors are printed and turned into null, which onPostExecute treats as a failed page.
            return ApiClient.getInstance(fragment.context).getStrategies("50", fragment.page + "", 5);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showStrategies(GongLueResult result)
    {
        super.onPostExecute(result);
        if(result != null && result.getLists() != null)
        {
            fragment.items.addAll(result.getLists());
            fragment.adapter.notifyDataSetChanged();
            // Reaching the last page sets loading, which StrategyScrollListener uses to stop
            // paging.
            if(result.getTotal_page() == result.getNow_page())
                fragment.loading = true;
        }
        // The empty placeholder is toggled only for the first page; later empty pages leave it
        // unchanged. A later page that failed is asked for again on the next scroll.
        if (fragment.page == 1)
        {
            if(result == null || result.getLists() == null || result.getLists().size() == 0)
                GongLueFragment.rootView.findViewById(MResource.getIdByName(fragment.context, "id", "image_null")).setVisibility(View.VISIBLE);
            else
                GongLueFragment.rootView.findViewById(MResource.getIdByName(fragment.context, "id", "image_null")).setVisibility(View.GONE);
        }
        else if(result == null || result.getLists() == null)
            fragment.page--;
    }

    @Override
    protected GongLueResult doInBackground(Void[] voids) {
        return fetchStrategies(voids);
    }

    @Override
    protected void onPostExecute(GongLueResult gongLueResult) {
        showStrategies(gongLueResult);
    }
}
