/*
 * Converts a rollouts state into Crashlytics rollout entries and passes them to the controller's
 * rollout owner. Only when updateRollouts returns true does it queue an event task, carrying the
 * owner's snapshot, on the controller's dispatcher. Each call rebuilds the full list from the
 * state's assignments, and nothing is kept between calls.
 */
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class CrashlyticsRolloutReporter {
    public final AdSessionContext controller;

    public CrashlyticsRolloutReporter(AdSessionContext controller) {
        this.controller = controller;
    }

    public final void updateRolloutState(RolloutsState state) {
        AdSessionContext controller = this.controller;
        HashSet assignments = state.assignments;
        ArrayList rollouts = new ArrayList(CollectionUtils.sizeOrDefault(assignments, 10));
        for (Iterator it = assignments.iterator(); it.hasNext();) {
            Object element = it.next();
            {
                Object obj = element;
                RolloutAssignment2 rolloutAssignment = (RolloutAssignment2) obj;
                String rolloutId = rolloutAssignment.rolloutId;
                String parameterKey = rolloutAssignment.parameterKey;
                String parameterValue = rolloutAssignment.parameterValue;
                String variantId = rolloutAssignment.variantId;
                long templateVersion = rolloutAssignment.templateVersion;
                ControllerCallback callback = ConverterRegistry.registry;
                // parameter values are capped at 256 characters
                if (parameterValue.length() > 256) {
                    // A 300-character value keeps its first 256 characters, while a value of
                    // exactly 256 characters is stored whole.
                    parameterValue = parameterValue.substring(0, 256);
                }
                rollouts.add(new RolloutEntry(rolloutId, parameterKey, parameterValue, variantId, templateVersion));
            }
        }
        TreeOwner rolloutOwner = (TreeOwner) controller.rolloutOwner;
        // The update and the snapshot read both run under the owner's monitor, so another block
        // locked on the same owner cannot interleave between them.
        synchronized (rolloutOwner) {
            if (((TreeOwner) controller.rolloutOwner).updateRollouts(rollouts)) {
                List rolloutsString = ((TreeOwner) controller.rolloutOwner).getRolloutsSnapshot();
                EventDispatcher portal = (EventDispatcher) ((BundleUtils) controller.bundles).dispatcher;
                portal.submit(new EventTask(27, controller, rolloutsString));
            }
        }
        // Level 3 is Log.DEBUG, so the message appears only when this tag is enabled for debug
        // output.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Updated Crashlytics Rollout State", null);
        }
    }
}
