/*
 * Maps the ZIP and GZIP compression types by ordinal to switch case numbers 1 and 2. Other types
 * stay 0, and a constant missing at run time is skipped.
 */
package unnamed;

public abstract class CompressionMapping
{
    public static final int[] $SwitchMap$unnamed$CompressionType;
    
    static {
        $SwitchMap$unnamed$CompressionType = new int[CompressionType.values().length];
        try {
            CompressionMapping.$SwitchMap$unnamed$CompressionType[CompressionType.ZIP.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {}
        try {
            CompressionMapping.$SwitchMap$unnamed$CompressionType[CompressionType.GZIP.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError2) {}
    }
}
