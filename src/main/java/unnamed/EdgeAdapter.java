/*
 * Apollo adapters that turn one loyalty point history edge into a LoyaltyPointHistoryEdge and
 * back. EdgeAdapter reads the node field through a buffered ObjectAdapter around NodeAdapter.
 * NodeAdapter reads __typename, rewinds, and has PointEntryAdapter read the shared event fields,
 * which it then packs into the class for that typename. Writing mirrors this: the typename first,
 * then the fields of each non-null type condition, each converted to
 * OnLoyaltyPointHistoryOtherEvent for PointEntryAdapter.
 */
package unnamed;

import com.apollographql.apollo3.api.Adapter;
import com.apollographql.apollo3.api.Adapters;
import com.apollographql.apollo3.api.CustomScalarAdapters;
import com.apollographql.apollo3.api.ObjectAdapter;
import com.apollographql.apollo3.api.json.JsonReader;
import com.apollographql.apollo3.api.json.JsonWriter;
import java.util.List;

/**
 * Reads and writes one edge of the loyalty point history (LoyaltyPointHistoryQuery's
 * `edges { node { __typename ... on LoyaltyPointHistoryChallengeEvent { date displayName pointDelta }
 * ... } }`): the node, buffered so that each of its type conditions reads it from the start.
 */
public final class EdgeAdapter implements Adapter {
    public static final EdgeAdapter INSTANCE = new EdgeAdapter();
    public static final List FIELD_NAMES = kotlin.collections.CollectionsKt.listOf("node");

    @Override
    public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
        LoyaltyPointHistoryNode node = null;
        // Loops while the next name is index 0 of FIELD_NAMES, so if node repeats, the last one
        // read is kept.
        while (reader.selectName(FIELD_NAMES) == 0) {
            node = (LoyaltyPointHistoryNode) new ObjectAdapter(NodeAdapter.INSTANCE, true).fromJson(reader, customScalarAdapters);
        }
        // A response without node is reported through missingField, and throw null keeps this path
        // from reaching the constructor with a null node.
        if (node == null) {
            ApolloAssertions.missingField(reader, "node");
            throw null;
        }
        return new LoyaltyPointHistoryEdge(node);
    }

    @Override
    public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
        LoyaltyPointHistoryEdge edge = (LoyaltyPointHistoryEdge) value;
        writer.name("node");
        // A fresh buffered ObjectAdapter is built for each call, matching the read side.
        new ObjectAdapter(NodeAdapter.INSTANCE, true).toJson(writer, customScalarAdapters, edge.getNode());
    }

    /**
     * The node: its __typename, then the event fields under the one type condition it meets (the
     * other two stay null). The three events share their fields, which PointEntryAdapter reads.
     */
    public static final class NodeAdapter implements Adapter {
        public static final NodeAdapter INSTANCE = new NodeAdapter();
        public static final List TYPENAME_FIELD = kotlin.collections.CollectionsKt.listOf("__typename");

        @Override
        public final Object fromJson(JsonReader reader, CustomScalarAdapters customScalarAdapters) throws java.io.IOException {
            String typename = null;
            // Only __typename is selected here; the rewind below is what lets the event fields be
            // read after it.
            while (reader.selectName(TYPENAME_FIELD) == 0) {
                typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters);
            }
            if (typename == null) {
                ApolloAssertions.missingField(reader, "__typename");
                throw null;
            }
            OnLoyaltyPointHistoryChallengeEvent challenge = null;
            LoyaltyPointHistoryEvent reward = null;
            OnLoyaltyPointHistoryOtherEvent other = null;
            // Matching is exact string equality. A typename outside these three leaves all three
            // conditions null, and the node then carries only its typename.
            if (typename.equals("LoyaltyPointHistoryChallengeEvent")) {
                // Rewinds the buffered reader to the start of the node, because the typename loop
                // has already consumed names.
                reader.rewind();
                OnLoyaltyPointHistoryOtherEvent e = PointEntryAdapter.read(reader, customScalarAdapters);
                // PointEntryAdapter yields an OnLoyaltyPointHistoryOtherEvent, whose date,
                // displayName and pointDelta are copied into the challenge class.
                challenge = new OnLoyaltyPointHistoryChallengeEvent(e.getDate(), e.getDisplayName(), e.getPointDelta());
            } else if (typename.equals("LoyaltyPointHistoryRewardEvent")) {
                reader.rewind();
                OnLoyaltyPointHistoryOtherEvent e = PointEntryAdapter.read(reader, customScalarAdapters);
                // The same copy, made into the reward event class.
                reward = new LoyaltyPointHistoryEvent(e.getDate(), e.getDisplayName(), e.getPointDelta());
            } else if (typename.equals("LoyaltyPointHistoryOtherEvent")) {
                reader.rewind();
                other = PointEntryAdapter.read(reader, customScalarAdapters);
            }
            return new LoyaltyPointHistoryNode(typename, challenge, reward, other);
        }

        @Override
        public final void toJson(JsonWriter writer, CustomScalarAdapters customScalarAdapters, Object value) throws java.io.IOException {
            LoyaltyPointHistoryNode node = (LoyaltyPointHistoryNode) value;
            writer.name("__typename");
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, node.get__typename());
            OnLoyaltyPointHistoryChallengeEvent challenge = node.getOnLoyaltyPointHistoryChallengeEvent();
            if (challenge != null) {
                // Each non-null condition is converted back to OnLoyaltyPointHistoryOtherEvent,
                // the type that PointEntryAdapter.toJson is given.
                PointEntryAdapter.toJson(writer, customScalarAdapters, new OnLoyaltyPointHistoryOtherEvent(challenge.getDate(), challenge.getDisplayName(), challenge.getPointDelta()));
            }
            LoyaltyPointHistoryEvent reward = node.getOnLoyaltyPointHistoryRewardEvent();
            if (reward != null) {
                PointEntryAdapter.toJson(writer, customScalarAdapters, new OnLoyaltyPointHistoryOtherEvent(reward.getDate(), reward.getDisplayName(), reward.getPointDelta()));
            }
            if (node.getOnLoyaltyPointHistoryOtherEvent() != null) {
                PointEntryAdapter.toJson(writer, customScalarAdapters, node.getOnLoyaltyPointHistoryOtherEvent());
            }
        }
    }
}
