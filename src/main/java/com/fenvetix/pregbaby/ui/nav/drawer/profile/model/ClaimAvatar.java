/*
 * Maps a claim response for Simple XML: status text and code, plus a payload whose claim holds
 * image strings and a receipt.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class ClaimAvatar {
    /**
     * Every element here is optional, so a missing one leaves the field null, or 0 for statusCode.
     */
    @Element(required = false)
    public Payload payload;

    @Element(required = false)
    public String status;

    @Element(required = false)
    public int statusCode;

    public static class Payload {
        @Element(required = false)
        public Claim claim;
    }

    public static class Claim {
        @ElementList(required = false)
        public List<String> images;

        @Element(required = false)
        public String receipt;
    }
}
