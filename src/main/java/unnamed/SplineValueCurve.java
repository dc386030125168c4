/*
 * Curve whose output ignores position. Values come from the values array, slopes are all zero, and
 * the value array holds only the single value field.
 */
package unnamed;

public final class SplineValueCurve extends CursorUtil {
	public double value;
	public double[] values;

	@Override
	public final double getValueAt(double position) {
		// Always the first element, whatever the position, so values must hold at least one entry.
		return values[0];
	}

	@Override
	public final void copyValues(double position, double[] into) {
		System.arraycopy(values, 0, into, 0, values.length);
	}

	@Override
	public final double[] getValueArray() {
		// Built from value, not from values, and a fresh one-element array is returned on every
		// call.
		return new double[] { value };
	}

	@Override
	public final void getSlopeArray(double position, double[] into) {
		// into must be at least as long as values.
		for (int i = 0; i < values.length; i++) {
			into[i] = 0;
		}
	}

	@Override
	public final void getPosFloat(double position, float[] into) {
		for (int i = 0; i < values.length; i++) {
			into[i] = (float) values[i];
		}
	}
}
