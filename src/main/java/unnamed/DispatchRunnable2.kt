/*
 * Runnable that picks one of several unrelated actions by an integer kind and casts its two
 * untyped arguments to suit that action. The actions are: sending a socket ack at most once,
 * starting constraint tracking for a running job, resuming a continuation from a ListenableFuture,
 * writing to or emitting events on a transport, running a WebView action, and completing a task
 * with a computed value. The constructors only store kind and the two arguments, and run does all
 * the work when it is executed.
 */
package unnamed

import android.content.Context
import android.webkit.WebView

import com.google.android.gms.internal.atv_ads_framework.zzac
import com.google.android.gms.internal.atv_ads_framework.zzg
import com.google.android.gms.internal.atv_ads_framework.zzw
import com.google.android.gms.internal.atv_ads_framework.zzx
import com.google.android.gms.internal.atv_ads_framework.zzy
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.common.util.concurrent.ListenableFuture

import io.socket.engineio.client.EngineIOException

import java.util.concurrent.ExecutionException
import java.util.logging.Level

import org.json.JSONArray

class DispatchRunnable2 : Runnable {
    val kind: Int
    val arg2: Any?
    val arg1: Any?

    constructor(arg1: Any?, kind: Int, p: Any?, z: Boolean) {
        this.kind = kind
        this.arg1 = arg1
        this.arg2 = p
    }

    /**
     * Same fields as the first constructor, with the arguments in a different order: kind comes
     * first.
     */
    constructor(kind: Int, p: Any?, arg1: Any?) {
        this.kind = kind
        this.arg2 = p
        this.arg1 = arg1
    }

    /**
     * Fixes kind to 2, so run hands the future's outcome to the continuation.
     */
    constructor(arg1: ListenableFuture<*>, arg2: CancellableContinuationHandle) {
        kind = 2
        this.arg1 = arg1
        this.arg2 = arg2
    }

    override fun run() {
        when (kind) {
            0 -> {
                // arg1 holds the ack arguments and arg2 the ack, whose one-element sent array is
                // shared state.
                val ackArgs = arg1 as Array<Any?>
                val ack = arg2 as SocketAck
                val f = ack.sent
                // The shared flag means the ack goes out at most once, even if this runnable or
                // another one holding the same ack runs again.
                if (!f[0]) {
                    f[0] = true
                    if (SocketClient.logger.isLoggable(Level.FINE)) {
                        // With several arguments only the first fills the placeholder, and an
                        // empty array logs "sending ack null".
                        SocketClient.logger.fine(
                                if (ackArgs.isNotEmpty()) String.format("sending ack %s", *ackArgs)
                                else String.format("sending ack %s", null))
                    }
                    // Copies each argument into the JSONArray in order.
                    val args = JSONArray()
                    val length = ackArgs.size
                    var i = 0

                    while (i < length) {
                        val arg = ackArgs[i]
                        args.put(arg)
                        ++i
                    }

                    val p = SocketPacket(3, args)
                    // The packet carries the ack's id so the peer can match it to its request.
                    p.id = ack.ackId
                    ack.socket.sendPacket(p)
                }
                return
            }
            1 -> {
                val dispatcher = arg2 as ForegroundDispatcher
                val processor = dispatcher.workManager.processor
                val workSpecId = arg1 as String
                var workSpec: JobSpec? = null
                // Only the spec is taken out under the processor lock, so the dispatcher lock
                // below is never held at the same time.
                synchronized(processor.lock) {
                    val runningWorker = processor.findWorker(workSpecId)
                    if (runningWorker != null) {
                        workSpec = runningWorker.workSpec
                    }
                }
                val spec = workSpec
                // Only work with real constraints gets tracked
                if (spec != null && JobConstraints.NONE != spec.constraints) {
                    synchronized(dispatcher.lock) {
                        // Both maps use the same spec key and are filled under the dispatcher
                        // lock, so a spec and its listening job are registered together.
                        dispatcher.workSpecById.put(JobSpecKeys.keyOf(spec), spec)
                        // Listens on the background executor's dispatcher and reports back to this
                        // dispatcher; the returned job is stored by spec key.
                        val job = ConstraintListening.listen(
                                dispatcher.constraintsTracker,
                                spec,
                                (dispatcher.taskExecutor as BackgroundExecutor).dispatcher,
                                dispatcher)
                        dispatcher.trackedJobs.put(JobSpecKeys.keyOf(spec), job)
                    }
                }
                return
            }
            2 ->{
                with(arg1 as ListenableFuture<*>) {
                    val p = (arg2 as CancellableContinuationHandle)
                    // A cancelled future cancels the continuation instead of resuming it.
                    if (isCancelled) {
                        p.cancel(null)
                        return
                    }
                    try {
                        p.resumeWith(Result.success(FutureResults.getValue(this)))
                    } catch (e: ExecutionException) {
                        // Unwraps the ExecutionException so the continuation fails with the
                        // underlying cause.
                        val cause = e.cause!!
                        p.resumeWith(Result.failure(cause))
                    }
                }
                return
            }
            3 -> {
                val self = arg2 as SocketTransport
                // Writes only while the transport is OPEN; otherwise "Transport not open" goes to
                // Errors.fail.
                if (self.readyState === TransportState.OPEN) self.write(arg1 as Array<EnginePacket>)
                else Errors.fail("Transport not open")
                return
            }
            4 -> {
                val a1 = (arg2 as SocketEventListener).transport
                // Headers are emitted first, then the state becomes OPEN and writable, and "open"
                // is emitted last, so "open" listeners find a writable transport.
                a1.emit("responseHeaders", arg1 as Map<*, *>)
                a1.readyState = TransportState.OPEN
                a1.writable = true
                a1.emit("open")
                return
            }
            5 -> {
                val a1 = (arg2 as SocketEventListener).transport
                val element2 = arg1 as String
                val p = WebSocketTransport.logger
                // A text frame is decoded into a packet before it is emitted.
                a1.emit("packet", EngineParser.decodePacket(element2))
                return
            }
            6 -> {
                val a1 = (arg2 as SocketEventListener).transport
                val p = WebSocketTransport.logger
                val a2 = EngineParser.codec
                // Binary data becomes a "message" packet holding the bytes.
                val element2 = EnginePacket("message", (arg1 as ByteSequence).toByteArray())
                a1.emit("packet", element2)
                return
            }
            7 -> {
                val a1 = (arg2 as SocketEventListener).transport
                val element2 = arg1 as Exception?
                val p = WebSocketTransport.logger
                // The cause, which may be null, is wrapped in an EngineIOException.
                a1.emit("error", EngineIOException("websocket error", element2))
                return
            }
            8 -> {
                (arg1 as WebViewAction).invoke(arg2 as WebView)
                return
            }
            else -> {
                // Default branch: arg1 is the task to complete and arg2 the Context used to
                // compute its value.
                val tcs = arg1 as TaskCompletionSource<Any>
                val context = arg2 as Context

                // Records a SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION entry through the logger
                // obtained for the context.
                fun logRuntimeException() {
                    val logger = zzg.zza(context)
                    val builder: zzx = zzy.zza()
                    builder.zzb(zzw.SIGNAL_COLLECTION_ERROR_RUNTIME_EXCEPTION)
                    logger.zzc(builder.zzi() as zzy)
                }
                
                // A RuntimeException is logged and then set on the task, so it reaches the task's
                // listeners instead of escaping run.
                try {
                    tcs.setResult(zzac.zzc(context))
                } catch (e: RuntimeException) {
                    logRuntimeException()
                    tcs.setException(e)
                }
            }
        }
    }
}
