/*
 * Builds, once at class load, a table indexed by NotificationType ordinal that holds case numbers
 * 1 to 16 for switch statements. Each assignment is wrapped in its own try block that catches
 * NoSuchFieldError, so a constant missing from the enum at runtime leaves only that entry unset
 * while the rest are still filled.
 */
package unnamed;

// Maps NotificationType ordinals to switch case indices.
public abstract class NotificationTypeOrdinals {
    public static final int[] $SwitchMap$unnamed$NotificationType;

    static {
        // Sized by values().length so every ordinal is a valid index. Constants not listed below
        // keep 0, which no case label uses, so a switch on them falls to its default. For example,
        // Courses maps to 7.
        int[] ordinals = new int[NotificationType.values().length];
        try {
            ordinals[NotificationType.MilestoneAndMore.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.OffersAndDeals.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.Giveaways.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.FenveTixUpdates.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.SponsoredContent.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.RegistryUpdates.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.Courses.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.Loyalty.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.KickTracker.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.ReminderPrenatalVitamins.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.ReminderWater.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.DailySymptomCheckIn.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.CommunityReplies.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.CommunityReactions.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.CommunityComments.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[NotificationType.CommunityBookmarks.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry is written, so readers never see a table that is only
        // partly filled.
        $SwitchMap$unnamed$NotificationType = ordinals;
    }
}
