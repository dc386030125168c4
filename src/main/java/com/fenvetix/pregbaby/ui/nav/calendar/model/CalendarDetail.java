/*
 * Plain data holder for one calendar detail article: a card with its content, the stage day it
 * belongs to, and a video id. The nested types mirror the same-named classes in WeeklyCalendarFeed
 * but are separate types with no cursor constructors or behaviour, so a value of one cannot be
 * passed where the other is expected.
 */
package com.fenvetix.pregbaby.ui.nav.calendar.model;

import com.fenvetix.stagemapper.stageutil.dto.StageDay;

import java.util.List;

/**
 * Models a "Calendar Detail" article document.
 *
 */
public class CalendarDetail {

    public Card card;
    public StageDay stageDay;
    /**
     * Kept alongside the card's own artifacts, which can each carry a video id of their own.
     */
    public String cardVideoId;

    //Holds actual card info (title, feed text, body, etc.)
    public static class Card {

        public String id;
        public String category;
        public String stageMappingId;
        public String type;
        public int sortOrder;
        public String imageUrl;
        public String teaser;
        public String title;
        public String ctaText;
        public String targetUrl;
        /**
         * A card can carry several artifacts, each with its own body, related links and ad
         * keywords.
         */
        public List<CardArtifact> artifactData;
    }

    public static class CardArtifact {

        public String baseUrl;
        public String shareUrl;
        public String topic;
        public String subtopic;
        public int id;
        public int section;
        public String videoId;
        public String videoLength;
        public List<CardBody> body;
        public List<RelatedCardArtifact> relatedArtifacts;
        public List<CardAdInfo> adInfo;
    }

    public static class CardBody {
        /**
         * Position of this body piece within its artifact.
         */
        public int sortOrder;
        public String type;
        public String value;
    }

    public static class RelatedCardArtifact {
        public String title;
        public String url;
    }

    public static class CardAdInfo{
        public String keyword;
        public List<String> values;
    }

}
