package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.timelapse.TimelapseCreateActivity;

import kotlin.jvm.functions.Function0;

/**
 * Lazy reader whose kind selects one launch extra from TimelapseCreateActivity's intent: 0 returns
 * the user id string, 1 returns the child id as a boxed Long, and any other kind returns the
 * selected bumpie id array.
 */
public final class IntentExtraReader implements Function0 {

    public final TimelapseCreateActivity activity;
    public final int kind;

    public IntentExtraReader(TimelapseCreateActivity activity, int kind) {
        super();

        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {

        Activity param = this.activity;

        switch (this.kind) {

            case 0:
                Intent intent = param.getIntent();

                // The result stays null when the activity has no intent or the extra is absent.
                String string = null;

                if (intent != null) {
                    Intent init = intent;

                    String extraKey = "EXTRA.user_id";
                    string  = init.getStringExtra(extraKey);
                }

                return string;

            case 1:

                intent = param.getIntent();

                // -1 is returned both when there is no intent and, through getLongExtra's default,
                // when the extra is missing.
                long childId = -1L;

                if (intent != null) {
                    Intent init = intent;

                    String extraKey = "EXTRA.child_id";

                    childId  = init.getLongExtra(extraKey, childId);
                }

                return childId;

            default:

                intent = param.getIntent();
                String[] items = null;
                String extraKey;

                if (intent != null) {
                    Intent intent2 = intent;
                    extraKey = "EXTRA.selected_bumpies_id";
                    String[] selected = intent2.getStringArrayExtra(extraKey);

                    // A missing intent or extra falls through to an empty array, so this kind
                    // never returns null.
                    if (selected != null) {
                        return selected;
                    }
                }

                items = new String[0];

                return items;

        }
    }
}
