/*
 * Runs one of three suspending bodies, each driven by label through its resume points. Kind 0
 * emits a loading marker, requests content for key from a ContentService and emits the reply. Kind
 * 1 copies a MapStateHolder's map, puts key to an ItemState, launches a save and publishes a
 * read-only copy. Kind 2 parses a raw JSON resource into stickers and emits them. The field data
 * carries the collector or holder across suspensions, and invoke always runs a fresh copy built by
 * create.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.io.use
import kotlin.text.Charsets

// kind selects the coroutine body: 0 loads content, 1 stores a map entry, 2 emits stickers.
internal class StickerLoader(
    val dependency: Any?,
    val key: Int,
    continuation: Continuation<Any?>?,
    val kind: Int
) : SuspendLambda(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * Marks the resume point inside the chosen body; 0 means not started, and a label past a
     * body's last step reaches the illegal-state branch.
     */
    var label: Int = 0
    /**
     * Holds the Emitter for kinds 0 and 2 and the MapStateHolder for kind 1.
     */
    var data: Any? = null

    /**
     * Builds a kind-1 instance: the ItemState goes into dependency and the holder into data,
     * because the primary constructor has no slot for a second object.
     */
    constructor(
        holder: MapStateHolder,
        key: Int,
        value: ItemState,
        continuation: Continuation<Any?>?
    ) : this(value, key, continuation, 1) {
        data = holder
    }

    /**
     * Copies dependency and key into a new instance of the same kind. For kinds 0 and 2 the
     * incoming value becomes data, the collector. Kind 1 ignores value and reuses this instance's
     * holder and item state.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val continuation = completion as Continuation<Any?>
        return when (kind) {
            0 -> {
                val loader = StickerLoader(dependency as ContentSource, key, continuation, 0)
                loader.data = value
                loader
            }
            1 -> StickerLoader(data as MapStateHolder, key, dependency as ItemState, continuation)
            else -> {
                val loader = StickerLoader(dependency as Context, key, continuation, 2)
                loader.data = value
                loader
            }
        }
    }

    /**
     * Runs a fresh copy rather than this instance, so one StickerLoader can be invoked repeatedly;
     * a p2 that is not a Continuation makes the cast throw.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1, p2 as Continuation<*>) as StickerLoader).invokeSuspend(Result.success(Unit))
    }

    /**
     * Sets label 2 before the request so that, if Requests.execute suspends, the reply is later
     * read from result; a non-suspending return is the reply itself.
     */
    private fun requestContent(collector: Emitter): Any? {
        val source = dependency as ContentSource
        data = collector
        label = 2
        val service = source.service as ContentService
        return Requests.execute(service, ContentRequest(key), ServiceCallLambda(service, null, 16), this)
    }

    /**
     * Uses key as a raw resource id, and use closes the reader even when parsing throws. A parse
     * error is logged and, like a null parse result, yields an empty list.
     */
    private fun loadStickers(context: Context): List<Sticker> {
        val stream = context.resources.openRawResource(key)
        val reader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8), 8192)
        val list: List<StickerRaw>? = reader.use { it: BufferedReader ->
            val type = object : TypeToken<List<StickerRaw>>() {}.type
            try {
                Gson().fromJson<List<StickerRaw>?>(it, type)
            } catch (error: Throwable) {
                Logger2.logError("JsonUtils", error, ErrorMessageSupplier.PARSE_JSON_22)
                null
            }
        }
        if (list == null) {
            return emptyList()
        }
        val result = ArrayList<Sticker>()
        // Drops entries whose url is null or empty and turns a missing label into an empty string;
        // for example, raws with urls "a" and "" give one Sticker("a", "").
        for (raw in list) {
            val url = raw.getUrl()
            val sticker = if (!url.isNullOrEmpty()) {
                Sticker(url, raw.getLabel() ?: "")
            } else {
                null
            }
            if (sticker != null) {
                result.add(sticker)
            }
        }
        return result
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (kind) {
            0 -> {
                val collector = data as Emitter
                val value: Any?
                when (label) {
                    // On the first run it emits LoadingResult(null), then requests. Label 1 is set
                    // before that emit, so a suspended emit resumes at the request.
                    0 -> {
                        result.getOrThrow()
                        data = collector
                        label = 1
                        if (collector.emit(LoadingResult(null), this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        value = requestContent(collector)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumes here after the loading emit suspended, and goes straight to the
                    // request.
                    1 -> {
                        result.getOrThrow()
                        value = requestContent(collector)
                        if (value === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    // Resumes here after the request suspended; the reply arrives in result, and a
                    // failed request is rethrown here.
                    2 -> {
                        value = result.getOrThrow()
                    }
                    // Resumes here after the final emit suspended; nothing remains to do.
                    3 -> {
                        result.getOrThrow()
                        return Unit
                    }
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // Both an immediate reply and a resumed reply reach this emit, with label 3 set
                // first.
                data = collector
                label = 3
                if (collector.emit(value, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                return Unit
            }
            1 -> {
                val holder = data as MapStateHolder
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Copies the current map, so this code never mutates the previous one. An
                        // existing key keeps its insertion position and only its value is
                        // replaced; for example, {1:a, 2:b} with key 1 set to c gives {1:c, 2:b}.
                        val current = holder.state.value as Map<Any?, Any?>
                        val map = LinkedHashMap(current)
                        map[key] = dependency as ItemState
                        // Launches the save on the owner's scope without waiting for it, before
                        // the state is updated; the save gets the mutable copy and observers get a
                        // read-only one.
                        CoroutineLauncher.launch((holder.owner as ScopeOwner).scope, block = SaveMapLambda(map), mask = 6)
                        val state = holder.state
                        val copy = Maps.toReadOnlyMap(map)
                        // Nothing in this body suspends, so the label 1 branch only runs on a
                        // later resume, where it rethrows a failed result.
                        label = 1
                        state.value = copy
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
            else -> {
                val collector = data as Emitter
                when (label) {
                    0 -> {
                        result.getOrThrow()
                        // Parses on whichever thread runs this lambda; this code does not switch
                        // dispatchers.
                        val stickers = loadStickers(dependency as Context)
                        // data keeps the collector across the emit; once this runs, label 1 only finishes.
                        data = collector
                        label = 1
                        if (collector.emit(stickers, this) === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                    }
                    1 -> result.getOrThrow()
                    else -> {
                        Failures.illegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                return Unit
            }
        }
    }
}
