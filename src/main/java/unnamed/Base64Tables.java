package unnamed;

public abstract class Base64Tables {

    public static final byte[] BASE64;

    static {
        ByteOrderConstants reverseQuotes = ByteOrderConstants.INSTANCE;
        // Standard alphabet with '+' and '/'; its 64 characters stand for the 6-bit values 0 to
        // 63, in order.
        BASE64 = AlphabetFactory.fromUtf8String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").type;
        // URL-safe alphabet; it is built here but the result is not kept
        AlphabetFactory.fromUtf8String("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }
}
