/*
 * Base for iterators that turn a stage query into an RxJava Observable of StageDay values. The
 * constructor injects the shared day service through the Dagger component before a subclass
 * constructor body runs.
 */
package com.fenvetix.stagemapper.stageutil.stage.iterator;

import com.fenvetix.stagemapper.StageMapperInjector;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.message.StageDayQuery;
import com.fenvetix.stagemapper.stageutil.service.impl.StagedayServiceImpl;

import javax.inject.Inject;

import rx.Observable;

public abstract class StageIterator {

    /**
     * Shared day window: start 39 weeks and a day before birth, and stop after 3600 days.
     */
    static final Integer weeksBeforeBirth = Integer.valueOf(39);
    static final Integer maxStageCount  = Integer.valueOf(3600);

    @Inject
    StagedayServiceImpl stagedayService;

    StageIterator() {
        // Without this call stagedayService stays null and every mapping step that uses it fails.
        StageMapperInjector.getDaggerComponent().inject(this);
    }

    public abstract Observable<StageDay> getStageDayByStageName(final StageDayQuery query);

    public abstract Observable<StageDay> getStages(final StageDayQuery query);

    public abstract Observable<StageDay> getStagesByOffset(final StageDayQuery query);
}
