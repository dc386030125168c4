package com.fenvetix.pregnancytracker.app;

import android.app.PendingIntent;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.widget.RemoteViews;

import com.fenvetix.calendarapp.app.ResourceHelper;
import com.fenvetix.calendarapp.common.Artifact;
import com.fenvetix.pregbaby.ui.nav.tools.sleepguide.common.Day;
import com.fenvetix.calendarapp.common.Week;
import com.fenvetix.calendarapp.common.WeekAndDay;
import com.fenvetix.calendarapp.util.CalendarHelper;
import com.fenvetix.pregnancytracker.PregnancyTrackerApplication;
import com.fenvetix.pregnancytracker.R;
import com.nullwire.trace.ExceptionHandler;

import java.util.Locale;

/**
 * Service that builds the widget views for the current week and day and pushes
 * them to the AppWidgetManager. Subclasses supply the resource prefixes and the
 * widget class.
 */
public abstract class BaseWidgetUpdateService extends Service {

    /**
     * @see android.app.Service#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();
        String env = ResourceHelper.loadEnvData(this);
        // Any environment other than "test" skips the crash handler.
        if ("test".equals(env)) {
            // register ExceptionHandler for test builds so as to capture stack traces from users
            ExceptionHandler.register(this, "http://crashreports.example/androidStacktrace.htm");
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);

        // A null intent, as on a service restart, updates nothing.
        if (intent != null) {
            final int[] appWidgetIds;
            // Without this extra, every placed instance of getWidgetClass() is updated.
            if (intent.hasExtra(BaseWidget.APP_WIDGET_IDS)) {
                appWidgetIds = intent.getIntArrayExtra(BaseWidget.APP_WIDGET_IDS);
            } else {
                ComponentName thisWidget = new ComponentName(this, getWidgetClass());
                appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);
            }
            // With no placed widgets there is nothing to push.
            if (appWidgetIds.length > 0) {
                final RemoteViews updateViews;
                // Without a due date the error view shows the setup message instead of content.
                if (((PregnancyTrackerApplication) this.getApplication()).getDueDate() != null) {
                    updateViews = buildUpdate(this);
                } else {
                    updateViews = this.buildErrorView(this,
                            (PregnancyTrackerApplication) this.getApplication());
                }
                // Update the app widgets represented by appWidgetIds with updateViews
                appWidgetManager.updateAppWidget(appWidgetIds, updateViews);
            }
        }
    }

    /**
     * Builds the widget views for the current week and day, or the error view if there is none.
     *
     * @param context
     * @return the views to show
     */
    private RemoteViews buildUpdate(Context context) {

        final Resources res = context.getResources();
        final PregnancyTrackerApplication application =
                (PregnancyTrackerApplication) this.getApplication();

        // Today is validated before the current week and day are read.
        application.validateToday();
        final WeekAndDay wad = application.getCurrentWeekAndDay(true);
        // our views
        final RemoteViews updateViews;
        // A null week and day falls back to the error view, which shows the generic error because
        // a due date is set here.
        if (wad == null) {
            updateViews = this.buildErrorView(context, application);
        } else {
            updateViews = buildContentView(context, res, wad);
            // The last update time is recorded only when content was built.
            application.setLastWidgetUpdate(CalendarHelper.getNow());

        }
        return updateViews;
    }

    /**
     * Build the RemoteViews.
     *
     * @param context
     * @param res
     * @param wad     the week and day to display; a day has artifacts -- tips for the day
     * @return RemoteViews
     */
    RemoteViews buildContentView(Context context, Resources res, WeekAndDay wad) {
        // An empty name yields the bare layout prefix as the layout name.
        final int layout = getResourceId("layout", "");
        final RemoteViews updateViews = new RemoteViews(context.getPackageName(), layout);
        final Week week = wad.getWeek();
        // Weeks past 40 show as 40, e.g. 42 gives 40; this capped value feeds the fruit array
        // index and every text.
        final int weeksInPregnancy =
                week.getWeeksInPregnancy() > 40 ? 40 : week.getWeeksInPregnancy();
        final Day day = wad.getDay();

        final int daysToGo = day.getDaysToGo();

        // Render the fruit view, size text, header and the first artifact
        buildFruitView(context, res, updateViews, week, weeksInPregnancy, daysToGo);

        buildSizeOfView(context, res, updateViews, week, weeksInPregnancy, daysToGo);

        buildHeaderView(context, res, updateViews, week, weeksInPregnancy, daysToGo);

        // Only the first artifact, index 0, is shown.
        buildArtifactView(context, updateViews, weeksInPregnancy, day, 0);

        return updateViews;
    }

    /**
     * Sets the fruit image for the week and its click intent.
     *
     * @param context
     * @param res
     * @param updateViews
     * @param week
     * @param weeksInPregnancy
     */
    void buildFruitView(Context context, Resources res, RemoteViews updateViews, Week week,
                        int weeksInPregnancy, int daysToGo) {
        final String drawableResName = getFruitWeekDrawableResourceName(week, 1, weeksInPregnancy);
        // The name is a full package:type/name string, so no type or package is passed; a missing
        // drawable gives 0.
        final int drawableResId = res.getIdentifier(drawableResName, null, null);

        final int fruitViewId = getResourceId("id", "_fruit_lg");
        updateViews.setImageViewResource(fruitViewId, drawableResId);

        // attempt to set the extras to the PendingIntent
        final Intent widgetFruitClickIntent = new Intent(
                "com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK");
        widgetFruitClickIntent.putExtra("weeksInPregnancy",
                weeksInPregnancy);
        // PendingIntents that differ only in extras count as equal, and flag 0 returns an existing
        // one with its old extras; the header and error views share this action and request code
        // 0.
        final PendingIntent widgetFruitPendingIntent = PendingIntent.getActivity(context, 0,
                widgetFruitClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // Set Touch Listener
        updateViews.setOnClickPendingIntent(fruitViewId, widgetFruitPendingIntent);
    }

    /**
     * "Your baby is the size of an orange."
     */
    void buildSizeOfView(Context context, Resources res, RemoteViews updateViews, Week week,
                         int weeksInPregnancy, int daysToGo) {
        final int sizeOfViewId = getResourceId("id", "_sizeof");
        final String[] fruitSet = res.getStringArray(R.array.fruit);
        // The array is indexed by week, so week 40 needs at least 41 entries.
        final String sizeOfText = res.getString(R.string.widget_size_of, fruitSet[weeksInPregnancy]);
        updateViews.setTextViewText(sizeOfViewId, sizeOfText);
    }

    /**
     * "You're xx days (y weeks) pregnant" and "X days to go..."
     */
    void buildHeaderView(Context context, Resources res, RemoteViews updateViews, Week week,
                         int weeksInPregnancy, int daysToGo) {
        int widgetStringResId;
        // check daysToGo
        if (daysToGo < 0) {
            widgetStringResId = getResourceId("string", "_postdate");
        } else {
            widgetStringResId = getResourceId("string", "_week");
        }
        // Both strings take the week count as their format argument.
        final String pregnantText =
                res.getString(widgetStringResId, weeksInPregnancy);

        final int weekViewId = getResourceId("id", "_week");
        updateViews.setTextViewText(weekViewId, pregnantText);

        String daysToGoText = null;
        // 0, 1, more than 1 and negative each have their own string; only the plural one gets the
        // count, e.g. 5 fills _daystogo_n with 5.
        if (daysToGo == 0) {
            widgetStringResId = getResourceId("string", "_daystogo_0");
            daysToGoText = res.getString(widgetStringResId);
        } else if (1 == daysToGo) {
            widgetStringResId = getResourceId("string", "_daystogo_1");
            daysToGoText = res.getString(widgetStringResId);
        } else if (1 < daysToGo) {
            widgetStringResId = getResourceId("string", "_daystogo_n");
            daysToGoText = res.getString(widgetStringResId, daysToGo);
        } else {
            widgetStringResId = getResourceId("string", "_daystogo_neg");
            daysToGoText = res.getString(widgetStringResId);
        }

        final int daysViewId = getResourceId("id", "_daystogo");
        updateViews.setTextViewText(daysViewId, daysToGoText);

        // INVISIBLE keeps the view's space in the layout while hiding the text.
        if (daysToGo < 0) {
            // Because we cant remove views set visibility to invisible
            updateViews.setViewVisibility(daysViewId, View.INVISIBLE);
        } else {
            updateViews.setViewVisibility(daysViewId, View.VISIBLE);
        }

        // attempt to set the extras to the PendingIntent
        final Intent widgetHeaderClickIntent = new Intent(
                "com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK");
        widgetHeaderClickIntent.putExtra("weeksInPregnancy",
                weeksInPregnancy);
        final PendingIntent widgetHeaderPendingIntent = PendingIntent.getActivity(context, 0,
                widgetHeaderClickIntent, 0);
        // Set Touch Listener
        final int headerViewId = getResourceId("id", "_header");
        updateViews.setOnClickPendingIntent(headerViewId, widgetHeaderPendingIntent);
    }

    /**
     * Builds the row view for representing content in this update view
     *
     * @param context          the context
     * @param updateViews      the RemoteViews in which to render the {@link View}
     * @param weeksInPregnancy the weeks in pregnancy
     * @param day              the day from the app to render
     * @param i                zero based index of the view
     */
    void buildArtifactView(Context context, RemoteViews updateViews, int weeksInPregnancy,
                           Day day, int i) {
        Artifact artifact = null;
        // An index past the artifact list leaves the row as laid out.
        if (i < day.getArtifacts().size()) {
            artifact = (Artifact) day.getArtifacts().get(i);
        }

        if (artifact != null) {
            final String index = Integer.toString(i);
            int artifactViewId = getResourceId("id", "_a" + index + "_category");
            // The category is upper-cased in the device's default locale.
            updateViews.setTextViewText(artifactViewId, artifact.getCategory().toUpperCase(Locale.getDefault()));
            artifactViewId = getResourceId("id", "_a" + index + "_title");
            // A null or empty title or teaser leaves the layout's existing text.
            if (artifact.getTitle() != null && artifact.getTitle().length() > 0) {
                updateViews.setTextViewText(artifactViewId, artifact.getTitle());
            }
            artifactViewId = getResourceId("id", "_a" + index + "_teaser");
            if (artifact.getTeaser() != null && artifact.getTeaser().length() > 0) {
                // The teaser holds HTML markup and is shown as styled text.
                updateViews.setTextViewText(artifactViewId, Html.fromHtml(artifact.getTeaser()));
            }
            // attempt to set the extras to the PendingIntent
            final Intent widgetArtifact2ClickIntent = new Intent(
                    "com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK");
            widgetArtifact2ClickIntent.putExtra(
                    "weeksInPregnancy", weeksInPregnancy);
            widgetArtifact2ClickIntent.putExtra("extra_artifact_id",
                    artifact.getId());
            // Request code 2 keeps this PendingIntent apart from the code-0 ones, whose intents
            // match this one except for extras.
            final PendingIntent widgetArtifact2PendingIntent = PendingIntent.getActivity(context, 2,
                    widgetArtifact2ClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Set Touch Listener
            artifactViewId = getResourceId("id", "_a" + index);
            updateViews.setOnClickPendingIntent(artifactViewId, widgetArtifact2PendingIntent);
        }
    }

    /**
     * Builds the initial view showing the no-due-date or error message.
     *
     * @param context
     * @param application
     * @return the error views
     */
    RemoteViews buildErrorView(Context context, PregnancyTrackerApplication application) {
        // Uses the _initial layout and resources, separate from the content layout.
        final int layout = getResourceId("layout", "_initial");
        final RemoteViews errorViews = new RemoteViews(context.getPackageName(), layout);
        // show the setup message or a generic error message
        final int initialMessageViewId = getResourceId("id", "_initial_message");
        // No due date gets the setup message; any other cause gets a generic error.
        if (application.getDueDate() == null) {
            final int noDueDateMsgResId = getResourceId("string", "_noduedate");
            errorViews.setTextViewText(initialMessageViewId,
                    context.getString(noDueDateMsgResId));
        } else {
            final int arbitraryErrorResId = getResourceId("string", "_error");
            errorViews.setTextViewText(initialMessageViewId,
                    context.getString(arbitraryErrorResId));
        }

        // Set Touch Listener
        final Intent widgetInitialClickIntent = new Intent(
                "com.fenvetix.pregnancytracker.ACTION_WIDGET_CLICK");
        // This click carries no week extra.
        final PendingIntent widgetInitialPendingIntent = PendingIntent.getActivity(context, 0,
                widgetInitialClickIntent, 0);
        final int initialLayoutId = getResourceId("id", "_initial");
        errorViews.setOnClickPendingIntent(initialLayoutId, widgetInitialPendingIntent);
        return errorViews;
    }

    /**
     * Mangles a resource name for a resource ID.
     * Names like {@code _fruit_lg} are prefixed with {@link #getIdPrefix()},
     * {@link #getLayoutPrefix()} or {@link #getStringPrefix()} depending on the type.
     *
     * @param typeStr  the resource type: id, layout, string
     * @param resName resource name without the prefix
     * @return the int resource ID
     * @see Resources#getIdentifier(String, String, String)
     */
    private int getResourceId(String typeStr, String resName) {
        // The name is the type's prefix followed by resName, looked up in this package; other
        // types get no prefix, and getIdentifier returns 0 when nothing matches.
        final Resources resources = this.getResources();
        final StringBuilder sb = new StringBuilder();

        if ("layout".equals(typeStr)) {
            sb.append(getLayoutPrefix());
        }

        if ("string".equals(typeStr)) {
            sb.append(getStringPrefix());
        }

        if ("id".equals(typeStr)) {
            sb.append(getIdPrefix());
        }

        sb.append(resName);
        int resourceId = resources.getIdentifier(sb.toString(), typeStr,
                this.getPackageName());
        return resourceId;
    }


    @Override
    public IBinder onBind(Intent intent) {
        // We don't need to bind to this service
        return null;
    }

    private String getFruitWeekDrawableResourceName(Week week, int size, int weeksInPregnancy) {
        final StringBuilder sb = new StringBuilder("com.fenvetix.pregnancytracker:drawable/fruit_");
        sb.append("week_");
        // The week is clamped to 4..40 and zero-padded to two digits, e.g. 2 gives fruit_week_04,
        // 7 gives fruit_week_07, 40 gives fruit_week_40.
        weeksInPregnancy = (weeksInPregnancy < 4) ? 4 : weeksInPregnancy;
        if (weeksInPregnancy < 10) {
            sb.append('0');
        }

        weeksInPregnancy = (weeksInPregnancy > 40) ? 40 : weeksInPregnancy;
        sb.append(Integer.toString(weeksInPregnancy));
        return sb.toString();
    }

    /**
     * @return the prefix prepended to id resource names
     */
    protected abstract String getIdPrefix();

    /**
     * @return the prefix prepended to layout resource names
     */
    protected abstract String getLayoutPrefix();

    /**
     * @return the prefix prepended to string resource names
     */
    protected abstract String getStringPrefix();

    /**
     * Used to find every placed widget when the start intent carries no IDs.
     */
    protected abstract <T extends BaseWidget> Class<T> getWidgetClass();
}
