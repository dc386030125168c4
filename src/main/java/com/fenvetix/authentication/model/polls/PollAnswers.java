/*
 * Serializable bean for one poll answer. It holds the answer id, the vote count as text and
 * whether the member picked this answer.
 */
package com.fenvetix.authentication.model.polls;

import java.io.Serializable;

public class PollAnswers implements Serializable {

    private String answerId;
    /**
     * Kept as a String rather than a number, so callers must parse it before doing any arithmetic.
     */
    private String voteCount;
    private boolean selectedAnswer;

    public String getAnswerId() {
        return answerId;
    }

    public void setAnswerId(String answerId) {
        this.answerId = answerId;
    }

    public String getVoteCount() {
        return voteCount;
    }

    public void setVoteCount(String voteCount) {
        this.voteCount = voteCount;
    }

    public boolean isSelectedAnswer() {
        return selectedAnswer;
    }

    public void setSelectedAnswer(boolean selectedAnswer) {
        this.selectedAnswer = selectedAnswer;
    }
}
