/*
 * Serializable holder for one poll answer: its id, its vote count kept as a string, and a flag for
 * whether this answer is the selected one.
 */
package com.fenvetix.pregbaby.api.model;

import java.io.Serializable;

public class PollAnswers implements Serializable{

    private String answerId;
    private String voteCount;
    private boolean selectedAnswer;


    public String getAnswerId() {
        return answerId;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public void setSelectedAnswer(boolean selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
