/*
 * Handles clicks on consent toggles, picking one of three behaviours by the int passed as field
 * and casting the four Any arguments to the types that behaviour expects. Field 4 pushes a parent
 * group's switch state to the SDKs and purpose of each subgroup flagged HasConsentOptOut, then to
 * the parent group's SDKs. Any value other than 4 or 5 does the same for a group's children
 * through ChildConsentUpdater, then for the group's SDKs. Before each group's SDK lookup the code
 * opens the default-user preference files and, when Helper.h.h0 returns true for the stored
 * OT_ENABLE_MULTI_PROFILE string, passes them to Preferences.a with the active profile id. Field 5
 * instead adds or removes one purpose topic in a map handed back to a fragment.
 */
package unnamed

import android.view.View

import android.graphics.Color
import com.onetrust.otpublishers.headless.Internal.Log.OTLogger
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** the consent SDK's preference-center toggles (group and subgroup consent, purpose topics, child groups); split from ConsentClickListener2 by role (consent SDK internals; no app caller). */
class ConsentToggleClickListener(val field: Int, val first: Any, val second: Any, val third: Any, val fourth: Any) : View.OnClickListener {

    /**
     * Because field is a val, one listener instance always runs the same branch. The casts in each
     * branch sit outside its try, so a ClassCastException from mismatched arguments leaves onClick
     * uncaught.
     */
    override fun onClick(view: View) {
        // Values 4 and 5 pick dedicated branches. Every other int, including 0 and negatives,
        // falls through to the children-group branch, which expects a JSONObject as its first
        // argument.
        when (field) {
            // Field 4 handles a parent group switch whose JSON may carry a SubGroups array.
            4 -> {
                // For field 4 the arguments are, in order, the adapter, the group's JSON, the
                // row's view holder with switch J, and the parent group id.
                val adapter = first as com.onetrust.otpublishers.headless.UI.adapter.j
                val osList = second as JSONObject
                val vh = third as com.onetrust.otpublishers.headless.UI.adapter.i
                // activeGroupId keys only the final SDK lookup for the parent, while each subgroup
                // is keyed by its own CustomGroupId.
                val activeGroupId = fourth as String
                // The SDK instance and context come from the adapter, so the listener stores
                // nothing beyond its constructor arguments, and every consent update below goes
                // through this one SDK object.
                val otPublishersHeadlessSDK = adapter.i_2
                // This context opens every SharedPreferences file below, each with mode 0, which
                // is Context.MODE_PRIVATE.
                val context = adapter.k

                // Only JSONException is caught by this try, and any other exception type thrown
                // inside it leaves onClick.
                try {
                    // Without a SubGroups array the per-subgroup loop is skipped and only the
                    // parent steps below run.
                    if (osList.has("SubGroups")) {
                        // getJSONArray throws JSONException if SubGroups holds something other
                        // than an array. That sends control straight to the outer catch before any
                        // subgroup or parent update runs.
                        val subGroups = osList.getJSONArray("SubGroups")
                        // The toggle state is read once and applied to every subgroup, so all
                        // opted-in subgroups follow the parent switch.
                        val isChecked = vh.J.isChecked
                        // Subgroups are visited in array order. Each one's preference, SDK and
                        // purpose steps finish before the next subgroup starts.
                        for (index in 0 until subGroups.length()) {
                            // getJSONObject throws JSONException for an element that is not an
                            // object, which has the same effect as a missing CustomGroupId.
                            val subGroup = subGroups.getJSONObject(index)
                            // getString throws JSONException when CustomGroupId is absent; the
                            // outer catch then abandons the remaining subgroups and the parent SDK
                            // update as well.
                            val customGroupId = subGroup.getString("CustomGroupId")
                            // Subgroups without HasConsentOptOut set to true are skipped entirely
                            // and keep their own consent.
                            if (subGroup.optBoolean("HasConsentOptOut", false)) {
                                JSONObject()
                                // This name and the one built from "preference" +
                                // "OTT_DEFAULT_USER" below join into the same string, so both
                                // handles open the same preferences file.
                                val defaultPrefs = context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                                // isCmpUser holds a_4 as read at this point. The else-if condition
                                // below reads cmp.d.a_4 again rather than using this local, and so
                                // does the ternary inside each condition.
                                val isCmpUser = com.onetrust.otpublishers.headless.cmp.d.a_4
                                // The multi-profile flag is read from the CMP default-user store
                                // when a_4 is set and from the OTT one otherwise. The first branch
                                // needs both a_4 and the flag, the second only the flag, so at
                                // most one branch runs.
                                if (isCmpUser && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                                        (if (isCmpUser) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                                        else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                            .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                                ) {
                                    // The active profile id is read from the OTT default-user file
                                    // even in this CMP branch. It is only logged and passed to
                                    // profileHelper.p.
                                    val profileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                                    // The per-profile file name is this prefix plus the key, so a
                                    // key abc yields a name ending in OT_CMP_USER.abc.
                                    val builder = StringBuilder("com.onetrust.otpublishers.headless.preference.OT_CMP_USER.")
                                    // A new profile.b is built from the same context on every pass
                                    // of the subgroup loop.
                                    val profileHelper = com.onetrust.otpublishers.headless.Internal.profile.b(context)
                                    // When p finds no key for the active profile id, o supplies
                                    // the fallback used to name the per-profile preferences file.
                                    var profileKey = profileHelper.p(profileId)
                                    if (profileKey == null) {
                                        profileKey = profileHelper.o()
                                    }
                                    val profilePrefs = context.getSharedPreferences(builder.append(profileKey).toString(), 0)
                                    defaultPrefs.edit()
                                    profilePrefs.edit()
                                } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                                        (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                                        else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                            .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                                ) {
                                    // This branch is reached when the first condition fails and h0
                                    // returns true for the flag. Unlike the CMP branch, it writes
                                    // no log line.
                                    val profileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                                    // Here the prefix ends in OTT_USER_ with no dot, so a key abc
                                    // yields a name ending in OTT_USER_abc.
                                    val builder = StringBuilder("com.onetrust.otpublishers.headless.preference.OTT_USER_")
                                    val profileHelper = com.onetrust.otpublishers.headless.Internal.profile.b(context)
                                    // This branch picks its key with the same p-then-o fallback as
                                    // the CMP branch above, so the two branches differ only in the
                                    // file prefix.
                                    var profileKey = profileHelper.p(profileId)
                                    if (profileKey == null) {
                                        profileKey = profileHelper.o()
                                    }
                                    val profilePrefs = context.getSharedPreferences(builder.append(profileKey).toString(), 0)
                                    defaultPrefs.edit()
                                    profilePrefs.edit()
                                }
                                com.onetrust.otpublishers.headless.cmp.d.a_4
                                // Unlike the step above, this step and the next pass a preferences
                                // handle rather than building a file name, and they hand that
                                // handle to Preferences.a, starting with the OTT default-user
                                // file.
                                val defaultUserPrefs = context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
                                val isCmpForDefaultUser = com.onetrust.otpublishers.headless.cmp.d.a_4
                                // The condition and branch order match the step above; only the
                                // work inside each branch differs.
                                if (isCmpForDefaultUser && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                                        (if (isCmpForDefaultUser) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                                        else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                            .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                                ) {
                                    // The CMP branch passes 0 to Preferences.a and the other
                                    // branch passes 1; this pairing is the same in every repeat of
                                    // this step.
                                    val profileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                                    // Preferences.a receives the context, the OTT default-user
                                    // handle, and the profile id read from that same handle.
                                    com.onetrust.otpublishers.headless.Internal.Preferences.a(context, defaultUserPrefs, profileId, 0)
                                } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                                        (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                                        else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                            .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                                ) {
                                    val profileId = defaultUserPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                                    com.onetrust.otpublishers.headless.Internal.Preferences.a(context, defaultUserPrefs, profileId, 1)
                                }
                                // The CMP default-user file has a dot before OT_CMP_DEFAULT_USER,
                                // so its name differs from the OTT one, and the same Preferences.a
                                // step now runs against a second file.
                                val cmpDefaultPrefs = context.getSharedPreferences(
                                    "com.onetrust.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", 0)
                                val isCmpForCmpDefault = com.onetrust.otpublishers.headless.cmp.d.a_4
                                if (isCmpForCmpDefault && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                                        (if (isCmpForCmpDefault) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                                        else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                            .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                                ) {
                                    // Here the profile id is read from the CMP default-user file,
                                    // not from the OTT file used by the previous step, so the two
                                    // steps can pass different ids.
                                    val profileId = cmpDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                                    OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                                    com.onetrust.otpublishers.headless.Internal.Preferences.a(context, cmpDefaultPrefs, profileId, 0)
                                } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                                        (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                                        else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                            .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                                ) {
                                    val profileId = cmpDefaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                                    com.onetrust.otpublishers.headless.Internal.Preferences.a(context, cmpDefaultPrefs, profileId, 1)
                                }
                                // activeGroupSdks starts empty, so a missing group key, a string
                                // rejected by a.p, or text that fails to parse all leave no SDKs
                                // to update.
                                val domainGroupSdksStr = com.onetrust.otpublishers.headless.cmp.d.l(context)
                                var activeGroupSdks = JSONArray()
                                if (!com.onetrust.otpublishers.headless.Internal.a.p(domainGroupSdksStr)) {
                                    try {
                                        // The string from cmp.d.l is fetched and parsed again for
                                        // every flagged subgroup, inside the loop.
                                        val webPageSdks = JSONObject(domainGroupSdksStr)
                                        // The lookup uses this subgroup's CustomGroupId. For
                                        // example, a stored map {"G1":["s1","s2"]} with id G1
                                        // gives two SDK ids, s1 and s2.
                                        if (webPageSdks.has(customGroupId)) {
                                            val webPageSdksStr = webPageSdks.get(customGroupId).toString()
                                            // The stored value is reparsed from its string form;
                                            // if it is not array text the JSONArray constructor
                                            // throws, and the inner catch handles it.
                                            activeGroupSdks = JSONArray(webPageSdksStr)
                                        }
                                    } catch (e: JSONException) {
                                        // The parse error is logged and swallowed here, so the
                                        // purpose consent for this subgroup is still written
                                        // below.
                                        com.onetrust.otpublishers.headless.Internal.Helper.h.M(
                                            e,
                                            StringBuilder("Error while fetching Sdks by group : "),
                                            6,
                                            "SdkListHelper"
                                        )
                                    }
                                }
                                // Each element is converted to its string form, so a numeric entry
                                // 42 reaches the SDK as "42".
                                for (sdkIndex in 0 until activeGroupSdks.length()) {
                                    // Every SDK listed for the subgroup receives the parent's
                                    // isChecked, whatever state it had before.
                                    otPublishersHeadlessSDK.updateSDKConsentStatus(activeGroupSdks.get(sdkIndex).toString(), isChecked)
                                }
                                // Subgroup SDKs are updated before the subgroup purpose itself,
                                // both with the parent's toggle state.
                                otPublishersHeadlessSDK.updatePurposeConsent(customGroupId, isChecked)
                            }
                        }
                    }

                    // Parent steps run after all subgroups. The preference steps repeat the
                    // per-subgroup sequence, and the SDK lookup is keyed by activeGroupId instead
                    // of CustomGroupId.
                    val isChecked = vh.J.isChecked
                    JSONObject()
                    val defaultPrefs = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                    // From here the preference steps mirror the subgroup block, but they run once
                    // for the parent even when SubGroups is absent or empty.
                    val isCmpUser = com.onetrust.otpublishers.headless.cmp.d.a_4
                    if (isCmpUser && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (isCmpUser) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                        val builder = StringBuilder("com.onetrust.otpublishers.headless.preference.OT_CMP_USER.")
                        val profileHelper = com.onetrust.otpublishers.headless.Internal.profile.b(context)
                        // Here the p-then-o fallback is written inline; it yields the same key as
                        // the var form used inside the loop.
                        val profileKey = profileHelper.p(profileId)
                        val profilePrefs = context.getSharedPreferences(
                            builder.append(if (profileKey == null) profileHelper.o() else profileKey).toString(), 0)
                        defaultPrefs.edit()
                        profilePrefs.edit()
                    } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        val builder = StringBuilder("com.onetrust.otpublishers.headless.preference.OTT_USER_")
                        val profileHelper = com.onetrust.otpublishers.headless.Internal.profile.b(context)
                        val profileKey = profileHelper.p(profileId)
                        val profilePrefs = context.getSharedPreferences(
                            builder.append(if (profileKey == null) profileHelper.o() else profileKey).toString(), 0)
                        defaultPrefs.edit()
                        profilePrefs.edit()
                    }
                    com.onetrust.otpublishers.headless.cmp.d.a_4
                    // This step and the CMP one after it run for the parent even when they already
                    // ran once per flagged subgroup. With two flagged subgroups and h0 returning
                    // true, Preferences.a is therefore called three times on each default-user
                    // file.
                    val otUserPrefData = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
                    val isCmpForDefaultUser = com.onetrust.otpublishers.headless.cmp.d.a_4
                    if (isCmpForDefaultUser && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (isCmpForDefaultUser) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otUserPrefData.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otUserPrefData, profileId, 0)
                    } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otUserPrefData.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otUserPrefData, profileId, 1)
                    }
                    val otCmpPrefData = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", 0)
                    val isCmpForCmpDefault = com.onetrust.otpublishers.headless.cmp.d.a_4
                    if (isCmpForCmpDefault && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (isCmpForCmpDefault) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otCmpPrefData.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otCmpPrefData, profileId, 0)
                    } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otCmpPrefData.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otCmpPrefData, profileId, 1)
                    }

                    // The parent's SDK lookup uses the same cmp.d.l string as the loop but keys it
                    // by activeGroupId. For example, {"G1":["s1"]} with activeGroupId G1 updates
                    // only s1.
                    val domainGroupSdksStr = com.onetrust.otpublishers.headless.cmp.d.l(context)
                    var activeGroupSdks = JSONArray()
                    if (!com.onetrust.otpublishers.headless.Internal.a.p(domainGroupSdksStr)) {
                        try {
                            val webPageSdks = JSONObject(domainGroupSdksStr)
                            if (webPageSdks.has(activeGroupId)) {
                                val webPageSdksStr = webPageSdks.get(activeGroupId).toString()
                                activeGroupSdks = JSONArray(webPageSdksStr)
                            }
                        } catch (e: JSONException) {
                            com.onetrust.otpublishers.headless.Internal.Helper.h.M(
                                e,
                                StringBuilder("Error while fetching Sdks by group : "),
                                6,
                                "SdkListHelper"
                            )
                        }
                    }

                    // Parent SDKs are updated after every subgroup, so they take the toggle state
                    // last. No updatePurposeConsent call follows for activeGroupId in this branch.
                    for (i in 0 until activeGroupSdks.length()) {
                        val sdkId: String = activeGroupSdks.get(i).toString()
                        otPublishersHeadlessSDK.updateSDKConsentStatus(sdkId, isChecked)
                    }
                } catch (e2: JSONException) {
                    // Any JSONException from the subgroup or parent steps ends here, so a failure
                    // part way through keeps the updates already made and skips the rest.
                    com.onetrust.otpublishers.headless.Internal.Helper.a.r(
                        "error in setting subgroup consent parent ",
                        e2,
                        6,
                        "OneTrust"
                    )
                }
            }
            // Field 5 handles one purpose-topic checkbox: it restyles the checkbox and records or
            // drops the topic in the selected map. It makes no SDK consent call and has no try, so
            // any exception leaves onClick.
            5 -> {
                // first supplies the fragment, the map and the UI property through its m, n and o
                // fields. second holds checkbox H, third is the topic id and fourth is the topic
                // name.
                val vh = first as com.onetrust.otpublishers.headless.UI.adapter.d
                val vcd = second as com.onetrust.otpublishers.headless.UI.adapter.k
                val topicId = third as String
                val topicName = fourth as String

                // These casts run on every click. The cast of vh.n checks only that it is a
                // HashMap, because generic type arguments are erased at runtime.
                val fragment = vh.m as com.onetrust.otpublishers.headless.UI.fragment.t
                val purposeSelectedMap = vh.n as HashMap<String, String>
                // The checkbox state is read once, before the styling call, and that value alone
                // picks the add or remove branch.
                val isChecked = vcd.H.isChecked
                // The UI property may be null; the styling is then skipped and only the map update
                // runs.
                val otPCUIProperty = vh.o as com.onetrust.otpublishers.headless.UI.UIProperty.a?

                if (otPCUIProperty != null &&
                    !com.onetrust.otpublishers.headless.Internal.a.p(otPCUIProperty.h) &&
                    !com.onetrust.otpublishers.headless.Internal.a.p(otPCUIProperty.t.e as String?)
                ) {
                    // Reached only when the UI property exists and both colour strings pass a.p.
                    // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                    com.onetrust.otpublishers.headless.Internal.Helper.i.G(
                        vcd.H,
                        Color.parseColor(otPCUIProperty.h),
                        Color.parseColor(otPCUIProperty.t.e as String)
                    )
                }

                // A checked box adds the topic and an unchecked box removes it. For example,
                // checking T1 named Ads on an empty map gives {T1=Ads}, and unchecking T1 empties
                // the map again.
                if (isChecked) {
                    // A topic already present is not added again, so its first stored name is kept
                    // and the log fires only on a real addition.
                    if (!purposeSelectedMap.containsKey(topicId)) {
                        purposeSelectedMap[topicId] = topicName
                        // fragment.O is assigned only when the topic is new, so re-checking a
                        // topic already present leaves O as it was.
                        fragment.O = purposeSelectedMap
                        com.onetrust.otpublishers.headless.Internal.Helper.h.m(4, "Purposes Added : ", topicId, "OneTrust")
                    }
                } else {
                    // Remove Selected Purpose
                    purposeSelectedMap.remove(topicId)
                    // Removing an absent topic changes nothing, but the map is still reassigned
                    // and the removal logged.
                    fragment.O = purposeSelectedMap
                    // Only the topic id is logged; the topic name does not appear in the log.
                    com.onetrust.otpublishers.headless.Internal.Helper.h.m(
                        4,
                        "Purposes Removed : ",
                        topicId,
                        "OneTrust"
                    )
                }
            }
            else -> {
                // Fallback handler. Children are updated through ChildConsentUpdater first, then
                // the group's preference steps and SDKs, all with the button's checked state.
                val groupObject = first as JSONObject
                // For the fallback branch the arguments are the group JSON, the adapter supplying
                // the context and a nullable SDK, the view holder holding button J, and the group
                // id.
                val adapter = second as com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.h
                val viewHolder = third as com.onetrust.otpublishers.headless.cmp.ui.mobile.adapters.g
                val groupId = fourth as String
                val context = adapter.g_2
                // h_3 may be null. The children call is guarded by an if and the SDK loop by ?.,
                // but nothing guards the preference steps, which run either way.
                val otPublishersHeadlessSDK = adapter.h_3
                val button = viewHolder.J
                try {
                    // Without a children key the children update is skipped, and control goes
                    // straight to the group's preference steps.
                    if (groupObject.has("children")) {
                        // getJSONArray throws JSONException if children is not an array, and the
                        // catch below then skips all remaining steps for the group.
                        val childArray = groupObject.getJSONArray("children")
                        val isChecked = button.isChecked
                        // With no SDK instance the children update is skipped; the steps below
                        // still run.
                        if (otPublishersHeadlessSDK != null) {
                            // updateChild receives the children array, the button's state, false
                            // and the SDK. A new ChildConsentUpdater is built from the adapter's
                            // context on every click.
                            ChildConsentUpdater(context).updateChild(
                                childArray,
                                isChecked,
                                false,
                                otPublishersHeadlessSDK
                            )
                        }
                    }
                    // isChecked is read again after the children update, so it reflects the button
                    // at this point.
                    val isChecked = button.isChecked
                    JSONObject()
                    val defaultPrefs = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preferenceOTT_DEFAULT_USER", 0)
                    val isCmpUser = com.onetrust.otpublishers.headless.cmp.d.a_4
                    // The preference steps from here to the SDK lookup match the parent steps of
                    // the field 4 branch, using this adapter's context.
                    if (isCmpUser && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (isCmpUser) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                        val builder = StringBuilder("com.onetrust.otpublishers.headless.preference.OT_CMP_USER.")
                        val profileHelper = com.onetrust.otpublishers.headless.Internal.profile.b(context)
                        val profileKey = profileHelper.p(profileId)
                        val profilePrefs = context.getSharedPreferences(
                            builder.append(if (profileKey == null) profileHelper.o() else profileKey).toString(), 0)
                        defaultPrefs.edit()
                        profilePrefs.edit()
                    } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = defaultPrefs.getString("OT_ACTIVE_PROFILE_ID", "")
                        val builder = StringBuilder("com.onetrust.otpublishers.headless.preference.OTT_USER_")
                        val profileHelper = com.onetrust.otpublishers.headless.Internal.profile.b(context)
                        val profileKey = profileHelper.p(profileId)
                        val profilePrefs = context.getSharedPreferences(
                            builder.append(if (profileKey == null) profileHelper.o() else profileKey).toString(), 0)
                        defaultPrefs.edit()
                        profilePrefs.edit()
                    }
                    com.onetrust.otpublishers.headless.cmp.d.a_4
                    val otUserPrefData = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preference" + "OTT_DEFAULT_USER", 0)
                    val isCmpForDefaultUser = com.onetrust.otpublishers.headless.cmp.d.a_4
                    if (isCmpForDefaultUser && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (isCmpForDefaultUser) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otUserPrefData.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otUserPrefData, profileId, 0)
                    } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otUserPrefData.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otUserPrefData, profileId, 1)
                    }
                    // Despite the trailing 1, otCmpPrefData1 opens the same dot-prefixed CMP
                    // default-user file as the other branches.
                    val otCmpPrefData1 = context.getSharedPreferences(
                        "com.onetrust.otpublishers.headless.preference" + ".OT_CMP_DEFAULT_USER", 0)
                    val isCmpForCmpDefault = com.onetrust.otpublishers.headless.cmp.d.a_4
                    if (isCmpForCmpDefault && com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (isCmpForCmpDefault) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otCmpPrefData1.getString("OT_ACTIVE_PROFILE_ID", "")
                        OTLogger.c(3, "OTCMP", "activeprofileId = $profileId")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otCmpPrefData1, profileId, 0)
                    } else if (com.onetrust.otpublishers.headless.Internal.Helper.h.h0(
                            (if (com.onetrust.otpublishers.headless.cmp.d.a_4) com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, ".OT_CMP_DEFAULT_USER")
                            else com.onetrust.otpublishers.headless.Internal.Preferences.d(context, 0, "OTT_DEFAULT_USER"))
                                .b().getString("OT_ENABLE_MULTI_PROFILE", false.toString()))
                    ) {
                        val profileId = otCmpPrefData1.getString("OT_ACTIVE_PROFILE_ID", "")
                        com.onetrust.otpublishers.headless.Internal.Preferences.a(context, otCmpPrefData1, profileId, 1)
                    }

                    // sdkList stays empty when groupId has no entry or the stored text fails to
                    // parse, and then no SDK consent changes.
                    var sdkList = JSONArray()
                    // This is the same cmp.d.l source as in the field 4 branch, here looked up by
                    // groupId.
                    val purposeSdkList = com.onetrust.otpublishers.headless.cmp.d.l(context)
                    if (!com.onetrust.otpublishers.headless.Internal.a.p(purposeSdkList)) {
                        try {
                            val jsonObject = JSONObject(purposeSdkList)
                            if (jsonObject.has(groupId)) {
                                // For example, a stored {"G2":["a","b","c"]} with groupId G2
                                // yields three SDK ids, and each is set to isChecked below.
                                sdkList =
                                    JSONArray(jsonObject.get(groupId).toString())
                            }
                        } catch (e: JSONException) {
                            com.onetrust.otpublishers.headless.Internal.Helper.h.M(
                                e,
                                StringBuilder("Error while fetching Sdks by group : "),
                                6,
                                "SdkListHelper"
                            )
                        }
                    }

                    for (sdkId in 0 until sdkList.length()) {
                        // ?. skips each call when the SDK is null, so the loop still walks sdkList
                        // but changes nothing.
                        otPublishersHeadlessSDK?.updateSDKConsentStatus(sdkList.get(sdkId).toString(), isChecked)
                    }
                } catch (e: JSONException) {
                    // Only the exception message is logged here, whereas the subgroup branch
                    // passes the exception itself.
                    com.onetrust.otpublishers.headless.Internal.Helper.a.q(
                        "error in setting subgroup consent parent ",
                        e.message,
                        "OneTrust"
                    )
                }
            }
        }
    }
}
