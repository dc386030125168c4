/*
 * Binds the birth plan PDF layout to typed view fields. inflate inflates activity_birth_plan_pdf
 * unattached, adds it to the parent only when asked, and passes the root to bind. bind looks up
 * the toolbar, progress bar, content container and the share and open buttons by id. A missing
 * view ends the lookup with a NullPointerException naming its id; otherwise the private
 * constructor stores all five views with the LinearLayout root.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.fenvetix.pregnancytracker.R;

/**
 * Binding for activity_birth_plan_pdf: the birth plan PDF screen's toolbar, the progress shown while the PDF is made, and the content with the share and open buttons.
 */
public final class ActivityBirthPlanPdfBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final Button share;

  @NonNull
  public final Button open;

  private ActivityBirthPlanPdfBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar, @NonNull ProgressBar progress, @NonNull LinearLayout content, @NonNull Button share, @NonNull Button open) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.progress = progress;
    this.content = content;
    this.share = share;
    this.open = open;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBirthPlanPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBirthPlanPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a null parent this fails at addView; bind always gets the
    // inflated root itself.
    View root = inflater.inflate(R.layout.activity_birth_plan_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBirthPlanPdfBinding bind(@NonNull View rootView) {
    // id is updated before every lookup so the throw below reports the view that failed; for
    // example, share is named if toolbar, progress and content were found but share was not.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.share;
      Button share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.open;
      Button open = ViewBindings.findChildViewById(rootView, id);
      if (open == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires the layout root to be a
      // LinearLayout.
      return new ActivityBirthPlanPdfBinding((LinearLayout) rootView, toolbar, progress, content, share, open);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
