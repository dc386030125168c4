/*
 * Fills a lookup table, indexed by AdEventType ordinal, with the case numbers 1 to 22, once, when
 * the class is first loaded. Code that switches over an ad event reads its number from this table
 * rather than from the ordinal itself. A constant that the enum lacks at run time is skipped, and
 * its slot stays 0.
 */
package unnamed;

// Maps each ad event type to the case index used by switches over it.
public abstract class AdEventSwitchMap {
    /**
     * The length equals the number of enum constants, so every ordinal is a valid index. Any slot
     * not assigned below keeps the default 0, a value none of the assigned entries use.
     */
    public static final int[] $SwitchMap$unnamed$AdEventType = new int[AdEventType.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one missing constant leaves
        // only that slot at 0 and does not stop the remaining assignments.
        try {
            // For example, if AD_BREAK_START has ordinal 0, element 0 becomes 1.
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_BREAK_START.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_BREAK_END.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_BREAK_IGNORED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_CLICK.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_COMPANIONS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_COMPLETE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_ERROR.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_WARNING.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_IMPRESSION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_META.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_PAUSE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_LOADED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_LOADED_XML.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_PLAY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_REQUEST.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_SCHEDULE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_SKIPPED.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_STARTED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_TIME.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.BEFORE_PLAY.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$unnamed$AdEventType[AdEventType.BEFORE_COMPLETE.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            // Last entry. A constant added to AdEventType later gets no number until a block is
            // added here, and until then its slot reads 0.
            $SwitchMap$unnamed$AdEventType[AdEventType.AD_VIEWABLE_IMPRESSION.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
    }
}
