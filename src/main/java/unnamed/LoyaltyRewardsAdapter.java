package unnamed;

import com.fenvetix.pregbaby.api.model.community.Topic;
import android.content.Context;

import com.fenvetix.pregnancytracker.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Builds list rows and registers view holders for one of two screens, chosen by type. Type 0 shows
 * loyalty reward actions: a title, a streak-challenge row that depends on its state, and the
 * loaded actions grouped under frequency-cap headers. Any other type shows one card per community
 * topic and a final "see all" card. buildItems turns the data into row items, some of them keyed
 * by layout id. registerFactories maps those layout ids to view-holder factories, so both switches
 * must stay in step: a row whose layout has no factory cannot be shown.
 */
public final class LoyaltyRewardsAdapter extends BaseDiffAdapter {
    /**
     * 0 selects the reward-actions screen; every other value selects the topics screen.
     */
    public final int type;
    public final Function1 onSelect;
    public final Function0 onRetry;
    /** False while the base constructor calls registerFactories, before type is set. */
    private boolean registered;

    public LoyaltyRewardsAdapter(Context context, Function1 function1, Function0 function0, int i) {
        super(context);
        this.type = i;
        this.onSelect = function1;
        this.onRetry = function0;
        // The base constructor ran registerFactories before type was set.
        registered = true;
        // Registers a second time, now that type is set; the earlier call from the base
        // constructor returns early.
        registerFactories(viewFactories);
    }

    @Override
    public final void buildItems(List listBuilder, Object data) {
        switch (this.type) {
            case 0: {
                MyPointsRewardActionsData myPointsRewardActionsData = (MyPointsRewardActionsData) data;
                Context context = this.context;
                AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_loyalty_reward_actions_title, context.getString(R.string.loyalty_program__my_points__action_item__title), null);
                LoyaltyChallengeStreakModel loaderState = myPointsRewardActionsData.getSessionStreakChallenge();
                // A disabled streak adds no row. Initial, in-progress and completed each add their
                // own row. Any other state throws.
                if (!(loaderState instanceof Disabled)) {
                    if (loaderState instanceof Initial) {
                        listBuilder.add(new LoyaltyChallengeStreakInitialItem((Initial) loaderState));
                    } else if (loaderState instanceof InProgress) {
                        listBuilder.add(new LoyaltyChallengeStreakItem((InProgress) loaderState));
                    } else if (loaderState instanceof Completed) {
                        listBuilder.add(new LoyaltyChallengeStreakCompletedItem((Completed) loaderState));
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                ConsentFeedData consentFeedData = myPointsRewardActionsData.getRewardActionsResource();
                // While loading, disabled or after an API error, no action rows follow the title
                // and streak row. Only a success adds them, and any other resource type throws.
                if (!(consentFeedData instanceof ConsentLoading) && !(consentFeedData instanceof ConsentDisabledState) && !(consentFeedData instanceof ApiError)) {
                    if (consentFeedData instanceof ApiSuccess) {
                        Iterable iterable = (Iterable) (List) ((ApiSuccess) consentFeedData).data;
                        // Group the actions by how often they can be earned
                        LinkedHashMap linkedHashMap = new LinkedHashMap();
                        for (Object rewardAction : iterable) {
                            RepeatType repeatType = ((LoyaltyRewardAction) rewardAction).getFrequencyCap();
                            Object group = linkedHashMap.get(repeatType);
                            if (group == null) {
                                group = new ArrayList();
                                linkedHashMap.put(repeatType, group);
                            }
                            ((List) group).add(rewardAction);
                        }
                        for (Map.Entry entry : (Set<Map.Entry>) linkedHashMap.entrySet()) {
                            RepeatType repeatType2 = (RepeatType) entry.getKey();
                            List list = (List) entry.getValue();
                            String string;
                            // Each cap gets its own header text; a cap outside these three throws.
                            switch (repeatType2) {
                                case Daily:
                                    string = context.getString(R.string.loyalty_program__cap__daily);
                                    break;
                                case Weekly:
                                    string = context.getString(R.string.loyalty_program__cap__weekly);
                                    break;
                                case OneTime:
                                    string = context.getString(R.string.loyalty_program__cap__one_time);
                                    break;
                                default:
                                    throw new kotlin.NoWhenBranchMatchedException();
                            }
                            AppUtils5.addNonEmptySequence(listBuilder, R.layout.view_holder_loyalty_reward_actions_cap, string, null);
                            for (LoyaltyRewardAction loyaltyRewardAction : (List<LoyaltyRewardAction>) list) {
                                listBuilder.add(new LoyaltyRewardActionItem(loyaltyRewardAction));
                            }
                        }
                    } else {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                }
                return;
            }
            default: {
                List list2 = (List) data;
                for (Topic topic : (List<Topic>) list2) {
                    listBuilder.add(new TitleState(topic));
                }
                // The "see all" card always comes last, even when there are no topics.
                AppUtils5.addEntry(R.layout.view_holder_native_community_topic_see_all_card, listBuilder);
                return;
            }
        }
    }

    @Override
    public final void registerFactories(ViewFactoryMap s) {
        // The base constructor calls this before this class's fields are set, so that call
        // registers nothing.
        if (!registered) {
            return;
        }
        switch (this.type) {
            case 0:
                // The title and cap headers share one factory because both are built from a layout
                // id and a text.
                s.register(new int[]{R.layout.view_holder_loyalty_reward_actions_title, R.layout.view_holder_loyalty_reward_actions_cap}, new ViewHolderFactory2(0));
                s.register(new int[]{R.layout.view_holder_loyalty_reward_action_item}, new ActionViewHolderFactory(this, 0));
                s.register(new int[]{R.layout.view_holder_loyalty_challenge_streak_initial}, new ActionViewHolderFactory(this, 1));
                s.register(new int[]{R.layout.view_holder_loyalty_challenge_streak_in_progress}, new ViewHolderFactory2(1));
                s.register(new int[]{R.layout.view_holder_loyalty_challenge_streak_completed}, new ViewHolderFactory2(2));
                return;
            default:
                s.register(new int[]{R.layout.view_holder_native_community_topic_card}, new TopicViewHolderFactory(this, 0));
                s.register(new int[]{R.layout.view_holder_native_community_topic_see_all_card}, new TopicViewHolderFactory(this, 1));
                return;
        }
    }
}
