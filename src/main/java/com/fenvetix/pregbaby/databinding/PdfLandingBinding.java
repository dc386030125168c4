/*
 * Gives typed access to the views of the pdf_landing layout: a content container, open and share
 * buttons, and a progress bar under a RelativeLayout root. inflate builds the layout and hands its
 * root to bind. bind looks up the four children in a fixed order and stops at the first one that
 * is absent. The resulting object only holds these final view references and adds no behaviour of
 * its own.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

public final class PdfLandingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Button openPdf;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Button sharePdf;

  private PdfLandingBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentContainer, @NonNull Button openPdf, @NonNull ProgressBar progress,
      @NonNull Button sharePdf) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.openPdf = openPdf;
    this.progress = progress;
    this.sharePdf = sharePdf;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PdfLandingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PdfLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so the returned view is the layout root and not parent. A
    // true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.pdf_landing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PdfLandingBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id reported in the exception below.
    int id;
    // Each failed lookup breaks to one shared error path, with id still naming the view that was
    // missing. Lookups run in the order content_container, open_pdf, progress, share_pdf. If both
    // progress and share_pdf are absent, only progress is reported.
    missingId: {
      id = R.id.content_container;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.open_pdf;
      Button openPdf = ViewBindings.findChildViewById(rootView, id);
      if (openPdf == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.share_pdf;
      Button sharePdf = ViewBindings.findChildViewById(rootView, id);
      if (sharePdf == null) {
        break missingId;
      }

      // The root is cast only after all four children are found. A root that is not a
      // RelativeLayout throws ClassCastException here.
      return new PdfLandingBinding((RelativeLayout) rootView, contentContainer, openPdf, progress,
          sharePdf);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message holds the full resource name returned by getResourceName for the missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
