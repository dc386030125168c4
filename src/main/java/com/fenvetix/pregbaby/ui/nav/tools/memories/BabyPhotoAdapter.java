/*
 * Adapter for a sectioned photo grid of memories: it flattens a list of photos into one item list
 * of title ad, milestone headers, photos and at most one body ad. A parallel SparseIntArray maps
 * each position to its view type. setPhotos or setData stores the source list and rebuilds both
 * structures in updateListItems. onCreateViewHolder, onBindViewHolder and getItemViewType all read
 * from that mapping, so items and types must be replaced together.
 */
package com.fenvetix.pregbaby.ui.nav.tools.memories;

import android.content.Context;
import android.content.res.Resources;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.BumpieMemoryRecord;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsBodyNativeAdViewHolder;
import com.fenvetix.pregbaby.ui.nav.tools.bumpie.ToolsTitleNativeAdViewHolder;

import java.util.ArrayList;
import java.util.List;

public class BabyPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_PHOTO = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TITLE_AD = 2;
    public static final int TYPE_BODY_AD = 3;
    private final Context mContext;
    /**
     * Flattened display list. Ads are plain Object placeholders, headers are BabyHeader and photos
     * are PhotoModel, each at the position keyed in mTypes.
     */
    private ArrayList<Object> mPhotos = new ArrayList<>();
    /**
     * Last list passed to setPhotos. While it is null, updateListItems leaves the current items
     * untouched.
     */
    private List<PhotoModel> mOriginals;
    private SparseIntArray mTypes = new SparseIntArray();

    public BabyPhotoAdapter(Context context) {
        mContext = context;
    }

    public void setPhotos(List<PhotoModel> photos) {
        mOriginals = photos;
        updateListItems();
    }

    /**
     * The memory records as photos: milestone from the record's time unit, the local photo as both
     * photo and thumbnail, and the record id as photo id (what the detail screen opens by).
     */
    public void setData(List<BumpieMemoryRecord> records) {
        List<PhotoModel> photos = new ArrayList<>(records.size());
        for (BumpieMemoryRecord record : records) {
            PhotoModel photo = new PhotoModel(record.getBcMemberId(), record.getChildId(), record.getTimeUnit(),
                    record.getDescription(), record.getLocalPhotoPath(), record.getLocalPhotoPath(), record.getCreatedAt());
            photo.photoId = record.getId();
            photos.add(photo);
        }
        setPhotos(photos);
    }

    /**
     * Builds the flat list in one pass. A header is added whenever the milestone differs from the
     * previous photo's, so each run of equal milestones shares one header, and a milestone that
     * comes back later gets a second header. Rows are counted as photos fill columnCount columns,
     * and each new group starts a new row. The body ad goes in once two rows exist. Example with 3
     * columns and 7 photos of one milestone: 0 title ad, 1 header, 2 to 4 first row, 5 to 7 second
     * row, 8 body ad, 9 last photo.
     */
    private void updateListItems() {
        if (mOriginals != null) {
            ArrayList<Object> items = new ArrayList<>(mOriginals.size() + 1);
            SparseIntArray types = new SparseIntArray(mOriginals.size() + 1);
            int milestoneId = -1;
            int rowCount = 0;
            int itemCount = 0;
            int columnCount = mContext.getResources().getInteger(R.integer.baby_photo_colums);
            boolean switchedOffBodyAd = false;

            // the first item is always the title ad slot
            types.put(0, TYPE_TITLE_AD);
            items.add(new Object());

            for (int i = 0; i < mOriginals.size(); i++) {
                PhotoModel photo = mOriginals.get(i);

                if (milestoneId != photo.getMilestone()) {
                    items.add(new BabyHeader(photo.getMilestone()));
                    types.put(items.size() - 1, TYPE_HEADER);

                    // A partly filled row from the previous group still counts as a row before the
                    // count restarts for the new group.
                    if (itemCount > 0) rowCount = rowCount + 1;
                    itemCount = 0;
                    milestoneId = photo.getMilestone();
                }

                items.add(photo);
                types.put(items.size() - 1, TYPE_PHOTO);
                itemCount = itemCount + 1;

                // The last photo closes its row even when the row is not full, so a short final
                // group can still reach the two-row threshold.
                if (itemCount >= columnCount || i == mOriginals.size() - 1) {
                    rowCount = rowCount + 1;
                    itemCount = 0;
                }

                // The flag limits the body ad to one insertion. With fewer than two rows in total,
                // no body ad appears.
                if (rowCount >= 2 && !switchedOffBodyAd) {
                    items.add(new Object());
                    switchedOffBodyAd = true;
                    types.put(items.size() - 1, TYPE_BODY_AD);
                }

            }

            // Both fields are swapped only after the new lists are complete, so binding never sees
            // items and types out of step.
            mTypes = types;
            mPhotos = items;
            notifyDataSetChanged();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_HEADER:
                holder = BabyPhotoHeaderViewHolder.generateViewHolder(parent);
                break;
            case TYPE_TITLE_AD:
                holder = new ToolsTitleNativeAdViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_sponsor_title_view_holder, parent, false), "memories");
                break;
            case TYPE_BODY_AD:
                holder = new ToolsBodyNativeAdViewHolder(mContext, LayoutInflater.from(parent.getContext()).inflate(R.layout.view_tool_body_ad, parent, false), "memories");
                break;
            case TYPE_PHOTO:
            default:
                holder = BabyPhotoViewHolder.generateViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every position gets a type in updateListItems. SparseIntArray returns 0 for a missing
        // key, and 0 is TYPE_PHOTO.
        switch (mTypes.get(position)) {
            case TYPE_HEADER:
                BabyPhotoHeaderViewHolder headerViewHolder = (BabyPhotoHeaderViewHolder) holder;
                BabyHeader header = (BabyHeader) mPhotos.get(position);
                headerViewHolder.setText(header.getString(mContext.getResources()));
                break;
            case TYPE_PHOTO:
                BabyPhotoViewHolder viewHolder = (BabyPhotoViewHolder) holder;
                PhotoModel photo = (PhotoModel) mPhotos.get(position);
                viewHolder.setContent(mContext, photo.getPhotoFilePath(), photo.getPhotoId());
                break;
            case TYPE_TITLE_AD:
            case TYPE_BODY_AD:
                // keep empty
                // Both of these have special viewholders for ads
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mTypes.get(position);
    }

    /**
     * Header label for one milestone: 0 is newborn, 1 uses the one-month string, 12 and above use
     * the plus string, and anything else uses the plain month string.
     */
    private class BabyHeader {
        private int mMilestone;

        public BabyHeader(int milestone) {
            mMilestone = milestone;
        }

        public String getString(Resources r) {
            // clamp to 12 months
            mMilestone = mMilestone > 12 ? 12 : mMilestone;
            if (mMilestone == 0) {
                return r.getString(R.string.milestone_newborn);
            } else if (mMilestone == 1) {
                return r.getString(R.string.milestone_one_month, mMilestone);
            } else if (mMilestone == 12) {
                return r.getString(R.string.months_milestone_plus, mMilestone);
            } else {
                return r.getString(R.string.milestone_month, mMilestone);
            }
        }
    }


    @SuppressWarnings("unused")
    private class BabyPhotoAd {

        public String getString() {
            return "This is an advertisement";
        }
    }
}
