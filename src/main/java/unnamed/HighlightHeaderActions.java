/*
 * A deferred fireworks action for a HighlightHeaderView, chosen by kind when invoke runs; every
 * branch returns Unit.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.home.stagedetails.summary.highlightheader.HighlightHeaderView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class HighlightHeaderActions implements Function0 {
    public final int kind;
    public final HighlightHeaderView view;

    public HighlightHeaderActions(final HighlightHeaderView view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final Object invoke() {
        // Kind 0 advances the loop, kind 2 restarts playback with two loops remaining and then
        // advances, and kind 1 or any other value resets.
        switch (this.kind) {
            default: {
                this.view.resetFireworks();
                return Unit.INSTANCE;
            }
            case 2: {
                final HighlightHeaderView view = this.view;
                // Both values are set before onFireworksLoop is called, so that call runs with
                // playing true and remaining 2.
                view.setFireworksPlaying(true);
                view.setFireworksRemaining(2);
                view.onFireworksLoop();
                return Unit.INSTANCE;
            }
            case 1: {
                this.view.resetFireworks();
                return Unit.INSTANCE;
            }
            case 0: {
                this.view.onFireworksLoop();
                return Unit.INSTANCE;
            }
        }
    }
}
