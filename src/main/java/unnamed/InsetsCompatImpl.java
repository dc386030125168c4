/*
 * Answers window-inset queries by mapping the compat type mask through
 * InsetsTypeMapper.toPlatformTypes and asking the wrapped platform WindowInsets, then converting
 * the platform results to InsetsBox.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public class InsetsCompatImpl extends WindowInsetsBase {

  /**
   * Shared instance built once, when the class is initialised, from the default platform insets.
   */
  public static final WindowInsetsCompat EMPTY_INSETS = WindowInsetsCompat.h(null, ErrorLog.defaultWindowInsets());

  public InsetsCompatImpl(
      WindowInsetsCompat compat,
      WindowInsets windowInsets) {
    super(compat, windowInsets);
  }

  @Override
  public final void onViewDetached(View v) {

  }

  @Override
  public InsetsBox getInsets(int type) {
    return InsetsBox.fromPlatform(platformInsets.getInsets(InsetsTypeMapper.toPlatformTypes(type)));
  }

  @Override
  public InsetsBox getInsetsIgnoringVisibility(int type) {
    // Unlike getInsets, this reports the area the types would take even while they are hidden.
    return InsetsBox.fromPlatform(platformInsets.getInsetsIgnoringVisibility(InsetsTypeMapper.toPlatformTypes(type)));
  }

  @Override
  public boolean isVisible(int type) {
    return platformInsets.isVisible(InsetsTypeMapper.toPlatformTypes(type));
  }
}
