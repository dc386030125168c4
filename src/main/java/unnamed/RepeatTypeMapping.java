/*
 * Maps the repeat types Daily, Weekly and OneTime by ordinal to switch case numbers 1, 2 and 3.
 * Any other type stays 0, and a constant absent at run time is skipped.
 */
package unnamed;

public abstract class RepeatTypeMapping
{
    public static final int[] $SwitchMap$unnamed$RepeatType;
    
    static {
        $SwitchMap$unnamed$RepeatType = new int[RepeatType.values().length];
        try {
            RepeatTypeMapping.$SwitchMap$unnamed$RepeatType[RepeatType.Daily.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            RepeatTypeMapping.$SwitchMap$unnamed$RepeatType[RepeatType.Weekly.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
        try {
            RepeatTypeMapping.$SwitchMap$unnamed$RepeatType[RepeatType.OneTime.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError3) {}
    }
}
