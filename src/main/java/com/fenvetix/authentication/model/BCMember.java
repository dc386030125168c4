/*
 * Plain response models for a member lookup. A top-level status, status code, error message and
 * error list wrap a payload that holds one member, with that member's children, cohorts and extra
 * address details. Every field is public and mutable, and the nested classes carry no logic. The
 * only behaviour is the factory for an error-only response. List fields start as empty lists, and
 * a child starts as active unless something sets it otherwise.
 */
package com.fenvetix.authentication.model;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * Class representing BCMember data model
 */
public class BCMember {

    public String status;
    public Payload payload;
    public int statusCode;
    public String errorMessage;
    public List<String> errors;

    /**
     * A response that carries only the given error message.
     */
    public static BCMember getErrorMember(String errorMessage) {
        // Only the message is set, so status, payload and errors stay null and statusCode stays 0.
        // Callers must check errorMessage or payload before reading the member.
        BCMember member = new BCMember();
        member.errorMessage = errorMessage;
        return member;
    }

    public static class Payload {
        public Member member;
    }

    public static class Member {

        public String globalAuthId;
        public long bcMemberId;
        public long updateDateInUTC;
        public String screenName;
        public String createDate;
        public String updateDate;
        public String authToken;
        public String authAccessToken;

        /**
         * Both lists start empty rather than null, so code that loops over children or cohorts of
         * a fresh member sees zero items.
         */
        public List<Child> children = new ArrayList<>();
        public List<CohortValue> cohorts = new ArrayList<>();
        public String phase;
        public String sha256HashedEmail;
        public String firstName;
        public String lastName;
        public String emailAddress;
        public boolean isDad;
        public String address1;
        public String address2;
        public String city;
        public String state;
        public String postalCode;
        public String country;
        public String profile_photo;

        /**
         * These are separate fields from the address1, city, state and postalCode fields above;
         * neither set is copied into the other here.
         */
        public MemberAdditionalProfileDetails memberAddlProfileDetails;

    }

    public static class CohortValue {
        public String cohort;
        public String confidence;
        public List<String> indicators = new ArrayList<>();
    }

    public static class Child {
        public long id;
        public String name;
        public long updateDateInUTC;
        public boolean stageletterEmail;
        public boolean bulletinEmail;
        public String imageUrl;
        public String createDate;
        public String gender;
        public String birthDate;
        public String updateDate;
        /**
         * ChildViewModel reads this as the inverse of its memoriam flag, so a child whose flag is
         * never changed from this default is not shown as memoriam.
         */
        public boolean active = true; // Default to true
    }

    public static class MemberAdditionalProfileDetails {
        public String addressCity;
        public String addressState;
        public String addressProvince;
        public String addressCounty;
        public String addressCountry;
        public String addressPostalCode;
        public String addressStreet1;
        public String addressStreet2;
    }

}
