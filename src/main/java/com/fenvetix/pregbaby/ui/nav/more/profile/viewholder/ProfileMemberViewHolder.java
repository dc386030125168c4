/*
 * Shows a member row with an email, a screen name and, when the profile_pic_enabled resource is
 * true, a profile picture fetched through a Loader. The create factory inflates the row. The
 * constructor then binds the views, injects dependencies and starts the loader on the host
 * Activity's LoaderManager, with this holder as the callbacks. bindMember later supplies a weak
 * reference to the ProfileActivity. Both onLoadFinished and the screen-name click handler read
 * that reference before touching the activity, so they do nothing once it has been collected. The
 * picture is handed to ImageLoader only when every level of the loaded payload, down to a
 * non-empty profile_photo, is present.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.app.Activity;
import android.app.LoaderManager;
import android.content.Context;
import android.content.Loader;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.data.repository.ProfileRepository;
import com.fenvetix.pregbaby.data.component.ProfileComponent;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.api.model.ProfilePicture;
import com.fenvetix.pregbaby.persistence.PersistenceStore;
import com.fenvetix.pregbaby.ui.nav.more.profile.ProfileActivity;
import com.fenvetix.pregbaby.ui.nav.more.profile.loader.ProfileLoader;
import com.fenvetix.pregbaby.ui.webview.WebViewActivity;
import com.fenvetix.pregbaby.util.ImageLoader;
import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregnancytracker.R;

import java.lang.ref.WeakReference;

/**
 * Holds the screen name, email address and profile pic of the user
 */

public class ProfileMemberViewHolder extends RecyclerView.ViewHolder implements
        LoaderManager.LoaderCallbacks<ProfilePicture> {

    /**
     * Filled in by ProfileMemberViewHolder_ViewBinding when ButterKnife.bind runs in the
     * constructor.
     */
    TextView mScreenName;
    TextView mEmail;

    CircleImageView mProfilePic;

    public PregBabyApplication application;
    ProfileComponent profileComponent;
    ProfileRepository profileRepository;

    PersistenceStore persistenceStore;

    /**
     * Held weakly so the holder does not keep the ProfileActivity alive; it stays null until
     * bindMember runs.
     */
    private WeakReference<ProfileActivity> profileActivityRef;

    /**
     * Taken from the inflated row and cast to Activity in the constructor, so the row must be
     * inflated with an Activity context.
     */
    Context context;

    private ProfileMemberViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        // Views are bound first so that mProfilePic is set before any loader result can arrive.
        ButterKnife.bind(this, itemView);
        PregBabyApplication.getAppComponent().inject(this);

        Resources resources = context.getResources();
        // Example: with profile_pic_enabled false, no loader is started here and the picture view
        // keeps whatever its layout defines.
        if (resources.getBoolean(R.bool.profile_pic_enabled)) {
            // start the loader
            ((Activity) context).getLoaderManager().restartLoader(
                    24, null, this).forceLoad();
        }
    }

    @Override
    public Loader<ProfilePicture> onCreateLoader(int id, Bundle args) {
        // args is null here, because the constructor passes null to restartLoader.
        return new ProfileLoader(context, args);
    }

    @Override
    public void onLoadFinished(Loader<ProfilePicture> loader, ProfilePicture data) {

        // A missing link anywhere in the chain ends the callback without changing the picture
        // view: a collected activity, null data, payload, profiles or profile, or an empty
        // profile_photo.
        ProfileActivity activity = profileActivityRef.get();
        if (activity == null || data == null
                || data.payload == null
                || data.payload.profiles == null
                || data.payload.profiles.profile == null
                || TextUtils.isEmpty(data.payload.profiles.profile.profile_photo)) {
            return;
        }
        final String profilePhoto = data.payload.profiles.profile.profile_photo;
        // The image load is tied to the activity and reports back through a ProfilePictureCallback
        // that holds this holder.
        ImageLoader.with(activity).
                load(profilePhoto).
                into(mProfilePic, new ProfilePictureCallback(ProfileMemberViewHolder.this));
    }

    /**
     * Called when a previously created loader is being reset, and thus making its data unavailable.
     * The application should at this point remove any references it has to the Loader's data.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<ProfilePicture> loader) {
    }

    /**
     * Stores the activity reference used by the loader callback, then fills in the texts; a null
     * view model leaves the texts untouched but still keeps the reference. Example: an empty
     * screen name leaves the label's text and colour as laid out, and a tap on it opens the
     * create_screen_name_url page in WebViewActivity.
     */
    public void bindMember(WeakReference<ProfileActivity> profileActivityRef, MemberViewModel memberViewModel) {
        this.profileActivityRef = profileActivityRef;
        if (memberViewModel != null) {
            mEmail.setText(memberViewModel.getEmail());
            //If the screen name is created show it. If not show the fixable item through UI
            if (!TextUtils.isEmpty(memberViewModel.getScreenName())) {
                mScreenName.setText(memberViewModel.getScreenName());
                ProfileActivity activity = profileActivityRef.get();
                if (activity != null) {
                    // The colour is switched to black only while the activity is alive, since its
                    // application context resolves the colour.
                    mScreenName.setTextColor(ContextCompat.getColor(activity.getApplicationContext(), R.color.black));
                }
            } else {
                // The weak reference is read at click time, not at bind time, so a tap after the
                // activity is gone does nothing.
                mScreenName.setOnClickListener(view -> {
                    ProfileActivity activity = profileActivityRef.get();
                    if (activity != null) {
                        activity.startActivity(WebViewActivity.createIntent(activity, activity.getResources().getString(R.string.create_screen_name_url)));
                    }
                });
            }
        }
    }

    /**
     * attachToRoot is false because RecyclerView attaches the item view itself.
     */
    public static ProfileMemberViewHolder create(ViewGroup parent) {
        return new ProfileMemberViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                R.layout.profile_view_holder_member, parent, false));
    }

}
