/*
 * A smaller version of the member response shape that carries only identifiers and update times
 * for the member and each child. Unlike BCMember, statusCode here is a long, and there are no
 * profile, cohort or address fields.
 */
package com.fenvetix.authentication.model;

import java.util.ArrayList;
import java.util.List;

public class Timestamp {
    public String status;
    public Payload payload;
    public long statusCode;
    public String errorMessage;

    public static class Payload {
        public Member member;
    }

    public static class Member {
        public long bcMemberId;
        public String updateDate;
        public long updateDateInUTC;
        /**
         * Starts as an empty list, so a member with no children yields zero entries rather than
         * null.
         */
        public List<Child> children = new ArrayList<>();
    }

    public static class Child {
        public long id;
        public String updateDate;
        public long updateDateInUTC;
    }
}
