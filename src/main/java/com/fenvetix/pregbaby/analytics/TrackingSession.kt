package com.fenvetix.pregbaby.analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import unnamed.Logger
import java.util.UUID

/**
 * Holds at most one session id at a time; subclasses react to changes through onSessionCreated and
 * onSessionFinalized.
 */
abstract class TrackingSession(private val lifecycle: Lifecycle) : DefaultLifecycleObserver {
    private var sessionId: String? = null
    private var logTag = "TrackingSession"

    fun startSession(reuse: Boolean) {
        val currentSessionId = sessionId
        // With reuse, an active session is kept; otherwise any active session is finalized without
        // discarding events before a new one starts.
        if (currentSessionId != null && reuse) {
            // A session is already active and reuse was requested, so keep it.
            Logger.log(logTag) { "createNewTrackingSession: reuse current session $currentSessionId" }
            return
        } else if (currentSessionId != null) {
            // A session is already active but must not be reused, so it is finalized first.
            finalizeSession(false)
        }

        val newSessionId = UUID.randomUUID().toString()
        // Set before onSessionCreated so getSessionId already returns the new id inside the
        // callback.
        sessionId = newSessionId
        onSessionCreated(newSessionId)
        Logger.log(logTag) { "createNewTrackingSession: $newSessionId" }
    }

    fun finalizeSession(discardPendingEvents: Boolean = false) {
        // Does nothing when no session is active, so a second call has no effect.
        val currentSessionId = sessionId ?: return

        Logger.log(logTag) { "finalizeTrackingSession: $currentSessionId, discardPendingEvents: $discardPendingEvents" }
        onSessionFinalized(currentSessionId, discardPendingEvents)
        // Cleared only after onSessionFinalized, so the callback still sees the id through
        // getSessionId.
        sessionId = null
    }

    protected fun getSessionId(): String? {
        return sessionId
    }

    /**
     * Should be called with a lifecycle in order to observe lifecycle events and manage session during
     * these events automatically.
     */
    fun observeLifecycle(lifecycle: Lifecycle, logTag: String) {
        this.logTag = logTag
        lifecycle.addObserver(this)
    }

    /**
     * Called when a new session has been started.
     */
    protected open fun onSessionCreated(sessionId: String) {
    }

    /**
     * Called when the current session has been finalized.
     */
    protected open fun onSessionFinalized(sessionId: String, discardPendingEvents: Boolean) {
    }

    // Automatically bind session life cycle with the observed lifecycle.
    override fun onCreate(owner: LifecycleOwner) {
        // Each create event starts a fresh session, finalizing any leftover one first.
        startSession(false)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        finalizeSession()
    }
}
