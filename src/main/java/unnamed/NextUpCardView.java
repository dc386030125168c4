/*
 * A ConstraintLayout card that inflates countdown text, a title and a circular progress indicator.
 * A ValueAnimator runs from the share of time already used up to 100 over the remaining seconds.
 * Starting a countdown cancels any running one before it shows the text.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenvetix.pregnancytracker.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public class NextUpCardView extends ConstraintLayout {
    public TextView countdownText;
    public TextView titleText;
    public CircularProgressIndicator progressIndicator;
    public ValueAnimator animator;

    public NextUpCardView(Context context, AttributeSet attrs, int style) {
        super(context, attrs, 0);
        inflateViews();
    }

    public void inflateViews() {
        // inflate attaches the layout to this view, so the lookups below search its new children.
        inflate(getContext(), R.layout.components_playlist_next_up_card_view, this);
        this.countdownText = (TextView) findViewById(R.id.playlist_nextup_card_countdown_txt);
        this.titleText = (TextView) findViewById(R.id.playlist_nextup_card_title_txt);
        this.progressIndicator = (CircularProgressIndicator) findViewById(R.id.playlist_nextup_card_progress);
    }

    public final void startCountdown(int duration, int time) {
        stopCountdown();
        // The start value uses integer division: duration 10 and time 4 give 100 - 40 = 60, so the
        // animation goes from 60 to 100. A duration of 0 throws ArithmeticException.
        this.animator = ValueAnimator.ofInt(new int[]{100 - (time * 100) / duration, 100});
        // time is multiplied by 1000 to give the animation length in milliseconds.
        this.animator.setDuration((long) (time * 1000));
        this.animator.start();
        this.animator.addUpdateListener(new ProgressUpdateListener(this, 5));
        setNextUpVisibility(View.VISIBLE);
    }


    /**
     * Does nothing before the first countdown. The animator is kept after cancel, so later calls
     * cancel it again and reset progress to 0.
     */
    public final void stopCountdown() {
        if (animator != null) {
            animator.cancel();
            setNextUpVisibility(View.GONE);
            this.progressIndicator.setProgress(0);
        }
    }

    public void setNextUpText(String text) {
        countdownText.setText(text);
    }

    public void setNextUpVisibility(int visibility) {
        countdownText.setVisibility(visibility);
    }

    public void setTitle(String title) {
        // A null title is shown as empty text.
        titleText.setText(title != null ? title : "");
    }
}
