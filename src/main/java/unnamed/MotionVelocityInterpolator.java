/*
 * Interpolator that plays out motion under constant deceleration, starting from a signed velocity.
 * The field named duration acts as the deceleration rate. Each call also writes the remaining
 * velocity into layout.t, which computeValue then returns.
 */
package unnamed;

import androidx.constraintlayout.motion.widget.MotionLayout;

public final class MotionVelocityInterpolator extends FloatInterpolator
{
    public final MotionLayout layout;

    public float velocity = 0;
    public float offset = 0;
    public float duration;

    public MotionVelocityInterpolator(MotionLayout layout)
    {
        this.layout = layout;
    }

    @Override
    public float computeValue()
    {
        return layout.t;
    }

    @Override
    public float getInterpolation(float input)
    {
        float a;
        if (velocity > 0)
        {
            // Time is clamped to velocity/duration, when the motion stops. For example, velocity 2
            // and duration 4 give a stop at 0.5. An input of 1 then yields layout.t = 0 and a
            // value of 2*0.5 - 4*0.25/2 + offset = 0.5 + offset.
            a = velocity / duration;
            if (a < input)
            {
                input = a;
            }
            layout.t = velocity - duration * input;
            return velocity * input - (duration * input) * input / 2 + offset;
        } else
        {
            // A velocity of 0 also lands here. The clamp then forces input to 0, so the value
            // stays at offset.
            a = -velocity / duration;
            if (a < input)
            {
                input = a;
            }
            layout.t = duration * input + velocity;
            return (duration * input) * input / 2 + velocity * input + offset;
        }
    }
}
