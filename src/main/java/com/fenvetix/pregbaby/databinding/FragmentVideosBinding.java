/*
 * Declares the typed view references and the bindable fragment variable for the fragment_videos
 * layout, and leaves rebinding to a concrete subclass such as FragmentVideosBindingImpl. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with this layout and a binding
 * component. Both bind overloads end in ViewDataBinding.bind with the same layout ID. The
 * overloads that take no component fill it from DataBindingUtil.getDefaultComponent.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.home.VideosFragment;

public abstract class FragmentVideosBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstVideoItem;

  @NonNull
  public final TextView firstVideoLength;

  @NonNull
  public final TextView firstVideoTitle;

  @NonNull
  public final ImageView imageLeaf;

  @NonNull
  public final ImageView playBtnFirstVideo;

  @NonNull
  public final ImageView playBtnSecondVideo;

  @NonNull
  public final ImageView secondVideoItem;

  @NonNull
  public final TextView secondVideoLength;

  @NonNull
  public final TextView secondVideoTitle;

  @NonNull
  public final ConstraintLayout videoContainer;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final TextView videosHeading;

  /**
   * Holds the value last passed to setFragment, which getFragment reads back; each subclass
   * decides whether setting it also schedules a rebind.
   */
  @Bindable
  protected VideosFragment mFragment;

  /**
   * Receives views the subclass has already located and cast, and stores them unchanged;
   * _localFieldCount is passed straight to ViewDataBinding.
   */
  protected FragmentVideosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstVideoItem, TextView firstVideoLength, TextView firstVideoTitle,
      ImageView imageLeaf, ImageView playBtnFirstVideo, ImageView playBtnSecondVideo,
      ImageView secondVideoItem, TextView secondVideoLength, TextView secondVideoTitle,
      ConstraintLayout videoContainer, RecyclerView videoRecyclerView, TextView videosHeading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstVideoItem = firstVideoItem;
    this.firstVideoLength = firstVideoLength;
    this.firstVideoTitle = firstVideoTitle;
    this.imageLeaf = imageLeaf;
    this.playBtnFirstVideo = playBtnFirstVideo;
    this.playBtnSecondVideo = playBtnSecondVideo;
    this.secondVideoItem = secondVideoItem;
    this.secondVideoLength = secondVideoLength;
    this.secondVideoTitle = secondVideoTitle;
    this.videoContainer = videoContainer;
    this.videoRecyclerView = videoRecyclerView;
    this.videosHeading = videosHeading;
  }

  /**
   * Implementations store the value in mFragment; whether they also mark anything dirty is left to
   * them.
   */
  public abstract void setFragment(@Nullable VideosFragment fragment);

  @Nullable
  public VideosFragment getFragment() {
    return mFragment;
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attaching, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflation with a component goes through this call with R.layout.fragment_videos,
    // whichever overload the caller used.
    return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentVideosBinding>inflateInternal(inflater, R.layout.fragment_videos, null, false, component);
  }

  public static FragmentVideosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentVideosBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID decides which binding class is created for the view, and the cast assumes that
    // class is a FragmentVideosBinding.
    return (FragmentVideosBinding)bind(component, view, R.layout.fragment_videos);
  }
}
