package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * direction이 0이면 sceneRoot 높이만큼 위쪽, 그 외에는 아래쪽으로 옮긴 Y 값을 돌려준다
 */
public final class SlideDirectionTransition extends DispatcherSource {
    /**
     * Only 0 selects the upward offset; every other value, negative ones included, moves downward.
     */
    public final int direction;

    public SlideDirectionTransition(int direction) {
        this.direction = direction;

    }

    @Override
    public final float a(ViewGroup sceneRoot, View view) {
        // With translationY 10 and a sceneRoot height of 500, direction 0 yields -490 and any
        // other direction yields 510.
        switch (this.direction) {
            case 0:
                return view.getTranslationY() - (float) sceneRoot.getHeight();
            default:
                return view.getTranslationY() + (float) sceneRoot.getHeight();
        }
    }
}
