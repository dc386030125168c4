/*
 * Builds the data for the we-believe app widget. loadData reads the profile, derives a stage day
 * from it, picks a statement from a raw JSON resource, and wraps that statement in a Bundle.
 * updateWidgets builds a loader for the given widget ids and calls the base class's load.
 * extractStatement reads the statement back out of an Intent, using the same extra key that
 * loadData writes, so the two keys must match.
 */
package com.fenvetix.pregbaby.appwidget.webelieve

import profile.ProfileUtils
import resources.AppRawResources
import repository.ProfileRepository
import widget.BaseWidgetDataLoader
import statement.StatementItem
import android.app.Application
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import injection.AppComponent
import java.io.BufferedReader
import javax.inject.Inject
import json.JsonUtils
import util.BuildConfigInfo
import unnamed.Logger

class WeBelieveAppWidgetDataLoader private constructor(
    private val application: Application,
    name: ComponentName,
    appWidgetIds: IntArray,
) : BaseWidgetDataLoader(application, name, appWidgetIds) {

    @Inject
    lateinit var profileRepo: ProfileRepository

    init {
        // Injection runs during construction so profileRepo is set before loadData reads it;
        // otherwise the lateinit access would throw.
        AppComponent.get().inject(this)
    }

    /**
     * Returns NoProfile when there is no profile. Returns NoStatement when there is no stage day
     * or no statement can be chosen. Otherwise returns Success with a one-entry Bundle.
     */
    override suspend fun loadData(): Result {
        val profile = profileRepo.getProfile()
            ?: return Result.NoProfile()
        val stageDay = ProfileUtils.stageDay(profile)
            ?: return Result.NoStatement()
        val statement = selectStatement(stageDay.day)
            ?: return Result.NoStatement()
        return Result.Success(
            Bundle(1).apply {
                putParcelable("EXTRA.we_believe_statement", statement)
            }
        )
    }

    /**
     * Compares each id with the day's decimal text, so day 12 matches id "12". With a null day or
     * no match, it falls back to the last item named "Default". It returns null if there is no
     * such item or the list is empty.
     */
    private fun selectStatement(day: Long?): StatementItem? {
        val all = statements()
        return when {
            all.isEmpty() -> null
            day == null -> all.findLast { it.name == "Default" }
            else -> all.find { it.id == day.toString() } ?: all.findLast { it.name == "Default" }
        }
    }

    private fun statements(): List<StatementItem> {
        // Parses the whole resource on every call, and use closes the reader even if parsing
        // throws.
        return application.resources.openRawResource(AppRawResources.STATEMENTS).bufferedReader().use {
            // A null parse result becomes an empty list, which selectStatement turns into null.
            JsonUtils.parse<List<StatementItem>>(it) ?: emptyList()
        }
    }

    companion object {
        fun extractStatement(intent: Intent?): StatementItem? {
            // Returns null when the intent or its extras are null. If reading the parcelable
            // throws, the error is only logged and the result is null.
            val extras = intent?.extras ?: return null
            val parcelable: Parcelable? = try {
                // getParcelable(String, Class) is only available from API 33
                if (BuildConfigInfo.isAtLeastTiramisu()) {
                    extras.getParcelable("EXTRA.we_believe_statement", StatementItem::class.java)
                } else {
                    extras.getParcelable("EXTRA.we_believe_statement")
                }
            } catch (e: Throwable) {
                Logger.warn("BundleUtils", e) { "While extracting parcelable" }
                null
            }
            return parcelable as StatementItem?
        }

        fun updateWidgets(context: Context, appWidgetIds: IntArray) {
            // Takes the application context from the caller and uses the WeBelieveAppWidget
            // component name for the given ids.
            val application = context.applicationContext as Application
            val appWidget = ComponentName(context, WeBelieveAppWidget::class.java)
            WeBelieveAppWidgetDataLoader(application, appWidget, appWidgetIds).load()
        }
    }
}
