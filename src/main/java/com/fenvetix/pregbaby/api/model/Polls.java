/*
 * Serializable poll record that groups an id, a question id and a member id with a list of
 * PollAnswers entries; the answer list is the only field this class also exposes for reading.
 */
package com.fenvetix.pregbaby.api.model;

import java.io.Serializable;
import java.util.List;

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
