/*
 * Builds a filter over the member poll answer table for content queries. Each method passes one
 * column and its values to addEquals and returns the same instance, so calls can be chained.
 */
package com.fenvetix.pregbaby.persistence.provider.poll

import android.net.Uri
import com.fenvetix.pregbaby.persistence.provider.base.AbstractSelection

class MemberPollSelection : AbstractSelection<MemberPollSelection>()
{
    override fun baseUri(): Uri
    {
        return MemberPollAnswerColumns.contentUri
    }

    fun forUser(vararg value: Long): MemberPollSelection
    {
        // The Long values are boxed into an array so they can be spread into the vararg of
        // addEquals.
        addEquals(MemberPollAnswerColumns.MEMBER_ID, *value.toTypedArray())
        return this
    }

    fun pollId(vararg value: Long): MemberPollSelection
    {
        // The poll ID is matched against the ARTIFACT_ID column.
        addEquals(MemberPollAnswerColumns.ARTIFACT_ID, *value.toTypedArray())
        return this
    }
}
