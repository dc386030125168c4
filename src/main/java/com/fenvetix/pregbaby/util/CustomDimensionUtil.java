/*
 * Builds an integer-keyed map of analytics custom dimensions from the current member, its active
 * child, app string resources and the device locale. Each value has a fallback, so the map can be
 * built even with no member.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;
import android.text.TextUtils;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.api.model.MemberViewModel;

import java.util.HashMap;
import java.util.Locale;

public class CustomDimensionUtil {

    /**
     * Keys 0 to 7 hold stage name, user sub-stage, the caller's userStage, market name, due or
     * birth date, child count, member id and device locale. Key 2 is the only one that can be
     * absent.
     */
    public static HashMap<Integer, String> getCustomDimensions(Context context, MemberViewModel currentMember, String userStage) {

        HashMap<Integer, String> map = new HashMap<>();

        String stageName = "N/A";
        if (currentMember != null && currentMember.getActiveChild() != null) {
            stageName = currentMember.getActiveChild().getFullPhaseNameWithCapital();
        }
        String userSubStage = "N/A";
        // Falls back to "N/A" when there is no active child or its user stage is an empty string.
        if (currentMember != null && currentMember.getActiveChild() != null
                && !currentMember.getActiveChild().getUserStage().isEmpty()) {
            userSubStage = currentMember.getActiveChild().getUserStage();
        }
        String marketName = context.getString(R.string.content_locale_name);
        String dueDateOrBirthDate = "N/A";
        if (currentMember != null && currentMember.getActiveChild() != null) {
            dueDateOrBirthDate = currentMember.getActiveChild().getBirthDate();
        }
        String numChildren = "1";
        // Counts every entry in the children list; when the member or the list is null it stays
        // "1".
        if (currentMember != null && currentMember.getChildren() != null) {
            numChildren = Integer.toString(currentMember.getChildren().size());
        }
        String memberId = "N/A";
        // The member id is sent only when the content locale resource is exactly "en_US";
        // otherwise it is "N/A".
        if (currentMember != null && context.getString(R.string.content_locale).equals("en_US")) {
            memberId = String.valueOf(currentMember.getBcMemberId());
        }

        map.put(0, stageName);
        map.put(1, userSubStage);
        // A null or empty userStage leaves key 2 out, and the map then has seven entries.
        if (!TextUtils.isEmpty(userStage)) {
            map.put(2, userStage);
        }
        map.put(3, marketName);
        map.put(4, dueDateOrBirthDate);
        map.put(5, numChildren);
        map.put(6, memberId);
        // The device default locale, such as "en_US", independent of the content locale above.
        map.put(7, Locale.getDefault().toString());

        return map;
    }
}
