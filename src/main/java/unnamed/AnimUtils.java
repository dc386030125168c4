/*
 * Shared interpolator instances plus static helpers that map a progress value onto a value range.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

/**
 * Class with helper methods for animation. Interpolators and other time functions
 */
public abstract class AnimUtils {
  public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
  public static final ModeInterpolator easeIn = new ModeInterpolator(1);
  public static final ModeInterpolator easeOut = new ModeInterpolator(0);
  public static final ModeInterpolator easeInOut = new ModeInterpolator(ModeInterpolator.MODE_DEFAULT);
  public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

  public static float lerp(float start, float end, float progress) {
    return Helpers.scaleAndOffset(end, start, progress, start);
  }

  /**
   * Pins the result to start or end outside the domain and rescales progress inside it. Example:
   * domain 0.5 to 1 with progress 0.75 passes 0.5 to lerp. Equal domain bounds never reach the
   * division.
   */
  public static float clampedLerp(float start, float end, float domainStart, float domainEnd,
                                  float progress) {
    if (progress <= domainStart) {
      return start;
    } else if (progress >= domainEnd) {
      return end;
    } else {
      float mappedProgress = (progress - domainStart) / (domainEnd - domainStart);
      return lerp(start, end, mappedProgress);
    }
  }

  /**
   * Rounds the scaled span and adds start. Example: progress 0.5 from 0 to 5 gives round(2.5) = 3.
   * Progress outside 0 to 1 extrapolates.
   */
  public static int lerpInt(float progress, int start, int end) {
    return Math.round(progress * (end - start)) + start;
  }
}
