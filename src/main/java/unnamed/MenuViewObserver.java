/*
 * One Observer class serves eight different observations of a player MenuView, chosen by the type
 * passed at construction. These are two visibility rules, submenu navigation, rebuilding the
 * submenu list, storing a quality label and a string, a trigger on true, and a rearrangement of
 * the audio and caption submenus. onChanged casts the emitted value to whatever its branch
 * expects, so each instance must observe only a source of that type. It reads and writes
 * MenuView's fields directly and keeps no state of its own.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregnancytracker.R;
import com.jwplayer.ui.views.MenuView;

import java.util.ArrayList;
import java.util.HashMap;

public final class MenuViewObserver implements Observer {
    /**
     * Values 0 to 6 each select their own branch; every other value takes the default branch,
     * which expects a Boolean.
     */
    public final int type;
    public final MenuView view;

    public MenuViewObserver(MenuView menuView, int type) {
        this.type = type;
        this.view = menuView;
    }

    @Override
    public final void onChanged(Object obj) {
        boolean booleanValue = false;
        // 8 is View.GONE; a branch sets it to 0, View.VISIBLE, when the menu should show.
        int i = 8;
        boolean z = true;
        MenuView menuView = this.view;
        switch (this.type) {
            // The menu is visible only when the new value is not false and menuView.a.a.d() is
            // true. A null new value counts as true and a null stored value as false, so obj null
            // with stored true shows the menu, and obj false always hides it.
            case 0:
                Boolean bool = (Boolean) obj;
                Boolean bool2 = (Boolean) menuView.a.a.d();
                if (bool2 != null) {
                    booleanValue = bool2.booleanValue();
                }
                if (bool != null) {
                    if (!bool.booleanValue()) {
                        z = false;
                    }
                }
                if (z) {
                    if (booleanValue) {
                        i = 0;
                    }
                    menuView.setVisibility(i);
                    return;
                }
                menuView.setVisibility(View.GONE);
                return;
            case 1:
                // Quality and playback both call e(), set n's text from H or G, and pass
                // Boolean.TRUE to b or e. Captions and audio tracks call only d(), and any other
                // PlayerLayer changes nothing.
                TextView textView2 = menuView.n;
                PlayerLayer playerLayer = (PlayerLayer) obj;
                int i3 = MenuView.J;
                if (playerLayer == PlayerLayer.SETTINGS_QUALITY_SUBMENU) {
                    menuView.e();
                    textView2.setText(menuView.H);
                    menuView.b.Y(Boolean.TRUE);
                }
                if (playerLayer == PlayerLayer.SETTINGS_CAPTIONS_SUBMENU) {
                    menuView.d();
                }
                if (playerLayer == PlayerLayer.SETTINGS_AUDIOTRACKS_SUBMENU) {
                    menuView.d();
                }
                if (playerLayer == PlayerLayer.SETTINGS_PLAYBACK_SUBMENU) {
                    menuView.e();
                    textView2.setText(menuView.G);
                    menuView.e.Y(Boolean.TRUE);
                    return;
                }
                return;
            case 2:
                HashMap hashMap = (HashMap) obj;
                // The list is cleared and refilled on each change in the order quality, captions,
                // playback, audio tracks, which differs from the order the items are created.
                ArrayList arrayList = menuView.I;
                arrayList.clear();
                SubmenuItem submenuItem = new SubmenuItem(PlayerLayer.SETTINGS_QUALITY_SUBMENU, menuView.h);
                SubmenuItem submenuItem2 = new SubmenuItem(PlayerLayer.SETTINGS_CAPTIONS_SUBMENU, menuView.i);
                SubmenuItem submenuItem3 = new SubmenuItem(PlayerLayer.SETTINGS_AUDIOTRACKS_SUBMENU, menuView.j);
                SubmenuItem submenuItem4 = new SubmenuItem(PlayerLayer.SETTINGS_PLAYBACK_SUBMENU, menuView.k);
                arrayList.add(submenuItem);
                arrayList.add(submenuItem2);
                arrayList.add(submenuItem4);
                arrayList.add(submenuItem3);
                menuView.C = hashMap;
                menuView.g();
                return;
            case 3:
                // The defaults are the reverse of case 0: a null new value hides the menu, while a
                // null menuView.a.b.d() counts as true. So obj true with stored null shows the
                // menu, and obj null always hides it.
                Boolean bool3 = (Boolean) obj;
                int i4 = MenuView.J;
                if (bool3 != null) {
                    booleanValue = bool3.booleanValue();
                }
                Boolean bool4 = (Boolean) menuView.a.b.d();
                if (bool4 != null) {
                    z = bool4.booleanValue();
                }
                if (z && booleanValue) {
                    i = 0;
                }
                menuView.setVisibility(i);
                return;
            case 4:
                // A null level keeps the previous label in A.
                QualityLevel qualityLevel = (QualityLevel) obj;
                int i5 = MenuView.J;
                if (qualityLevel != null) {
                    menuView.A = qualityLevel.getLabel();
                    return;
                }
                return;
            case 5:
                // Stored as is, null included.
                menuView.B = (String) obj;
                return;
            case 6:
                Boolean bool5 = (Boolean) obj;
                int i6 = MenuView.J;
                // Unboxing throws NullPointerException on null; false does nothing.
                if (bool5.booleanValue()) {
                    menuView.h();
                    return;
                }
                return;
            default:
                // Unboxed after the copy below, so a null value throws NullPointerException before
                // applyTo is reached.
                Boolean bool6 = (Boolean) obj;
                int i7 = MenuView.J;
                ConstraintLayout constraintLayout = (ConstraintLayout) menuView.findViewById(R.id.submenu_audio_captions_fullscreen);
                ConstraintSetHolder constraintSetHolder = new ConstraintSetHolder();
                // Starts from the layout's current constraints, rewires them, then applies them
                // back at the end.
                constraintSetHolder.clone(constraintLayout);
                if (bool6.booleanValue()) {
                    // True ties the caption label and list to
                    // submenu_audio_captions_fullscreen_guideline and the caption label to the
                    // parent view, and biases both lists 0.5 vertically and 0.0 horizontally.
                    constraintSetHolder.connect(R.id.menu_submenu_audio_text, 6, R.id.submenu_audio_captions_fullscreen, 6);
                    constraintSetHolder.connect(R.id.menu_submenu_audio_text, 3, menuView.getId(), 3);
                    constraintSetHolder.connect(R.id.submenu_audiotracks_view, 6, menuView.getId(), 6);
                    constraintSetHolder.connect(R.id.submenu_audiotracks_view, 3, R.id.menu_submenu_audio_text, 4);
                    constraintSetHolder.connect(R.id.menu_submenu_caption_text, 6, R.id.submenu_audio_captions_fullscreen_guideline, 7);
                    constraintSetHolder.connect(R.id.menu_submenu_caption_text, 3, ((View) menuView.getParent()).getId(), 3);
                    constraintSetHolder.connect(R.id.submenu_captions_view, 6, R.id.submenu_audio_captions_fullscreen_guideline, 7);
                    constraintSetHolder.connect(R.id.submenu_captions_view, 3, R.id.menu_submenu_caption_text, 4);
                    constraintSetHolder.getConstraint(R.id.submenu_captions_view).layout.verticalBias = 0.5f;
                    constraintSetHolder.getConstraint(R.id.submenu_captions_view).layout.horizontalBias = 0.0f;
                    constraintSetHolder.getConstraint(R.id.submenu_audiotracks_view).layout.verticalBias = 0.5f;
                    constraintSetHolder.getConstraint(R.id.submenu_audiotracks_view).layout.horizontalBias = 0.0f;
                } else {
                    // False instead chains the caption label to the audio-tracks list, ties both
                    // lists to the menu view on two sides, and biases them 1.0 vertically.
                    constraintSetHolder.connect(R.id.menu_submenu_audio_text, 6, R.id.submenu_audio_captions_fullscreen, 6);
                    constraintSetHolder.connect(R.id.menu_submenu_audio_text, 3, menuView.getId(), 3);
                    constraintSetHolder.connect(R.id.submenu_audiotracks_view, 6, menuView.getId(), 6);
                    constraintSetHolder.connect(R.id.submenu_audiotracks_view, 7, menuView.getId(), 7);
                    constraintSetHolder.connect(R.id.submenu_audiotracks_view, 3, R.id.menu_submenu_audio_text, 4);
                    constraintSetHolder.connect(R.id.menu_submenu_caption_text, 6, R.id.submenu_audio_captions_fullscreen, 6);
                    constraintSetHolder.connect(R.id.menu_submenu_caption_text, 3, R.id.submenu_audiotracks_view, 4);
                    constraintSetHolder.connect(R.id.submenu_captions_view, 6, menuView.getId(), 6);
                    constraintSetHolder.connect(R.id.submenu_captions_view, 7, menuView.getId(), 7);
                    constraintSetHolder.connect(R.id.submenu_captions_view, 3, R.id.menu_submenu_caption_text, 4);
                    constraintSetHolder.getConstraint(R.id.submenu_captions_view).layout.verticalBias = 1.0f;
                    constraintSetHolder.getConstraint(R.id.submenu_audiotracks_view).layout.verticalBias = 1.0f;
                }
                constraintSetHolder.applyTo(constraintLayout);
                // Called in either branch, once the new constraints have been applied.
                menuView.f(false);
                return;
        }
    }
}
