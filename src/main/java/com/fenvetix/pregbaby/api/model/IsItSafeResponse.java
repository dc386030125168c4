/*
 * Plain data holder for a response made of a list of items, each with a rating, category and
 * searchable text. Each item carries article data made of typed body parts, related links and ad
 * keyword info. None of the classes has any behavior.
 */
package com.fenvetix.pregbaby.api.model;

import com.fenvetix.pregbaby.ui.nav.calendar.model.CardAdInfo;

import java.util.List;

public class IsItSafeResponse {
    public static class IsItSafe {
        public String rating;
        public String id;
        public String category;
        public List<IsItSafeArtifactData> artifactData;
        public String title;
        public String searchableText;
    }

    public static class IsItSafeArtifactData {
        public long id;
        public String title;
        public String subtopic;
        public String topic;
        public String shareUrl;
        public String baseUrl;
        public List<IsItSafeRelatedArtifact> relatedArtifacts;
        public List<IsItSafeBody> body;
        public List<CardAdInfo> adInfo;
    }

    public static class IsItSafeRelatedArtifact {
        public String title;
        public String url;
    }

    public static class IsItSafeBody {
        public String type;
        public String value;
    }

    /**
     * Top-level list of items. It stays null unless something assigns it.
     */
    public List<IsItSafe> isItSafes;
}
