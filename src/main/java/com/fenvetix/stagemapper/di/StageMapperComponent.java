/*
 * Declares the singleton-scoped component over StageMapperModule, with three field-injection entry
 * points. Its scope is what lets the module's @Singleton providers be cached once per component.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;
import com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl;
import com.fenvetix.stagemapper.stageutil.stage.iterator.StageIterator;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = StageMapperModule.class)
public interface StageMapperComponent {

    void inject(StagemapperServiceImpl stageMapperService);
    void inject(StageIterator stageIterator);
    void inject(StageGenerator stageGenerator);
}
