/*
 * Plans a one-dimensional move over a set distance from a starting speed, with speed changing
 * linearly over at most three segments, and serves the plan as a TimeInterpolator. configure picks
 * the segment layout and fills the shared fields. getInterpolation then maps elapsed time to
 * distance travelled and records its last input and output. getPosition and isFinished read those
 * recorded values, so configure must run before getInterpolation, and getInterpolation before the
 * other two.
 */
package unnamed;

public final class MotionProfileInterpolator implements MotionInterpolator {
    /**
     * Distance reached at the end of the first segment; in phase 1 this is the whole distance.
     */
    public float accelDistance;
    public float accelTime;
    /**
     * Distance reached at the end of the second segment; in phase 2 this is the full target.
     */
    public float cruiseDistance;
    public float cruiseSpeed;
    public float cruiseTime;
    public float decelTime;
    public float endSpeed;
    public float lastInput;
    public float lastOutput;
    public float offset;
    /**
     * 1 means brake only, 2 means two segments ending at zero speed, and 3 means accelerate,
     * cruise at the speed limit, then brake.
     */
    public int phase;
    public boolean reverse;
    public float startSpeed;
    public float targetDistance;

    @Override // unnamed.MotionInterpolator
    public final float getPosition() {
        float positionAt = positionAt(this.lastInput);
        return this.reverse ? -positionAt : positionAt;
    }

    @Override // unnamed.MotionInterpolator
    public final boolean isFinished() {
        // True once that signed speed is below 1e-5 and the last distance is within 1e-5 of
        // targetDistance.
        return getPosition() < 1.0E-5f && Math.abs(this.targetDistance - this.lastOutput) < 1.0E-5f;
    }

    /**
     * Returns a speed, not a distance, at elapsed time f. The speed blends linearly from
     * startSpeed to cruiseSpeed over accelTime, then to endSpeed over cruiseTime, then to zero
     * over decelTime, and is 0 past the last segment the phase uses.
     */
    public final float positionAt(float f) {
        float f2 = this.accelTime;
        if (f <= f2) {
            float f3 = this.startSpeed;
            return ((this.cruiseSpeed - f3) * f) / f2 + f3;
        } else if (this.phase == 1) {
            return 0.0f;
        } else {
            float f4 = f - f2;
            float f5 = this.cruiseTime;
            if (f4 < f5) {
                float f6 = this.cruiseSpeed;
                return ((this.endSpeed - f6) * f4) / f5 + f6;
            } else if (this.phase == 2) {
                return 0.0f;
            } else {
                float f7 = f4 - f5;
                float f8 = this.decelTime;
                if (f7 < f8) {
                    float f9 = this.endSpeed;
                    return f9 - ((f7 * f9) / f8);
                }
                return 0.0f;
            }
        }
    }

    /**
     * As the arithmetic uses them: f is the start speed, f2 the distance, f3 the acceleration
     * rate, f4 the speed limit, and f5 the time allowed for a coast-then-stop plan.
     */
    public final void configure(float f, float f2, float f3, float f4, float f5) {
        this.targetDistance = f2;
        // A zero start speed is replaced by 1e-4 so the later divisions by it stay finite.
        if (f == 0.0f) {
            f = 1.0E-4f;
        }
        // f7 is the time to stop from the start speed at rate f3, and sqrt is the distance that
        // stop covers, v²/(2a); for example, speed 4 at rate 1 gives 4 and 8.
        float f7 = f / f3;
        float sqrt = 0.5f * f * f7;
        // With a negative start speed, the peak speed of an accelerate-then-brake plan is sqrt(a·D
        // + v²/2). Phase 2 uses that peak if it stays under f4; otherwise phase 3 caps the speed
        // at f4.
        if (f < 0.0f) {
            float f8 = -f;
            float sqrt2 = (float) Math.sqrt((f2 - ((f8 / f3) * f) / 2.0f) * f3);
            if (sqrt2 < f4) {
                this.phase = 2;
                this.startSpeed = f;
                this.cruiseSpeed = sqrt2;
                this.endSpeed = 0.0f;
                float f10 = (sqrt2 - f) / f3;
                this.accelTime = f10;
                float f11 = sqrt2 / f3;
                this.cruiseTime = f11;
                this.accelDistance = ((f + sqrt2) * f10) / 2.0f;
                this.cruiseDistance = f2;
                this.targetDistance = f2;
                return;
            }
            // Phase 3 accelerates to f4, cruises at f4 over whatever distance both ramps leave,
            // then stops over f4/f3; cruiseDistance is where that last ramp starts.
            this.phase = 3;
            this.startSpeed = f;
            this.cruiseSpeed = f4;
            this.endSpeed = f4;
            float f12 = (f4 - f) / f3;
            this.accelTime = f12;
            float f13 = f4 / f3;
            this.decelTime = f13;
            float f14 = ((f + f4) * f12) / 2.0f;
            float f15 = (0.5f * f4) * f13;
            this.cruiseTime = ((f2 - f14) - f15) / f4;
            this.accelDistance = f14;
            this.cruiseDistance = f2 - f15;
            this.targetDistance = f2;
        } else if (sqrt >= f2) {
            this.phase = 1;
            this.startSpeed = f;
            this.cruiseSpeed = 0.0f;
            this.accelDistance = f2;
            this.accelTime = (f2 * 2.0f) / f;
        } else {
            // f16 is the distance still left after a full stop, and f17 is the time to cover it at
            // the start speed. If that time plus the stop fits within f5, phase 2 holds the speed
            // constant and then brakes at f3.
            float f16 = f2 - sqrt;
            float f17 = f16 / f;
            if (f7 + f17 < f5) {
                this.phase = 2;
                this.startSpeed = f;
                this.cruiseSpeed = f;
                this.endSpeed = 0.0f;
                this.accelDistance = f16;
                this.cruiseDistance = f2;
                this.accelTime = f17;
                this.cruiseTime = f7;
                return;
            }
            // Otherwise the plan accelerates to a peak speed and brakes. For example, v=2, D=10
            // and a=1 give a peak of about 3.46, reached after 1.46 with braking lasting 3.46,
            // covering about 4 plus 6.
            float sqrt3 = (float) Math.sqrt((f3 * f2) + (0.5f * f * f));
            float f18 = (sqrt3 - f) / f3;
            this.accelTime = f18;
            float f19 = sqrt3 / f3;
            this.cruiseTime = f19;
            if (sqrt3 < f4) {
                this.phase = 2;
                this.startSpeed = f;
                this.cruiseSpeed = sqrt3;
                this.endSpeed = 0.0f;
                this.accelTime = f18;
                this.cruiseTime = f19;
                this.accelDistance = ((f + sqrt3) * f18) / 2.0f;
                this.cruiseDistance = f2;
                return;
            }
            this.phase = 3;
            this.startSpeed = f;
            this.cruiseSpeed = f4;
            this.endSpeed = f4;
            float f20 = (f4 - f) / f3;
            this.accelTime = f20;
            float f21 = f4 / f3;
            this.decelTime = f21;
            float f22 = ((f + f4) * f20) / 2.0f;
            float f23 = (0.5f * f4) * f21;
            this.cruiseTime = ((f2 - f22) - f23) / f4;
            this.accelDistance = f22;
            this.cruiseDistance = f2 - f23;
            this.targetDistance = f2;
        }
    }

    /**
     * f is elapsed time, not a 0 to 1 fraction. The result integrates positionAt's speed: each
     * segment adds its start speed times t plus half its speed change times t² over the segment
     * length. Once a phase's last segment is over, the distance holds.
     */
    @Override // android.animation.TimeInterpolator
    public final float getInterpolation(float f) {
        float f3;
        float f2 = this.accelTime;
        if (f <= f2) {
            float f4 = this.startSpeed;
            f3 = (f * f4) + (((this.cruiseSpeed - f4) * f * f) / (f2 * 2.0f));
        } else if (this.phase == 1) {
            f3 = this.accelDistance;
        } else {
            float f5 = f - f2;
            float f6 = this.cruiseTime;
            if (f5 < f6) {
                float f7 = this.accelDistance;
                float f8 = this.cruiseSpeed;
                f3 = (((this.endSpeed - f8) * f5) * f5) / (f6 * 2.0f) + ((f8 * f5) + f7);
            } else if (this.phase == 2) {
                f3 = this.cruiseDistance;
            } else {
                float f9 = f5 - f6;
                float f10 = this.decelTime;
                // Past the final braking segment, the result clamps to targetDistance.
                f3 = f9 <= f10 ? (this.cruiseDistance + (this.endSpeed * f9)) - (((this.endSpeed * f9) * f9) / (f10 * 2.0f)) : this.targetDistance;
            }
        }
        // Recorded for getPosition and isFinished.
        this.lastOutput = f3;
        this.lastInput = f;
        // The distance is measured from offset, and backwards when reverse is set; configure sets
        // neither field.
        if (this.reverse) {
            return this.offset - f3;
        }
        return this.offset + f3;
    }
}
