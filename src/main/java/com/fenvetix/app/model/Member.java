/*
 * Holds one registered member's account fields and list of children, with Simple XML annotations
 * tying fields to elements, the uid being read from bcMemberId. The copy constructor gives the
 * copy its own Child objects. Lookups find a child by uid or by day, or choose the current baby or
 * fetus by sorting children latest birth date first through Child.compareTo.
 */
package com.fenvetix.app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.apache.commons.lang.builder.ToStringBuilder;
import org.joda.time.DateTime;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

/**
 * Member in the system. Owner of one or more babies.
 * 
 */
public class Member implements Serializable {

    /**
     * Starts as an empty list, so addChild and the lookups work before any children are set.
     */
    @ElementList(required = false)
    private List<Child> children = new ArrayList<Child>(0);

    @Element(name = "bcMemberId")
    private long uid;

    @Element
    private DateTime createDate;

    @Element(required = false)
    private DateTime updateDate;

    @Element
    private String emailAddress;

    @Element(required = false)
    private String firstName;

    @Element(required = false)
    private String screenName;

    @Element(required = false)
    private int postalCode;

    @Element
    private boolean isDad;

    public Member() {
    }

    /**
     * Each child is copied through Child's copy constructor into this member's own list, so edits
     * to the copy's children leave the source's Child objects unchanged.
     */
    public Member(Member member) {
        this.uid = member.uid;
        this.createDate = new DateTime(member.createDate);
        this.updateDate = member.updateDate == null ? null : new DateTime(member.updateDate);
        this.emailAddress = member.emailAddress;
        this.firstName = member.firstName;
        this.screenName = member.screenName;
        this.postalCode = member.postalCode;
        this.isDad = member.isDad;
        for (Child child : member.children) {
            children.add(new Child(child));
        }
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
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

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public int getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(int postalCode) {
        this.postalCode = postalCode;
    }

    public boolean isDad() {
        return isDad;
    }

    public void setDad(boolean isDad) {
        this.isDad = isDad;
    }

    public List<Child> getChildren() {
        return children;
    }

    /**
     * Stores the given list itself; later changes through getChildren or addChild show up in the
     * caller's list.
     */
    public void setChildren(List<Child> children) {
        this.children = children;
    }

    public void addChild(Child child){
        this.children.add(child);
    }

    /**
     * First in list order, not by birth date; on an empty list List.get throws
     * IndexOutOfBoundsException.
     */
    public Child getFirstChild() {
        return getChildren().get(0);
    }

    public Child getChildWithDueDate(DateTime dueDate) {
        for (Child child : getChildren()) {
            // Matches by day only; the first match in list order wins, and null means no child has
            // that day.
            if (child.getBirthDate().withMillisOfDay(0).equals(dueDate.withMillisOfDay(0))) return child;
        }
        return null;
    }

    public Child getChild(long babyId) {
        for (Child child : getChildren()) {
            if (child.getUid() == babyId) return child;
        }
        return null;
    }

    public Child getBaby() {
        Child result = null;
        List<Child> children = getChildren();
        if (children != null && children.size() > 0) {
            // With a child due in three months, one aged eight months and one aged three years,
            // the order is due, eight months, three years; the loop returns the eight-month-old,
            // and with no baby the due child stays the result.
            TreeSet<Child> sortedChildren = new TreeSet<Child>(children);
            // latest birth date first; used when no child is a baby
            result = sortedChildren.first();
            for (Child child : sortedChildren) {
                if (child.isBaby()) {
                    result = child;
                    break;
                }
            }
        }

        return result;
    }

    public Child getFetus() {
        Child result = null;
        List<Child> children = getChildren();
        if (children != null && children.size() > 0) {
            // Any fetus has a later birth date than every born child, so it sorts first; the
            // result is therefore always the child with the latest birth date when the list is
            // non-empty.
            TreeSet<Child> sortedChildren = new TreeSet<Child>(children);
            // latest birth date first; used when no child is a fetus
            result = sortedChildren.first();
            for (Child child : sortedChildren) {
                if (child.isFetus()) {
                    result = child;
                    break;
                }
            }
        }
        return result;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

}
