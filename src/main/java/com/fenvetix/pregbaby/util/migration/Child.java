/*
 * Models a child record with birth, create and update dates, a gender string, name, image URL, two
 * email-subscription flags and a removed flag. The birth date is stored as set but read back
 * truncated to the start of its day. hasBirthDate, isBaby, isFetus and compareTo use that
 * truncated value. Gender is stored lowercased and mapped to the nested enum on request. The image
 * URL gets a suffix when it is set. The natural order puts the latest birth date first.
 */
package com.fenvetix.pregbaby.util.migration;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.joda.time.DateTime;

public class Child implements Comparable<Child>, Serializable {

    public enum Gender {
        FEMALE(), MALE(), TRANSGENDER(), OTHER(), UNKNOWN();

        /**
         * Holds ten keys, the lowercased name and the one-letter initial of each of the five
         * constants.
         */
        private static Map<String, Gender> valueMap = new HashMap<String, Gender>(5);
        static {
            // Map both the lowercased full names and their initials.
            valueMap.put(FEMALE.toString().toLowerCase(), FEMALE);
            valueMap.put("f", FEMALE);

            valueMap.put(MALE.toString().toLowerCase(), MALE);
            valueMap.put("m", MALE);

            valueMap.put(TRANSGENDER.toString().toLowerCase(), TRANSGENDER);
            valueMap.put("t", TRANSGENDER);

            valueMap.put(OTHER.toString().toLowerCase(), OTHER);
            valueMap.put("o", OTHER);

            valueMap.put(UNKNOWN.toString().toLowerCase(), UNKNOWN);
            valueMap.put("u", UNKNOWN);
        }

        /**
         * Lookup is case-insensitive: "F" and "Female" both give FEMALE, unmatched text gives
         * null, and a null argument throws.
         */
        public static Gender getValue(final String gender) {
            return valueMap.get(gender.toLowerCase());
        }
    };

    private long uid = 0;
    private DateTime birthDate;
    private DateTime createDate;
    private DateTime updateDate;
    private String gender;
    private String name;
    private String imageURL;
    private boolean isSubscribedToBulletinEmail;
    private boolean isSubscribedToStageLetterEmail;
    private boolean isRemoved = false;

    public Child() { }

    /** Copy constructor */
    public Child(Child other) {
        this.uid = other.uid;
        isRemoved = other.isRemoved;
        // Dates are rebuilt as new DateTime objects while strings are shared, so the copy carries
        // the same values as the source.
        this.birthDate = other.birthDate == null ? null : new DateTime(other.birthDate);
        this.createDate = other.createDate == null ? null : new DateTime(other.createDate);
        this.updateDate = other.updateDate == null ? null : new DateTime(other.updateDate);
        this.gender = other.gender;
        this.name = other.name;
        this.imageURL = other.imageURL;
        this.isSubscribedToBulletinEmail = other.isSubscribedToBulletinEmail;
        this.isSubscribedToStageLetterEmail = other.isSubscribedToStageLetterEmail;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Returns null when unset; otherwise returns the birth date truncated to the start of its day.
     */
    public DateTime getBirthDate() {
        return birthDate == null ? null : DateUtils.safeWithMillisOfDay(birthDate, 0);
    }

    /**
     * Compares at day level after truncating the argument; throws when no birth date is set.
     */
    public boolean hasBirthDate(DateTime date) {
        return getBirthDate().equals(DateUtils.safeWithMillisOfDay(date, 0));
    }

    public void setRemoved(boolean isRemoved) {
        this.isRemoved = isRemoved;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    /**
     * Uses the stored, untruncated birth date, and is positive when the given date is after it.
     */
    public int compareToBirthDate(DateTime date) {
        return date.compareTo(birthDate);
    }

    public void setBirthDate(DateTime birthDate) {
        this.birthDate = birthDate;
    }

    public DateTime getCreateDate() {
        return createDate;
    }

    public void setCreateDate(DateTime createDate) {
        this.createDate = createDate;
    }

    public DateTime getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(DateTime updateDate) {
        this.updateDate = updateDate;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        // Lowercasing keeps stored values matching Gender's lookup keys; a null gender throws
        // here.
        this.gender = gender.toLowerCase();
    }

    public Gender getGenderEnum() {
        return Gender.getValue(gender);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageURL() {
        return imageURL;
    }

    public void setImageURL(String imageURL) {
        // Normalized on set, so getImageURL always returns the suffixed form.
        this.imageURL = normalizeImageUrl(imageURL);
    }

    private String normalizeImageUrl(String latestImageUrl) {
        if (isCompleteImageUrl(latestImageUrl)) {
            return latestImageUrl;
        }
        // The suffix check is case-sensitive: "photo" and "photo.JPG" both get "_lg.jpg" appended.
        return latestImageUrl + "_lg.jpg";
    }

    private boolean isCompleteImageUrl(String latestImageUrl) {
        return latestImageUrl.endsWith(".jpg") || latestImageUrl.endsWith(".jpeg") || latestImageUrl.endsWith(".png");
    }

    public boolean isSubscribedToBulletinEmail() {
        return isSubscribedToBulletinEmail;
    }

    public void setSubscribedToBulletinEmail(boolean isSubscribedToBulletinEmail) {
        this.isSubscribedToBulletinEmail = isSubscribedToBulletinEmail;
    }

    public boolean isSubscribedToStageLetterEmail() {
        return isSubscribedToStageLetterEmail;
    }

    public void setSubscribedToStageLetterEmail(boolean isSubscribedToStageLetterEmail) {
        this.isSubscribedToStageLetterEmail = isSubscribedToStageLetterEmail;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    /**
     * True from the birth day up to the day before the first birthday: on the birth day it is
     * true, and exactly one year later it is false.
     */
    public boolean isBaby() {
        DateTime dateAt12Months = CalendarHelper.getDateAtYearsFromDate(getBirthDate(), 1);
        DateTime now = CalendarHelper.getTodayNoTime();
        return !now.isBefore(getBirthDate()) && now.isBefore(dateAt12Months);
    }

    /**
     * True only when the birth date is strictly after today; after the first year both this and
     * isBaby are false.
     */
    public boolean isFetus() {
        return CalendarHelper.getTodayNoTime().isBefore(getBirthDate());
    }

    /**
     * Multiplying by -1 inverts the birth date order, so sorting puts the latest birth date first;
     * both children need a birth date.
     */
    @Override
    public int compareTo(Child that) {
        // we reverse the order of comparison here so that we get a reversed order list
        return this.getBirthDate().compareTo(that.getBirthDate())*-1;
    }
}
