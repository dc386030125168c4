/*
 * Starts delayed transitions on view groups. Each scene root is recorded once in pendingScenes,
 * and the given transition (or the shared default) is cloned. Transitions already running on that
 * root are paused and its starting values captured, then one listener is registered to drive the
 * clone. Running transitions are kept in a per-thread map held through a weak reference, so the
 * map is rebuilt after it is collected.
 */
package unnamed;

import android.view.ViewGroup;

import com.fenvetix.pregnancytracker.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public abstract class SceneTransitions {
    public static final DefaultTransition defaultTransition = new DefaultTransition();
    public static final ThreadLocal<WeakReference<Object>> runningTransitions = new ThreadLocal<>();
    public static final ArrayList<ViewGroup> pendingScenes = new ArrayList<>();

    public static void beginDelayedTransition(ViewGroup viewGroup, Transition transition) {
        ArrayList<ViewGroup> scenes = pendingScenes;
        // A root already in pendingScenes, or not yet laid out, is skipped. Repeated calls for the
        // same root do nothing while it stays listed.
        if (!scenes.contains(viewGroup) && viewGroup.isLaidOut()) {
                scenes.add(viewGroup);
                Transition source = transition;
                if (transition == null) {
                    source = defaultTransition;
                }
                // Cloning leaves the caller's transition unchanged.
                Transition transitionClone = source.clone();
                sceneChangeSetup(viewGroup, transitionClone);
                // Setup reads the current-scene tag, so the tag is cleared only after setup.
                viewGroup.setTag(R.id.transition_current_scene, null);
                if (transitionClone != null) {
                    SceneChangeListener listener = new SceneChangeListener();
                    listener.transition = transitionClone;
                    listener.sceneRoot = viewGroup;
                    // The same listener object gets attach-state and pre-draw callbacks.
                    viewGroup.addOnAttachStateChangeListener(listener);
                    viewGroup.getViewTreeObserver().addOnPreDrawListener(listener);
                }
        }
    }

    public static LongKeyedMap getRunningTransitions() {
        ThreadLocal<WeakReference<Object>> local = runningTransitions;
        Reference referenceGet = local.get();
        LongKeyedMap map;
        // The cached map is used only if both the thread's entry and its referent still exist;
        // otherwise a fresh empty map is stored.
        if (referenceGet != null && (map = (LongKeyedMap) referenceGet.get()) != null) {
            return map;
        }
        map = new LongKeyedMap(0);
        local.set(new WeakReference<>(map));
        return map;
    }

    public static void sceneChangeSetup(ViewGroup viewGroup, Transition transition) {
        ArrayList running = (ArrayList) getRunningTransitions().get(viewGroup);
// Every transition still running on this root is paused before the new one captures values.
if (running != null && !running.isEmpty()) {
    Iterator it = running.iterator();
    while (true) {
        if (!it.hasNext()) {
            break;
        }
            ((Transition) it.next()).pause(viewGroup);
    }
}
        if (transition != null) {
            transition.captureValues(viewGroup, true);
        }
        // With no current scene recorded, setup ends here.
        if (viewGroup.getTag(R.id.transition_current_scene) == null) {
            return;
        }
            ErrorLog.reportUnexpected();
    }
}
