/*
 * Lookup tables that map MeasurementType and Gender ordinals to case numbers 1 to 3 for switch
 * statements; ordinals with no entry stay 0. Each entry sits in its own try block, so a
 * NoSuchFieldError for one missing constant leaves that slot at 0 without stopping the others.
 */
package unnamed;

import com.fenvetix.pregbaby.api.model.Gender;

public abstract class SwitchMaps3 {
	public static final int[] $SwitchMap$unnamed$MeasurementType;
	public static final int[] $SwitchMap$unnamed$Gender;

	static {
		int[] measurementTypes = new int[MeasurementType.values().length];
		try {
			measurementTypes[MeasurementType.Weight.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			measurementTypes[MeasurementType.Height.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			measurementTypes[MeasurementType.HeadSize.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$unnamed$MeasurementType = measurementTypes;
		int[] genders = new int[Gender.values().length];
		try {
			genders[Gender.Female.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			genders[Gender.Male.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			genders[Gender.Unknown.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
		$SwitchMap$unnamed$Gender = genders;
	}
}
