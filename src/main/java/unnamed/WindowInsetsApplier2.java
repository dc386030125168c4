/*
 * Animates a view's window insets between old and new values when they change after layout. The
 * constructor seeds lastInsets from the view's root insets. Each onApplyWindowInsets call compares
 * the new insets with lastInsets type by type and collects the types that only grew or only
 * shrank. For those it builds a d5b with a chosen interpolator and duration, a ValueAnimator from
 * 0 to 1 and min/max bounds, then hands them to v17.a inside a DispatchRunnable4. Every path
 * returns y4b.i(view, insets), and all but the already-dispatched path leave the new insets in
 * lastInsets.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.WindowInsets;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;
import java.util.WeakHashMap;

public final class WindowInsetsApplier2 implements View.OnApplyWindowInsetsListener {

  @NonNull public final v4b callback;

  /**
   * Insets last seen by this listener, used as the baseline for the next comparison; null until
   * root insets exist.
   */
  @Nullable public x5b lastInsets;

  public WindowInsetsApplier2(@NonNull View view, @NonNull v4b callback) {
    this.callback = callback;
    WeakHashMap viewMap = kta.a;
    x5b rootInsets = cta.a(view);
    if (rootInsets != null) {
      // Copy the root insets with the builder for the running API level.
      int sdkInt = Build.VERSION.SDK_INT;
      lastInsets =
          (sdkInt >= 36 ? new k5b(rootInsets)
              : sdkInt >= 35 ? new j5b(rootInsets)
              : sdkInt >= 34 ? new i5b(rootInsets)
              : sdkInt >= 31 ? new h5b(rootInsets)
              : sdkInt >= 30 ? new g5b(rootInsets)
              : sdkInt >= 29 ? new f5b(rootInsets)
              : new e5b(rootInsets)).b();
    } else {
      lastInsets = null;
    }
  }

  @Override
  @NonNull
  public final WindowInsets onApplyWindowInsets(@NonNull View view, @NonNull WindowInsets insets) {
    if (!view.isLaidOut()) {
      // If the view hasn't been laid out yet, just record the insets and dispatch them
      // without animating.
      lastInsets = x5b.h(view, insets);
      return y4b.i(view, insets);
    }

    x5b newInsets = x5b.h(view, insets);
    u5b newData = newInsets.a;

    // A missing baseline is first retried from the view's root insets. If that is also null, the
    // new insets become the baseline and no animation starts.
    if (lastInsets == null) {
      WeakHashMap viewMap = kta.a;
      lastInsets = cta.a(view);
    }
    if (lastInsets == null) {
      lastInsets = newInsets;
      return y4b.i(view, insets);
    }

    v4b dispatchedCallback = y4b.j(view);
    // Insets equal to those the view's callback already dispatched are passed on without animating
    // and without touching lastInsets.
    if (dispatchedCallback != null
        && Objects.equals(dispatchedCallback.mDispachedInsets, newInsets)) {
      return y4b.i(view, insets);
    }

    int diff = 0;
    // The types whose insets grew on at least one side.
    int animTypes = 0;
    // The types whose insets shrank.
    int animCategoryTypes = 0;

    // Checks the ten type bits 1, 2, 4 up to 512. A type counts only when its sides moved in one
    // direction: in animTypes when some side grew and none shrank, in animCategoryTypes when some
    // side shrank and none grew. Unchanged or mixed boxes give equal flags and stay out of diff.
    // Example: old (0,0,0,0) and new (0,0,0,120) for bit 8 make oldVisInt 0 and visInt 1, so bit 8
    // joins both diff and animTypes.
    for (int i = 1; i <= 512; i = i << 1) {
      InsetsBox newInsetsBox = newData.h(i);
      InsetsBox oldInsetsBox = lastInsets.a.h(i);

      int oldVisInt =
          newInsetsBox.left > oldInsetsBox.left
                  || newInsetsBox.top > oldInsetsBox.top
                  || newInsetsBox.right > oldInsetsBox.right
                  || newInsetsBox.bottom > oldInsetsBox.bottom
              ? 0
              : 1;
      int visInt =
          newInsetsBox.left >= oldInsetsBox.left
                  && newInsetsBox.top >= oldInsetsBox.top
                  && newInsetsBox.right >= oldInsetsBox.right
                  && newInsetsBox.bottom >= oldInsetsBox.bottom
              ? 1
              : 0;

      if (oldVisInt != visInt) {
        diff |= i;
        if (visInt != 0) {
          animTypes |= i;
        } else {
          animCategoryTypes |= i;
        }
      }
    }

    if (diff == 0) {
      lastInsets = newInsets;
      return y4b.i(view, insets);
    }

    x5b typeSpecificFrom = lastInsets;
    Interpolator interpolator;
    long duration;

    // Bit 8 takes precedence over the mask 0x207 (bits 1, 2, 4 and 512). Growth picks y4b.e and
    // shrinkage picks y4b.f, both for 160 ms. Otherwise y4b.g or y4b.h is used for 250 ms, and any
    // other change uses no interpolator for 250 ms.
    if ((animTypes & 8) != 0) {
      interpolator = y4b.e;
      duration = 160L;
    } else if ((animCategoryTypes & 8) != 0) {
      interpolator = y4b.f;
      duration = 160L;
    } else if ((animTypes & 0x207) != 0) {
      interpolator = y4b.g;
      duration = 250L;
    } else if ((animCategoryTypes & 0x207) != 0) {
      interpolator = y4b.h;
      duration = 250L;
    } else {
      interpolator = null;
      duration = 250L;
    }

    d5b anim = new d5b(diff, interpolator, duration);
    anim.a.d(0.0F);
    ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F).setDuration(anim.a.a());

    InsetsBox newDiffInsetsBox =
        newData.h(diff);
    InsetsBox oldDiffInsetsBox =
        typeSpecificFrom.a.h(diff);
    // For the changed types, each side of the bounds spans from the smaller to the larger of the
    // old and new insets, so from never exceeds to. Example: bottoms of 0 and 120 give from 0 and
    // to 120.
    InsetsBox fromInsets =
        InsetsBox.of(
            Math.min(newDiffInsetsBox.left, oldDiffInsetsBox.left),
            Math.min(newDiffInsetsBox.top, oldDiffInsetsBox.top),
            Math.min(newDiffInsetsBox.right, oldDiffInsetsBox.right),
            Math.min(newDiffInsetsBox.bottom, oldDiffInsetsBox.bottom));
    InsetsBox toInsets =
        InsetsBox.of(
            Math.max(newDiffInsetsBox.left, oldDiffInsetsBox.left),
            Math.max(newDiffInsetsBox.top, oldDiffInsetsBox.top),
            Math.max(newDiffInsetsBox.right, oldDiffInsetsBox.right),
            Math.max(newDiffInsetsBox.bottom, oldDiffInsetsBox.bottom));
    InsetsAnimationBounds bounds = new InsetsAnimationBounds(fromInsets, toInsets);

    y4b.f(view, anim, newInsets, false);

    animator.addUpdateListener(
            new w4b(anim, newInsets, typeSpecificFrom, diff, view));
    animator.addListener(
        new MultiAnimatorListener(
            4,
            anim, view));

    v17.a(new DispatchRunnable4(view, anim, bounds, animator), view);
    // The baseline moves to the new insets only after the animation is set up, so the next call
    // compares against these.
    lastInsets = newInsets;
    return y4b.i(view, insets);
  }
}
