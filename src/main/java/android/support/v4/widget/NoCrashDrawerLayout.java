/*
 * A DrawerLayout that swallows exceptions thrown while intercepting touches and reports analytics
 * in two cases: a page view each time a drawer finishes opening, and a navigation event when the
 * user starts dragging the start drawer while it is closed. Each constructor calls the parent
 * first and then asks the Dagger component to fill the application field, which both tracking
 * paths read for the member and the context. Because it sits in the support widget package, it can
 * override the package-private dispatchOnDrawerOpened hook.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.fenvetix.analytics.TrackPageView;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.analytics.AutoPageTracker;
import com.fenvetix.pregbaby.analytics.Tracker;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

@TrackPageView(appCategory = "More", value = "More | Drawer")
public class NoCrashDrawerLayout extends DrawerLayout implements DrawerLayout.DrawerListener {

    /**
     * Alias for this instance, read by the drawer-state callback when it checks whether the start
     * drawer is open.
     */
    private NoCrashDrawerLayout drawer = this;

    @Inject
    PregBabyApplication application;

    public NoCrashDrawerLayout(Context context) {
        super(context);
        // Injection runs only after super returns, so application is still null while
        // DrawerLayout's own constructor runs, and nothing reached from there may read it.
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    public NoCrashDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    public NoCrashDrawerLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            // If the parent throws, returning false leaves the gesture to the child views instead
            // of letting the drawer take it.
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            // Swallow touch handling crashes and don't intercept
            return false;
        }
    }

    @Override
    void dispatchOnDrawerOpened(View drawerView) {
        // Tracking comes before super, so the page view is sent before the parent's own opened
        // handling runs.
        AutoPageTracker.trackViews(this, application.getMember(), application.getApplicationContext());
        super.dispatchOnDrawerOpened(drawerView);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {
        // This fires on entry to the dragging state. The open check limits tracking to swipes that
        // begin with the start drawer closed, so dragging an open drawer shut sends nothing.
        if (newState == DrawerLayout.STATE_DRAGGING) {
            if (!drawer.isDrawerOpen(Gravity.START)) {
                Map<String, Object> nextInput = new HashMap<>();
                nextInput.put("navigateType", "Swipe");
                nextInput.put("navigateName", "Side Drawer Swipe");

                Tracker.init(application.getApplicationContext(), application.getMember(), "Custom Event", "Omniture")
                        .setCustomOmnitureAttributes(nextInput)
                        .setEvent("MPBT | navigate")
                        .track();
            }
        }
    }
}
