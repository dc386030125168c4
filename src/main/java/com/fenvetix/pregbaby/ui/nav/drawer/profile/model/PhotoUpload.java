/*
 * Maps a photo upload result for Simple XML; the payload lists File entries, each with its own
 * statusCode and receipt.
 */
package com.fenvetix.pregbaby.ui.nav.drawer.profile.model;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

public class PhotoUpload {
    /**
     * statusCode is a String here, so a missing element leaves null, not 0.
     */
    @Element(required = false)
    public String statusCode;

    @Element(required = false)
    public String upladApiRev;

    @Element(required = false)
    public Payload payload;

    public static class Payload {
        @ElementList(required = false)
        public List<File> files;
    }

    public static class File {
        @Element(required = false)
        public String statusCode;

        @Element(required = false)
        public String receipt;
    }
}
