/*
 * Builds filters on the member poll answer table by chaining equality conditions through
 * AbstractSelection, with each method returning this.
 */
package com.fenvetix.pregbaby.persistence.provider.memberPollAnswer;

import android.net.Uri;

import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection;

public class MemberPollSelection extends AbstractSelection<MemberPollSelection> {
    @Override
    protected Uri baseUri() {
        return MemberPollAnswerColumns.CONTENT_URI;
    }

    public MemberPollSelection memberId(Long... value) {
        addEquals(MemberPollAnswerColumns.MEMBER_ID, value);
        return this;
    }

    public MemberPollSelection artifactId(Long... value) {
        addEquals(MemberPollAnswerColumns.ARTIFACT_ID, value);
        return this;
    }

    /**
     * Question ids are matched as strings, while member and artifact ids are Long values.
     */
    public MemberPollSelection pollQuestionId(String... value) {
        addEquals(MemberPollAnswerColumns.POLL_QUESTION_ID, value);
        return this;
    }


}
