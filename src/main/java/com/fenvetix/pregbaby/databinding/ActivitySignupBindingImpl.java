/*
 * Concrete sign-up binding that copies values from a SignUpModel into nine views whenever a rebind
 * runs. The constructor maps the inflated tree into a 42-slot array and hands the views to the
 * parent constructor. It also keeps three layout views for itself, tags the root and marks
 * everything dirty. setSignUpModel and invalidateAll set bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object's lock, reads each getter of
 * the model once and pushes the results to the views. hasPendingBindings reports whether any bit
 * is still waiting.
 */
package com.fenvetix.pregbaby.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.fenvetix.pregbaby.R;

public class ActivitySignupBindingImpl extends ActivitySignupBinding  {

    /**
     * There are no included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view IDs and values are slots in the bindings array. Every value is distinct,
        // so each view lands in its own slot. A new entry must use a slot below the 42 passed to
        // mapBindings, or that count must grow with it.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fruitImageControl, 10);
        sViewsWithIds.put(R.id.lottieAnimation, 11);
        sViewsWithIds.put(R.id.fruitImageSparkle, 12);
        sViewsWithIds.put(R.id.textGuideline, 13);
        sViewsWithIds.put(R.id.backIcon, 14);
        sViewsWithIds.put(R.id.emailInputLayoutControl, 15);
        sViewsWithIds.put(R.id.emailEditTextControl, 16);
        sViewsWithIds.put(R.id.emailErrorControl, 17);
        sViewsWithIds.put(R.id.passwordInputLayoutControl, 18);
        sViewsWithIds.put(R.id.passwordEditTextControl, 19);
        sViewsWithIds.put(R.id.passwordErrorControl, 20);
        sViewsWithIds.put(R.id.emailInputLayoutMaterial, 21);
        sViewsWithIds.put(R.id.emailEditTextMaterial, 22);
        sViewsWithIds.put(R.id.passwordInputLayoutMaterial, 23);
        sViewsWithIds.put(R.id.passwordEditTextMaterial, 24);
        sViewsWithIds.put(R.id.consentCheckBox, 25);
        sViewsWithIds.put(R.id.consentsContainer, 26);
        sViewsWithIds.put(R.id.bottomPadding, 27);
        sViewsWithIds.put(R.id.currentTermsText, 28);
        sViewsWithIds.put(R.id.view, 29);
        sViewsWithIds.put(R.id.termsPolicyText, 30);
        sViewsWithIds.put(R.id.termsPolicyLinks, 31);
        sViewsWithIds.put(R.id.termsOfUseLink, 32);
        sViewsWithIds.put(R.id.bullet, 33);
        sViewsWithIds.put(R.id.privacyPolicyLink, 34);
        sViewsWithIds.put(R.id.bullet2, 35);
        sViewsWithIds.put(R.id.cookiePolicyLink, 36);
        sViewsWithIds.put(R.id.textFieldsControl, 37);
        sViewsWithIds.put(R.id.textFieldsMaterial, 38);
        sViewsWithIds.put(R.id.grayBackground, 39);
        sViewsWithIds.put(R.id.progressSpinner, 40);
        sViewsWithIds.put(R.id.consentsErrorView, 41);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootFrame;
    /**
     * headerSpacer (slot 6), formLayout (slot 7) and rootFrame (slot 0) exist only in this class.
     * executeBindings writes headerSpacer's height and formLayout's top margin, background and
     * elevation.
     */
    @NonNull
    private final android.widget.Space headerSpacer;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout formLayout;
    // variables

    private long dirtyFlags = -1L;

    /**
     * The array has 42 slots, 0 to 41. Slots 10–41 come from sViewsWithIds; slots 0–9 are views
     * the layout marks for binding.
     */
    public ActivitySignupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the whole array before the private constructor runs, so every cast
        // there reads a finished slot. A slot whose view the layout lacks stays null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    /**
     * Each bindings[n] cast must match the view class found at that slot, or construction fails
     * with ClassCastException. Arguments follow the parent constructor's parameter order, not slot
     * order; for example, backIcon comes first from slot 14. The 0 passed as the local field count
     * means no observable fields are tracked.
     */
    private ActivitySignupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[14]
            , (androidx.legacy.widget.Space) bindings[27]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.CheckBox) bindings[25]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[41]
            , (androidx.appcompat.widget.AppCompatButton) bindings[9]
            , (android.widget.TextView) bindings[36]
            , (android.widget.LinearLayout) bindings[28]
            , (android.widget.EditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.EditText) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (android.widget.TextView) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[18]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ProgressBar) bindings[40]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[32]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (androidx.constraintlayout.widget.Group) bindings[37]
            , (androidx.constraintlayout.widget.Group) bindings[38]
            , (android.widget.Space) bindings[13]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[8]
            );
        // These setTag(null) calls, down to welcomeText, clear the tag on each view in slots 0
        // through 9. That tag served only to locate the view while the array was being filled.
        this.continueButton.setTag(null);
        this.fruitSizeText.setTag(null);
        this.header.setTag(null);
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.headerSpacer = (android.widget.Space) bindings[6];
        this.headerSpacer.setTag(null);
        this.formLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        this.formLayout.setTag(null);
        this.signUpImageControl.setTag(null);
        this.stageText1.setTag(null);
        this.stageText2.setTag(null);
        this.welcomeText.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Sets dirty bit 0x2, so the first executeBindings applies values even before any model is
        // set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs: a pending 0x1 from setSignUpModel is replaced by 0x2. Nothing is
     * lost, because executeBindings tests both bits with the 0x3 mask and refreshes every view
     * either way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first executeBindings clears the flags, and again after
     * each setSignUpModel or invalidateAll call.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic entry point for setting a variable by ID. Only ID 6 is accepted, the same ID
     * setSignUpModel passes to notifyPropertyChanged; any other ID returns false. An object that
     * is not a SignUpModel, passed with ID 6, fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setSignUpModel((com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.SignUpModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Example: with dirtyFlags at 0 after a finished pass, the OR leaves 0x1, which the 0x3 mask
     * in executeBindings accepts. If invalidateAll had already left 0x2, the result is 0x3.
     */
    @Override
    public void setSignUpModel(@Nullable com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.SignUpModel SignUpModel) {
        this.mSignUpModel = SignUpModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Listeners registered on this binding hear about the change at once. The views update
        // only when the scheduled pass runs executeBindings.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Returns false because the binding tracks no observable fields, so no field change ever
     * requests a rebind from here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies dirtyFlags and resets it inside one lock. A setSignUpModel call that lands while the
     * views are being updated then sets a fresh bit and schedules another pass instead of being
     * lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Reads mSignUpModel once, so every getter below queries the same model even if a new one
        // is set during this pass.
        com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivity.SignUpModel signUpModel = mSignUpModel;
        // These defaults stay when the model is null: ints are 0, and the strings and drawable are
        // null. They are still applied below; for example, stageText1 gets visibility 0, which is
        // View.VISIBLE, and continueButton gets null text.
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetBodyTextAppearance = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetContinueText = null;
        android.graphics.drawable.Drawable signUpModelGetFormBackground = null;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetTopImage = 0;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetTopImageContentDescription = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeText = null;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderBottomSpacing = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeTextAppearance = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderMinHeight = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetCongratsTextVisibility = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetFormTopMargin = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeTextGravity = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetFormElevation = 0;
        int androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderTextAppearance = 0;

        // Getters run only when a dirty bit is set and the model is non-null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (signUpModel != null) {
                    // read SignUpModel.getBodyTextAppearance()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetBodyTextAppearance = signUpModel.getBodyTextAppearance();
                    // read SignUpModel.getContinueText()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetContinueText = signUpModel.getContinueText();
                    // read SignUpModel.getFormBackground()
                    signUpModelGetFormBackground = signUpModel.getFormBackground();
                    // read SignUpModel.getTopImage()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetTopImage = signUpModel.getTopImage();
                    // read SignUpModel.getTopImageContentDescription()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetTopImageContentDescription = signUpModel.getTopImageContentDescription();
                    // read SignUpModel.getWelcomeText()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeText = signUpModel.getWelcomeText();
                    // read SignUpModel.getHeaderBottomSpacing()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderBottomSpacing = signUpModel.getHeaderBottomSpacing();
                    // read SignUpModel.getWelcomeTextAppearance()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeTextAppearance = signUpModel.getWelcomeTextAppearance();
                    // read SignUpModel.getHeaderMinHeight()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderMinHeight = signUpModel.getHeaderMinHeight();
                    // read SignUpModel.getCongratsTextVisibility()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetCongratsTextVisibility = signUpModel.getCongratsTextVisibility();
                    // read SignUpModel.getFormTopMargin()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetFormTopMargin = signUpModel.getFormTopMargin();
                    // read SignUpModel.getWelcomeTextGravity()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeTextGravity = signUpModel.getWelcomeTextGravity();
                    // read SignUpModel.getFormElevation()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetFormElevation = signUpModel.getFormElevation();
                    // read SignUpModel.getHeaderTextAppearance()
                    androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderTextAppearance = signUpModel.getHeaderTextAppearance();
                }
        }
        // All fifteen view writes run whenever either bit is set; no bit tracks a single property,
        // so any model change refreshes every view. getHeaderTextAppearance feeds both stageText1
        // and stageText2.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.continueButton, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetContinueText);
            // setTextAppearance, setLayoutHeight, setLayoutMarginTop, setElevation and
            // setImageResource here are static helpers in SignUpActivityKt, not View methods. How
            // a 0 from a null model is handled depends on them.
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setTextAppearance(this.fruitSizeText, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetBodyTextAppearance);
            this.header.setMinHeight(androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderMinHeight);
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setLayoutHeight(this.headerSpacer, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderBottomSpacing);
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setLayoutMarginTop(this.formLayout, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetFormTopMargin);
            // A null drawable, as from a null model, is passed straight through as formLayout's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.formLayout, signUpModelGetFormBackground);
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setElevation(this.formLayout, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetFormElevation);
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setImageResource(this.signUpImageControl, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetTopImage);
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setTextAppearance(this.stageText1, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderTextAppearance);
            this.stageText1.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetCongratsTextVisibility);
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setTextAppearance(this.stageText2, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetHeaderTextAppearance);
            this.welcomeText.setGravity(androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeTextGravity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.welcomeText, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeText);
            com.fenvetix.pregbaby.ui.nav.newSignup.SignUpActivityKt.setTextAppearance(this.welcomeText, androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetWelcomeTextAppearance);
            // When getBuildSdkInt() is below 4, this write is skipped and signUpImageControl keeps
            // whatever description it already had.
            if (getBuildSdkInt() >= 4) {
                this.signUpImageControl.setContentDescription(androidxDatabindingViewDataBindingSafeUnboxSignUpModelGetTopImageContentDescription);
            }
        }
    }
}
