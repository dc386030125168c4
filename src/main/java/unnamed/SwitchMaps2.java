/*
 * Lookup tables mapping ordinals of MeasurementType and Gender to case numbers starting at 1, so a
 * switch can branch on an int. A slot left at 0 means no case. Each assignment catches
 * NoSuchFieldError, so a constant absent at run time leaves its slot 0 instead of failing class
 * initialisation.
 */
package unnamed;

import com.fenvetix.pregbaby.api.model.Gender;

public abstract class SwitchMaps2 {
    public static final int[] $SwitchMap$unnamed$MeasurementType;
    public static final int[] $SwitchMap$unnamed$Gender;

    static {
        // Sized by values().length so every ordinal has a slot.
        int[] measurementTypeMap = new int[MeasurementType.values().length];
        try {
            measurementTypeMap[MeasurementType.Weight.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            measurementTypeMap[MeasurementType.Height.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            measurementTypeMap[MeasurementType.HeadSize.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$MeasurementType = measurementTypeMap;
        int[] genderMap = new int[Gender.values().length];
        try {
            genderMap[Gender.Female.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            genderMap[Gender.Male.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            genderMap[Gender.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$unnamed$Gender = genderMap;
    }
}
