/*
 * Key identifying an item by text, position and version, where a negative position counts as unset
 * and matches any position.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Objects;

public class ItemKey {
    public final String key;
    public final int position;
    public final int version;

    public ItemKey(String key, int position, int version) {
        this.key = key;
        this.position = position;
        this.version = version;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof ItemKey)) return false;
        ItemKey key = (ItemKey) object;

        int keyVersion = key.version;
        String keyKey = key.key;
        int keyPosition = key.position;

        int thisVersion = this.version;
        String thisKey = this.key;
        int thisPosition = this.position;

        // Positions only take part in the comparison when both are set
        if (thisPosition < 0 || keyPosition < 0) {
            if (TextUtils.equals(thisKey, keyKey)) return thisVersion == keyVersion;
            return false;
        }

        return TextUtils.equals(thisKey, keyKey)
                && thisPosition == keyPosition && thisVersion == keyVersion;
    }

    @Override
    public final int hashCode() {
        Integer version = this.version;
        // Position is left out of the hash because equal keys may differ in position; key and
        // version agree for every equal pair.
        return Objects.hash(this.key, version);
    }
}
