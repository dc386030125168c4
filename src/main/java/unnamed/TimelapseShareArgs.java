/*
 * Produces lazy values for the timelapse share screen, either read from the launching intent or
 * derived from two other lazy values of the same activity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseShareActivity;

import kotlin.jvm.functions.Function0;

// TimelapseShareActivity's lazy values: type 0: child id extra, 1: timelapse id extra, otherwise: the timelapse's output file
public final class TimelapseShareArgs implements Function0 {
    public final int type;
    public final TimelapseShareActivity activity;

    public TimelapseShareArgs(TimelapseShareActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.type;
        // -1 is returned as the child id when the intent is null or lacks the extra.
        Long l = -1L;
        String str = null;
        TimelapseShareActivity activity = this.activity;
        switch (i) {
            case 0:
                Intent intent = activity.getIntent();
                return intent != null ? Long.valueOf(intent.getLongExtra("EXTRA.child_id", l.longValue())) : l;
            case 1:
                Intent intent2 = activity.getIntent();
                if (intent2 != null) {
                    str = intent2.getStringExtra("EXTRA.timelapse_id");
                }
                // A missing id becomes an empty string, so this branch never returns null.
                return str == null ? "" : str;
            default:
                // When subjectLazy yields -1, the same fallback type 0 returns, the result is null
                // whatever the text value is.
                long longValue = ((Number) activity.subjectLazy.getValue()).longValue();
                String str2 = (String) activity.textLazy.getValue();
                if (longValue == -1) {
                    return null;
                }
                Context applicationContext = activity.getApplicationContext();
                // The output file is resolved with the application context and the id string from
                // textLazy.
                return TimelapseGenerator.getOutputFile(applicationContext, str2);
        }
    }
}
