/*
 * Turns a list of photos into a timelapse video. It builds an ordered frame list (optional title,
 * each photo with an optional caption frame, then credits) and resets and sizes a
 * TimelapseGenerator. It then draws each frame through EGL with presentation times 3 seconds
 * apart, draining the encoder after every swap. With speed ramp on, an audio pass runs after the
 * last frame, and progress counts ten extra steps per frame for it.
 */
package unnamed

import android.net.Uri
import android.opengl.EGL14
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.widget.RelativeLayout
import java.io.File
import java.io.IOException
import java.util.UUID
import com.fenvetix.pregbaby.PregBabyApplication

/**
 * Builds one video from the items, then records it as a TimelapseFileEntity of [userId]'s child
 * [childId] and sends ChildCreated2, even when encoding failed. [host] is the timelapse screen's
 * view model, which stores the file and passes the events on to the screen.
 */
class CreateTimelapseJob(
    private val host : ApplicationViewModel,
    private val title : String?,
    private val items : List<Bumpie2>,
    private val withCaptions : Boolean,
    private val speedRamp : Boolean,
    private val userId : String,
    private val childId : Long,
) {
    suspend fun run() {
        // A random UUID names this run's output; the same string becomes the entity uuid and feeds
        // fileName and getOutputFile below.
        val filename = UUID.randomUUID().toString()
        val app = host.getApplication<PregBabyApplication>()
        val allFrames:MutableList<Frame2?> = ArrayList<Frame2?>()

        if (!title.isNullOrEmpty()) {
            // The title frame reuses the last item's photo, so with a non-empty title, items must
            // not be empty or last() throws NoSuchElementException.
            val file : File = app.getFileStreamPath(items.last().localImageName)
            allFrames.add(Title(file, title))
        }
        // Example: a title and three photos with only the second captioned give title, photo 1,
        // photo 2, caption 2, photo 3, credits, which is six frames.
        for(bumpie:Bumpie2 in items){
            val file : File = app.getFileStreamPath(bumpie.localImageName)

            allFrames.add(ImageSource2(file))
            if(withCaptions) {
                val description : String? = bumpie.description
                if (!description.isNullOrEmpty()) {
                    allFrames.add(ImageDescription(file, description))
                }
            }
        }
        // Credits always close the list, so there is at least one frame even for empty items
        // without a title.
        allFrames.add(CreditsFrame)

        val numFrames = allFrames.size
        var numFramesBase = allFrames.size
        // With speed ramp the total is frames times 11: six frames give 6 + 60 = 66 steps, the
        // last 60 matching the numFrames * 10 passed to pumpAudioUntil.
        if (speedRamp) {
            numFramesBase += allFrames.size * 10 // extra progress steps for the audio pass
        }
        val generator = TimelapseGenerator(app, filename)

        // The same reporter goes to pumpAudioUntil, so both passes count against one total.
        val progressReporter = ProgressReporter(numFramesBase, host, 5)

        // reset the generator state and size its views to 1080x1920
        generator.videoTrackIndex = -1
        generator.audioTrackIndex = -1
        generator.muxerStarted = false
        generator.videoDone = false
        generator.audioDone = false
        generator.audioStarted = false
        generator.frameIndex = -1
        generator.currentFrame = null
        generator.width = 1080
        generator.height = 1920
        // withAudio is read again after encoding to decide whether the audio pass runs.
        generator.withAudio = speedRamp
        generator.frameView.layoutParams = RelativeLayout.LayoutParams(generator.width, generator.height)
        generator.overlayView.layoutParams = RelativeLayout.LayoutParams(generator.width, generator.height)
        try {
            var i = 0
            // Presentation time in nanoseconds, scoped to the try block.
            var timestamp: Long = 0

            generator.prepareEncoder()
            TimelapseGenerator.setUpShader()
            generator.setUpSurface()
            generator.setUpBuffers()

            progressReporter.report(0)

            for (bitmap:Frame2? in allFrames) {
                generator.generateSurfaceFrame(bitmap)
                // Frames sit 3,000,000,000 ns (3 s) apart: frame 0 at 0 and frame 2 at 6 s,
                // because i is only incremented after the swap.
                timestamp = 3000000000L * i

                // The presentation time applies to the next eglSwapBuffers, so it has to be set
                // before the swap that submits this frame.
                generator.eglCore.let {
                    EGLExt.eglPresentationTimeANDROID(it.display as EGLDisplay, it.surface as EGLSurface, timestamp)
                }
                CommonUtils.checkGlError("eglPresentationTimeANDROID")

                generator.eglCore.let {
                    EGL14.eglSwapBuffers(it.display as EGLDisplay, it.surface as EGLSurface)
                }
                CommonUtils.checkGlError("eglSwapBuffers")

                generator.drainEncoder(false)
                i++
                progressReporter.report(i)
            }

            // drainEncoder gets true only here, once every frame has been swapped; inside the loop
            // it always gets false.
            generator.drainEncoder(true)

            // timestamp still holds the last frame's time, for example 15,000,000,000 ns when
            // there are six frames.
            if (generator.withAudio) {
                generator.pumpAudioUntil(
                    timestamp,
                    allFrames.size,
                    numFrames * 10,
                    progressReporter
                )
            }
        } catch (ioe : IOException){
            // Only IOException is caught; any other exception skips the file entry and both events
            // below and propagates once finally has run.
            Logger2.error("TimelapseGenerator", ioe, { "Unknown error generating timelapse" })
        } finally {
            // release runs after success, after an IOException and after any other failure.
            generator.release()
        }
        host.emitEvent(InitialState(null))

        // A null title is stored as an empty string, and includeAudio copies speedRamp, the flag
        // that also enabled the audio pass.
        host.preferences.addFile(
            TimelapseFileEntity(
                id = 0L,
                uuid = filename,
                userId = userId,
                childId = childId,
                title = title ?: "",
                localFileName = TimelapseGenerator.fileName(filename),
                includeAudio = speedRamp,
                includeDescription = withCaptions,
                dateCreated = System.currentTimeMillis(),
            )
        )
        // The Uri points at the output file derived from the same UUID, and the original items are
        // passed along unchanged.
        host.emitEvent(ChildCreated2(userId, childId, Uri.fromFile(TimelapseGenerator.getOutputFile(
            app, filename)), items))

    }

}
