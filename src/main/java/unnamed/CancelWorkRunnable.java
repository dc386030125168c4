/*
 * Cancels a group of WorkManager work chains. It looks up their ids in the work database and then
 * cancels each one through WorkChainCancellation with the given processor. The mode picks which
 * CalendarQuery code, 22 or 24, runs against the database for workSpecId. The lookup runs as a
 * blocking transaction before any cancellation begins.
 */
package unnamed;

import androidx.work.WorkManager;
import androidx.work.impl.WorkDatabase;

import java.util.List;

public final class CancelWorkRunnable implements Runnable {
    public final int mode;
    public final WorkManager processor;
    public final WorkDatabase workDatabase;
    public final String workSpecId;

    public CancelWorkRunnable(WorkDatabase workDatabase, String workSpecId, WorkManager processor, int mode) {
        this.mode = mode;
        this.workDatabase = workDatabase;
        this.workSpecId = workSpecId;
        this.processor = processor;
    }

    @Override
    public final void run() {
        // Mode 0 uses query code 22; any other mode uses code 24. Apart from that, both branches
        // are identical.
        int mode = this.mode;
        WorkManager processor = this.processor;
        String workSpecId = this.workSpecId;
        WorkDatabase workDatabase = this.workDatabase;
        switch (mode) {
            case 0:
                PauseAllWorkUseCaseImpl workSpecDao = workDatabase.z();
                // The ids are collected in full inside the transaction, so cancellation happens
                // outside it; an empty result cancels nothing.
                for (String id : (List<String>) AppUtils2.runBlockingTransaction(workSpecDao.database, true, false, new CalendarQuery(workSpecId, 22))) {
                    WorkChainCancellation.cancelWorkChain(processor, id);
                }
                return;
            default:
                PauseAllWorkUseCaseImpl workSpecDao2 = workDatabase.z();
                for (String id : (List<String>) AppUtils2.runBlockingTransaction(workSpecDao2.database, true, false, new CalendarQuery(workSpecId, 24))) {
                    WorkChainCancellation.cancelWorkChain(processor, id);
                }
                return;
        }
    }
}
