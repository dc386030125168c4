package unnamed;

import com.fenvetix.service.graphql.GraphqlApi;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

public final class GraphqlResponseMapper extends StoreHelper implements BabyNameDataSource {

    /**
     * Boy gives [MALE] and Girl gives [FEMALE]. Both gives null rather than a two-element list.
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
                ErrorThrower.throwNoWhenBranch();
                return null;
        }
    }

    /**
     * Returns null, dropping the whole name, when the id does not parse as a decimal long. Meaning, origin and
     * url become null when the text left after trimming is empty.
     */
    public static BabyName toDomainModel(BabyName2 babyName2) {
        BabyNameRank femaleRank;
        BabyNameRank maleRank;
        BabyNameRank femaleSsaRank;
        BabyNameRank maleSsaRank;
        babyName2.getClass();
        Long parsedId = StringsKt.toLongOrNull(babyName2.getId(), 10);
        if (parsedId == null) {
            return null;
        }
        long id = parsedId;
        // The name is trimmed but kept even when empty, unlike meaning, origin and url.
        String name = StringsKt.trim((CharSequence) babyName2.getName()).toString();
        String meaning = babyName2.getMeaning();
        if (meaning != null) {
            String trimmedMeaning = StringsKt.trim((CharSequence) meaning).toString();
            meaning = (trimmedMeaning == null || trimmedMeaning.length() <= 0) ? null : trimmedMeaning;
        }
        RecentPopularity recentPopularity = babyName2.getRecentPopularity();
        Popularity popularity = null;
        // A Popularity needs a female rank and a male rank from the same source. A FenveTix rank
        // for one gender is never paired with an SSA rank for the other. For example, a female
        // FenveTix rank with no male FenveTix rank falls to the SSA pair, and if either SSA rank
        // is missing, popularity stays null.
        if (recentPopularity != null) {
            Male male = recentPopularity.getMale();
            Female female = recentPopularity.getFemale();
            if (female == null || female.getBabyNamePopularity().getFenvetixRank() == null) {
                femaleRank = null;
            } else {
                FenvetixRank femaleFenvetix = female.getBabyNamePopularity().getFenvetixRank();
                // range gives null when the rank or the year is missing, which counts as no rank
                // for that gender.
                femaleRank = range(femaleFenvetix.getBabyNamePopularityRank());
            }
            if (male == null || male.getBabyNamePopularity().getFenvetixRank() == null) {
                maleRank = null;
            } else {
                FenvetixRank maleFenvetix = male.getBabyNamePopularity().getFenvetixRank();
                maleRank = range(maleFenvetix.getBabyNamePopularityRank());
            }
            if (femaleRank != null && maleRank != null) {
                popularity = new Popularity(femaleRank, maleRank, PopularitySource.Fenvetix);
            }
            // Fall back to SSA ranks when FenveTix ranks are incomplete
            if (popularity == null) {
                if (female == null || female.getBabyNamePopularity().getSsaRank() == null) {
                    femaleSsaRank = null;
                } else {
                    SsaRank femaleSsa = female.getBabyNamePopularity().getSsaRank();
                    femaleSsaRank = range(femaleSsa.getBabyNamePopularityRank());
                }
                if (male == null || male.getBabyNamePopularity().getSsaRank() == null) {
                    maleSsaRank = null;
                } else {
                    SsaRank maleSsa = male.getBabyNamePopularity().getSsaRank();
                    maleSsaRank = range(maleSsa.getBabyNamePopularityRank());
                }
                if (femaleSsaRank != null && maleSsaRank != null) {
                    popularity = new Popularity(femaleSsaRank, maleSsaRank, PopularitySource.SSA);
                }
            }
        }
        String origin = babyName2.getOrigin();
        if (origin != null) {
            String trimmedOrigin = StringsKt.trim((CharSequence) origin).toString();
            origin = (trimmedOrigin == null || trimmedOrigin.length() <= 0) ? null : trimmedOrigin;
        }
        String url = babyName2.getUrl();
        if (url != null) {
            String trimmedUrl = StringsKt.trim((CharSequence) url).toString();
            url = (trimmedUrl == null || trimmedUrl.length() <= 0) ? null : trimmedUrl;
        }
        SwipeAction reaction = null;
        // FAVORITED maps to Favorite, LIKED to Like and DISLIKED to Nope. UNKNOWN__ and a null
        // status both leave the reaction null.
        BabynameReactionStatus babynameReactionStatus = babyName2.getUserReactionStatus();
        if (babynameReactionStatus != null) {
            switch (babynameReactionStatus) {
                case FAVORITED:
                    reaction = SwipeAction.Favorite;
                    break;
                case LIKED:
                    reaction = SwipeAction.Like;
                    break;
                case DISLIKED:
                    reaction = SwipeAction.Nope;
                    break;
                case UNKNOWN__:
                    break;
                default:
                    ErrorThrower.throwNoWhenBranch();
                    return null;
            }
        }
        // Field by field, in BabyName's order: id, name, url, popularity, origin, meaning, reaction.
        return new BabyName(id, name, url, popularity, origin, meaning, reaction);
    }

    /**
     * Keeps input order. The result can be shorter than the input because unparsable ids are
     * dropped, and an empty input gives an empty list.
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
     * Both rank and year must be present. For example, rank 5 with a null year gives null.
     */
    public static BabyNameRank range(BabyNamePopularityRank popularityRank) {
        popularityRank.getClass();
        Integer rank = popularityRank.getRank();
        if (rank != null) {
            int intValue = rank;
            Integer year = popularityRank.getYear();
            if (year != null) {
                return new BabyNameRank(intValue, year);
            }
        }
        return null;
    }

    /**
     * Only passes the API and string to StoreHelper (its GraphQL API and log tag).
     */
    public GraphqlResponseMapper(GraphqlApi graphqlApi, String logTag) {
        super(graphqlApi, logTag);
    }
}
