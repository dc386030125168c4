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
    public static boolean enabled;
    public static final ParamFactory INSTANCE = new ParamFactory();

    @Override
    public void initialize(final Application application) {
        final FeatureFlags flags = FeatureFlags.INSTANCE;
        // This is read only here. Until initialize runs, buildUserContext returns an empty
        // context.
        ParamFactory.enabled = FeatureFlags.isEnabled(application, Feature.Snowplow);
    }
    /**
     * Builds the user context for analytics; empty when there is no user or the feature is off.
     */
    public static SnowplowContext buildUserContext(final User2 user2) {
        if (user2 == null) {
            return new EmptyAnalyticsContext();
        }
        if (!ParamFactory.enabled) {
            return new EmptyAnalyticsContext();
        }

        final long legacyId = user2.getLegacyId();
        final String globalId = user2.getGlobalId();
        final UserChild mediaSource = Utils.getMediaSource(user2);
        String processUtcDate;
        // The birthdate stays empty when there is no media-source child or that child is fake.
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
                Logger2.error("Snowplow", e, new LogMessage(birthdate, 15));
                processUtcDate = "";
            }
        }
        else {
            processUtcDate = "";
        }
        final Iterable children = (Iterable) user2.getChildren();
        // The initial capacity comes from sizeOrDefault, with 10 as the fallback.
        final ArrayList list = new ArrayList<>(CollectionUtils.sizeOrDefault(children, 10));
        for (UserChild child : (Iterable<UserChild>) children) {
            list.add(ChildMapper.wrap(child).value);
        }

        // The child count is sent along with the mapped list.
        final int size = list.size();

        final String formatIsoTimestamp = AppUtils8.formatIsoTimestamp(user2.getDateCreated());
        final long dateUpdated = user2.getDateUpdated();
        String processUtcDate2;
        // A dateUpdated of zero or less is sent as an empty string instead of being formatted.
        if (dateUpdated > 0L) {
            processUtcDate2 = AppUtils8.formatIsoTimestamp(dateUpdated);
        }
        else {
            processUtcDate2 = "";
        }
        // The boolean flag is true only when the user's mode is a PreconceptionWrapper.
        return new SchemaContext("iglu:com.ehg-pp/context-user/jsonschema/1-0-0", (List)java.util.Collections.singletonList("user_numeric_id"), new UserContextData(legacyId, globalId, processUtcDate, list, size, user2.getMode() instanceof PreconceptionWrapper, formatIsoTimestamp, processUtcDate2));
    }

    /**
     * Returns the current user type for analytics.
     * */
    public static String currentUserType() {
        // A null user, a null mode, UnsupportedValue and PregnancyChildHolder all give "preg".
        // PreconceptionWrapper gives "ttc" and ChildWrapper gives "baby". Any other mode type goes
        // to throwNoWhenBranch.
        final SessionManager session = Session.CURRENT;
        final User2 user = UserSession.currentUser();
        final ParcelableItem mode;
        if (user != null) {
            mode = user.getMode();
        }
        else {
            mode = null;
        }
        if (mode != null && !(mode instanceof UnsupportedValue)) {
            if (mode instanceof PreconceptionWrapper) {
                return "ttc";
            }
            if (!(mode instanceof PregnancyChildHolder)) {
                if (mode instanceof ChildWrapper) {
                    return "baby";
                }
                ErrorThrower.throwNoWhenBranch();
                return null;
            }
        }
        return "preg";
    }
}
