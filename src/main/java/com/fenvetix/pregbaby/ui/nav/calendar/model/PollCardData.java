package com.fenvetix.pregbaby.ui.nav.calendar.model;

import java.io.Serializable;
import java.util.List;

/**
 * Consists of all the data required to populate a poll card
 */
public class PollCardData implements Serializable {
    /**
     * String fields default to empty rather than null; pollAnswers starts as null and
     * cardArtifactId as 0.
     */
    public String cardId = "";
    public String pollTitle = "";
    public String pollDescription = "";
    public boolean isMemberAlreadyVoted;//by default, assume that user has not already voted on this card
    public String pollQuestionId = "";
    public String answerId = "";
    public List<PollAnswer> pollAnswers;
    public String shareUrl = "";
    public String baseUrl = "";
    public long cardArtifactId;
    public String cohorts = "";
}
