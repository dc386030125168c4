/*
 * Sends a "Profile edited" analytics event through LocalyticsTracker and, separately, classifies a
 * source string by where it lives. trackProfileEdit reads its choices from flags and builds five
 * fixed attributes for the event.
 */
package unnamed;

import android.content.Context;

import kotlin.Pair;

public final class ProfileEditTracker {
    public Context context;
    public static final ProfileEditTracker instance = new ProfileEditTracker();

    public ProfileEditTracker() {
    }

    public ProfileEditTracker(Context context) {
        this.context = context;
    }

    public ProfileEditTracker(Context context, boolean flag) {
        this.context = context;
    }

    public static StorageLocation classifySource(String source) {
        // The prefix checks run first, so a "//" or http(s) source counts as EXTERNAL even if it
        // contains "cache". Otherwise "file:" or "cache" anywhere gives CACHE, and anything else
        // gives ASSET. A null source throws.
        return (source.startsWith("//") || (source.startsWith("http://")) || (source.startsWith("https://"))) ? StorageLocation.EXTERNAL : ((source.contains("file:")) || (source.contains("cache")) ? StorageLocation.CACHE : StorageLocation.ASSET);
    }

    public static void trackProfileEdit(ProfileEditTracker tracker, com.fenvetix.pregbaby.api.model.Gender gender, int flags) {
        boolean activeChildSwitched = true;
        String noChange = "No change";
        // Each set bit switches one attribute to its "No change" or "No" value: 1 Name, 4 Photo, 8
        // Birthdate, 16 Active child switch, while bit 2 drops the gender argument. For example,
        // flags 5 gives Name and Photo "No change"; flags 0 gives "Set", "Changed" and "Yes".
        boolean nameSet = (flags & 1) != 0 ? false : true;
        if((flags & 2) != 0) {
            gender = null;
        }

        boolean photoSet = (flags & 4) != 0 ? false : true;
        boolean birthdateChanged = (flags & 8) != 0 ? false : true;
        if((flags & 16) != 0) {
            activeChildSwitched = false;
        }

        String genderValue;
        // A null gender, or bit 2, gives "No change". Otherwise the value is "Set female", "Set
        // male" or "Set unknown".
        if (gender == null) {
            genderValue = noChange;
        } else {
            String genderName;
            switch (gender) {
                case Female:
                    genderName = "female";
                    break;
                case Male:
                    genderName = "male";
                    break;
                case Unknown:
                    genderName = "unknown";
                    break;
                default:
                    // The return means no event is sent if this branch is ever reached.
                    ErrorThrower.throwNoWhenBranch();
                    return;
            }
            genderValue = "Set ".concat(genderName);
        }

        // The five pairs, in this fixed order, become the event's attribute map.
        Pair[] pairs = new Pair[5];
        String set = "Set";
        pairs[0] = new Pair("Name", nameSet ? set : noChange);
        pairs[1] = new Pair("Gender", genderValue);
        pairs[2] = new Pair("Photo", photoSet ? set : noChange);
        pairs[3] = new Pair("Birthdate", birthdateChanged ? "Changed" : noChange);
        String activeChildValue = activeChildSwitched?"Yes":"No";
        pairs[4] = new Pair("Active child switch", activeChildValue);
        LocalyticsTracker.tagEvent("Profile edited", MapUtilsKt.createMap(pairs));
    }
}
