/*
 * Binds TextEditorDialogFragment's editText to its input view and forwards editor actions, such as
 * the keyboard's done key, to editTextDone; unbind reverses both and may run only once.
 */
package com.fenvetix.photo.photoedit;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenvetix.photo.R;

public class TextEditorDialogFragment_ViewBinding implements Unbinder {
  private TextEditorDialogFragment target;

  private View viewEditText;

  public TextEditorDialogFragment_ViewBinding(final TextEditorDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.add_text_edit_text, "field 'editText' and method 'editTextDone'");
    target.editText = Utils.castView(view, R.id.add_text_edit_text, "field 'editText'", EditText.class);
    viewEditText = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.editTextDone(actionId);
      }
    });
  }

  @Override
  public void unbind() {
    TextEditorDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editText = null;

    ((TextView) viewEditText).setOnEditorActionListener(null);
    viewEditText = null;
  }
}
