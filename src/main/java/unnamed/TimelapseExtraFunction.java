/*
 * Supplies one value for TimelapsePlayerActivity, chosen by mode: 0 gives the timelapse id extra,
 * 1 the creation date extra, and any other mode the activity's video URI.
 */
package unnamed;

import android.content.Intent;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapsePlayerActivity;

import kotlin.jvm.functions.Function0;

public final class TimelapseExtraFunction implements Function0 {
    public final int mode;
    public final TimelapsePlayerActivity activity;

    public TimelapseExtraFunction(TimelapsePlayerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        TimelapsePlayerActivity activity = this.activity;
        switch (mode) {
            case 0: {
                int defaultValue = TimelapsePlayerActivity.DEFAULT_VALUE;
                Intent intent = activity.getIntent();
                // -1 stands for both a missing intent and a missing id extra, so callers test for
                // -1 rather than null.
                return Long.valueOf(intent != null ? intent.getLongExtra("EXTRA.timelapse_id", -1L) : -1L);
            }
            case 1: {
                int defaultValue = TimelapsePlayerActivity.DEFAULT_VALUE;
                Intent intent2 = activity.getIntent();
                if (intent2 != null) {
                    // Returns null when the intent or the extra is absent.
                    return intent2.getStringExtra("EXTRA.date_created");
                }
                return null;
            }
            default:
                return TimelapsePlayerActivity.getVideoUri(activity);
        }
    }
}
