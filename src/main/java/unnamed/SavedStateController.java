/*
 * Holds different state depending on the constructor. One ties it to a LifecycleOwner and an
 * attach callback, one to a UUID with an empty immutable map and list, and one leaves every field
 * at its default.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.UUID;

public final class SavedStateController {
    public Object owner;
    public Object attachCallback;
    public Object values;
    public Serializable providers;
    public boolean restoreEnabled;
    public boolean attached;
    public boolean isRestored;
    public Cloneable components;

    public SavedStateController(LifecycleOwner lifecycleOwner, SwitchingFunction0 onAttach) {
        this.owner = lifecycleOwner;
        this.attachCallback = onAttach;
        this.values = new JsonParserA(21);
        this.providers = new LinkedHashMap();
        this.isRestored = true;
    }

    public void attachToLifecycle() {
        LifecycleOwner lifecycleOwner2 = (LifecycleOwner)this.owner;
        // Attaching is allowed only while the owner's lifecycle is still INITIALIZED, and only
        // once. The callback runs before the RestartObserver is added, and attached is set last,
        // so a throwing callback leaves it false.
        if (((LifecycleImpl)lifecycleOwner2.getLifecycle()).state != LifecycleState2.INITIALIZED) {
            Logger3.throwIllegalState("Restarter must be created only during owner's initialization stage");
        } else if (!this.attached) {
            SwitchingFunction0 callback = (SwitchingFunction0)this.attachCallback;
            callback.invoke();
            lifecycleOwner2.getLifecycle().addObserver(new RestartObserver(this));
            this.attached = true;
        } else {
            Logger3.throwIllegalState("SavedStateRegistry was already attached.");
        }
    }

    public SavedStateController(UUID uuid) {
        // Chaining to the no-arg constructor first gives values an empty ImmutableMap, providers
        // an empty ImmutableList and restoreEnabled true, then owner becomes the UUID.
        this();
        this.owner = uuid;
    }

    public SavedStateController() {
        this.values = ImmutableMap.of();
        this.restoreEnabled = true;
        this.providers = ImmutableList.of();
    }

    public SavedStateController(int i) {
    }
}
