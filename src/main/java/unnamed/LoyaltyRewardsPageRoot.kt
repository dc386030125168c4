/*
 * Turns the rewards page response to and from JSON by descending through nested adapters: the
 * root's loyaltyRewards object, its rewards page, the page's pageInfo and edges, and each edge's
 * node (with its two images) and optional claim. Every fromJson asks reader.selectName for the
 * next listed field, stores the value in a nullable local and stops at the first result that is
 * not a listed index; required fields are then checked with missingField, optional ones stay null.
 * Every toJson writes all of its fields in a fixed order, nulls included, so an object that was
 * read can be written back with the same field names.
 */
package unnamed

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * The response adapter of [LoyaltyRewardsPageQuery]: reads and writes its data
 * ([LoyaltyRewardsResponse]) field by field, with the LoyaltyRewardFragment of each edge's node and
 * the LoyaltyRewardClaimFragment of its claim. A missing required field fails the read.
 */
object LoyaltyRewardsPageRoot : Adapter<LoyaltyRewardsResponse> {
    /**
     * Only one field is listed, so selectName can only return 0 for it; any other result ends the
     * while loop below.
     */
    private val FIELD_NAMES = listOf("loyaltyRewards")

    /**
     * When loyaltyRewards is absent or JSON null, the local stays null and the result is
     * LoyaltyRewardsResponse(null) rather than a failure. For example, an empty object {} reads as
     * LoyaltyRewardsResponse(null).
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRewardsResponse {
        var loyaltyRewards: LoyaltyRewardsResponse.LoyaltyRewards? = null
        while (reader.selectName(FIELD_NAMES) == 0) {
            // obj() opens and closes the JSON object around LoyaltyRewardsAdapter, and nullable()
            // lets a JSON null through as null.
            loyaltyRewards = LoyaltyRewardsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        }
        return LoyaltyRewardsResponse(loyaltyRewards)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRewardsResponse) {
        writer.name("loyaltyRewards")
        // The field is always written, so a null value is written as "loyaltyRewards": null and is
        // not left out.
        LoyaltyRewardsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loyaltyRewards)
    }

    private object LoyaltyRewardsAdapter : Adapter<LoyaltyRewardsResponse.LoyaltyRewards> {
        private val FIELD_NAMES = listOf("rewards")

        /**
         * As at the root, rewards is optional: an absent or null rewards field reads as
         * LoyaltyRewards(null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRewardsResponse.LoyaltyRewards {
            var rewards: LoyaltyRewardsResponse.Rewards? = null
            while (reader.selectName(FIELD_NAMES) == 0) {
                rewards = RewardsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
            }
            return LoyaltyRewardsResponse.LoyaltyRewards(rewards)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRewardsResponse.LoyaltyRewards) {
            writer.name("rewards")
            RewardsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.rewards)
        }
    }

    private object RewardsAdapter : Adapter<LoyaltyRewardsResponse.Rewards> {
        private val FIELD_NAMES = listOf("pageInfo", "edges")

        /**
         * Both fields are required: a page without pageInfo or edges fails the read, but an empty
         * edges array reads as an empty list.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRewardsResponse.Rewards {
            var pageInfo: PageInfo? = null
            var edges: List<LoyaltyRewardsResponse.Edge>? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    // The page info is read by the shared PageInfoAdapter and then cast to
                    // PageInfo.
                    0 -> pageInfo = PageInfoAdapter.INSTANCE.obj().fromJson(reader, customScalarAdapters) as PageInfo
                    // Each array element is one edge object read by EdgeAdapter, and the list
                    // keeps the server's order.
                    1 -> edges = EdgeAdapter.obj().list().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // pageInfo is checked before edges, so when both are missing the failure names
            // pageInfo.
            return LoyaltyRewardsResponse.Rewards(
                pageInfo ?: missingField(reader, "pageInfo"),
                edges ?: missingField(reader, "edges")
            )
        }

        /**
         * Writes pageInfo and then edges, in the same order as FIELD_NAMES.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRewardsResponse.Rewards) {
            writer.name("pageInfo")
            PageInfoAdapter.INSTANCE.obj().toJson(writer, customScalarAdapters, value.pageInfo)
            writer.name("edges")
            EdgeAdapter.obj().list().toJson(writer, customScalarAdapters, value.edges)
        }
    }

    private object EdgeAdapter : Adapter<LoyaltyRewardsResponse.Edge> {
        private val FIELD_NAMES = listOf("node", "claim")

        /**
         * node is required, while claim may be absent or null; an edge without a claim reads with
         * claim null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoyaltyRewardsResponse.Edge {
            var node: RewardSummary? = null
            var claim: Claim? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> node = NodeAdapter.obj().fromJson(reader, customScalarAdapters)
                    // Only claim is nullable here. toLoyaltyReward in LoyaltyRepository turns a
                    // present claim into a DigitalCoupon or a PhysicalSelection.
                    1 -> claim = ClaimAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return LoyaltyRewardsResponse.Edge(node ?: missingField(reader, "node"), claim)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoyaltyRewardsResponse.Edge) {
            writer.name("node")
            NodeAdapter.obj().toJson(writer, customScalarAdapters, value.node)
            // A null claim is written as "claim": null.
            writer.name("claim")
            ClaimAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.claim)
        }
    }

    /** The reward node: its __typename and the fields of LoyaltyRewardFragment, in one object. */
    private object NodeAdapter : Adapter<RewardSummary> {
        /**
         * Each name's position is the branch number in fromJson's when: index 0 is __typename and
         * index 16 is partnerUrl. A field added here needs a branch with the same index.
         */
        private val FIELD_NAMES = listOf(
            "__typename", "id", "publicId", "type", "pointCost", "title", "listImage", "detailTitle", "description",
            "detailImage", "termsUrl", "startDate", "endDate", "stock", "lowStockThreshold", "couponExpirationDate", "partnerUrl"
        )

        /**
         * All locals start as null, so the constructor below can tell which fields the JSON did
         * not contain.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RewardSummary {
            var typename: String? = null
            var id: String? = null
            var publicId: String? = null
            var type: LoyaltyRewardType? = null
            var pointCost: Int? = null
            var title: String? = null
            var listImage: LoyaltyRewardImageFragment? = null
            var listImageTypename: String? = null
            var detailTitle: String? = null
            var description: String? = null
            var detailImage: LoyaltyRewardImageFragment? = null
            var detailImageTypename: String? = null
            var termsUrl: String? = null
            var startDate: String? = null
            var endDate: String? = null
            var stock: Int? = null
            var lowStockThreshold: Int? = null
            var couponExpirationDate: String? = null
            var partnerUrl: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> publicId = StringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> {
                        // A type this build does not know reads as UNKNOWN__.
                        val raw = StringAdapter.fromJson(reader, customScalarAdapters)
                        // Any raw string that matches no entry's rawValue becomes UNKNOWN__.
                        // LoyaltyRepository.toLoyaltyReward then returns null for such a reward,
                        // so the read itself does not fail.
                        type = LoyaltyRewardType.values().firstOrNull { it.rawValue == raw } ?: LoyaltyRewardType.UNKNOWN__
                    }
                    4 -> pointCost = IntAdapter.fromJson(reader, customScalarAdapters)
                    5 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                    // ImageAdapter returns the image's __typename and fragment as one pair, which
                    // is split here into two locals.
                    6 -> ImageAdapter.obj().fromJson(reader, customScalarAdapters).let { listImageTypename = it.first; listImage = it.second }
                    7 -> detailTitle = StringAdapter.fromJson(reader, customScalarAdapters)
                    8 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
                    9 -> ImageAdapter.obj().fromJson(reader, customScalarAdapters).let { detailImageTypename = it.first; detailImage = it.second }
                    10 -> termsUrl = StringAdapter.fromJson(reader, customScalarAdapters)
                    11 -> startDate = StringAdapter.fromJson(reader, customScalarAdapters)
                    // endDate and the four fields after it are optional: when they are absent or
                    // null they stay null and get no missingField check.
                    12 -> endDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    13 -> stock = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    14 -> lowStockThreshold = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    15 -> couponExpirationDate = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    16 -> partnerUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The arguments are positional in LoyaltyReward3's order, and the checks run in that
            // order, so the first missing required field is the one named. A missing listImage
            // leaves both of its locals null and fails as "listImage".
            val fragment = LoyaltyReward3(
                id ?: missingField(reader, "id"),
                publicId ?: missingField(reader, "publicId"),
                type ?: missingField(reader, "type"),
                pointCost ?: missingField(reader, "pointCost"),
                title ?: missingField(reader, "title"),
                ListImage(listImageTypename ?: missingField(reader, "listImage"), listImage ?: missingField(reader, "listImage")),
                detailTitle ?: missingField(reader, "detailTitle"),
                description ?: missingField(reader, "description"),
                DetailImage(detailImageTypename ?: missingField(reader, "detailImage"), detailImage ?: missingField(reader, "detailImage")),
                termsUrl ?: missingField(reader, "termsUrl"),
                startDate ?: missingField(reader, "startDate"),
                endDate,
                stock,
                lowStockThreshold,
                couponExpirationDate,
                partnerUrl,
            )
            // __typename is checked only after the fragment is built, so a node missing both id
            // and __typename reports id.
            return RewardSummary(typename ?: missingField(reader, "__typename"), fragment)
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RewardSummary) {
            // The fragment's fields are written flat beside __typename, the same single object
            // that fromJson reads.
            val fragment = value.loyaltyRewardFragment
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.typename)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, fragment.id)
            writer.name("publicId")
            StringAdapter.toJson(writer, customScalarAdapters, fragment.publicId)
            writer.name("type")
            // Writes the enum's rawValue, the reverse of the lookup in branch 3 of fromJson.
            StringAdapter.toJson(writer, customScalarAdapters, fragment.type.rawValue)
            writer.name("pointCost")
            IntAdapter.toJson(writer, customScalarAdapters, fragment.pointCost)
            writer.name("title")
            StringAdapter.toJson(writer, customScalarAdapters, fragment.title)
            writer.name("listImage")
            // The ListImage's __typename and fragment are paired again for ImageAdapter, mirroring
            // the split in branch 6.
            ImageAdapter.obj().toJson(writer, customScalarAdapters, fragment.listImage.__typename to fragment.listImage.loyaltyRewardImageFragment)
            writer.name("detailTitle")
            StringAdapter.toJson(writer, customScalarAdapters, fragment.detailTitle)
            writer.name("description")
            StringAdapter.toJson(writer, customScalarAdapters, fragment.description)
            writer.name("detailImage")
            ImageAdapter.obj().toJson(writer, customScalarAdapters, fragment.detailImage.__typename to fragment.detailImage.loyaltyRewardImageFragment)
            writer.name("termsUrl")
            StringAdapter.toJson(writer, customScalarAdapters, fragment.termsUrl)
            writer.name("startDate")
            StringAdapter.toJson(writer, customScalarAdapters, fragment.startDate)
            writer.name("endDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.endDate)
            writer.name("stock")
            NullableIntAdapter.toJson(writer, customScalarAdapters, fragment.stock)
            writer.name("lowStockThreshold")
            NullableIntAdapter.toJson(writer, customScalarAdapters, fragment.lowStockThreshold)
            writer.name("couponExpirationDate")
            NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.couponExpirationDate)
            writer.name("partnerUrl")
            NullableStringAdapter.toJson(writer, customScalarAdapters, fragment.partnerUrl)
        }
    }

    /** A LoyaltyRewardImage: its __typename and the url of LoyaltyRewardImageFragment. */
    private object ImageAdapter : Adapter<Pair<String, LoyaltyRewardImageFragment>> {
        private val FIELD_NAMES = listOf("__typename", "url")

        /**
         * Both fields are required; __typename is checked first, so an empty image object fails on
         * __typename.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Pair<String, LoyaltyRewardImageFragment> {
            var typename: String? = null
            var url: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> url = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The pair is (typename, fragment). NodeAdapter keeps it as ListImage or DetailImage.
            return (typename ?: missingField(reader, "__typename")) to LoyaltyRewardImageFragment(url ?: missingField(reader, "url"))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Pair<String, LoyaltyRewardImageFragment>) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.first)
            writer.name("url")
            StringAdapter.toJson(writer, customScalarAdapters, value.second.url)
        }
    }

    /** The claim: its __typename and the couponCode of LoyaltyRewardClaimFragment. */
    private object ClaimAdapter : Adapter<Claim> {
        private val FIELD_NAMES = listOf("__typename", "couponCode")

        /**
         * couponCode is required inside a claim, so a claim object without it fails the whole
         * read, even though the edge's claim itself is optional.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Claim {
            var typename: String? = null
            var couponCode: String? = null
            while (true) {
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> couponCode = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // __typename is checked before couponCode, so a claim object missing both reports
            // __typename.
            return Claim(typename ?: missingField(reader, "__typename"), LoyaltyRewardClaimFragment(couponCode ?: missingField(reader, "couponCode")))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Claim) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Writes only the coupon code, the one field LoyaltyRewardClaimFragment holds.
            writer.name("couponCode")
            StringAdapter.toJson(writer, customScalarAdapters, value.loyaltyRewardClaimFragment.couponCode)
        }
    }
}
