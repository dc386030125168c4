/*
 * Maps each Gender ordinal to a case number (Female 1, Male 2, Unknown 3) for switches over
 * Gender. A constant missing at run time is skipped, and its slot keeps 0.
 */
package unnamed;

import com.fenvetix.pregbaby.api.model.Gender;

public abstract class GenderSwitchMapping {
    public static final int[] $SwitchMap$unnamed$Gender;

    static {
        int[] iArr = new int[Gender.values().length];
        try {
            iArr[Gender.Female.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[Gender.Male.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[Gender.Unknown.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        $SwitchMap$unnamed$Gender = iArr;
    }
}
