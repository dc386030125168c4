/*
 * Tracks which stage of a child's timeline the calendar shows and turns that position into stage
 * names, stage days and progress percentages. The shared state is an index into the ordered
 * stageNames list. setActiveChild or setCalendarModelToBase place the index on the child's current
 * stage, adjustOffsetNext and adjustOffsetPrevious move it, and most getters read the stage name
 * at that index. An index equal to the list size marks a user past the last stage, and such a user
 * is shown the last stage name. Stage days come from the injected StageGenerator, keyed by the
 * child's birth date, the content locale and a mapping id built from a stage name and a day
 * number.
 */
package com.fenvetix.pregbaby.ui.nav.calendar;

import android.content.Context;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;
import com.fenvetix.pregbaby.util.DateUtil;
import com.fenvetix.stagemapper.stageutil.dto.StageDay;
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator;

import java.util.ArrayList;

import javax.inject.Inject;

public class CalendarModel
{
    /**
     * Null until setActiveChild or setInstanceState supplies a child. While it is null, several
     * getters fall back to 0, -1 or null.
     */
    private ChildViewModel activeChild;
    @Inject
    StageGenerator stageGenerator;
    @Inject
    PregBabyApplication application;

    private Context context;
    private String contentLocale;
    private String activeStageName;

    private int pregnancyWeeks;
    private final ArrayList<String> stageNames;
    private int currentIndex;
    public StageDay currentStageDay;

    public CalendarModel(Context context, int pregnancyWeeks, ArrayList<String> stageNames)
    {
        this.pregnancyWeeks = pregnancyWeeks;
        this.stageNames = stageNames;
        // The "-1" placeholder is not a stage name in the list, so getTodayStageIndex returns -1
        // until a child sets a real stage.
        activeStageName = "-1";
        currentIndex = 1;
        this.context = context;
        contentLocale = context.getString(R.string.content_locale);
        
        // Runs last, so stageGenerator and application are still null during the steps above.
        injectDependencies();
    }

    private float getMaxProgressWeeks()
    {
        // Pregnancy stages scale by the configured pregnancy length; every other stage scales by a
        // fixed 47 weeks.
        return currentChildIsPreg() ? pregnancyWeeks : 47;
    }

    public void adjustOffsetNext()
    {
        // Lets the index reach stageNames.size(), one past the last entry, which isUserAgedOut
        // reads as aged out. With 5 names, index 4 moves to 5, and a further call leaves it at 5.
        if (currentIndex + 1 <= stageNames.size())
        {
            currentIndex += 1;
        }
    }

    public void adjustOffsetPrevious()
    {
        // Stops at 0, so this method never makes the index negative.
        if (!isBeginningOfCalendar())
        {
            currentIndex -= 1;
        }
    }

    void injectDependencies()
    {
        PregBabyApplication.getDaggerComponent().inject(this);
    }

    public boolean currentChildIsPreg()
    {
        return getCurrentStageName().contains("preg");
    }

    public String getCurrentHeroImageKey()
    {
        return isUserAgedOut() ? stageNames.get(stageNames.size() - 1) : stageNames.get(currentIndex);
    }

    public int getCurrentIndex() { return currentIndex; }

    public String getCurrentStageName()
    {
        int index = currentIndex;
        if(isUserAgedOut()){
            // At or past the list size, the last stage name stands in, so the lookup never reads
            // past the end.
            return stageNames.get(stageNames.size() - 1);
        } else {
            String stageName = stageNames.get(index);

            // falls back to the last stage when the entry is missing
            if(stageName == null) {
                stageName = stageNames.get(stageNames.size() - 1);
            }

            return stageName;
        }
    }

    public int getDaysToGo()
    {
        // The sign of getDaysOld is dropped. The result is -1 when there is no active child.
        return isConfigured() && activeChild != null ? Math.abs(activeChild.getDaysOld()) : -1;
    }

    public float getDialProgress()
    {
        if (activeChild != null && application != null && application.getMember() != null && !application.getMember().isPreconceptionMode())
        {
            StageDay stageDay = activeChild.getStageDay();

            if (stageDay == null)
            {
                return 0;
            }
            // Uses the child's own stage day but the stage type at the browsed index. A pregnancy
            // stage at week 20 with 40 pregnancy weeks gives 20 / 40 * 100 = 50. A non-pregnancy
            // stage at phase week 12 gives 12 / 47 * 100, about 25.5.
            return (float) (currentChildIsPreg() ? stageDay.getWeek() : stageDay.getPhaseWeekIndex()) / getMaxProgressWeeks() * 100;
        }
        return 0;
    }

    public int getDisplayMonths()
    {
        if (activeChild != null)
        {
            // Overwrites the shared currentStageDay with day 1 of the browsed stage, for example
            // mapping id "post0w-1". This changes what getTickProgress reads later. With no child,
            // the previous value is kept.
            currentStageDay = stageGenerator.getStageDayByStageMappingId(DateUtil.getValidDateTime(activeChild.getBirthDate()).getMillis(),
                    contentLocale,
                    getCurrentStageName() + "-1");
        }
        return currentStageDay != null ? currentStageDay.getMonth() : 0;
    }

    public int getDisplayWeeks()
    {
        if (activeChild != null)
        {
            currentStageDay = stageGenerator.getStageDayByStageMappingId(DateUtil.getValidDateTime(activeChild.getBirthDate()).getMillis(),
                    contentLocale,
                    getCurrentStageName() + "-1");
        }
        return currentStageDay != null ? currentStageDay.getWeek() : 0;
    }

    public StageDay getStageDay(int displayDay)
    {
        if (activeChild != null)
        {
            // The mapping id is the browsed stage name, a hyphen and the day, so day 3 of "post0w"
            // asks for "post0w-3".
            return stageGenerator.getStageDayByStageMappingId(DateUtil.getValidDateTime(activeChild.getBirthDate()).getMillis(),
                    contentLocale,
                    getCurrentStageName() + "-" + displayDay);
        }
        return null;
    }

    public float getTickProgress()
    {
        if (!isPreconStage())
        {
            // Looks up day 1 only when nothing is cached. A stage day left by an earlier call is
            // reused even if the index has moved since.
            if (currentStageDay == null && activeChild != null)
            {
                currentStageDay = stageGenerator.getStageDayByStageMappingId(DateUtil.getValidDateTime(activeChild.getBirthDate()).getMillis(),
                        contentLocale,
                        getCurrentStageName() + "-1");
            }
            if (currentStageDay != null)
            {
                return (float) (currentChildIsPreg() ? currentStageDay.getWeek() : currentStageDay.getPhaseWeekIndex()) / getMaxProgressWeeks() * 100;
            }
        }
        return 0;
    }

    public int getTodayStageIndex(){
        return stageNames.indexOf(activeStageName);
    }
    
    public int getTotalPregnancyWeeks()
    {
        return pregnancyWeeks;
    }

    public boolean isBeginningOfCalendar()
    {
        return currentIndex == 0;
    }

    public boolean isConfigured()
    {
        // True from construction because of the "-1" placeholder. It becomes false only if a
        // child's stage day reports a null stage name.
        return activeStageName != null;
    }

    public boolean isEndOfCalendar()
    {
        return currentIndex == stageNames.size() - 1;
    }

    public boolean isEndOfPregnancy()
    {
        return (isEndOfCalendar() && currentChildIsPreg())
                || (getCurrentStageName().contains("preg") && stageNames.size() > currentIndex && stageNames.get(currentIndex + 1).equals("post0w"));
    }

    public boolean isPreconStage()
    {
        // Needs both the "precon00" name and index 0, so that name at any other position does not
        // count.
        return getCurrentStageName().equals("precon00") && currentIndex == 0;
    }

    /**
     * The active child is born once it is no longer a pregnancy; with no active child, false.
     */
    public boolean isBabyBorn()
    {
        return activeChild != null && !activeChild.isPregnancy();
    }

    public boolean isUserAgedOut(){
        return (stageNames != null) && (currentIndex >= stageNames.size());
    }

    public void setActiveChild(ChildViewModel child)
    {
        // A child without a stage day is ignored, and all state stays unchanged.
        if (child != null && child.getStageDay() != null)
        {
            this.activeChild = child;
            activeStageName = child.getStageDay().getStageName();
            // A stage name that is not in the list puts the index on the last entry.
            currentIndex = stageNames.indexOf(activeStageName) != -1 ? stageNames.indexOf(activeStageName) : stageNames.size() - 1;
            // Needs activeChild and currentIndex set just above, because getStageDay builds its
            // mapping id from them.
            currentStageDay = getStageDay(child.getStageDays());

            if (BCDateTimeFormatUtil.isAgedOut(activeChild, context)) {
                // Moves the index one step further. From the last entry this reaches
                // stageNames.size(), the aged-out state.
                currentIndex++;
            }
        }
    }

    public void setCalendarModelToBase()
    {
        if (activeChild != null && activeChild.getStageDay() != null)
        {
            activeStageName = activeChild.getStageDay().getStageName();
            // Discards any browsing done with adjustOffsetNext or adjustOffsetPrevious and returns
            // to the child's current stage on day 1.
            currentIndex = stageNames.indexOf(activeStageName) != -1 ? stageNames.indexOf(activeStageName) : stageNames.size() - 1;
            currentStageDay = stageGenerator.getStageDayByStageMappingId(DateUtil.getValidDateTime(activeChild.getBirthDate()).getMillis(),
                    contentLocale,
                    getCurrentStageName() + "-1");

            // An age of a year or more moves the index one further. A birth date that cannot be
            // read gives an empty age and leaves the index.
            String overheadAge = BCDateTimeFormatUtil.getAgeInYears(activeChild.getBirthDate());
            if (!overheadAge.isEmpty() && Integer.parseInt(overheadAge) > 0) {
                currentIndex++;
            }
        }
    }

    public void setInstanceState(ChildViewModel child, int currentIndex){
        // Restores a saved position exactly as given, with no range check and no refresh of
        // currentStageDay.
        this.activeChild = child;
        this.currentIndex = currentIndex;
    }

}
