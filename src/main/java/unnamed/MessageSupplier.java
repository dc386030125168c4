/*
 * Supplies fixed message strings as Kotlin Function0 values, and an index set at construction
 * chooses the string. Thirty shared constants cover indices 0 to 29, so callers can reuse an
 * instance instead of creating one. Most indices return the same parcelable-extraction text. A
 * small group returns a JSON-parsing message, and a contiguous block returns messages that trace
 * an install-referrer connection.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MessageSupplier implements Function0 {
    public static final MessageSupplier MESSAGE_0 = new MessageSupplier(0);
    public static final MessageSupplier MESSAGE_1 = new MessageSupplier(1);
    public static final MessageSupplier MESSAGE_2 = new MessageSupplier(2);
    public static final MessageSupplier MESSAGE_3 = new MessageSupplier(3);
    public static final MessageSupplier MESSAGE_4 = new MessageSupplier(4);
    public static final MessageSupplier MESSAGE_5 = new MessageSupplier(5);
    public static final MessageSupplier MESSAGE_6 = new MessageSupplier(6);
    public static final MessageSupplier MESSAGE_7 = new MessageSupplier(7);
    public static final MessageSupplier MESSAGE_8 = new MessageSupplier(8);
    public static final MessageSupplier MESSAGE_9 = new MessageSupplier(9);
    public static final MessageSupplier MESSAGE_10 = new MessageSupplier(10);
    public static final MessageSupplier MESSAGE_11 = new MessageSupplier(11);
    public static final MessageSupplier MESSAGE_12 = new MessageSupplier(12);
    public static final MessageSupplier MESSAGE_13 = new MessageSupplier(13);
    public static final MessageSupplier MESSAGE_14 = new MessageSupplier(14);
    public static final MessageSupplier MESSAGE_15 = new MessageSupplier(15);
    public static final MessageSupplier MESSAGE_16 = new MessageSupplier(16);
    public static final MessageSupplier MESSAGE_17 = new MessageSupplier(17);
    public static final MessageSupplier MESSAGE_18 = new MessageSupplier(18);
    public static final MessageSupplier MESSAGE_19 = new MessageSupplier(19);
    public static final MessageSupplier MESSAGE_20 = new MessageSupplier(20);
    public static final MessageSupplier MESSAGE_21 = new MessageSupplier(21);
    public static final MessageSupplier MESSAGE_22 = new MessageSupplier(22);
    public static final MessageSupplier MESSAGE_23 = new MessageSupplier(23);
    public static final MessageSupplier MESSAGE_24 = new MessageSupplier(24);
    public static final MessageSupplier MESSAGE_25 = new MessageSupplier(25);
    public static final MessageSupplier MESSAGE_26 = new MessageSupplier(26);
    public static final MessageSupplier MESSAGE_27 = new MessageSupplier(27);
    public static final MessageSupplier MESSAGE_28 = new MessageSupplier(28);
    public static final MessageSupplier MESSAGE_29 = new MessageSupplier(29);
    /**
     * Selects the message in invoke; any index outside 0 to 29 falls to the default text.
     */
    public final int index;

    public MessageSupplier(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Seventeen indices (0 to 5, 14, 15, 17, 20 and 23 to 29) and the default give the
        // parcelable message; 16, 18, 19, 21 and 22 give the JSON message; 6 to 13 give connection
        // messages. Example: MESSAGE_19.invoke() returns "Cannot parse json".
        return switch (this.index) {
            case 2 -> "While extracting parcelable";
            case 3 -> "While extracting parcelable";
            case 17 -> "While extracting parcelable";
            case 15 -> "While extracting parcelable";
            case 14 -> "While extracting parcelable";
            // Indices 6 to 13 are the only ones with distinct text each; 7, 8, 11 and 12 concern
            // ending the connection.
            case 13 -> "\t- onInstallReferrerSetupFinished: cannot access installReferrer";
            case 1 -> "While extracting parcelable";
            case 11 -> "\t- end connection";
            case 10 -> "\t- resume with result: null";
            case 9 -> "\t- onInstallReferrerServiceDisconnected";
            case 8 -> "\t- invokeOnCancellation: failed to end connection";
            case 7 -> "\t- invokeOnCancellation";
            case 12 -> "\t- failed to end connection";
            case 6 -> "getInstallReferrer";
            case 16 -> "Cannot parse json";
            case 18 -> "Cannot parse json";
            case 19 -> "Cannot parse json";
            case 20 -> "While extracting parcelable";
            case 21 -> "Cannot parse json";
            case 22 -> "Cannot parse json";
            case 0 -> "While extracting parcelable";
            case 23 -> "While extracting parcelable";
            case 24 -> "While extracting parcelable";
            case 25 -> "While extracting parcelable";
            case 26 -> "While extracting parcelable";
            case 27 -> "While extracting parcelable";
            case 28 -> "While extracting parcelable";
            case 29 -> "While extracting parcelable";
            case 4 -> "While extracting parcelable";
            case 5 -> "While extracting parcelable";
            default -> "While extracting parcelable";
        };
    }
}
