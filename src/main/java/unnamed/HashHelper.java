package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Helpers' parcel, string and hash helpers under the name these callers use. */
public final class HashHelper {

    private HashHelper() {
    }

    public static int readParcelIntoList(Parcelable.Creator creator, Parcel parcel, ArrayList list, int index, int increment) {
        return Helpers.readParcelIntoList(creator, parcel, list, index, increment);
    }

    public static String appendIntAndToString(StringBuilder sb, int num, String str) {
        return Helpers.appendIntAndToString(sb, num, str);
    }

    /** (str's hash + seed) * multiplier, the step of a generated hashCode. */
    public static int hashString(int seed, int multiplier, String str) {
        return Helpers.hashCombine(seed, multiplier, str);
    }

    /** num followed by str, e.g. "75%". */
    public static String concat(int num, String str) {
        return num + str;
    }
}
