/*
 * Holds lookup tables from an enum ordinal to a small case number, for switching on
 * NotificationCategory and NotificationType values. Each table is sized to its enum's value count,
 * so any constant not listed maps to 0. Each store sits in its own NoSuchFieldError catch, so a
 * constant missing at run time leaves its slot at 0 without stopping the rest of the tables from
 * loading.
 */
package unnamed;

public abstract class SwitchMaps {
    public static final int[] $SwitchMap$unnamed$NotificationCategory;
    public static final int[] $SwitchMap$unnamed$NotificationSection;
    public static final int[] $SwitchMap$unnamed$NotificationTopic;

    static {
        int[] iArr = new int[NotificationCategory.values().length];
        // The five categories are numbered 1 to 5 in this order; e.g. Tools gives 3.
        try {
            iArr[NotificationCategory.General.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[NotificationCategory.Promotions.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[NotificationCategory.Tools.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[NotificationCategory.Reminders.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        try {
            iArr[NotificationCategory.Community.ordinal()] = 5;
        } catch (NoSuchFieldError unused5) {
        }
        $SwitchMap$unnamed$NotificationCategory = iArr;
        // The section table is also indexed by NotificationCategory ordinal: Community gets 1 and
        // every other category gets 0.
        int[] iArr2 = new int[NotificationCategory.values().length];
        try {
            iArr2[NotificationCategory.Community.ordinal()] = 1;
        } catch (NoSuchFieldError unused6) {
        }
        $SwitchMap$unnamed$NotificationSection = iArr2;
        // The topic table is indexed by NotificationType ordinal, with the listed types numbered 1
        // to 16 in order; e.g. Courses gives 11 and any unlisted type gives 0.
        int[] iArr3 = new int[NotificationType.values().length];
        try {
            iArr3[NotificationType.CommunityReplies.ordinal()] = 1;
        } catch (NoSuchFieldError unused7) {
        }
        try {
            iArr3[NotificationType.CommunityReactions.ordinal()] = 2;
        } catch (NoSuchFieldError unused8) {
        }
        try {
            iArr3[NotificationType.CommunityComments.ordinal()] = 3;
        } catch (NoSuchFieldError unused9) {
        }
        try {
            iArr3[NotificationType.CommunityBookmarks.ordinal()] = 4;
        } catch (NoSuchFieldError unused10) {
        }
        try {
            iArr3[NotificationType.MilestoneAndMore.ordinal()] = 5;
        } catch (NoSuchFieldError unused11) {
        }
        try {
            iArr3[NotificationType.OffersAndDeals.ordinal()] = 6;
        } catch (NoSuchFieldError unused12) {
        }
        try {
            iArr3[NotificationType.Giveaways.ordinal()] = 7;
        } catch (NoSuchFieldError unused13) {
        }
        try {
            iArr3[NotificationType.FenveTixUpdates.ordinal()] = 8;
        } catch (NoSuchFieldError unused14) {
        }
        try {
            iArr3[NotificationType.SponsoredContent.ordinal()] = 9;
        } catch (NoSuchFieldError unused15) {
        }
        try {
            iArr3[NotificationType.RegistryUpdates.ordinal()] = 10;
        } catch (NoSuchFieldError unused16) {
        }
        try {
            iArr3[NotificationType.Courses.ordinal()] = 11;
        } catch (NoSuchFieldError unused17) {
        }
        try {
            iArr3[NotificationType.Loyalty.ordinal()] = 12;
        } catch (NoSuchFieldError unused18) {
        }
        try {
            iArr3[NotificationType.KickTracker.ordinal()] = 13;
        } catch (NoSuchFieldError unused19) {
        }
        try {
            iArr3[NotificationType.ReminderPrenatalVitamins.ordinal()] = 14;
        } catch (NoSuchFieldError unused20) {
        }
        try {
            iArr3[NotificationType.ReminderWater.ordinal()] = 15;
        } catch (NoSuchFieldError unused21) {
        }
        try {
            iArr3[NotificationType.DailySymptomCheckIn.ordinal()] = 16;
        } catch (NoSuchFieldError unused22) {
        }
        $SwitchMap$unnamed$NotificationTopic = iArr3;
    }
}
