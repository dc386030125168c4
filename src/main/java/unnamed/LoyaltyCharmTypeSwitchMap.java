/*
 * Maps each LoyaltyCharmType ordinal to a case number, from 1 for Control to 5 for
 * ArrowAndTextAndAnimation, for switch statements over that enum.
 */
package unnamed;

import com.fenvetix.abtests.entity.LoyaltyCharmType;

public abstract class LoyaltyCharmTypeSwitchMap {
    public static final int[] $SwitchMap$com$fenvetix$abtests$entity$LoyaltyCharmType;

    static {
        // Sized by the enum's constant count at run time, so any constant not listed keeps the
        // default 0.
        int[] iArr = new int[LoyaltyCharmType.values().length];
        // Each NoSuchFieldError is swallowed so a constant absent at run time leaves its slot at 0
        // instead of failing class load.
        try {
            iArr[LoyaltyCharmType.Control.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[LoyaltyCharmType.Arrow.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[LoyaltyCharmType.ArrowAndAnimation.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[LoyaltyCharmType.ArrowAndText.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[LoyaltyCharmType.ArrowAndTextAndAnimation.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$com$fenvetix$abtests$entity$LoyaltyCharmType = iArr;
    }
}
