/*
 * Static text helpers: localized day and week unit labels chosen from resources, English ordinal
 * suffixes, grouping of calendar cards by stage id, and conversion between comma-joined strings
 * and arrays or lists. It also has a split on a custom separator and trailing-whitespace trimming.
 * The methods are independent, and the separator field is the only state they share.
 */
package com.fenvetix.pregbaby.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenvetix.pregbaby.R;
import com.fenvetix.pregbaby.ui.nav.calendar.model.Card;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class StringUtils {

    /**
     * split treats this as a regex, but it has no regex metacharacters, so it matches literally.
     * The field is public and not final, so reassigning it changes how convertStringToArray
     * splits.
     */
    public static String strSeparator = "__,__";

    public static String[] convertStringToArray(String str){
        // split drops trailing empty pieces, so "a__,__b__,__" gives [a, b].
        return str.split(strSeparator);
    }

    public static boolean equalStrings(String first, String second) {
        return Objects.equals(first, second);
    }

    public static String getDayString(int daysLeft, Context context){

        if(context == null) return "";

        Resources resources = context.getResources();
        String daysLabel;

        // Arabic picks a noun form by count range instead of plural rules. For example, 150 falls
        // in 101–199, while 0, negative values and anything above 280 fall through to the
        // 1/100/200 form.
        if (resources.getBoolean(R.bool.is_arabic_locale)) {

            if (daysLeft == 200 || daysLeft == 100 || daysLeft == 1) {
                daysLabel = resources.getString(R.string.arabic_day_1_100_200);
            } else if (daysLeft == 2) {
                daysLabel = resources.getString(R.string.arabic_day_2);
            } else if (daysLeft >= 3 && daysLeft <= 10) {
                daysLabel = resources.getString(R.string.arabic_day_3_10);
            } else if (daysLeft >= 11 && daysLeft <= 99) {
                daysLabel = resources.getString(R.string.arabic_day_11_99);
            } else if (daysLeft >= 101 && daysLeft <= 199) {
                daysLabel = resources.getString(R.string.arabic_day_101_199);
            } else if (daysLeft >= 201 && daysLeft <= 280) {
                daysLabel = resources.getString(R.string.arabic_day_201_280);
            } else {
                // Default for values outside the known ranges.
                daysLabel = resources.getString(R.string.arabic_day_1_100_200);
            }
        } else {
            // getQuantityString picks the variant of R.plurals.day that the current locale's
            // plural rules assign to daysLeft.
            daysLabel = resources.getQuantityString(R.plurals.day, daysLeft);
        }
        return daysLabel;
    }

    public static String getOrdinal(int number) {
        String[] suffixes = new String[] {"th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th"};
        // Numbers ending in 11, 12 or 13 (such as 111 or 212) take "th" even though their last
        // digit maps to st, nd or rd. Otherwise the last digit indexes suffixes, so 23 gives
        // "23rd" and 101 gives "101st".
        switch (number % 100) {
            case 11:
            case 12:
            case 13:
                return number + "th";
            default:
                return number + suffixes[number % 10];
        }
    }

    public static String getWeekString(int weeksLeft, Context context){

        String weeksLabel;
        if(context == null) return "";

        Resources resources = context.getResources();

        if (resources.getBoolean(R.bool.is_arabic_locale)) {
            // Arabic uses one form for up to 10 weeks and another from 11 weeks on.
            weeksLabel = weeksLeft < 11 ?
                    resources.getString(R.string.arabic_week_10_less) :
                    resources.getString(R.string.arabic_week_11_more);
        } else {
            weeksLabel = resources.getQuantityString(R.plurals.week, weeksLeft);
        }
        return weeksLabel;
    }

    /**
     * Cards keep their input order within each list. HashMap allows a null key, so cards without a
     * stage id are grouped under null. The order in which the map iterates is unspecified.
     */
    public static Map<String, List<Card>> groupCardsByStage(List<Card> allCards) {
        Map<String, List<Card>> idMap = new HashMap<>();
        for (Card card : allCards) {
            String id = card.stageMappingId;
            List<Card> list = idMap.get(id);
            if(list == null) {
                list = new ArrayList<>();
                idMap.put(id, list);
            }
            list.add(card);
        }
        return idMap;
    }

    public static boolean isNotNullOrEmpty(String input){
        // Whitespace-only input counts as not empty.
        return input != null && !input.equals("");
    }

    public static String[] makeArrayFromString(String input){
        if(isNotNullOrEmpty(input)){
            // Empty items in the middle are kept, but trailing ones are dropped: "a,,b," gives [a,
            // , b].
            return input.split(",");
        } else return null;
    }

    public static String makeStringFromArray(String[] input){
        if(input != null && input.length > 0){
            // Returns null rather than an empty string for null or empty input. Items are joined
            // without escaping, so an item containing a comma reads back as two items.
            return TextUtils.join(",", input);
        } else return null;
    }

    public static String makeStringFromList(List<String> newArray){
        if(newArray != null && newArray.size() > 0){
            return TextUtils.join(",", newArray);
        } else return null;
    }

    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        if(source == null) return "";

        // Example: "ab  " has length 4. i steps through 3 and 2 (spaces) and stops at 1, so
        // subSequence(0, 2) is "ab". Empty or all-whitespace input ends with i at -1 and yields an
        // empty sequence.
        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }
        return source.subSequence(0, i+1);
    }
}
