package com.fenvetix.authentication.model.polls;

import java.io.Serializable;
import java.util.List;

/**
 * A poll vote as the authentication module's poll calls send and receive it: the poll (card
 * artifact) id, its question id, the member and the answers with their vote counts. Serializable,
 * as the poll loaders take it from a Bundle; setAnswers keeps the given list itself, not a copy.
 */
public class Polls implements Serializable {
    private String id;
    private String questionId;
    private String memberId;
    private List<PollAnswers> answers;

    public List<PollAnswers> getAnswers() {
        return answers;
    }

    public void setAnswers(List<PollAnswers> answers) {
        this.answers = answers;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
