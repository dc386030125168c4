/*
 * Shows baby-photo memories in a grid, with a progress view, an empty view and an add-photo button
 * whose tap goes to the host activity through BabyPhotosFragmentListener. onViewCreated builds the
 * adapter and a GridLayoutManager in which view types 1, 2 and 3 take a full row and every other
 * type takes one column. Each onResume puts the screen back into the loading state. The records
 * are shown only when updateAdapter is called afterwards: it hides progress and shows either the
 * empty view or the grid.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

public class BabyPhotoListFragment extends BaseFragment {

    /**
     * The host activity implements this to receive add-photo taps.
     */
    public interface BabyPhotosFragmentListener {

        void onAddPhotoClicked();
    }

    private BabyPhotoAdapter adapter;

    private RecyclerView recyclerView;
    private View progressView;
    private View emptyView;

    private BabyPhotosFragmentListener listener;

    private void onAddPhotoButtonClicked(View view) {
        listener.onAddPhotoClicked();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        try {
            // The host is cast to the listener, and a failed cast is logged to Crashlytics instead
            // of being thrown.
            listener = (BabyPhotosFragmentListener) context;
        } catch (ClassCastException e) {
            FirebaseCrashlytics.getInstance().log(e.toString());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.baby_photo_list, container, false);

        recyclerView = rootView.findViewById(R.id.recycler_view);
        progressView = rootView.findViewById(R.id.progress);
        emptyView = rootView.findViewById(R.id.empty_view);
        rootView.findViewById(R.id.add_photo_button)
                .setOnClickListener(this::onAddPhotoButtonClicked);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Resets to loading on every resume, so nothing is shown until updateAdapter runs again.
        progressView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.INVISIBLE);
        recyclerView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new BabyPhotoAdapter(requireContext());

        // Tells RecyclerView that adapter changes do not change its own size, which lets it skip a
        // full re-layout.
        recyclerView.setHasFixedSize(true);
        // The column count comes from the same integer resource that BabyPhotoViewHolder uses to
        // size its cells.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), getResources().getInteger(R.integer.baby_photo_colums));
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // With 3 columns, for example, an item of type 1, 2 or 3 gets span 3 and fills its
                // row, while a photo cell gets span 1, so three photos share a row.
                int type = adapter.getItemViewType(position);
                // header rows span the full width
                switch (type) {
                    case 1:
                    case 2:
                    case 3:
                        return getResources().getInteger(
                                R.integer.baby_photo_colums);
                    default:
                        return 1;
                }
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    public void updateAdapter(List<BumpieMemoryRecord> listOfRecords) {
        progressView.setVisibility(View.INVISIBLE);

        // A null list and an empty list are handled the same way.
        if (listOfRecords == null || listOfRecords.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.INVISIBLE);
        } else {
            // The adapter gets data only when the list is not empty. On an empty list the earlier
            // data stays in the adapter but the grid is hidden.
            adapter.setData(listOfRecords);

            emptyView.setVisibility(View.INVISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
