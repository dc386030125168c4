/*
 * Maps a photo receipt response for Simple XML: status text and numeric code, plus a payload
 * holding an upload URL and a list of receipt strings; absent elements stay null or 0.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class PhotoReceipt {
    @Element(required = false)
    public Payload payload;

    @Element(required = false)
    public String status;

    @Element(required = false)
    public int statusCode;

    public static class Payload {
        @Element(required = false)
        public String uploadURL;

        @ElementList(required = false)
        public List<String> receipts;
    }
}
