package com.fenvetix.pregbaby.ui.nav.calendar;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Its ad container and info icon are filled in by ImageAdViewHolder_ViewBinding.
 */
public class ImageAdViewHolder extends RecyclerView.ViewHolder {

  FrameLayout adContainer;
  ImageView adInfoIcon;

  protected ImageAdViewHolder() {
    super(null);
  }
}
