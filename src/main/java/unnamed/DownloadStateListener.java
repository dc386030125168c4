/*
 * Listens for download changes and drives a repeating ProgressTimer held in the timer field. When
 * a download enters state 2, any running timer is replaced by one ticking every 500 ms. States 0,
 * 1, 3, 4, 5 and 7 cancel the current timer. Any other state leaves the timer alone.
 */
package unnamed;

import android.os.CountDownTimer;

import androidx.media3.exoplayer.offline.Download;
import androidx.media3.exoplayer.offline.DownloadManager;

import com.google.common.collect.ImmutableList;

public final class DownloadStateListener implements DownloadManager.Listener
{
    public ProgressTimer timer;

    static {
        ImmutableList.of(Integer.valueOf(2), Integer.valueOf(1));
    }

    @Override
    public final void onDownloadChanged(DownloadManager manager, Download download, Exception exception) {
        int state = download.state;
        if (state == 0 || state == 1) {
        } else  if (state == 2) {
            // Cancelling the old timer first means only one timer held by this listener keeps
            // ticking.
            if (timer != null)
            {
                timer.cancel();
            }
            // With Long.MAX_VALUE as the total duration, the timer never finishes by itself in
            // practice; only cancel stops it.
            timer = new ProgressTimer(Long.MAX_VALUE, 500L);
            timer.start();
            return;
        } else  if (state == 3) {
            String id = download.request.id;
        } else if (state == 4) {
        } else if (state == 5) {
        } else if (state == 7) {
        } else {
            // Unlisted states return here without reaching the cancel below.
            return;
        }
        CountDownTimer countDownTimer = timer;
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
        }
    }
}
