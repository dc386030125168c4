/*
 * Turns member and child models into Snowplow context objects for analytics. The main path is
 * getUserContext: it takes a due date from the active child, builds one pregnancy payload per
 * eligible child through getPregnancyContext, and formats dates with BCDateTimeFormatUtil. It then
 * wraps everything in ContextUser, and a null member yields ContextInvalid instead. The
 * source-context builders pass their arguments straight through, and prepareValue and
 * capitalizeFirst tidy strings. The object holds no state.
 */
package com.fenvetix.pregbaby.util

import android.content.Context
import com.fenvetix.analytics.snowplow.context.ContextInvalid
import com.fenvetix.analytics.snowplow.context.ContextPregnancy
import com.fenvetix.analytics.snowplow.context.ContextSource100
import com.fenvetix.analytics.snowplow.context.ContextSource101
import com.fenvetix.analytics.snowplow.context.ContextUser
import com.fenvetix.analytics.snowplow.context.SnowplowContext
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.api.model.ChildViewModel
import com.fenvetix.pregbaby.api.model.MemberViewModel
import com.fenvetix.pregbaby.ui.nav.drawer.profile.model.SaveChild
import java.util.Locale

@Suppress("HardCodedStringLiteral")
object SnowplowPayloadHelper {
    /**
     * Null or empty input gives "". Only a lowercase first character changes, title-cased under
     * Locale.US so the device locale has no effect: "female" becomes "Female" and "Male" stays as
     * it is.
     */
    private fun capitalizeFirst(str: String?): String {
        if (str.isNullOrEmpty()) return ""
        val first = str[0]
        val upper = if (first.isLowerCase()) first.titlecase(Locale.US) else first.toString()
        return upper + str.substring(1)
    }

    @Suppress("LongParameterList")
    @JvmStatic
    fun getSourceContextVersion101(
        context: Context,
        internalSubSource: String,
        internalTactic: String,
        internalSection: String,
        internalPageType: String,
        internalPageId: String,
        internalFormId: String,
        internalFormPage: String,
        internalContentStageName: String
    ): SnowplowContext = ContextSource101(
        context,
        internalSubSource = internalSubSource,
        internalTactic = internalTactic,
        internalSection = internalSection,
        internalPageType = internalPageType,
        internalPageId = internalPageId,
        internalFormId = internalFormId,
        internalFormPage = internalFormPage,
        internalContentStageName = internalContentStageName
    )

    /**
     * Copies a saved profile child into the model that getPregnancyContext reads; isMemoriam is
     * always set to false whatever the input.
     */
    fun asChildViewModel(child: SaveChild.Child): ChildViewModel {
        return ChildViewModel().apply {
            id = child.id
            birthDate = child.birthDate
            name = child.name
            gender = child.gender
            isMemoriam = false
            mCreateDate = child.createDate
            mUpdateDate = child.updateDate
        }
    }

    fun getPregnancyContext(context: Context, child: ChildViewModel): SnowplowContext {
        val childId = child.id.toString()
        // The birth date uses the date-only pattern, while the create and update timestamps below
        // use the date-time pattern.
        val childDate = BCDateTimeFormatUtil.getDateInSlowPlowFormat(context, child.birthDate, "yyyy-MM-dd", "yyyy-MM-dd")
        // A null name is sent as an empty string rather than null.
        val childName = child.name ?: ""
        val gender = capitalizeFirst(child.gender)
        val isMemoriam: Boolean = child.isMemoriam
        val createDate = BCDateTimeFormatUtil.getDateInSlowPlowFormat(context, child.mCreateDate, "yyyy-MM-dd hh:mm:ss")
        val updateDate = BCDateTimeFormatUtil.getDateInSlowPlowFormat(context, child.mUpdateDate, "yyyy-MM-dd hh:mm:ss")
        return ContextPregnancy(childId, childDate, childName, gender, isMemoriam, createDate, updateDate)
    }

    fun getSourceContextVersion100(
        context: Context,
        internalSubSource: String,
        internalTactic: String,
        internalSection: String,
        internalPageType: String,
        internalPageId: String,
        internalFormId: String,
        internalFormPage: String
    ): SnowplowContext = ContextSource100(
        context,
        internalSubSource = internalSubSource,
        internalTactic = internalTactic,
        internalSection = internalSection,
        internalPageType = internalPageType,
        internalPageId = internalPageId,
        internalFormId = internalFormId,
        internalFormPage = internalFormPage
    )

    /**
     * Reads the application's current member, so the children default to that member's list
     * through the overload below.
     */
    fun getUserContext(app: PregBabyApplication): SnowplowContext {
        val member = app.member
        return getUserContext(app, member)
    }

    /**
     * Lowercases, trims, turns each run of whitespace into one underscore, then keeps only
     * letters, digits and underscores. For example "  Baby Names 2!" becomes "baby_names_2".
     * isLetterOrDigit also keeps letters outside ASCII.
     */
    fun prepareValue(value: String?): String {
        if (value.isNullOrEmpty()) return ""
        return value
            .lowercase(Locale.US)
            .trim()
            .replace(Regex("\\s+"), "_")
            .filter { it.isLetterOrDigit() || it == '_'}
    }

    @JvmStatic
    @JvmOverloads
    fun getUserContext(
        context: Context,
        user: MemberViewModel?,
        children: List<ChildViewModel> = user?.children ?: listOf()
    ): SnowplowContext {
        if (user == null) {
            return ContextInvalid()
        }

        // An active child still in the preconception phase counts as no child, so dueDate stays
        // "".
        val activeChild = user.activeChild?.takeIf { !it.isPreconPhase }
        val birthDate = activeChild?.birthDate
        val dueDate =
            if (birthDate != null) {
                BCDateTimeFormatUtil.getDateInSlowPlowFormat(context, birthDate, "yyyy-MM-dd", "yyyy-MM-dd")
            } else ""

        val preg = mutableListOf<Map<String, Any>>()
        // Children in the preconception phase are skipped, and so is any child whose pregnancy
        // payload is null, so preg can be shorter than children.
        children.forEach { child ->
            if (!child.isPreconPhase) {
                getPregnancyContext(context, child).payload?.apply {
                    preg.add(this)
                }
            }
        }

        val primaryEmail = user.emailAddress
        val fenvetixID = user.bcMemberId
        val coppaID = user.globalId
        // The member's preconception mode is reported as the isTtc flag.
        val preconMode = user.isPreconceptionMode
        val createDate = BCDateTimeFormatUtil.getDateInSlowPlowFormat(context, user.createDate, "yyyy-MM-dd hh:mm:ss")
        val updateDate = BCDateTimeFormatUtil.getDateInSlowPlowFormat(context, user.updateDate, "yyyy-MM-dd hh:mm:ss")
        return ContextUser(
            primaryEmail,
            fenvetixID,
            coppaID,
            dueDate,
            preg,
            isTtc = preconMode,
            // The member model holds no marketing or data-sharing choices.
            isMarketingOptIn = false,
            isDataSharingOptIn = false,
            registrationDate = createDate,
            updateDate = updateDate
        )
    }
}
