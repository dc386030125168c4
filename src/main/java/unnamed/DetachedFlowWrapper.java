package unnamed;

import kotlinx.coroutines.flow.Flow;

/**
 * FlowWrapper's constructors that no file calls (types 0, 1, 2, 4 and 5; HomeViewModel2 builds type 3,
 * which stays in FlowWrapper), kept apart, unchanged, so that they may stay out of the build.
 *
 * Each constructor fixes type, from 0 to 5, and getState uses it to pick the cast applied to flow.
 * That cast must match what the same constructor stored, or getState throws ClassCastException.
 */
public final class DetachedFlowWrapper implements ViewStateHolder {
    public final int type;
    public final Flow flow;

    public DetachedFlowWrapper(PromotionDateCalculator productsRepository, Flow currentAppFlow) {
        this.type = 4;
        productsRepository.getClass();
        currentAppFlow.getClass();
        Flow sessionFlow = FlowOps.transformFlow(currentAppFlow, new PromotionLambda(null, productsRepository, 0));
        Flow requestFlow = FlowOps.transformFlow(currentAppFlow, new PromotionLambda(null, productsRepository, 1));
        SelectionLambda slugFlow = new SelectionLambda(3, null, 2);
        // Combines two transforms of the same currentAppFlow, one built with each PromotionLambda
        // variant, alongside slugFlow.
        this.flow = new FlowOperator(sessionFlow, 2, requestFlow, slugFlow);
    }

    public DetachedFlowWrapper(DataRepository repository, Flow currentAppFlow) {
        this.type = 1;
        repository.getClass();
        currentAppFlow.getClass();
        this.flow = FlowOps.transformFlow(currentAppFlow, new MultiCaseSuspendLambda(null, repository, this, 3));
    }

    public DetachedFlowWrapper(Flow budgetFlow) {
        this.type = 2;
        budgetFlow.getClass();
        Flow updateInterruptionHandlers = FlowOps.mapFlow(budgetFlow, DetachedSuspendSteps.promptItemOf());
        this.flow = FlowOps.flattenFlow(updateInterruptionHandlers);
    }

    public DetachedFlowWrapper(CalendarRepository calendarRepository) {
        this.type = 5;
        calendarRepository.getClass();
        CommunityTopicsLambda deleteWithRecurrenceFlow = new CommunityTopicsLambda(2, calendarRepository, null);
        this.flow = new FlowBuilder(deleteWithRecurrenceFlow);
    }

    public DetachedFlowWrapper(CalendarRepository calendarRepository, ProfileRepository profileRepository) {
        this.type = 0;
        calendarRepository.getClass();
        profileRepository.getClass();
        Flow responseDebuggerStateFlow = FlowOps.mapFlow(profileRepository.getUserState(), new CommunityTopicsLambda(0, calendarRepository, null));
        this.flow = new FlowSampler(responseDebuggerStateFlow, 1);
    }

    @Override
    public final Flow getState() {
        // Type 5 and any unlisted value fall to the default cast to FlowBuilder.
        switch (this.type) {
            case 0:
                return (FlowSampler) this.flow;
            case 1:
                return (Flow) this.flow;
            case 2:
                return this.flow;
            case 3:
                return (HomeNotificationsCountFlow) this.flow;
            case 4:
                return (FlowOperator) this.flow;
            default:
                return (FlowBuilder) this.flow;
        }
    }
}
