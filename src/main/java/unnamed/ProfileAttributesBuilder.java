/*
 * When invoked, builds a multi-line text listing profile attributes: a header line, then one
 * tab-indented name=value line per field. The arrays are joined with ", " and no limit, so the
 * "..." truncation never applies, and an empty array gives an empty value. Each String passed to
 * concat must be non-null, since String.concat throws on null.
 */
package unnamed;

import java.util.Date;

import kotlin.jvm.functions.Function0;

public final class ProfileAttributesBuilder implements Function0 {
    public final String accountCreated;
    public final Date[] birthDates;
    public final String[] childIdBirthDates;
    public final String darkMode;
    public final Date youngestChildBirthDate;
    public final String youngestChildName;
    public final String interestBasedAdsOn;
    public final String memberDigit;
    public final String memberFirstName;

    public ProfileAttributesBuilder(String accountCreated, Date[] dates, String[] strings, String memberDigit, String interestBasedAdsOn, String darkMode, String memberFirstName, Date youngestChildBirthDate, String youngestChildName) {
        this.accountCreated = accountCreated;
        this.birthDates = dates;
        this.childIdBirthDates = strings;
        this.memberDigit = memberDigit;
        this.interestBasedAdsOn = interestBasedAdsOn;
        this.darkMode = darkMode;
        this.memberFirstName = memberFirstName;
        this.youngestChildBirthDate = youngestChildBirthDate;
        this.youngestChildName = youngestChildName;
    }

    @Override
    public final Object invoke() {
        StringBuilder logString = new StringBuilder("trackProfileAttributes:\n\t");
        logString.append("accountCreated=".concat(this.accountCreated)).append("\n\t");
        logString.append("birthDates=".concat(kotlin.collections.ArraysKt.joinToString(this.birthDates, ", ", "", "", -1, "...", null))).append("\n\t");
        logString.append("childIdBirthDates=".concat(kotlin.collections.ArraysKt.joinToString(this.childIdBirthDates, ", ", "", "", -1, "...", null))).append("\n\t");
        logString.append("memberDigit=".concat(this.memberDigit)).append("\n\t");
        logString.append("interestBasedAdsOn=".concat(this.interestBasedAdsOn)).append("\n\t");
        logString.append("darkMode=".concat(this.darkMode)).append("\n\t");
        // This line ends without a tab, so each optional line below adds its own tab before its
        // text.
        logString.append("memberFirstName=".concat(this.memberFirstName)).append('\n');
        Date date = this.youngestChildBirthDate;
        // The birth date line appears only when a date is set and uses Date.toString; the name
        // line appears only when the name is non-empty, and that name must not be null.
        if (date != null) {
            logString.append('\t').append("youngestChildBirthDate=" + date);
            logString.append('\n');
        }
        String str = this.youngestChildName;
        if (str.length() > 0) {
            logString.append('\t').append("youngestChildName=".concat(str));
            logString.append('\n');
        }
        return logString.toString();
    }
}
