/*
 * View model for one child, built either from a member-response child or from a Parcel. It also
 * holds a stage day chosen elsewhere. Most stage getters read that stage day and fall back to 0,
 * null, "" or "precon00" when it is absent. Pregnancy and preconception checks use the stage name
 * when there is one, and otherwise whether the birth date is still ahead. Age labels and the
 * special post11m_3w label work out the age from the birth date against today. Active and
 * secondary flags, the stage day, measurements and change flags are not parcelled, so only the
 * fields in writeToParcel survive a parcel round trip.
 */
package com.fenvetix.pregbaby.api.model;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.core.os.ParcelCompat;

import com.fenvetix.authentication.model.BCMember;

import com.fenvetix.stagemapper.stageutil.dto.StageDay;

import com.fenvetix.pregnancytracker.R;

import java.io.Serializable;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

import org.joda.time.LocalDate;
import org.joda.time.Period;
import org.joda.time.PeriodType;

import com.fenvetix.pregbaby.util.BCDateTimeFormatUtil;

public class ChildViewModel implements Parcelable, Serializable {

    public static final long NEW_CHILD_ID = -1;
    private long mId;
    private long mUpdateDateInUTC;
    private String mName;

    private boolean mStageletterEmail;
    private boolean mBulletinEmail;
    private String mGender;
    private boolean mActive;

    /**
     * Birth date as a storage-format date string; empty or null makes the age methods return "" or
     * 0. getStageLabel also passes it to Joda's LocalDate.parse, so there it must be an ISO local
     * date.
     */
    public String mBirthDate;
    private boolean mIsMemoriam;
    /**
     * Null means no stage. Every stage getter then falls back to a default instead of calling
     * through.
     */
    private StageDay stageDay;
    private double weight;
    private double length;
    /**
     * Starts at -1, while weight and length start at 0, so an unset circumference reads back as
     * -1.
     */
    private double circ = -1;

    private boolean mSecondary;

    public String mCreateDate;
    public String mUpdateDate;

    private String mImageUrl;

    /**
     * Set by the profile screen when the user edits a field, and cleared once the edit has been
     * reported; not parcelled.
     */
    private boolean mNameChanged;
    private boolean mGenderChanged;
    private boolean mBirthDateChanged;
    private boolean mPhotoChanged;

    public ChildViewModel() {
    }

    /**
     * Copies the member-response child field by field. Measurements, stage day and the active and
     * secondary flags keep their defaults.
     */
    public ChildViewModel(BCMember.Child bcChild) {
        mId = bcChild.id;
        mUpdateDateInUTC = bcChild.updateDateInUTC;
        mStageletterEmail = bcChild.stageletterEmail;
        mBulletinEmail = bcChild.bulletinEmail;
        mName = bcChild.name;
        mGender = bcChild.gender;
        mBirthDate = bcChild.birthDate;
        mCreateDate = bcChild.createDate;
        mUpdateDate = bcChild.updateDate;
        // Memoriam is the inverse of the response's active flag, so an inactive child is treated
        // as memoriam.
        mIsMemoriam = !bcChild.active;

        // A URL containing that host text gets "_sm_sq.jpg" appended, so a URL ending "/abc"
        // becomes "/abc_sm_sq.jpg". Any other URL, and null, is stored unchanged.
        if (bcChild.imageUrl != null && bcChild.imageUrl.contains("imageserve.example"))
            mImageUrl = bcChild.imageUrl + "_sm_sq.jpg";
        else
            mImageUrl = bcChild.imageUrl;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * mixes up the fields. Fields not in the parcel come back at their defaults, with circ back at
     * -1.
     */
    protected ChildViewModel(Parcel in) {
        mId = in.readLong();
        mUpdateDateInUTC = in.readLong();
        mStageletterEmail = ParcelCompat.readBoolean(in);
        mBulletinEmail = ParcelCompat.readBoolean(in);
        mName = in.readString();
        mGender = in.readString();
        mBirthDate = in.readString();
        mImageUrl = in.readString();
        mCreateDate = in.readString();
        mUpdateDate = in.readString();
        mIsMemoriam = ParcelCompat.readBoolean(in);
    }

    public int getStageYears() {
        if (hasStageDay()) {
            return stageDay.getYear();
        }
        return 0;
    }

    public int getStageMonths() {
        if (hasStageDay()) {
            return stageDay.getMonth();
        }
        return 0;
    }

    /**
     * Active and secondary are kept mutually exclusive: marking one clears the other.
     */
    void markActive() {
        mActive = true;
        mSecondary = false;
    }

    void markSecondary() {
        mSecondary = true;
        mActive = false;
    }

    /**
     * Clears only the active flag, leaving the secondary flag as it was.
     */
    void deactivate() {
        mActive = false;
    }

    void clearSecondary() {
        mSecondary = false;
    }

    /**
     * Returns "" when there is no birth date or it fails to parse. A pregnancy shows the plain
     * pregnancy label without a stage, or "<weeks> <weeks label>" with one. A baby under one year
     * shows stage months, the months plural label, then the quantity-1 weeks label and the stage
     * weeks. An older child shows whole years with the years plural label.
     */
    public String getAgeLabel(Context context) {
        Resources res = context.getResources();
        if (!TextUtils.isEmpty(mBirthDate)) {
            if (isPregnancy()) {
                if (usesPregnancyLabel()) {
                    return res.getString(R.string.pregnancyLabel);
                }
                return getStageWeeks() + " " + getWeeksLabel(getStageWeeks(), context);
            } else {
                int ageInYears;
                try {
                    Date birthDay = BCDateTimeFormatUtil.parseStorageDate(mBirthDate);
                    // Today is converted to the storage string and parsed back, so it is compared
                    // at the same precision as the stored birth date.
                    String stringDateToday = BCDateTimeFormatUtil.getStorageDateString(new Date());
                    Date today = BCDateTimeFormatUtil.parseStorageDate(stringDateToday);
                    ageInYears = BCDateTimeFormatUtil.getYearsElapsed(birthDay, today);
                } catch (ParseException e) {
                    com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.toString());
                    return "";
                }
                if (ageInYears < 1) {
                    // The month and week counts come from the stage day, not the birth date, so
                    // without a stage this reads as 0 months and week 0.
                    return getStageMonths() + " " + res.getQuantityString(R.plurals.months, getStageMonths()) + ", " + getWeeksLabel(1, context) + " " + getStageWeeks();
                } else {
                    return ageInYears + " " + res.getQuantityString(R.plurals.years, ageInYears);
                }
            }
        } else {
            return "";
        }
    }

    /**
     * No stage gives "".
     */
    public String getDisplayStage() {
        return getStageLabel(stageDay);
    }

    /**
     * No stage gives "precon00"; otherwise this is the raw stage name with no week suffix.
     */
    public String getStageKey() {
        return getStageKeyOrPrecon(stageDay);
    }

    /** The stage key the analytics report as the user's stage (precon00 before any stage). */
    public String getBaseUserStage() {
        return getStageKey();
    }

    /** The stage label the ad requests carry as the user stage. */
    public String getUserStage() {
        return getDisplayStage();
    }

    /**
     * Same value as getUserStage and getDisplayStage.
     */
    public String getAdsUserStage() {
        return getUserStage();
    }

    /**
     * Without a stage name the answer falls back to whether the birth date is in the future. With
     * a name it needs "preg" in the name and no "precon".
     */
    public boolean isPregnancy() {
        if (TextUtils.isEmpty(getStageName())) {
            return isBirthDateInFuture();
        } else {
            return !isPreconception() && getStageName().contains("preg");
        }
    }

    public boolean isPreconception() {
        return getStageName() != null && getStageName().contains("precon");
    }

    public String getStageType() {
        // Preconception is tested first; a stage with no name is never preconception, so it is
        // then classed by the birth date through isPregnancy.
        if (isPreconception())
            return "Preconception";
        else if (isPregnancy())
            return "Pregnancy";
        else
            return "Baby";
    }

    public String getStageTypeLowerCase() {
        String stageType = getStageType();
        if (!TextUtils.isEmpty(stageType)) {
            return stageType.toLowerCase(Locale.getDefault());
        }
        return stageType;
    }

    /** The phase in full, lower case: "preconception", "pregnancy" or "baby". */
    public String getFullPhaseName() {
        return getStageTypeLowerCase();
    }

    /** The phase in full, capitalised: "Preconception", "Pregnancy" or "Baby". */
    public String getFullPhaseNameWithCapital() {
        return getStageType();
    }

    /**
     * The stage mapper's phase key: the stage's own phase when one is set, otherwise "precon",
     * "preg" or "baby" from the stage type.
     */
    public String getPhaseName() {
        if (hasStageDay() && !TextUtils.isEmpty(stageDay.getPhaseName())) {
            return stageDay.getPhaseName();
        }
        return isPreconception() ? "precon" : isPregnancy() ? "preg" : "baby";
    }

    public boolean isPreconPhase() {
        return isPreconception();
    }

    /**
     * With byBirthDate the answer comes from the birth date alone (a due date still ahead), as
     * before any stage is known; otherwise as {@link #isPregnancy()}.
     */
    public boolean isPregnancy(boolean byBirthDate) {
        return byBirthDate ? isBirthDateInFuture() : isPregnancy();
    }

    /**
     * The whole name must match: "preg12" and "post3w" match, while "post11m_3w" and "precon00" do
     * not.
     */
    private static final Pattern WEEK_BASED_STAGE = Pattern.compile("preg\\d+|post\\d+w");

    private static boolean isPreconStage(StageDay stage) {
        // Uses startsWith, while isPreconception uses contains on the name.
        return stage.getStageName() != null && stage.getStageName().startsWith("precon");
    }

    /** Pregnancy weeks (preg12) and the baby's first weeks (post3w) count in weeks. */
    private static boolean isWeekBased(StageDay stage) {
        return stage.getStageName() != null && WEEK_BASED_STAGE.matcher(stage.getStageName()).matches();
    }

    private static String formatWeek(int weeks) {
        return "week" + weeks;
    }

    private static String getWeeksLabel(int weeks, Context context) {
        // Chooses the plural form from the weeks count using the resources' quantity rules.
        return context.getResources().getQuantityString(R.plurals.label__weeks, weeks);
    }

    /** Without a stage there are no weeks to count, so the plain pregnancy label is shown. */
    private boolean usesPregnancyLabel() {
        return !hasStageDay();
    }

    /**
     * Years, months and weeks from the first storage date to the second.
     */
    private static int[] ageBreakdown(String fromDate, String toDate) {
        // For a gap of 1 year, 2 months and 10 days this returns {1, 2, 1}, because leftover days
        // are divided by 7 and whole weeks are kept.
        Period period = new Period(LocalDate.parse(fromDate), LocalDate.parse(toDate), PeriodType.yearMonthDay());
        return new int[]{period.getYears(), period.getMonths(), period.getDays() / 7};
    }

    public static String getStageTag(StageDay stageDay) {
        // With getWeek() of 12 this gives "week12".
        return formatWeek(stageDay.getWeek());
    }

    /**
     * Null gives "" and any precon stage gives "precon". A week-based stage gets its week tag, so
     * "preg12" with week 12 becomes "preg12,week12". For post11m_3w with an age of at least one
     * year, the label is rebuilt from the birth date. Every other stage returns its name.
     */
    public String getStageLabel(StageDay stageDay) {
        if (stageDay == null) {
            return "";
        }
        if (isPreconStage(stageDay)) {
            return "precon";
        }
        if (isWeekBased(stageDay)) {
            return stageDay.getStageName() + "," + getStageTag(stageDay);
        }
        if (stageDay.getStageName().equals("post11m_3w")) {
           String stringDateToday = BCDateTimeFormatUtil.getStorageDateString(new Date());
           // years, months and weeks between the birth date and today
           int[] ageArray = ageBreakdown(mBirthDate, stringDateToday);
           int yearsInAge = ageArray[0];
           // An age of 1 year, 2 months and 10 days becomes "post14m_1w,child1yr", and with 5 days
           // instead of 10 it becomes "post14m,child1yr". When the whole years are 0 the code
           // falls through and returns "post11m_3w".
           if (yearsInAge != 0) {
               int monthsInAge = (ageArray[0] * 12) + ageArray[1];
               int weeksInAge = ageArray[2];
               if (weeksInAge == 0) {
                   return String.format(Locale.US, "post%1$dm,child%2$dyr", monthsInAge, yearsInAge);
               }
               return String.format(Locale.US, "post%1$dm_%2$dw,child%3$dyr", monthsInAge, weeksInAge, yearsInAge);
           }
       }
        return stageDay.getStageName();
    }

    /**
     * Same rules as getStageLabel, but with no birth-date case, so post11m_3w always comes back as
     * its plain name.
     */
    public static String buildStageKey(StageDay stage) {
        if (stage == null) {
            return "";
        }

        if (isPreconStage(stage)) {
            return "precon";
        }

        if (isWeekBased(stage)) {
            return new StringBuilder()
                    .append(stage.getStageName())
                    .append(",")
                    .append(getStageTag(stage))
                    .toString();
        }

        return stage.getStageName();
    }

    public static String getStageKeyOrPrecon(StageDay stage) {
        // A stage whose name is null returns null here, not "precon00".
        return stage == null ? "precon00" : stage.getStageName();
    }

    public boolean hasStageDay(){
        return stageDay != null;
    }

    public StageDay getStageDay() {
        return stageDay;
    }

    public void setStageDay(StageDay stageDay) {
        this.stageDay = stageDay;
    }

    /**
     * The caller has already chosen the stage for the build: in preg-only builds it is always a
     * pregnancy stage.
     */
    public void setStageDay(StageDay stageDay, boolean pregPhaseOnly) {
        // Stores the stage unchanged; the flag does not affect what is stored.
        setStageDay(stageDay);
    }

    public boolean isActive() {
        return mActive;
    }

    public boolean isSecondary() {
        return mSecondary;
    }

    public int getTotalMonths() {
        // One year and three months from the stage day gives 15; no stage gives 0.
        return (getStageYears() * 12) + getStageMonths();
    }

    public int getStageWeeks() {
        if (hasStageDay()) {
            return stageDay.getWeek();
        }
        return 0;
    }

    /**
     * Days from the stage day's reference: negative before the birth date (days to go), 0 when no
     * stage is set.
     */
    public int getDaysOld() {
        if (hasStageDay()) {
            return stageDay.getDaysOld();
        }
        return 0;
    }

    public int getStageDays() {
        if (hasStageDay()) {
            return stageDay.getDay();
        }
        return 0;
    }

    public String getStageName() {
        return hasStageDay() ? stageDay.getStageName() : null;
    }

    public int getStageNumber() {
        // Never returns 0: both no stage and a phase week index of 0 give 1.
        return (stageDay == null || stageDay.getPhaseWeekIndex() == 0) ? 1 : stageDay.getPhaseWeekIndex();
    }

    public boolean isMemoriam() {
        return mIsMemoriam;
    }

    public boolean isNameChanged() {
        return mNameChanged;
    }

    public void setNameChanged(boolean changed) {
        mNameChanged = changed;
    }

    public boolean isGenderChanged() {
        return mGenderChanged;
    }

    public void setGenderChanged(boolean changed) {
        mGenderChanged = changed;
    }

    public boolean isBirthDateChanged() {
        return mBirthDateChanged;
    }

    public void setBirthDateChanged(boolean changed) {
        mBirthDateChanged = changed;
    }

    public boolean isPhotoChanged() {
        return mPhotoChanged;
    }

    public void setPhotoChanged(boolean changed) {
        mPhotoChanged = changed;
    }

    public void setMemoriam(boolean memoriam) {
        mIsMemoriam = memoriam;
    }

    public double getLength() {
        return length;
    }

    public void setLength(double length) {
        this.length = length;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public double getCirc() {
        return circ;
    }

    public void setCirc(double circ) {
        this.circ = circ;
    }

    public long getId() {
        return mId;
    }

    public void setId(long id) {
        mId = id;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public String getBirthDate() {
        return mBirthDate;
    }

    public boolean isBirthDateInFuture() {
        // An empty or unparseable birth date parses to the current time, which is taken before
        // today, so the result is false.
        Date birthday = parseBirthDate();
        Date today = new Date();
        return birthday.getTime() > today.getTime();
    }

    public Date parseBirthDate() {
        try {
            // Empty birth date or parse failure returns the current time instead of null; the
            // parse failure is also logged.
            return !TextUtils.isEmpty(mBirthDate) ? BCDateTimeFormatUtil.parseStorageDate(mBirthDate) : new Date();
        } catch (ParseException e) {
            e.printStackTrace();
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.toString());
            return new Date();
        }
    }

    public void setBirthDate(String birthDate) {
        mBirthDate = birthDate;
    }

    public void setBirthDate(Date birthdate) {
        setBirthDate(BCDateTimeFormatUtil.getStorageDateString(birthdate));
    }

    public String getGender() {
        return mGender;
    }

    public void setGender(String gender) {
        mGender = gender;
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
    }

    /**
     * Whole months from birth to today; an empty or unparseable date gives 0 after logging the
     * parse error.
     */
    public int getAgeInMonths() {
        if (!TextUtils.isEmpty(mBirthDate)) {
            try {
                Date birthDay = BCDateTimeFormatUtil.parseStorageDate(mBirthDate);
                String stringDateToday = BCDateTimeFormatUtil.getStorageDateString(new Date());
                Date today = BCDateTimeFormatUtil.parseStorageDate(stringDateToday);
                return BCDateTimeFormatUtil.getMonthsElapsed(birthDay, today);
            } catch (ParseException e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.toString());
            }
        }
        return 0;
    }

    public int getAgeInYears() {
        int ageInYears;
        try {
            Date birthDay = BCDateTimeFormatUtil.parseStorageDate(mBirthDate);
            String stringDateToday = BCDateTimeFormatUtil.getStorageDateString(new Date());
            Date today = BCDateTimeFormatUtil.parseStorageDate(stringDateToday);
            ageInYears = BCDateTimeFormatUtil.getYearsElapsed(birthDay, today);
        } catch (ParseException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().log(e.toString());
            // A parse failure gives 1 rather than 0.
            ageInYears = 1;
        }
        return ageInYears;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor.
        dest.writeLong(mId);
        dest.writeLong(mUpdateDateInUTC);
        ParcelCompat.writeBoolean(dest, mStageletterEmail);
        ParcelCompat.writeBoolean(dest, mBulletinEmail);
        dest.writeString(mName);
        dest.writeString(mGender);
        dest.writeString(mBirthDate);
        dest.writeString(mImageUrl);
        dest.writeString(mCreateDate);
        dest.writeString(mUpdateDate);
        ParcelCompat.writeBoolean(dest, mIsMemoriam);
    }

    /**
     * The Android framework uses this to rebuild instances through the Parcel constructor.
     */
    public static final Creator<ChildViewModel> CREATOR = new Creator<ChildViewModel>() {
        @Override
        public ChildViewModel createFromParcel(Parcel in) {
            return new ChildViewModel(in);
        }

        @Override
        public ChildViewModel[] newArray(int size) {
            return new ChildViewModel[size];
        }
    };
}
