/*
 * Maps a due date and a moment in time to a stage from an XML stage list. The list is loaded
 * lazily from a classpath config file on first use, sorted by age, and indexed by id and by name;
 * each lookup loads first, so a mapper built without a file needs setConfigFile before any lookup.
 * A moment becomes a temporary entry of years, months and weeks since the due date, and a binary
 * search over the sorted list picks the stage with the greatest age not above it, or the first
 * stage when it is younger than all.
 */
package com.fenvetix.stagemapper.stagemap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A class for working with stages. This has the ability to compute the current stage of
 * a pregnancy or baby and return the StageMapEntry object, the next stage StageMapEntry,
 * and the previous StageMapEntry of the stage map.
 *
 */
public class StageMapper {

    public static final int YEAR = 0;
    public static final int MONTH = 1;
    public static final int WEEK = 2;

    private List<StageMapEntry> stages;
    private String configFile = "";
    private Map<Long, StageMapEntry> stagesById;
    private Map<String, StageMapEntry> stagesByName;
    private StageMapEntry minStage;
    private StageMapEntry maxStage;

    public StageMapper() {
        stages = null;
    }

    public StageMapper(String configFile) {
        stages = null;
        this.configFile = configFile;
        this.loadStages();
    }

    private void loadStages() {
        // Loading happens once; a later setConfigFile has no effect after the list exists.
        if (stages == null) {
            if ("".equals(configFile)) {
                throw new IllegalStateException();
            }
            this.stages = StageMapperConfig.parseConfigFile(configFile);
            // Every binarySearch below relies on this sort; min and max then equal the first and
            // last elements.
            Collections.sort(this.stages);
            minStage = Collections.min(stages);
            maxStage = Collections.max(stages);
            stagesById = new HashMap<>();
            stagesByName = new HashMap<>();
            for (StageMapEntry entry : stages) {
                // For duplicate ids or names, the entry later in sorted order replaces the earlier
                // one.
                stagesById.put(entry.getId(), entry);
                stagesByName.put(entry.getName(), entry);
            }
        }
    }

    public static StageMapEntry createTemporaryStage(long dueDate, final long time) {
        final int[] dateDiffNumbers = StageMapperHelper.dateDiffIntl(dueDate, time);
        // Id 0 and an empty name are placeholders: the entry serves only as a search key.
        return new StageMapEntry(0L, "", dateDiffNumbers[StageMapper.WEEK], dateDiffNumbers[StageMapper.MONTH], dateDiffNumbers[StageMapper.YEAR], "");
    }
    
    public StageMapEntry getFirstStage() {
        this.loadStages();
        return this.stages.get(0);
    }

    public StageMapEntry getNextStage(final StageMapEntry currentStage) {
        this.loadStages();

        // Stages at or past the last age have no successor; since the search matches by age, the
        // argument need only share an age with a listed entry.
        if (currentStage.compareTo(maxStage) >= 0) {
            return null;
        }
        
        int myIndex = Collections.binarySearch(stages, currentStage);

        if (myIndex < 0) {
            throw new AssertionError("Passed in Stage arg " + currentStage + " can't be part of this mapping");
        } else if (myIndex >= stages.size() - 1) {
            throw new AssertionError("Passed in Stage arg " + currentStage + " can't be part of this mapping");
        }

        return this.stages.get(myIndex+1);
    }

    public StageMapEntry getPreviousStage(final StageMapEntry currentStage) {
        this.loadStages();

        if (currentStage.compareTo(minStage) <= 0) {
            return null;
        }
        
        int myIndex = Collections.binarySearch(stages, currentStage);

        if (myIndex <= 0) {
            throw new AssertionError("Passed in Stage arg " + currentStage + " can't be part of this mapping");
        } else if (myIndex >= stages.size()) {
            throw new AssertionError("Passed in Stage arg " + currentStage + " can't be part of this mapping");
        }

        return stages.get(myIndex-1);
    }

    public StageMapEntry getStage(final long duedate) {
        return this.getStage(duedate, System.currentTimeMillis());
    }

    public StageMapEntry getStageByName(final String dbname) {
        this.loadStages();
        // Looks up by name, not dbName, using the text before the first hyphen; an argument
        // without a hyphen is used whole.
        return this.stagesByName.get(dbname.split("-")[0]);
    }

    /**
     * Returns an immutable view over the list of stages for this instance.
     * @return stage list
     */
    public List<StageMapEntry> getStages() {
        this.loadStages();
        return Collections.unmodifiableList(this.stages);
    }

    public List<StageMapEntry> getStagesForRange(long startDate, final long endDate) {
        List<StageMapEntry> list = new ArrayList<>();
        // Both dates are used as due dates measured against the current time, so the later date
        // gives the younger age and the lower stage.
        StageMapEntry endStage = getStage(endDate);
        StageMapEntry startStage = getStage(startDate);
        if (endStage.equals(startStage)) {
            return Collections.singletonList(endStage);
        }
        StageMapEntry upcomingStage = getNextStage(endStage);
        
        list.add(endStage);

        // Walks upward in age from endStage until it reaches startStage or passes the last stage;
        // startStage is appended after the loop either way.
        while(upcomingStage != null && ! upcomingStage.equals(startStage) ) {
            list.add(upcomingStage);
            upcomingStage = getNextStage(upcomingStage);
        } 
        
        list.add(startStage);
        
        int position = stages.indexOf(endStage);
        
        StageMapEntry current = stages.get(position);
        while(current != null && current.equals(startStage) && position < stages.size() - 1) {
            position += 1 ;
            current = stages.get(position);
        } 

        return Collections.unmodifiableList(list);
    }

    public void setConfigFile(final String config) {
        this.configFile = config;
    }

    public StageMapEntry getStage(final long dueDate, final long time) {
        this.loadStages();
        StageMapEntry tmp = StageMapper.createTemporaryStage(dueDate, time);

        int index = Collections.binarySearch(this.stages, tmp);

        int correctIndex = 0;
        // binarySearch returns -(insertionPoint)-1 when no stage has exactly this age.
        if (index < 0) {
            if (index == -1) {
                correctIndex = 0;
            } else if (index == -stages.size() - 1) {
                correctIndex = stages.size() - 1;
            } else {
                // The stage just before the insertion point is the one already begun: with ages of
                // 0, 4 and 8 weeks and a temporary age of 5 weeks, index is -3, insertion point 2,
                // and stage 1 (4 weeks) is returned.
                correctIndex = -1 - index;
                correctIndex--;
            }
        } else {
            correctIndex = index;
        }

        return this.stages.get(correctIndex);
    }

    public StageMapEntry getStage(final Long stageId) {
        this.loadStages();
        // Returns null for an unknown id.
        return stagesById.get(stageId);
    }
}
