/*
 * Holds the state for moving a point along a quarter-ellipse arc, driven by a progress fraction.
 * updateAngle maps the fraction into 0..1 over the arc's slice, eases it through lookupTable,
 * turns it into an angle from 0 to π/2, and stores its sine and cosine. getCurrentX/Y and getDX/DY
 * read those cached values, so updateAngle must run first for each fraction. getLinearX/Y give the
 * straight-line position for the same fraction.
 */
package unnamed;

public final class ArcMotionState {
    public static final double[] SIN_TABLE = new double[91];

    public double cosAngle;
    public double duration;
    public double endFraction;
    public double endX;
    public double endY;
    public double fractionScale;
    public double[] lookupTable;
    public double normalScale;
    public double originX;
    public double originY;
    public boolean reversed;
    public double sinAngle;
    public double startFraction;
    public double startX;
    public double startY;
    public double radiusY;
    public double radiusX;
    public boolean enabled;

    public final double getCurrentX() {
        return this.originX + this.radiusX * this.sinAngle;
    }

    public final double getCurrentY() {
        return this.originY + this.radiusY * this.cosAngle;
    }

    public final double getLinearX(final double n) {
        // fractionScale turns the offset from startFraction into 0..1 progress; e.g. start 0.2,
        // scale 2.5 and n 0.6 give 1.0, which returns endX.
        return (n - this.startFraction) * this.fractionScale * (this.endX - this.startX) + this.startX;
    }

    public final double getLinearY(final double n) {
        return (n - this.startFraction) * this.fractionScale * (this.endY - this.startY) + this.startY;
    }

    public final double getDX() {
        // (radiusX·cos, -radiusY·sin) is the derivative of the arc position. Dividing by its
        // length and multiplying by normalScale gives a tangent of length normalScale, negated
        // when reversed.
        final double n = this.radiusX * this.cosAngle;
        final double n2 = -this.radiusY * this.sinAngle;
        final double scale = this.normalScale / Math.hypot(n, n2);
        if (this.reversed) {
            return -n * scale;
        }
        return n * scale;
    }

    public final double getDY() {
        final double n = this.radiusX * this.cosAngle;
        final double n2 = -this.radiusY * this.sinAngle;
        final double scale = this.normalScale / Math.hypot(n, n2);
        if (this.reversed) {
            return -n2 * scale;
        }
        return n2 * scale;
    }

    public final void updateAngle(final double n) {
        double value = n;
        if (this.reversed) {
            // When reversed, progress is measured back from endFraction, so the arc is walked from
            // the other end.
            value = this.endFraction - n;
        }
        else {
            value = n - this.startFraction;
        }
        value *= this.fractionScale;
        double interpolatedAngle;
        if (value <= 0.0) {
            interpolatedAngle = 0.0;
        }
        else if (value >= 1.0) {
            interpolatedAngle = 1.0;
        }
        else {
            // Interpolates linearly between neighbouring table entries; e.g. value 0.25 with a
            // 5-entry table gives n2 1.0, landing exactly on index 1. Values outside (0,1) were
            // clamped above, so index+1 stays in range.
            final double n2 = value * (this.lookupTable.length - 1);
            final int index = (int) n2;
            interpolatedAngle = this.lookupTable[index] + (n2 - index) * (this.lookupTable[index + 1] - this.lookupTable[index]);
        }
        // Multiplies by π/2, so the eased value spans a quarter turn.
        final double angle = interpolatedAngle * 1.5707963267948966;
        this.sinAngle = Math.sin(angle);
        this.cosAngle = Math.cos(angle);
    }
}
