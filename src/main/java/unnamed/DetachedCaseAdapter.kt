/*
 * One class stands in for many small callbacks. Each constructor fixes an untyped target and a
 * kind, and each interface method casts target to the type that callback needs before acting on
 * it. e() switches on kind: 12 applies a new Bundle and recomputes w.t and w.u, notifying the
 * listener when either changes. Kind 11 stores a new PendingIntent and kind 10 may replace w.p.
 * Any other kind treats target as a connection result and fills w from it once. c() handles the
 * notification permission answer, and the remaining methods pass their arguments on using target:
 * a video surface, a command, a listener event, download progress or a success result.
 */
package unnamed

import android.app.PendingIntent
import androidx.core.view.WindowInsetsCompat
import android.media.session.MediaController
import android.media.session.MediaSession
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.view.Surface
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.recyclerview.widget.RecyclerView

import com.fenvetix.photo.photoedit.PhotoEditActivity
import com.fenvetix.pregbaby.notifications.PushNotificationsRegisterAppWorker
import com.fenvetix.pregbaby.ui.loyalty.history.LoyaltyPointHistoryActivity
import com.fenvetix.pregbaby.ui.loyalty.landing.LoyaltyLandingActivity
import com.fenvetix.pregbaby.ui.nav.notification.NotificationActivity
import com.fenvetix.pregbaby.ui.nav.tools.checklist.midwife.MidwifeChecklistActivity
import com.fenvetix.pregbaby.ui.nav.tools.media.memories.MemoriesActivity
import com.fenvetix.pregbaby.ui.nav.tools.tracker.kick.KickTrackerActivity
import com.fenvetix.pregbaby.ui.notifications.UserStageNotificationsWorker
import com.fenvetix.pregbaby.ui.nav.landing.leadgen.offers.OffersActivity
import com.fenvetix.pregbaby.ui.profile.login.LoginActivity
import com.fenvetix.pregbaby.ui.profile.registration.promo.notification.NotificationPromptActivity
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.appbar.AppBarLayout
import com.google.common.collect.ImmutableMap
import com.google.common.util.concurrent.Futures

import java.util.Objects

/** Kinds and roles of MultiCaseAdapter that no file constructs (their call sites are not in the tree), kept apart so that they may stay out of the build. */
class DetachedCaseAdapter(val target: Any, val kind: Int) : v07, zg5, g56, j96, c92, ab6, ya6, d5, OnSuccessListener<Any?>, pc1 {
    /**
     * A command alone gives kind 14, and b() reads it by casting target to ak8.
     */
    constructor(
        command: ak8,
    ) : this(command, 14)

    /**
     * tag is not kept, and kind 11 sends e() to the PendingIntent branch.
     */
    constructor(
        tag: Int,
        intent: PendingIntent,
    ) : this(intent, 11)

    override fun d(
        request: k96,
        controller: h86,
        sequenceNumber: Int,
    ): Any {
        // The cast runs before the k() check, so a target that is not a ya6 throws
        // ClassCastException even when the call would return early.
        val task = target as ya6
        // Both paths return an already completed void future. When k() is true, task.a and B0 are
        // skipped.
        if (request.k()) {
            return Futures.immediateVoidFuture()
        }

        task.a(request.t, controller)

        bb6.B0(request, controller, sequenceNumber, bl8(0))
        return Futures.immediateVoidFuture()
    }

    override fun e(
        w: w46,
    ) {
        // Kinds other than 10, 11 and 12 reach the else branch and cast target to t52, and this
        // includes kind 14 from the first secondary constructor.
        when (kind) {

            12 -> {
                val controller = w.a
                val sessionCompat = target as Bundle
                // Nothing changes while w is not connected.
                if (w.isConnected()) {
                    // The old values are kept so that the recomputed ones can be compared with
                    // them after the new bundle is stored.
                    val previousSessionCompatToken = w.t
                    val previousConnectionCompatToken = w.u
                    w.I = sessionCompat
                    // w.u below reads w.I and this new w.t, so both must be assigned before it.
                    w.t = w46.E(w.s, w.r, w.v, w.y, sessionCompat)
                    w.u = w46.D(w.t, w.r, w.I, w.v, w.y)
                    val sessionCompatUnchanged = w.t.equals(previousSessionCompatToken)
                    val connectionCompatUnchanged = w.u.equals(previousConnectionCompatToken)

                    nv5.m(Looper.myLooper() == controller.e.getLooper())
                    val listener = controller.d

                    // The listener hears about this when the recomputed w.t or w.u differs from the
                    // previous one. Equal values produce no callback.
                    if (!sessionCompatUnchanged || !connectionCompatUnchanged) {
                        listener.d()
                    }
                }
            }
            11 -> {
                val intent = target as PendingIntent
                if (w.isConnected()) {
                    // Objects.equals also handles null on either side, and an equal intent leaves
                    // w.q alone. No listener is called in this branch.
                    if (!Objects.equals(w.q, intent)) {
                        w.q = intent
                        val controller = w.a
                        nv5.m(Looper.myLooper() == controller.e.getLooper())
                    }
                }
            }
            10 -> {
                val o = target as al8
                if (w.isConnected()) {
                    // Applies only while w.k is empty.
                    if (w.k.isEmpty()) {
                        val playbackInfo = w.p
                        val volumeControl = playbackInfo.c
                        // w.p is replaced only when o.c is larger than the current value and ef8.e
                        // also returns true. For example, 3 against 5 replaces it, while 5 against
                        // 5 keeps it.
                        if (volumeControl.c < o.c &&
                            ef8.e(o, volumeControl)
                        ) {
                            w.p = w.p.j(o)
                        }
                    }
                }
            }
            else -> {
                val mediaGatewayImpl = target as t52
                val sessionToken = w.e
                val controller = w.a

                // A second result logs, releases the controller and returns without touching any
                // field.
                if (w.D != null) {
                    // Tried to connect twice.
                    kp6.m(
                        "MCImplBase",
                        "Cannot be notified about the connection result many times." +
                                " Probably a bug or malicious app.",
                    )
                    controller.release()
                    return
                }

                val initialToken = mediaGatewayImpl.c
                val initialCommands = mediaGatewayImpl.n
                val commandButtons = mediaGatewayImpl.i
                // w.D is set first, so once this point is passed, any later result hits the guard
                // above, even if linkToDeath fails further down.
                w.D = initialToken
                w.q = mediaGatewayImpl.d
                w.v = mediaGatewayImpl.e
                w.w = mediaGatewayImpl.f
                w.x = mediaGatewayImpl.g
                // w.y depends on the w.w and w.x just stored. w.t then uses w.s, the allowed
                // commands, w.v and w.y, so these assignments must keep this order.
                w.y = w46.i(w.w, w.x)
                val allowedCommands = mediaGatewayImpl.k
                w.r = allowedCommands
                val legacyAllowedCommands = mediaGatewayImpl.l
                w.s = legacyAllowedCommands
                w.t = w46.E(w.s, allowedCommands, w.v, w.y, commandButtons)
                w.u =
                    w46.D(w.t, w.r, commandButtons, w.v, w.y)

                val customerButtonsBuilder = ImmutableMap.builder<String, iw1>()
                // Collects each entry whose command is non-null and whose a equals 0, keyed by
                // that command's b. Every element must be an iw1, or the cast throws.
                for (i in 0 until initialCommands.size) {
                    val buttonCandidate = initialCommands[i] as iw1
                    val command = buttonCandidate.a
                    if (command != null && command.a == 0) {
                        customerButtonsBuilder.put(command.b, buttonCandidate)
                    }
                }
                // buildOrThrow throws IllegalArgumentException if two collected entries share a
                // key, which stops the rest of the connection setup.
                customerButtonsBuilder.buildOrThrow()

                w.p = mediaGatewayImpl.j
                // Prefers the token from the result and falls back to the session token's g(). If
                // both are null, w.E is not assigned.
                val token: MediaSession.Token? =
                    mediaGatewayImpl.m ?: sessionToken.a.g()
                if (token != null) {
                    w.E =
                        MediaController(
                            w.d,
                            token,
                        )
                }
                // Passes w.g to linkToDeath on the result's binder. If that binder is already
                // dead, the RemoteException releases the controller and returns before w.m, w.I
                // and controller.a() are reached.
                try {
                    mediaGatewayImpl.c.asBinder()
                        .linkToDeath(w.g, 0)
                } catch (e: RemoteException) {
                    controller.release()
                    return
                }

                w.m =
                    gl8(
                        sessionToken.a.getUid(),
                        mediaGatewayImpl.a,
                        mediaGatewayImpl.b,
                        sessionToken.a.d(),
                        mediaGatewayImpl.c,
                        mediaGatewayImpl.h,
                        token,
                    )
                w.I = commandButtons
                // Called last, after every field above is in place.
                controller.a()
            }
        }
    }

    override fun c(
        result: Any?,
    ) {
        // target must be the prompt activity and result a non-null Boolean; anything else fails
        // the cast.
        val activity = target as NotificationPromptActivity
        val granted = result as Boolean

        if (granted) {
            // On a grant, the prompt state is reset to None and any pending reminder is cleared
            // before the topic properties are recorded.
            PreferenceAccess.set(
                (activity.settings() as AppSettings).notificationPromptState,
                PromptState.None,
                null,
                6,
            )
            PreferenceEdits.clear(
                (activity.settings() as AppSettings).notificationPromptReminder,
                null,
                3,
            )
            for (topic in NotificationTopics.all(NotificationTopic.Companion)) {
                // Unsupported topics are skipped, and a topic without an analytics key is checked
                // but not recorded.
                if (!NotificationTopics.isSupported(topic, activity.appContext())) {
                    continue
                }
                val enabled = NotificationTopics.isEnabled(topic, activity.appContext(), activity.settings())
                val key = NotificationTopics.analyticsKey(topic)
                if (!key.isNullOrEmpty()) {
                    UserProperties.set(key, enabled)
                }
            }
            val referralSource = activity.referralSource()
            SnowplowManager.trackEventDefaults(
                activity,
                "",
                "push_system_optin",
                "allow_notifications",
                listOf("button"),
                listOf(
                    AnalyticsContexts.notificationState(NotificationTopics.permissionState()),
                    PromptAnalytics.screenContext(activity, referralSource, "push_system_optin", "push_system_optin"),
                    PromptAnalytics.defaultContext,
                ),
            )
            AppLogger.log("UserStageNotificationsWorker", null) { "Enqueueing UserStageNotificationsWorker" }
            // APPEND_OR_REPLACE queues this run after any unfinished work of the same name. If
            // that work failed or was cancelled, it starts a fresh chain instead.
            androidx.work.WorkManager.getInstance(activity)
                .enqueueUniqueWork(
                    "UserStageNotificationsWorker",
                    androidx.work.ExistingWorkPolicy.APPEND_OR_REPLACE,
                    androidx.work.OneTimeWorkRequest.Builder(UserStageNotificationsWorker::class.java)
                        .build(),
                )
            // The prompt counter is read as a Number and widened to Long, so a stored value of
            // another type throws ClassCastException.
            EventCounters.record(
                activity,
                "NotificationPrompt.permissionGranted",
                (PreferenceAccess.get((activity.settings() as AppSettings).promptCounter) as Number).toLong(),
            )
            // REPLACE cancels any existing work with this name and enqueues this request in its
            // place.
            androidx.work.WorkManager.getInstance(activity)
                .enqueueUniqueWork(
                    "PushNotificationsRegisterApp.Worker",
                    androidx.work.ExistingWorkPolicy.REPLACE,
                    androidx.work.OneTimeWorkRequest.Builder(
                        PushNotificationsRegisterAppWorker::class.java,
                    ).build(),
                )
        } else {
            activity.onPermissionDenied()
        }
        // Runs after either branch.
        activity.onPromptFinished()
    }


    override fun accept(
        value: Any?,
    ) {
        // value must be the player and target the surface, which goes to setVideoSurface as is.
        val player = value as sd7
        val surface = target as Surface
        player.setVideoSurface(
            surface,
        )
    }

    override fun b(
        controller: g86,
        sequenceNumber: Int,
    ) {
        val command = target as ak8
        // Sends the stored command with the caller's sequence number.
        controller.c(sequenceNumber, command)
    }

    override fun invoke(
        listener: Any?,
    ) {
        // Kind 8 hands target to onTrackSelectionParametersChanged, and every other kind casts it
        // to va0 for onAudioAttributesChanged. In both cases the listener must be an nc7.
        when (kind) {
            8 -> {
                val trackSelectionParameters = target as m2a
                val previousTrackSelectionParameters = trackSelectionParameters
                (listener as nc7).onTrackSelectionParametersChanged(
                    previousTrackSelectionParameters,
                )
            }
            else -> {
                val audioAttributes = target as va0
                val previousAudioAttributes = audioAttributes

                (listener as nc7).onAudioAttributesChanged(
                    previousAudioAttributes,
                )
            }
        }
    }

    /**
     * The target must implement c92. A DetachedCaseAdapter qualifies, since it implements c92 too.
     */
    override fun a(
        player: sd7,
        controller: h86,
    ) {
        ((target as c92).accept(
            player,
        ))
    }

    override fun onProgress(
        length: Long,
        downloaded: Long,
        progress: Long,
    ) {
        // Passes the three counts on unchanged, with target as the downloader; a target of another
        // type throws ClassCastException.
        ProgressiveDownloader.a(
            target as ProgressiveDownloader,
            length,
            downloaded,
            progress,
        )
    }

    override fun onSuccess(
        result: Any?,
    ) {
        // Forwards the result, which may be null, to target's invoke.
        val callback = target as qp2
        callback.invoke(
            result,
        )
    }
}
