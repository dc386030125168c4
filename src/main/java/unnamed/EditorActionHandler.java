/*
 * One TextView.OnEditorActionListener serves several screens. The constructor stores a target and
 * a type, and onEditorAction casts the target to that type's screen and forwards the editor
 * action. The return value tells the framework whether the action was consumed. The details
 * screens return false, the search and address screens return true, and the add-text dialog
 * returns true only when it added the text and closed. A target that does not match its type makes
 * the cast throw ClassCastException.
 */
package unnamed;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvetix.photo.photoedit.PhotoEditActivity;
import com.fenvetix.pregbaby.ui.nav.calendar.search.CalendarSearchActivity;
import com.fenvetix.pregbaby.ui.nav.tools.isitsafe.search.IsItSafeSearchActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.details.BumpieDetailsActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.details.MemoryDetailsActivity;

import ja.burhanrashid52.photoeditor.PhotoEditor;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Selects the switch branch; any value outside 0 to 6 leaves every action unhandled.
     */
    public final int actionType;
    /**
     * Held as Object and cast inside each branch to the screen its type expects.
     */
    public final Object target;

    /**
     * Types: 0 bumpie details, 1 calendar search, 2 is-it-safe search, 3 memory details, 4
     * add-text dialog, 5 UK address, 6 US address.
     */
    public EditorActionHandler(Object target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    /** The US address form's listener (type 6). */
    public EditorActionHandler(AddressCaptureUsFragment target) {
        this(target, 6);
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Only the add-text branch sets this to true.
        boolean z = false;
        switch (this.actionType) {
            case 0: {
                BumpieDetailsActivity bumpieDetailsActivity = (BumpieDetailsActivity) this.target;
                // 6 is the IME "done" action
                if (i == 6) {
                    bumpieDetailsActivity.submitEdit();
                    // Focus is cleared only after a done action; other action ids leave the field
                    // as it was and still return false.
                    textView.clearFocus();
                }
                return false;
            }
            case 1: {
                CalendarSearchActivity calendarSearchActivity = (CalendarSearchActivity) this.target;
                // The search branches run for any action id, not only search or done. Example:
                // action id 0 with text "flu" calls submitSearch("flu"). Null text skips the
                // search but still reports the action as handled.
                CharSequence text = textView.getText();
                if (text != null) {
                    String string = text.toString();
                    if (string != null) {
                        calendarSearchActivity.submitSearch(string);
                    }
                }
                return true;
            }
            case 2: {
                IsItSafeSearchActivity isItSafeSearchActivity = (IsItSafeSearchActivity) this.target;
                CharSequence text2 = textView.getText();
                if (text2 != null) {
                    String string2 = text2.toString();
                    if (string2 != null) {
                        isItSafeSearchActivity.performSearch(string2);
                    }
                }
                return true;
            }
            case 3: {
                MemoryDetailsActivity memoryDetailsActivity = (MemoryDetailsActivity) this.target;
                if (i == 6) {
                    memoryDetailsActivity.submitEdit();
                    textView.clearFocus();
                }
                return false;
            }
            case 4: {
                AddTextDialogFragment addTextDialogFragment = (AddTextDialogFragment) this.target;
                LayoutBinding3 layoutBinding3 = addTextDialogFragment.getBinding();
                if (layoutBinding3 != null) {
                    Editable text3 = ((EditText) layoutBinding3.second).getText();
                    if (text3 != null) {
                        String string3 = text3.toString();
                        // Text is used only on a done action; any other id returns false without
                        // closing the dialog.
                        if (string3 != null && i == 6) {
                            PhotoEditHost photoEditHost = addTextDialogFragment.getListener();
                            if (photoEditHost != null) {
                                com.fenvetix.photo.photoedit.ColorPickerAdapter selectionAdapter = addTextDialogFragment.getAdapter();
                                // Falls back to -1 as the color when the dialog has no color
                                // adapter.
                                int i4 = selectionAdapter != null ? selectionAdapter.getActiveColor() : -1;
                                // The listener is cast to PhotoEditActivity, so any other
                                // PhotoEditHost would throw ClassCastException.
                                PhotoEditActivity photoEditActivity = (PhotoEditActivity) photoEditHost;
                                // The "Text" feature is recorded even when the editor controller
                                // turns out to be null.
                                photoEditActivity.addEditFeature("Text");
                                PhotoEditor photoEditor = photoEditActivity.getEditorController();
                                if (photoEditor != null) {
                                    // The photo editor library's addText: a text box with the text
                                    // in the chosen color (drawing is switched off for it).
                                    photoEditor.addText(string3, i4);
                                }
                            }
                            // The dialog closes on every done action with non-null text, even if
                            // there was no listener or editor to receive it.
                            addTextDialogFragment.dismiss();
                            z = true;
                        }
                    }
                }
                return z;
            }
            case 5: {
                AddressCaptureUkFragment addressCaptureUkFragment = (AddressCaptureUkFragment) this.target;
                // 3 is the IME "search" action, 6 the "done" action
                if (i == 3) {
                    addressCaptureUkFragment.searchPostcode();
                } else if (i == 6) {
                    addressCaptureUkFragment.submitAddress();
                }
                // Action ids other than search and done do nothing, yet are still reported as
                // handled.
                return true;
            }
            case 6:
                ((AddressCaptureUsFragment) this.target).submitForm();
                // The US form submits on every action id and always consumes it.
                return true;
            // 7 and above were the chat SDK's own editor listeners (its internals; the chat SDK stands
            // in stubs/ and shows no chat): nothing builds them.
            default:
                return false;
        }
    }
}
