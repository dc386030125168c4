/*
 * Computes each child's current stage day, stores it on the in-memory member's children, records
 * analytics dimensions and then broadcasts "age_data_updated". getTodayStageDay gives a member in
 * preconception mode the preconception stage. Otherwise it asks the stage generator for today's
 * day in "preg" or "baby" mode, based on the datastore flag for that child. If no day comes back,
 * it falls back to the first or last stage day, depending on whether today is before the birth
 * date. updateAge may switch a child into pregnancy mode before calling getTodayStageDay, because
 * that method reads the same flag.
 */
package com.fenvetix.pregbaby.util.service;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.fenvetix.analytics.LocalyticsManager;
import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.analytics.CustomDimensionUtil;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.persistence.Datastore;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.DateUtil;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class AgeUpdateUtil {

    @Inject
    PregBabyApplication application;

    @Inject
    Datastore datastore;

    @Inject
    StageGenerator stageGenerator;

    /**
     * The constructor fills the three injected fields from the application's Dagger component, so
     * an instance made with new is ready to use once the constructor returns.
     */
    public AgeUpdateUtil() {
        // inject dependencies
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    public StageDay getTodayStageDay(Context context, ChildViewModel child) {
        StageDay todayStageDay;

        // The preconception check comes before any child data is read, so in that branch the stage
        // day does not depend on the child passed in.
        if (application.getMember() != null && application.getMember().isPreconceptionMode()) {
            todayStageDay = stageGenerator.getPreconStageDay();
        } else {
            // Today is formatted as a storage date string so that the generator and DateUtil
            // compare it in the same format as the child's birth date.
            String today = BCDateTimeFormatUtil.getStorageDateString(new Date());
            String stageMode = datastore.isInPregMode(child.getId()) ? "preg" : "baby";
            todayStageDay = stageGenerator.getTodaysStageDay(child.getBirthDate(), stageMode, context.getString(R.string.content_locale), today);
            // A null day means the generator had no day for today in the chosen mode. If today is
            // before the birth date, the first pregnancy day is used; otherwise the last pregnancy
            // or last baby day is used, following the child's mode.
            if (todayStageDay == null && !context.getResources().getBoolean(R.bool.preg_phase_only)) {
                if (DateUtil.getValidDateTime(today).isBefore(DateUtil.getValidDateTime(child.getBirthDate()))) {
                    todayStageDay = stageGenerator.getFirstPregStageDay(child.getBirthDate(), context.getString(R.string.content_locale));
                } else {
                    todayStageDay = datastore.isInPregMode(child.getId())
                            ? stageGenerator.getLastPregStageDay(child.getBirthDate(), context.getString(R.string.content_locale))
                            : stageGenerator.getLastBabyStageDay(child.getBirthDate());
                }
            } else if (todayStageDay == null && context.getResources().getBoolean(R.bool.preg_phase_only)) {
                // In pregnancy-only builds the fallback never uses a baby stage: it is the first
                // pregnancy day before the birth date and the last pregnancy day from then on.
                if (DateUtil.getValidDateTime(today).isBefore(DateUtil.getValidDateTime(child.getBirthDate()))) {
                    todayStageDay = stageGenerator.getFirstPregStageDay(child.getBirthDate(), context.getString(R.string.content_locale));
                } else {
                    todayStageDay = stageGenerator.getLastPregStageDay(child.getBirthDate(), context.getString(R.string.content_locale));
                }
            } else if (todayStageDay != null && "precon00".equals(todayStageDay.getStageName())) {
                // A day named "precon00" is replaced with the first pregnancy day for this birth
                // date.
                todayStageDay = stageGenerator.getFirstPregStageDay(child.getBirthDate(), context.getString(R.string.content_locale));
            } else {
                String stageMode2 = !datastore.isInPregMode(child.getId()) ? "baby" : "preg";
                todayStageDay = stageGenerator.getTodaysStageDay(child.getBirthDate(), stageMode2, context.getString(R.string.content_locale), today);
            }
        }
        return todayStageDay;
    }

    /**
     * Runs through every child of the current member, then records analytics and broadcasts. The
     * broadcast is sent even when there is no member or the member has no children.
     */
    public void updateAge(Context context) {
        MemberViewModel member = application.getMember();
        if (member != null) {
            ArrayList<ChildViewModel> children = member.getChildren();
            if ((children != null) && (!children.isEmpty())) {
                // The loop runs over a new list built from the children, so changes to the
                // member's own list during the loop do not affect it.
                for (ChildViewModel child : new ArrayList<>(children)) {
                    // The pregnancy flag is written before getTodayStageDay, which reads it to
                    // pick the mode. In pregnancy-only builds every child is set to pregnancy
                    // mode. Nothing here ever sets the flag back to false.
                    if ((!datastore.isInPregMode(child.getId()) && (child.isPregnancy(true))) || context.getResources().getBoolean(R.bool.preg_phase_only)) {
                        datastore.setIsInPregMode(true, child.getId());
                    }

                    StageDay stageDay = getTodayStageDay(context, child);
                    child.setStageDay(stageDay, context.getResources().getBoolean(R.bool.preg_phase_only));
                }
                ChildViewModel activeChild = member.getActiveChild();
                String currentUserStage = activeChild.getBaseUserStage();

                // The first user stage is saved only while it is empty, so later calls keep the
                // stage that was seen first.
                if (TextUtils.isEmpty(datastore.getFirstUserStage())) {
                    datastore.setFirstUserStage(currentUserStage);
                }

                LocalyticsManager.setCustomDimensions(CustomDimensionUtil.getCustomDimensions(context, member, datastore.getFirstUserStage()));
            }
        }

        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("age_data_updated"));
    }
}
