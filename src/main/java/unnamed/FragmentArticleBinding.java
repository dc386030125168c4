/*
 * Holds the seven views of one inflated fragment_article tree, found once so callers read fields
 * instead of calling findViewById. inflate builds the tree and hands it to bind, which looks up
 * each id in turn and either returns a binding with every field set or throws before any binding
 * exists. The fields are final, so a binding stays tied to the tree it was made from.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for fragment_article: the header with its toolbar and logo, the list of the article's
 * content, and the progress shown before (progress) and while more (contentProgress) content loads.
 * bind throws on the first missing view.
 */
public final class FragmentArticleBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout header;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final RecyclerView contentList;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final ProgressBar contentProgress;

  /**
   * Private, so every instance comes from bind, which has already checked that none of the six
   * views is null.
   */
  private FragmentArticleBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout header, @NonNull Toolbar toolbar, @NonNull ImageView logo, @NonNull RecyclerView contentList, @NonNull ProgressBar progress, @NonNull ProgressBar contentProgress) {
    this.rootView = rootView;
    this.header = header;
    this.toolbar = toolbar;
    this.logo = logo;
    this.contentList = contentList;
    this.progress = progress;
    this.contentProgress = contentProgress;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentArticleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, and the root is attached below,
    // by hand. With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_article, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentArticleBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so when the block is left by break it names the view
    // that was missing. If toolbar and logo were both absent, the message would name toolbar,
    // since it is checked first.
    int id;
    missingId: {
      id = R.id.header;
      AppBarLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.contentList;
      RecyclerView contentList = ViewBindings.findChildViewById(rootView, id);
      if (contentList == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.contentProgress;
      ProgressBar contentProgress = ViewBindings.findChildViewById(rootView, id);
      if (contentProgress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not itself a FrameLayout.
      return new FragmentArticleBinding((FrameLayout) rootView, header, toolbar, logo, contentList, progress, contentProgress);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
