/*
 * Holds the four views of an inflated fragment_welcome_carousel tree. inflate creates the tree and
 * passes it to bind, which looks up carousel, pageIndicator, getStarted and loginContainer in that
 * order. bind returns a binding only when all four are found.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.fenvetix.pregbaby.ui.view.PageIndicatorView;
import com.fenvetix.pregnancytracker.R;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for fragment_welcome_carousel: the welcome pages, their page indicator, the get-started
 * button and the log-in link. bind throws on the first missing view.
 */
public final class FragmentWelcomeCarouselBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 carousel;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final MaterialButton getStarted;

  @NonNull
  public final LinearLayout loginContainer;

  /**
   * Private, with bind as its only caller, so every field is non-null once a binding exists.
   */
  private FragmentWelcomeCarouselBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 carousel,
      @NonNull PageIndicatorView pageIndicator, @NonNull MaterialButton getStarted,
      @NonNull LinearLayout loginContainer) {
    this.rootView = rootView;
    this.carousel = carousel;
    this.pageIndicator = pageIndicator;
    this.getStarted = getStarted;
    this.loginContainer = loginContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelcomeCarouselBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is inflated without container layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelcomeCarouselBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and then calling addView lets the parent supply layout params
    // without the inflater attaching the root. A null parent with attachToParent true throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_welcome_carousel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelcomeCarouselBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so at the throw it names the first absent view. For
    // example, it names getStarted when both getStarted and loginContainer are missing.
    int id;
    missingId: {
      id = R.id.carousel;
      ViewPager2 carousel = ViewBindings.findChildViewById(rootView, id);
      if (carousel == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.getStarted;
      MaterialButton getStarted = ViewBindings.findChildViewById(rootView, id);
      if (getStarted == null) {
        break missingId;
      }

      id = R.id.loginContainer;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentWelcomeCarouselBinding((LinearLayout) rootView, carousel, pageIndicator,
          getStarted, loginContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
