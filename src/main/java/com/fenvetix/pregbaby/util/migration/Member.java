package com.fenvetix.pregbaby.util.migration;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.joda.time.DateTime;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Basic information of a member that we have.
 */
public class Member implements Serializable {

    /** The uid. */
    @Element(name = "bcMemberId")
    private long uid;

    /** The create date. */
    @Element
    private DateTime createDate;

    /** The update date. */
    @Element(required = false)
    private DateTime updateDate;

    /** The email address. */
    @Element
    private String emailAddress;

    /** The first name. */
    @Element(required = false)
    private String firstName;

    /** The screen name. */
    @Element(required = false)
    private String screenName;

    /** The postal code. */
    @Element(required = false)
    private int postalCode;

    /** The is dad. */
    @Element
    private boolean isDad;

    /** The children. */
    @ElementList(required = false)
    private List<Child> children = new ArrayList<Child>(0);

    /**
     * Gson ignores the Simple XML annotations and uses field names, so in JSON the member id is
     * read from "uid", not "bcMemberId". Renaming a field stops stored JSON from filling it. If
     * the input has no children, the list starts empty.
     */
    public Member() {

    }

    // copy constructor
    public Member(Member other) {
        this.uid = other.uid;
        // Joda treats a null argument as "now", so a null create date on the source becomes the
        // current time here.
        this.createDate = new DateTime(other.createDate);
        this.updateDate = other.updateDate == null ? null : new DateTime(other.updateDate);
        this.emailAddress = other.emailAddress;
        this.firstName = other.firstName;
        this.screenName = other.screenName;
        this.postalCode = other.postalCode;
        this.isDad = other.isDad;

        // Each child goes through Child's copy constructor, so the two members share neither the
        // list nor its entries.
        for (Child c : other.children) {
            children.add(new Child(c));
        }

    }

    /**
     * Gets the uid.
     * 
     * @return the uid
     */
    public long getUid() {
        return uid;
    }

    /**
     * Sets the uid.
     * 
     * @param uid
     *            the new uid
     */
    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Gets the create date.
     * 
     * @return the create date
     */
    public DateTime getCreateDate() {
        return createDate;
    }

    /**
     * Sets the create date.
     * 
     * @param createDate
     *            the new create date
     */
    public void setCreateDate(DateTime createDate) {
        this.createDate = createDate;
    }

    /**
     * Gets the update date.
     * 
     * @return the update date
     */
    public DateTime getUpdateDate() {
        return updateDate;
    }

    /**
     * Sets the update date.
     * 
     * @param updateDate
     *            the new update date
     */
    public void setUpdateDate(DateTime updateDate) {
        this.updateDate = updateDate;
    }

    /**
     * Gets the email address.
     * 
     * @return the email address
     */
    public String getEmailAddress() {
        return emailAddress;
    }

    /**
     * Sets the email address.
     * 
     * @param emailAddress
     *            the new email address
     */
    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    /**
     * Gets the first name.
     * 
     * @return the first name
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the first name.
     * 
     * @param firstName
     *            the new first name
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * Gets the screen name.
     * 
     * @return the screen name
     */
    public String getScreenName() {
        return screenName;
    }

    /**
     * Sets the screen name.
     * 
     * @param screenName
     *            the new screen name
     */
    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Gets the postal code.
     * 
     * @return the postal code
     */
    public int getPostalCode() {
        return postalCode;
    }

    /**
     * Sets the postal code.
     * 
     * @param postalCode
     *            the new postal code
     */
    public void setPostalCode(int postalCode) {
        this.postalCode = postalCode;
    }

    /**
     * Checks if is dad.
     * 
     * @return true, if is dad
     */
    public boolean isDad() {
        return isDad;
    }

    public void setDad(boolean isDad) {
        this.isDad = isDad;
    }

    /**
     * Gets the children.
     * 
     * @return All Child objects associated with the Member object.
     */
    public List<Child> getChildren() {
        // Returns the live list, so changes made through it alter this member.
        return children;
    }

    /**
     * Sets the children.
     * 
     * @param children
     *            the new children
     */
    public void setChildren(List<Child> children) {
        // The given list is kept as is, not copied; null is stored too.
        this.children = children;
    }

    /**
     * 
     * @param c
     *            The Child object that is to be added
     */
    public void addChild(Child c) {
        children.add(c);
    }

    /**
     * Returns the first entry in list order and throws IndexOutOfBoundsException when there are no
     * children.
     */
    public Child getFirstChild() {
        return getChildren().get(0); // the first added
    }

    /**
     * Gets the Child object that has a Birthday that matches birth.
     * 
     * @param birth
     *            DateTime representation of the desired Child object's Birthday
     * @return Returns the found Child object or null if not found.
     */
    public Child getChildWithDueDate(DateTime birth) {
        for (Child c : getChildren()) {
            // Both sides are moved to millisecond 0 of their day, so only the calendar day counts.
            // The first matching child in list order wins.
            if (DateUtils.safeWithMillisOfDay(c.getBirthDate(), 0).equals(DateUtils.safeWithMillisOfDay(birth, 0))) {
                return c;
            }
        }

        return null;
    }

    /**
     * Gets the child.
     * 
     * @param childId
     *            the child id
     * @return the child
     */
    public Child getChild(long childId) {
        // Linear search. Returns the first child with that uid, or null when none matches.
        for (Child c : getChildren()) {
            if (c.getUid() == childId) {
                return c;
            }
        }

        return null;
    }

    /**
     * Gets the Baby Object if it exists.
     * 
     * @return Returns the Baby object found or the first child in sort order.
     */
    public Child getBaby() {
        List<Child> children = getChildren();
        if (children != null && children.size() > 0) {
            // The TreeSet uses Child's natural ordering, so children that compare as equal
            // collapse into one. Without a baby, the first child in that order is returned.
            TreeSet<Child> ordered = new TreeSet<Child>(children);
            Child closestToBorn = ordered.first();
            for (Child c : ordered) {
                if (c.isBaby()) {
                    return c;
                }
            }
            return closestToBorn;
        }
        return null;
    }

    /**
     * Gets the Fetus Object if it exists.
     * 
     * @return Returns the Fetus Object or the first child in sort order.
     */
    public Child getFetus() {
        List<Child> children = getChildren();
        if (children != null && children.size() > 0) {
            // The same ordering rule as getBaby applies, but this looks for a fetus.
            TreeSet<Child> ordered = new TreeSet<Child>(children);
            Child closestToBorn = ordered.first();
            for (Child c : ordered) {
                if (c.isFetus()) {
                    return c;
                }
            }
            return closestToBorn;
        }
        return null;
    }

    @Override
    public String toString() {
        // Reflection includes every field, so the output contains the email address and names.
        return ToStringBuilder.reflectionToString(this);
    }

}
