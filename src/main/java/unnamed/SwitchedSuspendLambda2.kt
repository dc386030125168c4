/*
 * Turns fetched response objects into plain values for callers: each suspend function walks one
 * nullable chain on its input and returns null, false or 0 when a link is missing. A few functions
 * also log, either a missing field through Logger3, an error through android.util.Log, or a
 * message object through Logger2. The functions share no state and can be called in any order.
 */
package unnamed

import android.util.Log

suspend fun postLoggingAssuranceEntries(data: PostLoggingAssurancesData): List<SymptomPostLoggingAssurancesEntry>? {
    val postLoggingAssurances = data.postLoggingAssurances
    if (postLoggingAssurances == null) {
        Logger3.v("missing postLoggingAssurances")
        return null
    }

    val entries = postLoggingAssurances.entries
    val resultList = ArrayList<SymptomPostLoggingAssurancesEntry>()

    for (entry in entries) {
        // The id is parsed as base 10, so an entry whose symptomId is not a decimal long (for
        // example "12a") is skipped rather than failing the whole call, and the result can be
        // shorter than entries.
        val id = entry.symptomId.toLongOrNull(10)
        val mappedItem = if (id != null) {
            val content = entry.content
            val symptomContent = SymptomContent(
                content.id,
                content.sortOrder,
                content.body,
                content.learnMoreUrl
            )
            SymptomPostLoggingAssurancesEntry(
                id,
                entry.stageName,
                symptomContent
            )
        } else {
            null
        }

        if (mappedItem != null) {
            resultList.add(mappedItem)
        }
    }

    return resultList
}

suspend fun affirmations(data: BabyNameAffirmationsData): List<AffirmationsContent>? {
    return data.babynameAffirmations?.affirmations
}

suspend fun babynameReactionsTotal(data: BabynameReactions): BabyNameReactionsTotal {
    // Each count falls back to 0 when any link in its own chain is null, so a missing dislike
    // block gives a total of (favorite, like, 0).
    val favoriteCount = data.favorite?.babynameReactions?.count ?: 0
    val likeCount = data.like?.likeReactions?.count ?: 0
    val dislikeCount = data.dislike?.reactionCount?.totalCount ?: 0
    return BabyNameReactionsTotal(
        favoriteCount,
        likeCount,
        dislikeCount
    )
}

suspend fun reactToBabynames(data: ReactToBabynamesData): Boolean? {
    return data.reactToBabynames?.success
}

suspend fun logChecklist(checklist: Checklist) {
    val message = ChecklistLogMessage(checklist)
    // The null is cast so that the extras argument carries the nullable map type.
    val extras = null as Map<String, String?>?
    Logger2.e("Checklists.Extension", extras, message)
}

suspend fun privacyPolicyFlag(data: PrivacyPolicyState): Boolean? {
    val status = data.status
    // A missing status gives false rather than null, although the return type allows null.
    if (status == null) return false

    // FIRST and SECOND map to true and THIRD maps to false; any other value throws through
    // ErrorThrower.
    return when (status) {
        PrivacyPolicyStatus.FIRST -> true
        PrivacyPolicyStatus.SECOND -> true
        PrivacyPolicyStatus.THIRD -> false
        else -> ErrorThrower.throwNoWhenBranch()
    }
}

suspend fun notificationFlag(data: NotificationState): Boolean {
    return data.value ?: false
}

suspend fun isNotContentRequestCancelled(request: ContentRequest): Boolean {
    // Any ScheduledContentRequest, including its subtypes, gives false; every other request gives
    // true.
    return request !is ScheduledContentRequest
}

suspend fun featureFlagEnabled(data: FeatureFlagState): Boolean? {
    return data.featureFlag?.enabled
}

suspend fun shareFlagEnabled(data: ShareState): Boolean? {
    return data.shareFlag?.enabled
}

suspend fun childProfileUnit(data: ChildProfileState): Unit? {
    // Unit means a profile is present and null means it is absent.
    return if (data.profile != null) Unit else null
}

suspend fun consentStatusValue(data: ConsentStatusData): Any? {
    val consentStatus = data.holder?.consentStatus
    if (consentStatus == null) {
        Logger3.v("Missing data")
        return null
    }

    return consentStatus.value
}

suspend fun accountInfoValue(data: AccountInfoData): Any? {
    val accountInfo = data.holder?.info
    if (accountInfo == null) {
        Logger3.v("Missing data")
        return null
    }

    return accountInfo.value
}

suspend fun resetPasswordSucceeded(data: ResetPasswordRequest): Boolean {
    // Comparing with true turns a null payload, a null success and a false success all into false.
    return data.payload?.success == true
}

suspend fun updateMemberSucceeded(data: UpdateMemberRequest): Boolean {
    // This succeeds only when error is exactly false, so a null result or a null error counts as
    // failure.
    return data.result?.error == false
}

suspend fun remoteConfigValue(data: ConfigWrapper): Any? {
    return data.config.value
}

suspend fun logRemoteConfigError(message: String) {
    Log.e("FirebaseSessions", "Error failed to fetch the remote configs: $message")
}

suspend fun logSplashscreen(user: User2?) {
    val message = SplashscreenLogMessage(user)
    val extras = null as Map<String, String?>?
    Logger2.e("Splashscreen", extras, message)
}

suspend fun isNotStart(stage: AppStage): Boolean {
    // Returns true for every stage except START.
    return stage != AppStage.START
}
