/*
 * Wraps the views of several different layouts in one ViewBinding class, with kind recording which
 * layout an instance came from. Each typed constructor files its views into five generic slots in
 * its own order and fixes kind, while the generic constructor fills the slots by position with a
 * kind chosen by the caller. bind finds five required children of an already inflated ad layout
 * and builds a kind 9 instance, and getRoot reads kind to pick the view that is the layout's root.
 */
package unnamed;

import androidx.viewbinding.ViewBindings;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvetix.pregnancytracker.R;
import com.fenvetix.theme.view.TextInputLayoutWithErrorBackground;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.google.android.material.textview.MaterialTextView;

public final class LayoutBinding2 implements ViewBinding {
    /**
     * Identifies the layout an instance wraps; every constructor sets it and only getRoot reads
     * it, where kind 8 is the single value handled differently.
     */
    public final int kind;

    public final View firstView;
    /**
     * Typed Object rather than View because some constructors store nested bindings here, such as
     * AnswersBinding or SymptomItemBinding, so callers must cast according to kind.
     */
    public final Object secondView, thirdView, fourthView, fifthView;
    /**
     * The layout root for every kind except 8, where it holds an inner ConstraintLayout instead.
     */
    public final ViewGroup root;

    /**
     * Kind 1: the carousel goes into firstView and the app bar into secondView, so slot order does
     * not follow parameter order.
     */
    public LayoutBinding2(CoordinatorLayout rootView, AppBarLayout appBarLayout, RecyclerView carousel, ImageView closeButton, ProgressBar progressBar, Toolbar toolbar) {
        kind = 1;
        root = rootView;
        secondView = appBarLayout;
        firstView = carousel;
        thirdView = closeButton;
        fourthView = progressBar;
        fifthView = toolbar;
    }

    /**
     * Kind 3: content is stored in fourthView and the progress section in thirdView, the reverse
     * of their parameter order.
     */
    public LayoutBinding2(ConstraintLayout rootView, CardView bgImageContainer, LinearLayout carouselPage, ConstraintLayout content, FrameLayout progressBarSection, ImageView skipButton) {
        kind = 3;
        root = rootView;
        firstView = bgImageContainer;
        secondView = carouselPage;
        fourthView = content;
        thirdView = progressBarSection;
        fifthView = skipButton;
    }

    public LayoutBinding2(ConstraintLayout rootView, AnswersBinding answers, AppCompatImageView deletionMessage, RecyclerView questionsList, Group viewSwitcher, MaterialTextView viewSwitcher3) {
        kind = 6;
        root = rootView;
        secondView = answers;
        thirdView = deletionMessage;
        firstView = questionsList;
        fourthView = viewSwitcher;
        fifthView = viewSwitcher3;
    }

    public LayoutBinding2(CoordinatorLayout rootView, RecyclerView assetList, LinearProgressIndicator assetListProgressBar, FrameLayout assetListSection, ImageView cancelEmailCaptureButton, ProgressBar emailCaptureProgression, Toolbar toolbar) {
        kind = 4;
        root = rootView;
        firstView = assetList;
        secondView = assetListProgressBar;
        thirdView = assetListSection;
        fourthView = emailCaptureProgression;
        fifthView = toolbar;
    }

    /**
     * Kind 8: the outer FrameLayout goes into thirdView and root receives the inner
     * ConstraintLayout, which is why getRoot treats this kind specially.
     */
    public LayoutBinding2(FrameLayout rootView, ConstraintLayout adRoot, MaterialButton adBtn, RecyclerView growthTrackerContainer, MaterialButton reloadButton, LinearLayout reloadImage, LottieAnimationView reloadText) {
        kind = 8;
        thirdView = rootView;
        root = adRoot;
        secondView = adBtn;
        firstView = growthTrackerContainer;
        fourthView = reloadImage;
        fifthView = reloadText;
    }

    public LayoutBinding2(CoordinatorLayout rootView, MaterialButton agreeButton, MaterialButton cancelEmailCaptureButton, NestedScrollView emailCaptureContent, TextInputLayoutWithErrorBackground emailCaptureEmailLayout, AutoCompleteTextView emailCaptureEmail, Toolbar emailCaptureToolbar) {
        kind = 5;
        root = rootView;
        firstView = agreeButton;
        secondView = emailCaptureContent;
        thirdView = emailCaptureEmailLayout;
        fourthView = emailCaptureEmail;
        fifthView = emailCaptureToolbar;
    }

    /**
     * Kind 7: slots two to five hold the four SymptomItemBinding objects in order, and firstView
     * holds the primary action button.
     */
    public LayoutBinding2(ConstraintLayout rootView, TextView dialogTitle, MaterialButton dialogPrimaryAction, MaterialButton dialogSecondaryAction, SymptomItemBinding symptom1, SymptomItemBinding symptom2, SymptomItemBinding symptom3, SymptomItemBinding symptom4) {
        kind = 7;
        root = rootView;
        firstView = dialogPrimaryAction;
        secondView = symptom1;
        thirdView = symptom2;
        fourthView = symptom3;
        fifthView = symptom4;
    }

    /**
     * Stores the arguments by position, first to firstView through fifth to fifthView, and takes
     * kind from the caller; bind uses it with kind 9.
     */
    public LayoutBinding2(ViewGroup rootView, View first, View second, View third, View fourth, View fifth, int kind) {
        this.kind = kind;
        root = rootView;
        firstView = first;
        secondView = second;
        thirdView = third;
        fourthView = fourth;
        fifthView = fifth;
    }

    /**
     * Looks up each required child in turn, going on only while the previous lookup succeeded, and
     * sets id before each lookup so a failure reports the first missing view; for example, if
     * adBtn and adDescription are found but adHeadline is not, the message names R.id.adHeadline.
     */
    public static LayoutBinding2 bind(View rootView) {
        int id = R.id.adBtn;
        MaterialButton adBtn = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
        ConstraintLayout root;
        if (adBtn != null) {
            MaterialTextView promoted;
            id = R.id.adDescription;
            MaterialTextView adDescription = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
            if (adDescription != null) {
                id = R.id.adHeadline;
                MaterialTextView adHeadline = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                if (adHeadline != null) {
                    id = R.id.adImage;
                    ImageView adImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                    if (adImage != null) {
                        id = R.id.adSponsoredText;
                        promoted = (MaterialTextView) ViewBindings.findChildViewById(rootView, id);
                        if (promoted != null) {
                            // rootView itself must be a ConstraintLayout, or this cast throws
                            // ClassCastException.
                            root = (ConstraintLayout) rootView;
                            // Slots by position: button to firstView, description to secondView,
                            // headline to thirdView, image to fourthView, sponsored text to
                            // fifthView.
                            return new LayoutBinding2(root, adBtn, adDescription, adHeadline, adImage, promoted, 9);
                        }
                    }
                }
            }
        }

        // Reached only when some lookup returned null; getResourceName turns the failing id into
        // its resource name for the message.
        PlayerListenerAdapter.throwNullPointer("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        return null;
    }

    @Override
    public final View getRoot() {
        // Every kind returns root, including values outside 0 to 12 through default, except kind
        // 8, whose real root its constructor stored in thirdView.
        int kind = this.kind;
        ViewGroup rootView;
        switch (kind) {
            case 0:
                rootView = this.root;
                break;
            case 1:
                rootView = this.root;
                break;
            case 2:
                rootView = this.root;
                break;
            case 3:
                rootView = this.root;
                break;
            case 4:
                rootView = this.root;
                break;
            case 5:
                rootView = this.root;
                break;
            case 6:
                rootView = this.root;
                break;
            case 7:
                rootView = this.root;
                break;
            case 8:
                rootView = (FrameLayout) this.thirdView;
                break;
            case 9:
                rootView = this.root;
                break;
            case 10:
                rootView = this.root;
                break;
            case 11:
                rootView = this.root;
                break;
            case 12:
                rootView = this.root;
                break;
            default:
                rootView = this.root;
        }

        return rootView;
    }
}
