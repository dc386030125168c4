/*
 * Builds lookup tables that map the ordinal of a GroupType or CommunityTab constant to a case
 * number from 1 to 3 for use in switch statements. Each array is sized to its enum's constant
 * count and starts as zeros, so any unlisted constant maps to 0. Each store is wrapped in a
 * NoSuchFieldError catch, so a missing constant leaves its slot at 0 instead of failing class
 * initialization.
 */
package unnamed;

public abstract class EnumSwitchMaps2
{
    public static final int[] $SwitchMap$unnamed$GroupCategory;
    public static final int[] $SwitchMap$unnamed$CommunityTab;

    static {
        // The GroupCategory table is indexed by GroupType ordinals: BirthClub maps to 1,
        // JoinedGroup to 2 and PopularGroup to 3.
        int[] groupCategoryMap = new int[com.fenvetix.pregbaby.api.model.community.GroupType.values().length];
        try {
            groupCategoryMap[com.fenvetix.pregbaby.api.model.community.GroupType.BirthClub.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            groupCategoryMap[com.fenvetix.pregbaby.api.model.community.GroupType.JoinedGroup.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            groupCategoryMap[com.fenvetix.pregbaby.api.model.community.GroupType.PopularGroup.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$GroupCategory = groupCategoryMap;
        int[] communityTabMap = new int[CommunityTab.values().length];
        try {
            communityTabMap[CommunityTab.Home.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            communityTabMap[CommunityTab.MyActivity.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            communityTabMap[CommunityTab.MyBookmarks.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$unnamed$CommunityTab = communityTabMap;
    }
}
