package unnamed;

import android.os.Bundle;

/**
 * Receives the time a picker shown by TimePickers was closed with: the hour, the minute and the
 * bundle the picker was created with (the time picker's result, as TimePickers delivers it to a
 * TimePickerResultListener).
 */
public interface ResultCallback5 extends TimePickerResultListener {
    void onResult(final int requestCode, final int resultCode, final Bundle resultData);

    @Override
    default void onTimeSet(int hour, int minute, Bundle extras) {
        onResult(hour, minute, extras);
    }
}
