package unnamed;

import android.os.Build;

import java.util.HashSet;

/** Feature flag whose availability depends on whether its key is in the valid id set. */
public abstract class FeatureFlag2 {

  public static final HashSet<FeatureFlag2> ALL_FLAGS = new HashSet<>();

  public final String name;

  public final String devKey;

  public abstract boolean isActive();

  public FeatureFlag2(String name, String devKey) {
    this.name = name;
    this.devKey = devKey;
    // Every flag adds itself to ALL_FLAGS here, before any subclass constructor body has run.
    ALL_FLAGS.add(this);
  }

  /** On eng and userdebug builds the key with a ":dev" suffix also counts. */
  public boolean isAllowed() {
    HashSet hashSet = ValidIdSet.VALID_IDS;
    String str = this.devKey;
    // A plain key in VALID_IDS is enough on any build. Example: with only "x:dev" in the set, key
    // "x" is allowed on userdebug but not on user.
    return (hashSet.contains(str)
            || ("eng".equals(android.os.Build.TYPE) || "userdebug".equals(android.os.Build.TYPE))
                && hashSet.contains(str + ":dev"));
  }
}
