package com.fenvetix.pregbaby.ui.nav.tools.memories;

import androidx.recyclerview.widget.RecyclerView;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.widget.Sticker;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.List;

/**
 * Adapter used to show a grid of all available stickers that can be added to a photo.
 */

public class StickerAdapter extends RecyclerView.Adapter {

    /**
     * The list of stickers we are attempting to display.
     */
    private List<Sticker> stickerData;

    /**
     * Weak reference to our activity since our {@link ViewHolder} implementation requires us to pass it in.
     */
    private WeakReference<BabyPhotoCreateActivity> activityWeakReference;

    /**
     * Constructor for {@link StickerAdapter}
     *
     * @param inActivity our {@link BabyPhotoCreateActivity} host.
     */
    public StickerAdapter(BabyPhotoCreateActivity inActivity) {

        // Held weakly so the adapter does not keep the activity alive.
        activityWeakReference = new WeakReference<>(inActivity);

        // If the activity is already gone, stickerData stays null and getItemCount reports 0.
        fetchStickerDataFromJSON();
    }

    /**
     * Use Gson and a structured JSON file packaged with the application to populate this adapter with data.
     */
    private void fetchStickerDataFromJSON() {
        BabyPhotoCreateActivity mainActivity = activityWeakReference.get();
        if (mainActivity != null) {
            Type listType = new TypeToken<List<Sticker>>() {}.getType();
            // The raw resource must hold a JSON array of Sticker objects with label and url
            // fields.
            try (InputStreamReader reader =
                    new InputStreamReader(mainActivity.getResources().openRawResource(R.raw.memories_stickers))) {
                Gson gson = new Gson();
                stickerData = gson.fromJson(reader, listType);
            } catch (IOException e) {
                // Closing the raw resource failed; the parsed data is still usable.
            }
            notifyDataSetChanged();
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Passes whatever the weak reference holds, which may be null once the activity has been
        // collected.
        return StickerViewHolder.generateViewHolder(activityWeakReference.get(), parent);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        StickerViewHolder viewHolder = ((StickerViewHolder) holder);
        viewHolder.setLabel(stickerData.get(position).label);
        viewHolder.setSticker(stickerData.get(position).url);
    }

    @Override
    public int getItemCount() {
        return stickerData != null ? stickerData.size() : 0;
    }
}
