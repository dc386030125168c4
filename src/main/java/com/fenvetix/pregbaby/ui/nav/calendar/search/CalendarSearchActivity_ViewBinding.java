/*
 * Binds CalendarSearchActivity's search box, delete button, progress bar, result list and voice
 * button with ButterKnife. The search field is wired three ways: it is stored in mSearch, its
 * editor actions go to onEditorAction, and its text changes go to afterSearchTextChanged. Unbind
 * nulls the fields, detaches every listener and throws if called twice.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.search;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenvetix.pregnancytracker.R;

public class CalendarSearchActivity_ViewBinding implements Unbinder {
  private CalendarSearchActivity target;

  private View searchView;

  /**
   * Kept so unbind can pass the same instance to removeTextChangedListener; a new watcher would
   * not match, and the old one would stay attached.
   */
  private TextWatcher searchTextWatcher;

  private View deleteView;

  private View searchVoiceButtonView;

  public CalendarSearchActivity_ViewBinding(final CalendarSearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search,
        "field 'mSearch', method 'onEditorAction', and method 'afterSearchTextChanged'");
    target.mSearch = Utils.castView(view, R.id.search, "field 'mSearch'", EditText.class);
    searchView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The returned boolean tells the TextView whether the action was handled; false lets
        // default handling run.
        return target.onEditorAction(p0, p1, p2);
      }
    });
    // Only afterTextChanged is forwarded, so the activity receives the whole Editable after each
    // change.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.afterSearchTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.delete, "field 'mDelete' and method 'deleteButtonClicked'");
    target.mDelete = Utils.castView(view, R.id.delete, "field 'mDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteButtonClicked(p0);
      }
    });
    target.mLoadingIndicator = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoadingIndicator'", ProgressBar.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
    // This view is not stored on the activity; it is kept here only so its listener can be
    // cleared.
    view = Utils.findRequiredView(source, R.id.search_voice_button, "method 'startVoiceRecognitionActivity'");
    searchVoiceButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startVoiceRecognitionActivity();
      }
    });
  }

  @Override
  public void unbind() {
    CalendarSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mDelete = null;
    target.mLoadingIndicator = null;
    target.mRecycler = null;

    ((TextView) searchView).setOnEditorActionListener(null);
    ((TextView) searchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    searchView = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    searchVoiceButtonView.setOnClickListener(null);
    searchVoiceButtonView = null;
  }
}
