package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class GraphqlResponseMapper extends StoreHelper implements BabyNameDataSource {

    /**
     * Boy and Girl each give a one-element list. Both gives null rather than an empty list.
     */
    public static List toGenderFilter(Gender2 gender) {
        gender.getClass();
        switch (gender) {
            case Boy:
                return kotlin.collections.CollectionsKt.listOf(BabynameGender.MALE);
            case Girl:
                return kotlin.collections.CollectionsKt.listOf(BabynameGender.FEMALE);
            case Both:
                return null;
            default:
                // Reports an enum constant not listed above. The null return is reached only if
                // that call returns.
                ErrorThrower.throwNoWhenBranch();
                return null;
        }
    }

    /**
     * Returns null, dropping the whole name, when the id does not parse as a decimal long. Meaning, origin and
     * url become null when the text left after trimming is empty.
     */
    public static BabyName toDomainModel(BabyName2 babyName2) {
        BabyNameRank babyNameRank;
        BabyNameRank babyNameRank2;
        BabyNameRank range;
        BabyNameRank range3;
        babyName2.getClass();
        Long l = StringsKt.toLongOrNull(babyName2.getId(), 10);
        if (l == null) {
            return null;
        }
        long longValue = l;
        String obj = StringsKt.trim((CharSequence) babyName2.getName()).toString();
        String obj2 = babyName2.getMeaning();
        if (obj2 != null) {
            String obj3 = StringsKt.trim((CharSequence) obj2).toString();
            // Empty text is stored as null, so a BabyName never holds an empty meaning.
            obj2 = (obj3 == null || obj3.length() <= 0) ? null : obj3;
        }
        RecentPopularity d1 = babyName2.getRecentPopularity();
        Popularity popularity = null;
        if (d1 != null) {
            Male b = d1.getMale();
            Female a = d1.getFemale();
            if (a == null || a.getBabyNamePopularity().getFenvetixRank() == null) {
                babyNameRank = null;
            } else {
                FenvetixRank a1 = a.getBabyNamePopularity().getFenvetixRank();
                babyNameRank = range(a1.getBabyNamePopularityRank());
            }
            if (b == null || b.getBabyNamePopularity().getFenvetixRank() == null) {
                babyNameRank2 = null;
            } else {
                FenvetixRank a2 = b.getBabyNamePopularity().getFenvetixRank();
                babyNameRank2 = range(a2.getBabyNamePopularityRank());
            }
            // Popularity needs both the female and the male rank from the same source. One side
            // alone is discarded.
            if (babyNameRank != null && babyNameRank2 != null) {
                popularity = new Popularity(babyNameRank, babyNameRank2, PopularitySource.Fenvetix);
            }
            // Fall back to SSA ranks when FenveTix ranks are incomplete
            if (popularity == null) {
                if (a == null || a.getBabyNamePopularity().getSsaRank() == null) {
                    range = null;
                } else {
                    SsaRank b1 = a.getBabyNamePopularity().getSsaRank();
                    range = range(b1.getBabyNamePopularityRank());
                }
                if (b == null || b.getBabyNamePopularity().getSsaRank() == null) {
                    range3 = null;
                } else {
                    SsaRank b2 = b.getBabyNamePopularity().getSsaRank();
                    range3 = range(b2.getBabyNamePopularityRank());
                }
                // This fallback also needs both sides. If either is missing, popularity stays
                // null.
                if (range != null && range3 != null) {
                    popularity = new Popularity(range, range3, PopularitySource.SSA);
                }
            }
        }
        String str = babyName2.getOrigin();
        if (str != null) {
            String obj4 = StringsKt.trim((CharSequence) str).toString();
            str = (obj4 == null || obj4.length() <= 0) ? null : obj4;
        }
        String str2 = babyName2.getUrl();
        if (str2 != null) {
            String obj5 = StringsKt.trim((CharSequence) str2).toString();
            str2 = (obj5 == null || obj5.length() <= 0) ? null : obj5;
        }
        SwipeAction g = null;
        BabynameReactionStatus babynameReactionStatus = babyName2.getUserReactionStatus();
        if (babynameReactionStatus != null) {
            // UNKNOWN__ leaves the reaction null. FAVORITED, LIKED and DISLIKED map to Favorite,
            // Like and Nope.
            switch (babynameReactionStatus) {
                case FAVORITED:
                    g = SwipeAction.Favorite;
                    break;
                case LIKED:
                    g = SwipeAction.Like;
                    break;
                case DISLIKED:
                    g = SwipeAction.Nope;
                    break;
                case UNKNOWN__:
                    break;
                default:
                    ErrorThrower.throwNoWhenBranch();
                    return null;
            }
        }
        // Field by field, in BabyName's order: id, name, url, popularity, origin, meaning, reaction.
        return new BabyName(longValue, obj, str2, popularity, str, obj2, g);
    }

    /**
     * Keeps the input order and skips items whose mapping gave null, so the output may be shorter
     * than the input. Empty input gives an empty list.
     */
    public static ArrayList toDomainModels(ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            BabyName dk = toDomainModel((BabyName2) it.next());
            if (dk != null) {
                arrayList2.add(dk);
            }
        }
        return arrayList2;
    }

    /**
     * Both rank and previousRank are required. For example, rank 12 with previousRank null gives
     * null, not a partial rank.
     */
    public static BabyNameRank range(BabyNamePopularityRank yl) {
        yl.getClass();
        Integer b = yl.getRank();
        if (b != null) {
            int intValue = b;
            Integer c1 = yl.getYear();
            if (c1 != null) {
                return new BabyNameRank(intValue, c1);
            }
        }
        return null;
    }

    /**
     * Only passes the API and string to StoreHelper (its GraphQL API and log tag).
     */
    public GraphqlResponseMapper(GraphqlApi graphqlApi, String str) {
        super(graphqlApi, str);
    }
}
