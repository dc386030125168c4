/*
 * Supplies employer suggestions to a filterable text field. The filter runs on its own worker
 * thread: it restarts a loader with the typed text and blocks on a latch until onLoadFinished
 * stores the result and counts down. publishResults then swaps in the list and refreshes the
 * views. The list and the latch are shared between the filter thread and the loader callbacks, and
 * the context must be an Activity because the loader manager is taken from it.
 */
package com.fenvetix.pregbaby.ui.nav.landing;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.fenvetix.authentication.model.Employer;
import com.fenvetix.pregbaby.R;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public class EmployerCustomAdaper extends BaseAdapter implements Filterable,LoaderManager.LoaderCallbacks<List<Employer>>  {
    private List<Employer> employerArrayList;
    /**
     * Bundle key under which the typed text travels to EmployerLoader.
     */
    public final static String EMPLOYER_ENTERED_TEXT = "employer_entered_text";
    private Context context;
    private CountDownLatch countDownLatch;

    public EmployerCustomAdaper(Context context){
        this.context = context;
    }

    @Override
    public int getCount() {
        return employerArrayList.size();
    }

    @Override
    public Employer getItem(int position) {
        return employerArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses convertView when one is given and inflates only for a new row; the shown name is
     * trimmed.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (convertView == null)
        {
            LayoutInflater infalInflater = (LayoutInflater) context .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.employer_dropdown_item_line, parent, false);
        }

        TextView employer = (TextView) convertView.findViewById(R.id.employer);
        Employer employer1 = getItem(position);
        employer.setText(employer1.getName().trim());

        return convertView;
    }


    @Override
    public Filter getFilter() {
        Filter filter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // Null text skips the lookup and returns empty results with count 0.
                if(charSequence != null)
                {
                    // A fresh latch for each query; onLoadFinished releases it, so
                    // performFiltering returns only after a load has been delivered.
                    countDownLatch = new CountDownLatch(1);
                    callEmployerApi(charSequence.toString());
                    try {
                        countDownLatch.await();
                    } catch (InterruptedException e) {}
                    // If the load delivered null, employerArrayList still holds the previous
                    // results, and those are reported again.
                    filterResults.values = employerArrayList;
                    filterResults.count = employerArrayList == null ? 0 : employerArrayList.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Only a non-empty result replaces the list; zero results keep the old list and
                // mark the data invalidated.
                if(filterResults!=null && filterResults.count > 0){
                    employerArrayList = (List<Employer>) filterResults.values;
                    notifyDataSetChanged();
                }else {
                    notifyDataSetInvalidated();
                }
            }
        };
        return filter;
    }

    /**
     * restartLoader with a fixed id drops any pending load for earlier text and starts one with
     * the new args. forceLoad is needed because EmployerLoader does not start itself in
     * onStartLoading.
     */
    private void callEmployerApi(String charSequence) {
        Bundle args = new Bundle();
        args.putString(EMPLOYER_ENTERED_TEXT, charSequence);
        ((Activity)context).getLoaderManager().restartLoader(22, args, this).forceLoad();
    }

    @Override
    public Loader<List<Employer>> onCreateLoader(int id, Bundle args) {
        return new EmployerLoader(context, args);
    }

    @Override
    public void onLoadFinished(Loader<List<Employer>> loader, List<Employer> employerModelList) {
        // Only a non-null list is stored; any delivery releases the waiting filter.
        if(!(employerModelList == null)) {
            employerArrayList = employerModelList;
        }
        countDownLatch.countDown();
    }

    @Override
    public void onLoaderReset(Loader<List<Employer>> loader) {

    }

}
