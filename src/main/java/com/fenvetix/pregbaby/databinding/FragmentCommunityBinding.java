/*
 * Binds the community layout: a LinearLayout root with two RadioButtons, two LinearLayouts and a
 * TextView, all required. Callers get a binding through inflate, which creates the view tree,
 * attaches it when asked and then calls bind, or by calling bind directly on an existing tree.
 * bind resolves the five children by id in field order. It either returns a binding holding them
 * all or throws, naming the first id it cannot find.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class FragmentCommunityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton birthClub;

  @NonNull
  public final LinearLayout birthClubContainer;

  @NonNull
  public final TextView birthClubLabel;

  @NonNull
  public final RadioButton community;

  @NonNull
  public final LinearLayout communityContainer;

  private FragmentCommunityBinding(@NonNull LinearLayout rootView, @NonNull RadioButton birthClub,
      @NonNull LinearLayout birthClubContainer, @NonNull TextView birthClubLabel,
      @NonNull RadioButton community, @NonNull LinearLayout communityContainer) {
    this.rootView = rootView;
    this.birthClub = birthClub;
    this.birthClubContainer = birthClubContainer;
    this.birthClubLabel = birthClubLabel;
    this.community = community;
    this.communityContainer = communityContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommunityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters. Attaching happens through addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_community, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCommunityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. A null result breaks out of the block, and the
    // throw below names that id.
    missingId: {
      id = R.id.birth_club;
      // The RadioButtons are found independently of the containers, so the binding records no link
      // between a button and any container.
      RadioButton birthClub = ViewBindings.findChildViewById(rootView, id);
      if (birthClub == null) {
        break missingId;
      }

      id = R.id.birth_club_container;
      LinearLayout birthClubContainer = ViewBindings.findChildViewById(rootView, id);
      if (birthClubContainer == null) {
        break missingId;
      }

      id = R.id.birth_club_label;
      TextView birthClubLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthClubLabel == null) {
        break missingId;
      }

      id = R.id.community;
      RadioButton community = ViewBindings.findChildViewById(rootView, id);
      if (community == null) {
        break missingId;
      }

      id = R.id.community_container;
      LinearLayout communityContainer = ViewBindings.findChildViewById(rootView, id);
      if (communityContainer == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The cast assumes the root element of the layout
      // is a LinearLayout.
      return new FragmentCommunityBinding((LinearLayout) rootView, birthClub, birthClubContainer,
          birthClubLabel, community, communityContainer);
    }
    // For example, if community_container alone is missing, the four earlier lookups pass and the
    // message names community_container's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
