/*
 * Holds the stage-mapper Dagger component in a static field, building it with a StageMapperModule
 * on the first getDaggerComponent call.
 */
package com.fenvetix.stagemapper;

import com.fenvetix.stagemapper.di.DaggerStageMapperComponent;
import com.fenvetix.stagemapper.di.StageMapperComponent;
import com.fenvetix.stagemapper.di.StageMapperModule;

public class StageMapperInjector {
    private static StageMapperComponent component;
    /** Return dagger component instance. */
    public static StageMapperComponent getDaggerComponent() {
        if (component == null) {
            initDagger();
        }
        return component;
    }

    /**
     * Calling this again replaces the component, so singletons from the earlier component are no
     * longer shared with later injections.
     */
    public static void initDagger() {
        component = DaggerStageMapperComponent.builder()
                .stageMapperModule(new StageMapperModule())
                .build();
    }
}
