/*
 * Holds typed references into the daily_reads layout: the more-reads button, the RecyclerView list
 * and a view bound as more. inflate creates the layout and hands its root to bind, which resolves
 * the three children. bind returns a binding only when all three exist.
 */
package com.fenvetix.pregbaby.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregbaby.R;

/**
 * Binding for daily_reads: the home screen's daily-reads module, its article list and the more-
 * reads button with its divider.
 */
public final class DailyReadsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnMoreDailyReads;

  @NonNull
  public final RecyclerView list;

  /**
   * Bound as a plain View, so only View members such as visibility are reachable without a cast.
   */
  @NonNull
  public final View more;

  private DailyReadsBinding(@NonNull LinearLayout rootView, @NonNull Button btnMoreDailyReads, @NonNull RecyclerView list, @NonNull View more) {
    this.rootView = rootView;
    this.btnMoreDailyReads = btnMoreDailyReads;
    this.list = list;
    this.more = more;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DailyReadsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DailyReadsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own LinearLayout root, which bind
    // casts. Attaching, when requested, is done by hand below.
    View root = inflater.inflate(R.layout.daily_reads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DailyReadsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button is checked first, then list, then more. The first one that is absent ends the
      // block through break, and only its id is reported.
      id = R.id.btnMoreDailyReads;
      Button btnMoreDailyReads = ViewBindings.findChildViewById(rootView, id);
      if (btnMoreDailyReads == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.more;
      View more = ViewBindings.findChildViewById(rootView, id);
      if (more == null) {
        break missingId;
      }

      return new DailyReadsBinding((LinearLayout) rootView, btnMoreDailyReads, list, more);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with the full resource name of its id
    // appended to the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
