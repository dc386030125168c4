/*
 * Loads an expert poll over GraphQL, maps it into a Poll, and publishes each loading state on a
 * replaying shared flow, while a state flow tracks the member's chosen answer. loadPoll first
 * reads any saved answer from the local database and then fetches the poll. vote records the
 * answer at once, sends the vote mutation, and queues a background worker to persist the outcome.
 * The last replayed poll is shared state: refreshCurrentPoll and submitVote read it, and on
 * failure they fall back to it.
 */
package com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel

import android.content.Context
import android.net.Uri
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.model.DeferredResource
import com.fenvetix.pregbaby.api.model.Poll
import com.fenvetix.pregbaby.api.model.toErrorResource
import com.fenvetix.pregbaby.api.service.PollsGraphqlService
import com.fenvetix.pregbaby.graphql.fragment.ExpertPollData
import com.fenvetix.pregbaby.graphql.fragment.PollContentPage
import com.fenvetix.pregbaby.graphql.poll.ExpertPollQuery
import com.fenvetix.pregbaby.graphql.poll.ExpertPollVoteMutation
import com.fenvetix.pregbaby.persistence.provider.DatabaseHelper
import com.fenvetix.pregbaby.persistence.provider.poll.MemberPollSelection
import com.fenvetix.pregbaby.ui.nav.calendar.PollVotePersistWorker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Polls repository that loads poll data from GraphQL and keeps latest deferred state.
 */
class PollsRepository(
    private val context: Context,
    private val graphql: PollsGraphqlService
) {
    /**
     * -1 means no answer is chosen or saved for the current poll.
     */
    private val votedAnswerIdState = MutableStateFlow(-1L)
    val votedAnswerIdFlow: Flow<Long> = votedAnswerIdState

    /**
     * replay = 1 keeps the latest state, so new collectors and the replayCache reads below see the
     * current poll.
     */
    private val pollEvents = MutableSharedFlow<DeferredResource<Poll>>(replay = 1)
    val pollFlow: Flow<DeferredResource<Poll>> = pollEvents

    /**
     * Holds the user from the last loadPoll so refreshCurrentPoll can reuse it; it stays -1 until
     * the first load.
     */
    private var currentUserId = -1L

    suspend fun loadPoll(userId: Long, pollId: Long, reload: Boolean) {
        currentUserId = userId
        // Captured before the emissions below replace the last replayed value, so it can serve as
        // a fallback.
        val previous = pollEvents.replayCache.lastOrNull()?.resource

        // A first load emits Initial before Loading to reset collectors; a reload skips it and
        // keeps the old state visible.
        if (!reload) {
            pollEvents.emit(DeferredResource.Initial())
        }

        pollEvents.emit(DeferredResource.Loading())
        loadSavedAnswer(userId, pollId)

        val resource = try {
            graphql.getExpertPoll(ExpertPollQuery(pollId = pollId.toInt()), ::mapExpertPoll)
        } catch (e: Throwable) {
            e.toErrorResource()
        }.let { result ->
            if (result is DeferredResource.Error && previous != null && reload) {
                DeferredResource.Success(previous)
            } else {
                result
            }
        }
        pollEvents.emit(resource)
    }

    suspend fun refreshCurrentPoll() {
        // Returns without doing anything when the last replayed state carries no poll, for example
        // before any load.
        val pollId = pollEvents.replayCache.lastOrNull()?.resource?.id ?: return
        loadPoll(currentUserId, pollId, reload = true)
    }

    suspend fun vote(userId: Long, pollId: Long, answerId: Long): Boolean {
        // Choosing the same answer again returns false and sends nothing.
        if (votedAnswerIdState.value == answerId) {
            return false
        }

        // The answer is shown before the server replies and is not reverted on failure; the worker
        // receives the real outcome through isVoted.
        votedAnswerIdState.emit(answerId)

        val isVoted = submitVote(answerId)
        enqueueVotePersist(userId, pollId, answerId, isVoted)
        return true
    }

    private suspend fun loadSavedAnswer(userId: Long, pollId: Long) {
        // Reset first so the previous poll's answer is not shown while the query runs.
        votedAnswerIdState.emit(-1L)

        withContext(Dispatchers.IO) {
            val db = DatabaseHelper.getInstance(context).writableDatabase
            // Without a database the answer stays -1.
            db ?: return@withContext

            // The cast is needed because the chained builder calls return a wider type.
            val sel = MemberPollSelection().forUser(userId).and().pollId(pollId).limit(1) as MemberPollSelection
            val savedAnswerId = db.query(
                "member_poll_answer",
                arrayOf("answerId"),
                sel.sel(),
                sel.args(),
                null,
                null,
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    // Column 0 is answerId, the only projected column.
                    cursor.getLong(0)
                } else {
                    -1L
                }
            } ?: -1L
            votedAnswerIdState.emit(savedAnswerId)
        }
    }

    private fun enqueueVotePersist(userId: Long, pollId: Long, answerId: Long, isVoted: Boolean) {
        val workData = PollVotePersistWorker.buildInputData(
            memberId = userId,
            pollId = pollId,
            answerId = answerId,
            answerRecorded = isVoted
        )

        val savePollVoteRequest =
            OneTimeWorkRequest.Builder(PollVotePersistWorker::class.java)
                .setInputData(workData)
                .build()

        // No unique name or constraints are set, so each vote enqueues a separate job.
        WorkManager.getInstance(context).enqueue(savePollVoteRequest)
    }

    private suspend fun submitVote(answerId: Long): Boolean {
        val previous = pollEvents.replayCache.lastOrNull()?.resource
        pollEvents.emit(DeferredResource.Loading())

        val result = try {
            graphql.expertPollVote(ExpertPollVoteMutation(answerId = answerId.toInt()), ::mapExpertPollVote)
        } catch (e: Throwable) {
            e.toErrorResource()
        }
        // Unlike loadPoll, this fallback applies whenever a poll is cached, but the returned flag
        // still reports the real result.
        val resource = if (result is DeferredResource.Error && previous != null) {
            DeferredResource.Success(previous)
        } else {
            result
        }
        pollEvents.emit(resource)
        return result is DeferredResource.Success
    }

    private fun mapExpertPoll(data: ExpertPollQuery.Data): Poll {
        // error() throws IllegalStateException; if it reaches the caller's try, it becomes an
        // error resource.
        val expertPollData = data.expertPoll?.expertPoll?.fragments?.expertPollData
            ?: error("Poll data is missing")
        val pollContentPage = data.expertPoll?.contentPage?.fragments?.pollContentPage

        return expertPollData.toPoll(pollContentPage)
    }

    private fun mapExpertPollVote(data: ExpertPollVoteMutation.Data): Poll {
        val expertPollData = data.expertPollVote?.expertPoll?.fragments?.expertPollData
            ?: error("Poll data is missing")
        val pollContentPage = data.expertPollVote?.contentPage?.fragments?.pollContentPage

        return expertPollData.toPoll(pollContentPage)
    }

    private fun ExpertPollData.toPoll(pollContentPage: PollContentPage?): Poll {
        val pollId = id
        // A relative path such as "/polls/a" gets base_endpoint prefixed, an absolute URL is kept,
        // and a missing mapping yields base_endpoint alone.
        val pollUrl = pollContentPage?.urlMappings?.firstOrNull()?.incomingUrl?.let { path ->
            if (Uri.parse(path).isAbsolute) {
                path
            } else {
                context.getString(R.string.base_endpoint) + path
            }
        } ?: context.getString(R.string.base_endpoint)

        // Question text is preferred and the content page title is the fallback; if neither
        // exists, mapping fails.
        val question = questionText ?: pollContentPage?.title
        ?: error("Missing poll question text")

        val content = pollContentPage?.body

        // Answers without text are dropped, and a missing sortOrder falls back to the list index.
        // sortedBy is stable, so ties keep server order. An empty result fails mapping.
        val answerEntities = answers
            ?.mapIndexedNotNull { index, answer ->
                val label = answer.answer ?: return@mapIndexedNotNull null
                Poll.Answer(
                    id = answer.id.toLong(),
                    text = label,
                    votesCount = answer.count?.toLong() ?: 0L,
                    sortOrder = answer.sortOrder ?: index
                )
            }
            ?.takeIf { it.isNotEmpty() }
            ?.sortedBy { it.sortOrder }
            ?: error("Missing poll answers")

        return Poll(
            id = pollId.toLong(),
            url = pollUrl,
            title = question,
            description = content,
            answers = answerEntities
        )
    }
}
