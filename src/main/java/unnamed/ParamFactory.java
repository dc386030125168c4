/*
 * Sets a static analytics switch from feature flags when the app initializes, then uses it to
 * build the Snowplow user context; it also names the current user type. buildUserContext gathers
 * the user ids, the active child's birth date, a payload per child, dates and a trying-to-conceive
 * flag. It hands them to a lambda that writes them into the context payload.
 */
package unnamed;

import com.fenvetix.analytics.snowplow.context.SnowplowContext;

import android.app.Application;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public final class ParamFactory implements AppInitializer {
    /**
     * Stays false until initialize runs, so earlier calls to buildUserContext give the invalid
     * context.
     */
    public static boolean enabled;
    public static final ParamFactory INSTANCE = new ParamFactory();

    @Override
    public void initialize(final Application application) {
        final FeatureFlags flags = FeatureFlags.INSTANCE;
        ParamFactory.enabled = FeatureFlags.isEnabled(application, Feature.Snowplow);
    }
    /**
     * Builds the user context for analytics; empty when there is no user or the feature is off.
     */
    public static SnowplowContext buildUserContext(final User2 user2) {
        // The empty context is the invalid one, which the senders leave out.
        if (user2 == null) {
            return new com.fenvetix.analytics.snowplow.context.ContextInvalid();
        }
        if (!ParamFactory.enabled) {
            return new com.fenvetix.analytics.snowplow.context.ContextInvalid();
        }

        final long legacyId = user2.getLegacyId();
        final String globalId = user2.getGlobalId();
        final UserChild mediaSource = BabyProfileUtils.getActiveChild(user2);
        String processUtcDate;
        // With no active child, or a fake one, the due date is an empty string.
        if (mediaSource == null) {
            processUtcDate = "";
        }
        else if (!mediaSource.isFake()) {
            final long birthdate = mediaSource.getBirthdateTimestamp();
            try {
                DateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("GTM"));
                processUtcDate = format.format(new Date(birthdate));
            } catch (Throwable e) {
                // Any failure while formatting is logged and also leaves the date empty.
                Logger2.error("Snowplow", e, new LogMessage(birthdate, 15));
                processUtcDate = "";
            }
        }
        else {
            processUtcDate = "";
        }
        final Iterable children = (Iterable) user2.getChildren();
        // One payload per child, built by buildChildContext with false, in the children's
        // iteration order.
        final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(children, 10));
        for (UserChild child : (Iterable<UserChild>) children) {
            list.add(ChildContextsKt.buildChildContext(child, false).getPayload());
        }

        final int size = list.size();

        final String formatIsoTimestamp = AppUtils8.formatIsoTimestamp(user2.getDateCreated());
        final long dateUpdated = user2.getDateUpdated();
        String processUtcDate2;
        // Only a positive update time is formatted; zero or negative gives an empty string.
        if (dateUpdated > 0L) {
            processUtcDate2 = AppUtils8.formatIsoTimestamp(dateUpdated);
        }
        else {
            processUtcDate2 = "";
        }
        final boolean isTtc = user2.getMode() instanceof PreconceptionWrapper;
        // Final copies let the lambda capture the values as they were when the context was built;
        // list is captured as the same ArrayList object.
        final String activeDueDate = processUtcDate;
        final String updateDate = processUtcDate2;
        // The keys of the user context schema, as ContextUser writes them.
        return new SnowplowContext("iglu:com.ehg-pp/context-user/jsonschema/1-0-0", (List) java.util.Collections.singletonList("user_numeric_id"),
                (kotlin.jvm.functions.Function2<SnowplowContext.Payload, SnowplowContext.Payload, kotlin.Unit>) (payload, ignored) -> {
                    payload.add("user_numeric_id", legacyId);
                    payload.add("user_uuid", globalId);
                    payload.add("user_active_due_date", activeDueDate);
                    payload.add("user_preg_array", list);
                    payload.add("user_preg_count", size);
                    payload.add("user_ttc", isTtc);
                    payload.add("user_reg_date", formatIsoTimestamp);
                    payload.add("user_update_date", updateDate);
                    return kotlin.Unit.INSTANCE;
                });
    }

    /**
     * Returns the current user type for analytics.
     * */
    public static String currentUserType() {
        final User2 user = UserSession.currentUser();
        final ParcelableItem mode;
        if (user != null) {
            mode = user.getMode();
        }
        else {
            mode = null;
        }
        // A null user, a null mode and UnsupportedValue all yield "preg", as does
        // PregnancyChildHolder; PreconceptionWrapper gives "ttc" and ChildWrapper "baby".
        if (mode != null && !(mode instanceof UnsupportedValue)) {
            if (mode instanceof PreconceptionWrapper) {
                return "ttc";
            }
            if (!(mode instanceof PregnancyChildHolder)) {
                if (mode instanceof ChildWrapper) {
                    return "baby";
                }
                // Any other mode type reaches throwNoWhenBranch; null is returned only if that
                // call returns.
                ErrorThrower.throwNoWhenBranch();
                return null;
            }
        }
        return "preg";
    }
}
