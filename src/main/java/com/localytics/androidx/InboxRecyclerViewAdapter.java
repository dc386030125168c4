/*
 * Backs a RecyclerView with the displayable inbox campaigns and keeps that list in step with
 * loads, refreshes and swipe deletions. getData reads the campaigns on a new thread, then posts to
 * the main looper to replace the list, notify the view and ask Localytics to refresh. The refresh
 * callback replaces the list again, may start thumbnail downloads, and tells the Listener that
 * loading is done. The single inboxCampaigns list is shared by binding, counting, the refresh path
 * and the swipe handler. It is only changed in place and never reassigned.
 */
package com.localytics.androidx;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class InboxRecyclerViewAdapter extends RecyclerView.Adapter<InboxRecyclerViewAdapter.ViewHolder>
{
    //region VARIABLES

    private final Context context;
    private final List<InboxCampaign> inboxCampaigns;
    /**
     * Bound to the main looper, so setCampaigns and its notify call run on the UI thread after the
     * background read in getData.
     */
    private final Handler mainThreadHandler = new Handler(Looper.getMainLooper());
    private final OnItemClick onItemClick;
    /**
     * Defaults to true; it is read both when a row is bound and when a refresh completes.
     */
    private boolean downloadsThumbnails = true;

    public interface OnItemClick {
        void onItemClick(int position, InboxCampaign inboxCampaign);
    }

    //endregion

    //region CONSTRUCTOR

    public InboxRecyclerViewAdapter(@NonNull Context context, OnItemClick onItemClick) {
        this.context = context;
        this.inboxCampaigns = new ArrayList<>();
        this.onItemClick = onItemClick;
    }

    public InboxRecyclerViewAdapter(@NonNull Context context,
                                    OnItemClick onItemClick,
                                    @NonNull RecyclerView recyclerView,
                                    @NonNull Drawable swipeLeftIcon,
                                    int swipeLeftBackground) {
        this.context = context;
        this.inboxCampaigns = new ArrayList<>();
        this.onItemClick = onItemClick;

        // A swipe at position p calls delete() on that campaign and removes it from the shared
        // list, then reports the removal at p so the view drops that row.
        SwipeToDeleteCallback.attachToRecyclerView(recyclerView, position -> {
            InboxCampaign campaign = inboxCampaigns.get(position);

            if (campaign != null) {
                campaign.delete();

                inboxCampaigns.remove(position);
            }

            notifyItemRemoved(position);
        }, swipeLeftIcon, swipeLeftBackground);
    }

    //endregion

    //region METHODS

    private void setCampaignsAndRefresh(List<InboxCampaign> campaigns, Listener listener) {
        setCampaigns(campaigns);
        refreshData(listener);
    }

    /**
     * Runs on the thread started by getData. Only the campaign read happens there; everything that
     * touches the adapter is posted to the main thread.
     */
    private void loadDisplayableCampaigns(Listener listener) {
        List<InboxCampaign> inboxCampaigns = Localytics.getDisplayableInboxCampaigns();
        mainThreadHandler.post(() -> setCampaignsAndRefresh(inboxCampaigns, listener));
    }

    private void inboxRefreshed(
        @NonNull final List<InboxCampaign> inboxCampaigns, Listener listener
    ) {
        // The refreshed list replaces the one shown after the first load. Thumbnails are then
        // requested only if enabled, and the listener fires last, so it sees the new item count.
        setCampaigns(inboxCampaigns);

        if (downloadsThumbnails) {
            LocalyticsManager.getInstance().downloadInboxThumbnails(inboxCampaigns);
        }

        if (listener != null) {
            listener.didFinishLoadingCampaigns();
        }
    }

    private void refreshData(Listener listener) {
        Localytics.refreshInboxCampaigns(new InboxRefreshListener() {
            @Override
            public void localyticsRefreshedInboxCampaigns(
                @NonNull List<InboxCampaign> inboxCampaigns
            ) {
                inboxRefreshed(inboxCampaigns, listener);
            }
        });
    }

    private void setCampaigns(@NonNull final List<InboxCampaign> inboxCampaigns) {
        this.inboxCampaigns.clear();

        this.inboxCampaigns.addAll(inboxCampaigns);

        // notifyDataSetChanged rebinds every row. Since it runs on each replacement, one getData
        // call redraws twice: once for the displayable list and once after the refresh.
        notifyDataSetChanged();
    }

    public void getData(Listener listener) {
        // Each call starts a new thread; a null listener is allowed and simply gets no completion
        // callback.
        new Thread(() -> loadDisplayableCampaigns(listener)).start();
    }

    @Override
    public int getItemCount() {
        return inboxCampaigns.size();
    }

    //endregion

    //region INTERFACE
    public interface Listener {
        void didFinishLoadingCampaigns();
    }

    //endregion

    //region RECYCLERVIEW DATA BINDING

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InboxCampaign campaign = inboxCampaigns.get(position);

        holder.inboxListItemContainer.populateViews(campaign, downloadsThumbnails);
        if (onItemClick != null) {
            holder.itemView.setOnClickListener(v -> {
                // The position is read at click time instead of being captured at bind time,
                // because swipe deletions shift later rows. NO_POSITION means the row is being
                // removed, so the click is ignored. The campaign passed is the one bound to this
                // row.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onItemClick.onItemClick(currentPosition, campaign);
                }
            });
        }
    }

    @Override
    @NonNull
    public InboxRecyclerViewAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                                  int viewType) {
        // viewType is not used: every row is a new InboxListItem created with the adapter's
        // context.
        InboxListItem inboxListItem = new InboxListItem(context);

        return new ViewHolder(inboxListItem);
    }

    /**
     * Enables or disables downloading the rich content (thumbnails) asociated with the messages.
     */
    public void setDownloadsThumbnails(boolean downloadsThumbnails) {
        this.downloadsThumbnails = downloadsThumbnails;
    }

    //endregion

    //region VIEW HOLDER

    public static class ViewHolder extends RecyclerView.ViewHolder
    {
        //region VARIABLES

        InboxListItem inboxListItemContainer;

        //endregion

        //region CONSTRUCTOR

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // The cast requires itemView to be an InboxListItem, which onCreateViewHolder always
            // supplies.
            inboxListItemContainer = (InboxListItem) itemView;
        }

        //endregion
    }

    //endregion
}
