/*
 * Supplies the stage-mapper objects. The two services are marked @Singleton, so a component keeps
 * one of each. The locale mappers and iterators are unscoped, so every injection calls these
 * methods again and gets a new instance.
 */
package com.fenvetix.stagemapper.di;

import com.fenvetix.stagemapper.stageutil.service.impl.StagedayServiceImpl;
import com.fenvetix.stagemapper.stageutil.service.impl.StagemapperServiceImpl;
import com.fenvetix.stagemapper.stageutil.stage.ArabicLocaleMapper;
import com.fenvetix.stagemapper.stageutil.stage.LocaleMapper;
import com.fenvetix.stagemapper.stageutil.stage.iterator.DefaultStageIterator;
import com.fenvetix.stagemapper.stageutil.stage.iterator.PregnancyStageIterator;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class StageMapperModule {

    /**
     * One StagemapperServiceImpl per component, shared by every StageGenerator injected through
     * that component.
     */
    @Provides
    @Singleton
    StagemapperServiceImpl provideStageMapperService() {
        return new StagemapperServiceImpl();
    }

    @Provides
    @Singleton
    StagedayServiceImpl providesStageDayService() {
        return new StagedayServiceImpl();
    }

    /**
     * There is no scope annotation, so each StageGenerator injection builds its own
     * ArabicLocaleMapper.
     */
    @Provides
    ArabicLocaleMapper providesArabicLocaleMapper() {
        return new ArabicLocaleMapper();
    }

    @Provides
    LocaleMapper providesLocaleMapper() {
        return new LocaleMapper();
    }

    /**
     * Unscoped as well, so every StagemapperServiceImpl injection gets its own default and
     * pregnancy iterators.
     */
    @Provides
    DefaultStageIterator providesDefaultStageIterator() {
        return new DefaultStageIterator();
    }

    @Provides
    PregnancyStageIterator providesPregnancyStageIterator() {
        return new PregnancyStageIterator();
    }

}
