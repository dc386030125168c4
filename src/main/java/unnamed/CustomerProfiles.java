package unnamed;

import android.content.Context;

import com.fenvetix.pregnancytracker.R;

import java.util.Locale;

import kotlin.collections.builders.MapBuilder;

/**
 * The Localytics custom dimensions of a signed-in user (LocalyticsTracker.setCustomDimensions), by
 * index: 0 the stage, 1 the active child's stage key, 2 the user stage when given, 3 the market,
 * 4 the active child's birth date, 5 the number of children, 6 the member id (US market only) and
 * 7 the device locale; a value the user does not have is "N/A".
 */
public final class CustomerProfiles {

    private CustomerProfiles() {
    }

    public static MapBuilder<Integer, String> build(Context context, User2 user, String userStage, AppPreferences settings) {
        UserChild child = user != null ? BabyProfileUtils.getActiveChild(user) : null;
        MapBuilder<Integer, String> dimensions = new MapBuilder<>();
        StageDay stage = user != null ? UserMetadata.getMetadata(user) : null;
        dimensions.put(0, stage != null ? stage.getName() : "N/A");
        dimensions.put(1, child != null && !child.getStageKey().isEmpty() ? child.getStageKey() : "N/A");
        if (userStage != null && !userStage.isEmpty()) {
            dimensions.put(2, userStage);
        }
        dimensions.put(3, context.getString(R.string.content_locale_name));
        dimensions.put(4, child != null ? child.getBirthdate() : "N/A");
        dimensions.put(5, user != null ? Integer.toString(user.getChildren().size()) : "N/A");
        dimensions.put(6, user != null && "en_US".equals(context.getString(R.string.content_locale)) ? Long.toString(user.getLegacyId()) : "N/A");
        dimensions.put(7, Locale.getDefault().toString());
        return dimensions;
    }
}
