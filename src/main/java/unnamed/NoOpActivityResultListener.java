/*
 * An activity-result listener whose callback ignores every request code, result and intent.
 */
package unnamed;

import android.content.Intent;

public final class NoOpActivityResultListener implements ActivityResultListener {
    @Override
    public final void onActivityResult(int i, int resultCode, Intent intent) {
    }
}
