/*
 * Holds one child record: dates, gender, name, image URL and two email-subscription flags. Reads
 * of the birth date drop the time of day, and that day-level date drives sorting (latest first),
 * the baby and fetus checks against today, and date matching. Gender is stored lowercased and
 * turned into the enum through a case-insensitive table of full names and one-letter codes.
 * Setting the image URL rewrites it into an image filename when it lacks an image extension.
 */
package com.fenvetix.app.model;

import com.fenvetix.calendarapp.util.CalendarHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.joda.time.DateTime;

public class Child implements Comparable<Child>, Serializable {

    private long uid = 0;
    private boolean isRemoved = false;
    private DateTime birthDate;
    private DateTime createDate;
    private DateTime updateDate;
    private String gender;
    private String name;
    private String imageURL;
    private boolean isSubscribedToBulletinEmail;
    private boolean isSubscribedToStageLetterEmail;

    public Child() {
    }

    /**
     * Copies every field; the three dates are rebuilt as new DateTime objects, and a null date
     * stays null.
     */
    public Child(Child child) {
        this.uid = child.uid;
        this.isRemoved = child.isRemoved;
        this.birthDate = child.birthDate == null ? null : new DateTime(child.birthDate);
        this.createDate = child.createDate == null ? null : new DateTime(child.createDate);
        this.updateDate = child.updateDate == null ? null : new DateTime(child.updateDate);
        this.gender = child.gender;
        this.name = child.name;
        this.imageURL = child.imageURL;
        this.isSubscribedToBulletinEmail = child.isSubscribedToBulletinEmail;
        this.isSubscribedToStageLetterEmail = child.isSubscribedToStageLetterEmail;
    }

    public enum Gender {
        FEMALE, MALE, TRANSGENDER, OTHER, UNKNOWN;

        private static Map<String, Gender> valueMap = new HashMap<String, Gender>(5);

        static {
            // Each value is reachable by its lowercased name and by its first letter, so "f", "F"
            // and "Female" all map to FEMALE.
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
         * The input is lowercased before lookup; any text outside the table, such as "x", gives
         * null rather than UNKNOWN.
         */
        public static Gender getValue(String text) {
            return valueMap.get(text.toLowerCase());
        }
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public DateTime getBirthDate() {
        // Only the time of day is cleared: a birth date at 14:30 comes back as midnight of the
        // same day in its own zone.
        return birthDate == null ? null : birthDate.withMillisOfDay(0);
    }

    public boolean hasBirthDate(DateTime birthDate){
        return getBirthDate().equals(birthDate.withMillisOfDay(0));
    }

    public void setRemoved(boolean removed) {
        isRemoved = removed;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    /**
     * Uses the stored field with its time of day, and the sign is reversed from compareTo:
     * positive when the given date is later than this child's.
     */
    public int compareToBirthDate(DateTime otherBirthDate) {
        return otherBirthDate.compareTo(birthDate);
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
        // Storing lowercase keeps getGender consistent with the lookup, e.g. "M" is kept as "m".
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

    // appends the large-image suffix when the URL has no image extension
    public void setImageURL(String imageURL) {
        this.imageURL = normalizeImageUrl(imageURL);
    }

    private String normalizeImageUrl(String imageURL) {
        // An image URL ending ".../photo" becomes ".../photo_lg.jpg"; ".../photo.png" is kept; the
        // extension check is case-sensitive, so ".JPG" also gets the suffix.
        return (!isCompleteImageUrl(imageURL)) ? imageURL + "_lg.jpg" : imageURL;
    }

    private boolean isCompleteImageUrl(String imageURL) {
        return imageURL.endsWith(".jpg") || 
               imageURL.endsWith(".jpeg") || 
               imageURL.endsWith(".png");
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

    public boolean isBaby() {
        DateTime dateAt12Months = CalendarHelper.getDateAtYearsFromDate(getBirthDate(), 1);
        DateTime now = CalendarHelper.getTodayNoTime();

        // From the birth day itself up to, but not including, the first birthday.
        return !now.isBefore(getBirthDate()) && now.isBefore(dateAt12Months);
    }

    /**
     * True only while today is strictly before the birth date; on the birth day isBaby takes over,
     * so the two never hold together.
     */
    public boolean isFetus() {
        return CalendarHelper.getTodayNoTime().isBefore(getBirthDate());
    }

    public int compareTo(Child child) {
        // Negated so later birth dates sort first; two children with the same birth day compare as
        // 0, so a TreeSet built from them keeps only one.
        return this.getBirthDate().compareTo(child.getBirthDate()) * -1;
    }


}
