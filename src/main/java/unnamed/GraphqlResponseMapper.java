package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class GraphqlResponseMapper extends ProcessStateOwner implements BabyNameDataSource {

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
                ErrorThrower.unexpectedValue();
                return null;
        }
    }

    /**
     * Returns null, dropping the whole name, when the id does not parse as a decimal long. Meaning, origin and
     * pronunciation become null when the text left after trimming is empty.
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
        RecentPopularity d1 = babyName2.popularity;
        Popularity popularity = null;
        if (d1 != null) {
            Male b = d1.getMale();
            Female a = d1.getFemale();
            if (a == null || a.ranks.fenvetix == null) {
                babyNameRank = null;
            } else {
                FenvetixRank a1 = a.ranks.fenvetix;
                babyNameRank = range(a1.rank);
            }
            if (b == null || b.ranks.fenvetix == null) {
                babyNameRank2 = null;
            } else {
                FenvetixRank a2 = b.ranks.fenvetix;
                babyNameRank2 = range(a2.rank);
            }
            // Popularity needs both the female and the male rank from the same source. One side
            // alone is discarded.
            if (babyNameRank != null && babyNameRank2 != null) {
                popularity = new Popularity(babyNameRank, babyNameRank2, PopularitySource.Fenvetix);
            }
            // Fall back to SSA ranks when FenveTix ranks are incomplete
            if (popularity == null) {
                if (a == null || a.ranks.ssa == null) {
                    range = null;
                } else {
                    SsaRank b1 = a.ranks.ssa;
                    range = range(b1.rank);
                }
                if (b == null || b.ranks.ssa == null) {
                    range3 = null;
                } else {
                    SsaRank b2 = b.ranks.ssa;
                    range3 = range(b2.rank);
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
        String str2 = babyName2.pronunciation;
        if (str2 != null) {
            String obj5 = StringsKt.trim((CharSequence) str2).toString();
            str2 = (obj5 == null || obj5.length() <= 0) ? null : obj5;
        }
        BabyNameReaction g = null;
        BabynameReactionStatus babynameReactionStatus = babyName2.reaction;
        if (babynameReactionStatus != null) {
            // UNKNOWN__ leaves the reaction null. FAVORITED, LIKED and DISLIKED map to Favorite,
            // Like and Nope.
            switch (babynameReactionStatus) {
                case FAVORITED:
                    g = BabyNameReaction.Favorite;
                    break;
                case LIKED:
                    g = BabyNameReaction.Like;
                    break;
                case DISLIKED:
                    g = BabyNameReaction.Nope;
                    break;
                case UNKNOWN__:
                    break;
                default:
                    ErrorThrower.unexpectedValue();
                    return null;
            }
        }
        return new BabyName(longValue, obj, obj2, popularity, str, str2, g);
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
            Integer c1 = yl.previousRank;
            if (c1 != null) {
                return new BabyNameRank(intValue, c1);
            }
        }
        return null;
    }

    /**
     * Only passes the API and string to ProcessStateOwner.
     */
    public GraphqlResponseMapper(GraphqlApi graphqlApi, String str) {
        super(graphqlApi, str);
    }
}
