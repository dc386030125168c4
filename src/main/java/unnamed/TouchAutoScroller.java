package unnamed;

import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;

public final class TouchAutoScroller implements View.OnTouchListener {
    public static final int TAP_TIMEOUT = ViewConfiguration.getTapTimeout();
    public boolean active;
    public final float[] acceleration;
    public final int delayMs;
    public final int edgeType;
    public boolean enabled;
    public final AccelerateInterpolator interpolator;
    public final float[] maxEdgeRatios;
    public final float[] maxVelocities;
    public final float[] minVelocities;

    public final ScrollableListView view;
    public final float[] relativeEdges;
    public ScrollAnimationRunnable scrollRunnable;
    public boolean scheduled;
    public boolean scrolling;
    public final ScrollState state;
    public boolean stopped;
    public final ScrollableListView listView;

    public TouchAutoScroller(ScrollableListView listView) {

        ScrollState scrollState = new ScrollState();
        scrollState.startTime = Long.MIN_VALUE;
        scrollState.stopTime = -1L;
        scrollState.deltaTime = 0L;
        state = scrollState;
        interpolator = new AccelerateInterpolator();
        relativeEdges = new float[]{0, 0};
        maxEdgeRatios = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};
        acceleration = new float[]{0, 0};
        minVelocities = new float[]{0, 0};
        maxVelocities = new float[]{Float.MAX_VALUE, Float.MAX_VALUE};

        view = listView;
        final float density = Resources.getSystem().getDisplayMetrics().density;

        final float maxSpeed = (int) ((1575f * density) + 0.5f) / 1000f;
        maxVelocities[0] = maxSpeed;
        maxVelocities[1] = maxSpeed;
        final float minSpeed = (int) ((315f * density) + 0.5f) / 1000f;
        minVelocities[0] = minSpeed;
        minVelocities[1] = minSpeed;

        edgeType = 1;
        maxEdgeRatios[0] = Float.MAX_VALUE;
        maxEdgeRatios[1] = Float.MAX_VALUE;
        relativeEdges[0] = .2f;
        relativeEdges[1] = .2f;
        acceleration[0] = .001f;
        acceleration[1] = .001f;

        delayMs = TAP_TIMEOUT;
        state.rampUpDuration = 500;
        state.rampDownDuration = 500;

        this.listView = listView;
    }


    /**
     * Clamps a value between given min and max.
     *
     * @param value The value to clamp
     * @param min   The min value
     * @param max   The max value
     * @return The clamped value
     */
    public static float clamp(float value, float min, float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        }
        return value;
    }


    /**
     * Computes the scroll speed.
     *
     * @param eventPos  The event position - x or y
     * @param viewSize  The view size - with or height
     * @param listSize  The available list size - width or height
     * @param direction The scroll direction - x or y
     * @return The scroll velocity
     */
    public final float computeScrollDelta(float eventPos, float viewSize, float listSize,
                                          int direction) {
        // Compute the size of our list edge in view coordinates.
        final float relativeEdge = relativeEdges[direction];
        final float maxEdgeRatio = maxEdgeRatios[direction];
        final float edgeSize = clamp(relativeEdge * viewSize, 0, maxEdgeRatio);

        // Distance we are from the front (top/left) edge.
        final float frontDelta = computeEdgeValue(eventPos, edgeSize);

        // Distance we are from the rear (bottom/right) edge.
        final float rearDelta = computeEdgeValue(viewSize - eventPos, edgeSize);

        // How hard we are pushing against an edge.
        final float delta = rearDelta - frontDelta;

        // How hard to scroll?
        final float magnitude;
        if (delta < 0) {
            // Clamp our interpolation factor to [-1, 1]
            magnitude = clamp(-interpolator.getInterpolation(-delta), -1, 1);
        } else if (delta > 0) {
            // Clamp our interpolation factor to [-1, 1]
            magnitude = clamp(interpolator.getInterpolation(delta), -1, 1);
        } else {
            magnitude = 0;
        }

        if (magnitude == 0) {
            return 0;
        }

        // The current acceleration factor.
        final float acceleration = this.acceleration[direction];

        // The min scroll speed for the direction.
        final float minVelocity = minVelocities[direction];

        // The max scroll speed for the direction.
        final float maxVelocity = maxVelocities[direction];

        // Interpolation between min/max scroll speed with respect to the current acceleration.
        final float scrollDelta = acceleration * listSize;
        if (magnitude > 0) {
            // Clamp to ensure we will scroll if the edge is reached.
            return clamp(magnitude * scrollDelta, minVelocity, maxVelocity);
        } else {
            return -clamp(-magnitude * scrollDelta, minVelocity, maxVelocity);
        }
    }

    /**
     * Computes the edge pressed value.
     *
     * @param pos      The current position
     * @param edgeSize The size of the scrolling edge
     * @return The interpolation factor
     */
    public final float computeEdgeValue(float pos, float edgeSize) {
        if (edgeSize == 0) {
            return 0;
        }
        switch (edgeType) {
            case 0: {
                if ((pos < edgeSize)) {
                    if (pos >= 0) {
                        return 1 - (pos / edgeSize);
                    }
                    return 0;
                }
                return 0;
            }

            case 1: {
                if (pos < edgeSize) {
                    if (pos >= 0) {
                        return 1 - (pos / edgeSize);
                    }
                    if (scrolling && (edgeType == 1)) {
                        return 1;
                    }
                }
                return 0;
            }

            case 2: {
                if (pos < 0) {
                    return pos / -edgeSize;
                }
                return 0;
            }

            default:
                return 0;
        }
    }

    public final void scrollStep() {
        if (stopped) {
            scrolling = false;
            return;
        }
        final long nowMs = AnimationUtils.currentAnimationTimeMillis();

        final ScrollState state = this.state;
        final int ms = (int) (nowMs - state.startTime);

        final int stepMs;

        // Elapsed time, limited to the ramp down duration.
        if (ms > state.rampDownDuration) {
            stepMs = state.rampDownDuration;
        } else if (ms < 0) {
            stepMs = 0;
        } else {
            stepMs = ms;
        }

        state.effectiveRampDown = stepMs;
        state.stopValue = state.valueAt(nowMs);
        state.stopTime = nowMs;
    }


    /**
     * @return Whether the list is scrollable per the current scroll state.
     */
    public final boolean canScrollInDirection() {
        final ScrollState state = this.state;
        final float dv = state.targetVelocityY;

        final int vdir = (int) (dv / Math.abs(dv));

        if (vdir == 0) {
            return false;
        }

        final ScrollableListView view = listView;
        final int itemCount = view.getCount();

        if (itemCount == 0) {
            return false;
        }

        final int visibleCount = view.getChildCount();
        final int firstPos = view.getFirstVisiblePosition();

        if (vdir > 0) {
            final boolean noBottomYetVertical = (firstPos + visibleCount) < itemCount ||
                    view.getChildAt(visibleCount - 1).getBottom() > view.getHeight();

            if (noBottomYetVertical) {
                return true;
            }
        } else if (vdir < 0) {
            final boolean noTopYetVertical = firstPos > 0 || view.getChildAt(0).getTop() < 0;
            if (noTopYetVertical) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        final boolean consumed = false;

        if (!enabled)
            return consumed;

        final float dv;
        final float dh;

        final int action = motionEvent.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                active = true;
                scheduled = false;
            }
            // fall through
            case MotionEvent.ACTION_MOVE: {
                dv = computeScrollDelta(motionEvent.getX(), view.getWidth(),
                        this.view.getWidth(), 0);
                dh = computeScrollDelta(motionEvent.getY(), view.getHeight(),
                        this.view.getHeight(), 1);

                final ScrollState state = this.state;
                state.targetVelocityX = dv;
                state.targetVelocityY = dh;

                if (!scrolling) {
                    if (canScrollInDirection()) {
                        if (scrollRunnable == null) {
                            scrollRunnable = new ScrollAnimationRunnable(this);
                        }

                        scrolling = true;
                        stopped = true;

                        if (!scheduled && delayMs > 0) {
                            this.view.postOnAnimationDelayed(scrollRunnable, delayMs);
                        } else {
                            scrollRunnable.run();
                        }

                        scheduled = true;
                    }
                }
            }
            break;

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                scrollStep();
            }
            break;
        }
        return false;
    }
}
