/*
 * Assigns the card's views to the holder's fields. It routes the name field's editor, focus and
 * text events, and four container clicks, to listener objects built from this binding and the
 * holder. Every lookup here is required, so a layout missing any of these ids fails at
 * construction with an IllegalStateException naming the missing field or method. unbind reverses
 * both steps and may run only once.
 */
package com.fenvetix.pregbaby.ui.nav.more.profile.viewholder;

import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.pregbaby.util.customview.CircleImageView;
import com.fenvetix.pregnancytracker.R;

public class ProfileChildViewHolder_ViewBinding implements Unbinder {
  private ProfileChildViewHolder target;

  private View nameView;
  /**
   * Kept because removing a text watcher needs the same instance that was added, while the other
   * listeners are cleared by setting null.
   */
  private TextWatcher nameTextWatcher;
  private View genderContainerView;
  private View dateContainerView;
  private View profPhotoContainerView;
  private View moreOptionsView;

  public ProfileChildViewHolder_ViewBinding(final ProfileChildViewHolder target, View source) {
    this.target = target;

    View view;
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", ImageView.class);
    target.mDate = Utils.findRequiredViewAsType(source, com.google.firebase.icing.R.id.date, "field 'mDate'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'mGender'", TextView.class);
    // One view backs the mName field and three listeners, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.name, "field 'mName', method 'onEditorAction', method 'nameFocusChange', and method 'nameChanged'");
    target.mName = Utils.castView(view, R.id.name, "field 'mName'", EditText.class);
    // Held as a plain View, so unbind can still clear its listeners after target.mName is nulled.
    nameView = view;
    ((TextView) view).setOnEditorActionListener(new NameEditorActionListener(this, target));
    view.setOnFocusChangeListener(new NameFocusChangeListener(this, target));
    nameTextWatcher = new NameTextWatcher(this, target);
    ((TextView) view).addTextChangedListener(nameTextWatcher);
    target.mProfPic = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'mProfPic'", CircleImageView.class);
    target.mAddPhoto = Utils.findRequiredViewAsType(source, R.id.add_photo, "field 'mAddPhoto'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.date_container, "method 'onDateFieldClicked'");
    dateContainerView = view;
    view.setOnClickListener(new DateFieldClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.gender_container, "method 'onGenderChanged'");
    genderContainerView = view;
    view.setOnClickListener(new GenderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.prof_photo_container, "method 'onProfilePicClicked'");
    profPhotoContainerView = view;
    view.setOnClickListener(new ProfilePicClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.more_options, "method 'onMoreOptionsClicked'");
    moreOptionsView = view;
    view.setOnClickListener(new MoreOptionsClickListener(this, target));
  }

  @Override
  public void unbind() {
    ProfileChildViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind throw before any view is touched.
    this.target = null;

    // Clearing the holder's fields drops its references to the views, so the holder must not use
    // them afterwards.
    target.mBanner = null;
    target.mDate = null;
    target.mGender = null;
    target.mName = null;
    target.mProfPic = null;
    target.mAddPhoto = null;
    target.mProgressBar = null;

    ((TextView) nameView).setOnEditorActionListener(null);
    nameView.setOnFocusChangeListener(null);
    ((TextView) nameView).removeTextChangedListener(nameTextWatcher);
    nameTextWatcher = null;
    nameView = null;
    dateContainerView.setOnClickListener(null);
    dateContainerView = null;
    genderContainerView.setOnClickListener(null);
    genderContainerView = null;
    profPhotoContainerView.setOnClickListener(null);
    profPhotoContainerView = null;
    moreOptionsView.setOnClickListener(null);
    moreOptionsView = null;
  }
}
