/*
 * Lazily supplies fixed message strings. Each of the thirty shared instances stores an index, and
 * invoke maps that index to its text through a switch. Many indexes share the same text, such as
 * "While extracting parcelable" or "Cannot parse json", so the index rather than the string tells
 * one instance from another. Callers hold one of the VARIANT constants as a Function0 and get the
 * text only when they invoke it.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MessageProvider implements Function0 {
    /**
     * Fixed at construction; invoke reads it on every call.
     */
    public final int index;
    /**
     * VARIANT_n holds index n for n from 0 to 29. So VARIANT_27 yields null and VARIANT_29 falls
     * to the default branch.
     */
    public static final MessageProvider VARIANT_0 = new MessageProvider(0);
    public static final MessageProvider VARIANT_1 = new MessageProvider(1);
    public static final MessageProvider VARIANT_2 = new MessageProvider(2);
    public static final MessageProvider VARIANT_3 = new MessageProvider(3);
    public static final MessageProvider VARIANT_4 = new MessageProvider(4);
    public static final MessageProvider VARIANT_5 = new MessageProvider(5);
    public static final MessageProvider VARIANT_6 = new MessageProvider(6);
    public static final MessageProvider VARIANT_7 = new MessageProvider(7);
    public static final MessageProvider VARIANT_8 = new MessageProvider(8);
    public static final MessageProvider VARIANT_9 = new MessageProvider(9);
    public static final MessageProvider VARIANT_10 = new MessageProvider(10);
    public static final MessageProvider VARIANT_11 = new MessageProvider(11);
    public static final MessageProvider VARIANT_12 = new MessageProvider(12);
    public static final MessageProvider VARIANT_13 = new MessageProvider(13);
    public static final MessageProvider VARIANT_14 = new MessageProvider(14);
    public static final MessageProvider VARIANT_15 = new MessageProvider(15);
    public static final MessageProvider VARIANT_16 = new MessageProvider(16);
    public static final MessageProvider VARIANT_17 = new MessageProvider(17);
    public static final MessageProvider VARIANT_18 = new MessageProvider(18);
    public static final MessageProvider VARIANT_19 = new MessageProvider(19);
    public static final MessageProvider VARIANT_20 = new MessageProvider(20);
    public static final MessageProvider VARIANT_21 = new MessageProvider(21);
    public static final MessageProvider VARIANT_22 = new MessageProvider(22);
    public static final MessageProvider VARIANT_23 = new MessageProvider(23);
    public static final MessageProvider VARIANT_24 = new MessageProvider(24);
    public static final MessageProvider VARIANT_25 = new MessageProvider(25);
    public static final MessageProvider VARIANT_26 = new MessageProvider(26);
    public static final MessageProvider VARIANT_27 = new MessageProvider(27);
    public static final MessageProvider VARIANT_28 = new MessageProvider(28);
    public static final MessageProvider VARIANT_29 = new MessageProvider(29);

    /**
     * Any int is accepted. Indexes outside 0 to 28, negative ones included, take the default
     * branch, so new MessageProvider(-1) and new MessageProvider(40) both yield "Cannot parse
     * json".
     */
    public MessageProvider(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // The result is either a String or null, returned as Object to satisfy Function0.
        switch (index) {
            case 0:
                return "While extracting parcelable";
            case 1:
                return "While extracting parcelable";
            case 2:
                return "While extracting parcelable";
            case 3:
                return "While extracting parcelable";
            case 4:
                return "While extracting parcelable";
            case 5:
                return "hasOffersFlow: start";
            case 6:
                return "hasOffersFlow: no user - no offers";
            case 7:
                return "Cannot parse json";
            case 8:
                return "saveBirthPreferencesCoroutineScope";
            case 9:
                return "Cannot parse json";
            case 10:
                return "Cannot parse json";
            case 11:
                return "Cannot parse json";
            case 12:
                return "While extracting parcelable";
            case 13:
                return "While extracting parcelable";
            case 14:
                return "While extracting parcelable";
            case 15:
                return "While extracting parcelable";
            case 16:
                return "Cannot parse json";
            case 17:
                return "ContentCollectionRecyclerView.coroutineScope";
            case 18:
                return "Cannot parse json";
            case 19:
                return "While extracting parcelable";
            case 20:
                return "While extracting parcelable";
            case 21:
                return "While extracting parcelable";
            case 22:
                return "While extracting parcelable";
            case 23:
                return "While extracting parcelable";
            case 24:
                return "While extracting parcelable";
            case 25:
                return "While extracting parcelable";
            case 26:
                return "While extracting parcelable";
            case 27:
                // Index 27 is the only case that yields null, so callers must handle a null
                // message.
                return null;
            case 28:
                return "Cannot parse json";
            // Index 29, the last constant, has no case of its own and lands here along with every
            // unlisted index.
            default:
                return "Cannot parse json";
        }
    }
}
