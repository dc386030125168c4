/*
 * Plays a timed celebration sequence as soon as the view exists, then hands control to the host
 * activity's form. onCreateView resolves six confetti colors and caches view references from the
 * binding. onViewCreated starts the intro, which runs several things together: a bouncing rise of
 * the baby layout, a later rise off-screen, a congrats slide-up, a fading-in shadow and a
 * six-second confetti stream. Listeners chain the eye blink to the end of the first rise and the
 * form swap to the end of the second, so setCallback must have run before that point.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.addbaby;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.databinding.FragmentPregToBabyCongratulationsBinding;
import com.fenvetix.pregbaby.ui.common.BaseFragment;
import com.fenvetix.pregbaby.util.customview.BetterBounceInterpolator;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

public class AddBabyCongratulationFragment extends BaseFragment {

    private RelativeLayout animateCongratsLayout;
    private ImageView babyView;
    private ImageView babyLeftEye;
    private ImageView babyRightEye;
    private ImageView enjoyTheSnuggles;
    private ImageView babyShadow;
    private ImageView congrats;
    private KonfettiView viewKonfetti;
    private AddBabyActivity addBabyActivity;

    private int confettiColor1;
    private int confettiColor2;
    private int confettiColor3;
    private int confettiColor4;
    private int confettiColor5;
    private int confettiColor6;

    /**
     * Resolves the color against the context's theme; requireContext throws if the fragment is not
     * attached, so this is only called from onCreateView.
     */
    private int getColor(@ColorRes int id) {
        return ResourcesCompat.getColor(getResources(), id, requireContext().getTheme());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentPregToBabyCongratulationsBinding fragmentBinding = FragmentPregToBabyCongratulationsBinding.inflate(inflater, container, false);

        // Colors are resolved once here so startConfetti can pass plain ints to the particle
        // builder.
        confettiColor1 = getColor(R.color.confetti_color1);
        confettiColor2 = getColor(R.color.confetti_color2);
        confettiColor3 = getColor(R.color.confetti_color3);
        confettiColor4 = getColor(R.color.confetti_color4);
        confettiColor5 = getColor(R.color.confetti_color5);
        confettiColor6 = getColor(R.color.confetti_color6);

        animateCongratsLayout = fragmentBinding.animateCongratsLayout;
        babyView = fragmentBinding.babyView;
        babyLeftEye = fragmentBinding.babyLeftEye;
        babyRightEye = fragmentBinding.babyRightEye;
        enjoyTheSnuggles = fragmentBinding.enjoyTheSnuggles;
        babyShadow = fragmentBinding.babyShadow;
        congrats = fragmentBinding.congrats;
        viewKonfetti = fragmentBinding.viewKonfetti;
        return fragmentBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        startIntroAnimation();
    }

    private void playEyeBlinkAnimation() {

        // The background is cleared before the frame animation is set; the cast below holds only
        // if animation_eyes inflates to an AnimationDrawable, otherwise it throws
        // ClassCastException.
        babyLeftEye.setBackgroundResource(android.R.color.transparent);
        babyLeftEye.setBackgroundResource(R.drawable.animation_eyes);
        ((AnimationDrawable) babyLeftEye.getBackground()).start();

        babyRightEye.setBackgroundResource(android.R.color.transparent);
        babyRightEye.setBackgroundResource(R.drawable.animation_eyes);
        ((AnimationDrawable) babyRightEye.getBackground()).start();

        // Runs from the first rise's end at 4 s and fades the caption from opaque to clear over 4
        // s; without fillAfter the view would return to full alpha, but the second rise hides it
        // at 6 s, mid-fade.
        enjoyTheSnuggles.setVisibility(View.VISIBLE);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        alphaAnimation.setDuration(4000);
        enjoyTheSnuggles.startAnimation(alphaAnimation);
    }

    private void startIntroAnimation() {
        babyLeftEye.setBackgroundResource(R.drawable.img_babyeye);
        babyRightEye.setBackgroundResource(R.drawable.img_babyeye);
        babyView.setImageResource(R.drawable.img_babybody);

        // Uses the system display height rather than the fragment's size; for example 1920 px
        // gives a first rise to -640 and a second from -640 to -1920.
        int screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;
        ObjectAnimator scaleUpObjectAnimator = ObjectAnimator.ofFloat(animateCongratsLayout, "translationY", -screenHeight / 3f);
        scaleUpObjectAnimator.setDuration(4000);
        scaleUpObjectAnimator.setInterpolator(new BetterBounceInterpolator());

        // The explicit start value of -screenHeight/3 makes this rise continue from where the
        // bounce stopped rather than jumping.
        ObjectAnimator scaleUpWithZoomObjectAnimator = ObjectAnimator.ofFloat(animateCongratsLayout, "translationY", -screenHeight / 3f, -screenHeight);
        scaleUpWithZoomObjectAnimator.setDuration(2000);
        // Inside the AnimatorSet this delay counts from the bounce's end, so the rise runs from 6
        // s to 8 s.
        scaleUpWithZoomObjectAnimator.setStartDelay(2000);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleUpObjectAnimator).before(scaleUpWithZoomObjectAnimator);
        animatorSet.start();

        // Started on its own, not in the set; its 6 s delay and 2 s duration line it up with the
        // layout's second rise.
        ObjectAnimator objectAnimatorUp = ObjectAnimator.ofFloat(congrats, "translationY", -screenHeight);
        objectAnimatorUp.setDuration(2000);
        objectAnimatorUp.setStartDelay(6000);
        objectAnimatorUp.start();

        babyShadow.setVisibility(View.VISIBLE);
        // Fades in over 6 s, ending just as the second rise starts and sets the shadow invisible.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        alphaAnimation.setDuration(6000);
        babyShadow.startAnimation(alphaAnimation);

        startConfetti();


        // The eye blink waits for the 4 s bounce to finish so the eyes start blinking once the
        // baby has settled.
        scaleUpObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                playEyeBlinkAnimation();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        scaleUpWithZoomObjectAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                enjoyTheSnuggles.setVisibility(View.INVISIBLE);
                babyShadow.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Skips the form swap when the activity is gone or destroyed; otherwise
                // addBabyActivity must already be set, since it is called without a null check.
                if(getActivity() != null && !getActivity().isDestroyed()) {
                    animateCongratsLayout.setVisibility(View.GONE);
                    addBabyActivity.showFormFragment();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * Emits from a strip 50 px above the top edge that spans 50 px beyond each side, in every
     * direction from 0 to 359 degrees, at 150 particles per second for 6 s; each particle lives 6
     * s and fades out.
     */
    private void startConfetti() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        viewKonfetti.build()

                .addColors(confettiColor1, confettiColor2, confettiColor3, confettiColor4, confettiColor5, confettiColor6)

                .setDirection(0.0, 359.0)
                .setSpeed(3f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(6000L)
                .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, screenWidth + 50f, -50f, -50f)
                .streamFor(150, 6000L);
    }

    /**
     * Stores the activity whose showFormFragment runs when the second rise ends, about 8 s after
     * the view is created.
     */
    public void setCallback(AddBabyActivity addBabyActivity) {
        this.addBabyActivity = addBabyActivity;
    }
}
