/*
 * Supplies fixed log message strings as Kotlin Function0 objects, so a message is only produced
 * when invoke() is called. Each shared constant carries an index, and invoke() maps that index to
 * one of five texts through a switch. Several indices share a text; the constant names only record
 * which text and index they carry.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ErrorMessageSupplier implements Function0 {
    /**
     * The constants hold no state beyond their index, so one instance can be passed to any number
     * of log calls.
     */
    public static final ErrorMessageSupplier PARSE_JSON_0 = new ErrorMessageSupplier(0);
    public static final ErrorMessageSupplier PARSE_JSON_1 = new ErrorMessageSupplier(1);
    public static final ErrorMessageSupplier PARCELABLE_2 = new ErrorMessageSupplier(2);
    public static final ErrorMessageSupplier PARCELABLE_3 = new ErrorMessageSupplier(3);
    public static final ErrorMessageSupplier PARCELABLE_4 = new ErrorMessageSupplier(4);
    public static final ErrorMessageSupplier PARCELABLE_5 = new ErrorMessageSupplier(5);
    public static final ErrorMessageSupplier PARCELABLE_6 = new ErrorMessageSupplier(6);
    public static final ErrorMessageSupplier PARCELABLE_7 = new ErrorMessageSupplier(7);
    public static final ErrorMessageSupplier PARCELABLE_8 = new ErrorMessageSupplier(8);
    public static final ErrorMessageSupplier PARCELABLE_9 = new ErrorMessageSupplier(9);
    public static final ErrorMessageSupplier PARCELABLE_10 = new ErrorMessageSupplier(10);
    public static final ErrorMessageSupplier PARCELABLE_11 = new ErrorMessageSupplier(11);
    public static final ErrorMessageSupplier PARCELABLE_12 = new ErrorMessageSupplier(12);
    public static final ErrorMessageSupplier PARCELABLE_13 = new ErrorMessageSupplier(13);
    public static final ErrorMessageSupplier PARCELABLE_14 = new ErrorMessageSupplier(14);
    public static final ErrorMessageSupplier PARCELABLE_15 = new ErrorMessageSupplier(15);
    public static final ErrorMessageSupplier PARCELABLE_16 = new ErrorMessageSupplier(16);
    public static final ErrorMessageSupplier PARCELABLE_17 = new ErrorMessageSupplier(17);
    public static final ErrorMessageSupplier PARCELABLE_18 = new ErrorMessageSupplier(18);
    /**
     * Index 19 is the only one that yields the request-is-null text.
     */
    public static final ErrorMessageSupplier REQUEST_NULL = new ErrorMessageSupplier(19);
    /**
     * Indices 20 and 21 carry the return-from-cache and put-to-cache texts.
     */
    public static final ErrorMessageSupplier CACHE_HIT = new ErrorMessageSupplier(20);
    public static final ErrorMessageSupplier CACHE_PUT = new ErrorMessageSupplier(21);
    public static final ErrorMessageSupplier PARSE_JSON_22 = new ErrorMessageSupplier(22);
    public static final ErrorMessageSupplier PARCELABLE_23 = new ErrorMessageSupplier(23);
    public static final ErrorMessageSupplier PARSE_JSON_24 = new ErrorMessageSupplier(24);
    public static final ErrorMessageSupplier PARSE_JSON_25 = new ErrorMessageSupplier(25);
    public static final ErrorMessageSupplier PARCELABLE_26 = new ErrorMessageSupplier(26);
    public static final ErrorMessageSupplier PARCELABLE_27 = new ErrorMessageSupplier(27);
    public static final ErrorMessageSupplier PARCELABLE_28 = new ErrorMessageSupplier(28);
    public static final ErrorMessageSupplier PARCELABLE_29 = new ErrorMessageSupplier(29);
    /**
     * Selects the message; set once in the constructor and read only by invoke().
     */
    public final int index;

    /**
     * Any int is accepted; indices outside 0 to 29 fall through to the default case.
     */
    public ErrorMessageSupplier(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Index map: 0, 1, 22, 24 and 25 give the json message; 19, 20 and 21 give the
        // request-null, cache-return and cache-put messages; every other index gives the
        // parcelable message. Example: PARCELABLE_23.invoke() hits case 23 and returns the
        // parcelable text.
        switch (this.index) {
            case 0:
                return "Cannot parse json";
            case 1:
                return "Cannot parse json";
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                return "While extracting parcelable";
            case 19:
                return "request is null";
            case 20:
                return "return from cache";
            case 21:
                return "put to cache";
            case 22:
                return "Cannot parse json";
            case 23:
                return "While extracting parcelable";
            case 24:
                return "Cannot parse json";
            case 25:
                return "Cannot parse json";
            case 26:
            case 27:
            case 28:
            case 29:
                return "While extracting parcelable";
            // Also reached by any index above 29 or below 0, so a constant with an unlisted index
            // still returns text instead of failing.
            default:
                return "While extracting parcelable";
        }
    }
}
