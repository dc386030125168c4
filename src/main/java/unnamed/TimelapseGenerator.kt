package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.opengl.GLUtils
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenvetix.pregnancytracker.R
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Encodes the frames of a bumpie timelapse into an H.264 MP4 in the app's files directory: each
 * [Frame2] is drawn into [frameView] (the photo) and [overlayView] (its title or description line),
 * uploaded as a GL texture and drawn onto the encoder's input surface through EGL; the encoder's
 * output is written by a [MediaMuxer]. With [withAudio] the music's AAC samples are copied into a
 * second track of the muxer. CreateTimelapseJob drives it frame by frame.
 */
class TimelapseGenerator(private val context: Context, private val filename: String) {

    /** The EGL display, context and window surface over the encoder's input surface. */
    class EglCore {
        var display: EGLDisplay? = EGL14.EGL_NO_DISPLAY
        var context: EGLContext? = EGL14.EGL_NO_CONTEXT
        var surface: EGLSurface? = EGL14.EGL_NO_SURFACE
    }

    var videoTrackIndex = -1
    var audioTrackIndex = -1
    var muxerStarted = false
    var videoDone = false
    var audioDone = false
    var audioStarted = false
    var frameIndex = -1
    var currentFrame: Frame2? = null
    var width = 1080
    var height = 1920
    var withAudio = false

    /** Shows the frame's photo. */
    val frameView: ImageView = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }

    /** The text line drawn over the photo (the title card's title, a photo's description). */
    val overlayView: View = LayoutInflater.from(context).inflate(R.layout.timelapse_desc_frame, null)

    val eglCore = EglCore()

    private var encoder: MediaCodec? = null
    private var inputSurface: Surface? = null
    private var muxer: MediaMuxer? = null
    private var extractor: MediaExtractor? = null
    private val bufferInfo = MediaCodec.BufferInfo()
    private var program = 0
    private var textureId = 0
    private var quad: FloatBuffer? = null

    /**
     * Starts the H.264 encoder with a surface input, and the muxer writing the output file; with
     * [withAudio] the muxer gets the music's track first, as tracks are added before it starts.
     */
    fun prepareEncoder() {
        val format = MediaFormat.createVideoFormat(MIME_TYPE, width, height)
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, I_FRAME_INTERVAL)
        val codec = MediaCodec.createEncoderByType(MIME_TYPE)
        codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        inputSurface = codec.createInputSurface()
        codec.start()
        encoder = codec
        muxer = MediaMuxer(getOutputFile(context, filename).path, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
        videoTrackIndex = -1
        muxerStarted = false
        if (withAudio) {
            val source = MediaExtractor()
            context.assets.openFd(AUDIO_ASSET).use { source.setDataSource(it) }
            source.selectTrack(0)
            audioTrackIndex = muxer!!.addTrack(source.getTrackFormat(0))
            extractor = source
        }
    }

    /** An EGL context for GLES 2, recordable, made current on a window surface over the encoder's input. */
    fun setUpSurface() {
        val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (display == EGL14.EGL_NO_DISPLAY) throw RuntimeException("unable to get EGL14 display")
        val version = IntArray(2)
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) throw RuntimeException("unable to initialize EGL14")
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        EGL14.eglChooseConfig(display, attribList, 0, configs, 0, configs.size, numConfigs, 0)
        CommonUtils.checkGlError("eglCreateContext RGB888+recordable ES2")
        val context = EGL14.eglCreateContext(
            display, configs[0], EGL14.EGL_NO_CONTEXT, intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0
        )
        CommonUtils.checkGlError("eglCreateContext")
        val surface = EGL14.eglCreateWindowSurface(display, configs[0], inputSurface, intArrayOf(EGL14.EGL_NONE), 0)
        CommonUtils.checkGlError("eglCreateWindowSurface")
        EGL14.eglMakeCurrent(display, surface, surface, context)
        CommonUtils.checkGlError("eglMakeCurrent")
        eglCore.display = display
        eglCore.context = context
        eglCore.surface = surface
    }

    /** Compiles the shader program and makes the texture and the full-surface quad the frames are drawn with. */
    fun setUpBuffers() {
        program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vertexShader))
        GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader))
        GLES20.glLinkProgram(program)
        CommonUtils.checkGlError("glLinkProgram")
        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        CommonUtils.checkGlError("glTexParameter")
        // x, y, u, v of the two triangles covering the surface; the bitmap's top row is v = 0
        val vertices = floatArrayOf(-1f, -1f, 0f, 1f, 1f, -1f, 1f, 1f, -1f, 1f, 0f, 0f, 1f, 1f, 1f, 0f)
        quad = ByteBuffer.allocateDirect(vertices.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(vertices)
            position(0)
        }
    }

    /** Draws [frame] (its photo, then its text line) onto the encoder surface. */
    fun generateSurfaceFrame(frame: Frame2?) {
        frameIndex++
        currentFrame = frame
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.BLACK)
        val (source, text) = when (frame) {
            is Title -> frame.source to frame.text
            is ImageSource2 -> frame.src to null
            is ImageDescription -> frame.src to frame.text
            else -> null to null
        }
        val photo = source?.takeIf { it.exists() }?.let { BitmapFactory.decodeFile(it.path) }
        if (photo != null) {
            frameView.setImageBitmap(photo)
            drawView(frameView, canvas)
        }
        if (!text.isNullOrEmpty()) {
            overlayView.findViewById<TextView>(R.id.desc).text = text
            drawView(overlayView, canvas)
        }

        GLES20.glViewport(0, 0, width, height)
        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0)
        CommonUtils.checkGlError("texImage2D")
        val buffer = quad ?: return
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
        buffer.position(0)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, buffer)
        GLES20.glEnableVertexAttribArray(position)
        buffer.position(2)
        GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, buffer)
        GLES20.glEnableVertexAttribArray(texCoord)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        CommonUtils.checkGlError("glDrawArrays")
        bitmap.recycle()
        photo?.recycle()
    }

    /**
     * Writes the encoder's pending output to the muxer; with [endOfStream] it signals the end of
     * the input first and drains until the encoder reports the end of the stream.
     */
    fun drainEncoder(endOfStream: Boolean) {
        val codec = encoder ?: return
        val output = muxer ?: return
        if (endOfStream) codec.signalEndOfInputStream()
        while (true) {
            val index = codec.dequeueOutputBuffer(bufferInfo, TIMEOUT_US)
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                if (!endOfStream) break
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                if (muxerStarted) throw RuntimeException("format changed twice")
                videoTrackIndex = output.addTrack(codec.outputFormat)
                output.start()
                muxerStarted = true
            } else if (index >= 0) {
                val data = codec.getOutputBuffer(index) ?: throw RuntimeException("encoderOutputBuffer $index was null")
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) {
                    // The codec config went to the muxer with the format
                    bufferInfo.size = 0
                }
                if (bufferInfo.size != 0 && muxerStarted) {
                    data.position(bufferInfo.offset)
                    data.limit(bufferInfo.offset + bufferInfo.size)
                    output.writeSampleData(videoTrackIndex, data, bufferInfo)
                }
                codec.releaseOutputBuffer(index, false)
                if (bufferInfo.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                    videoDone = true
                    break
                }
            }
        }
    }

    /**
     * Copies the music's samples into the audio track up to [untilNs] (the last frame's presentation
     * time, in nanoseconds as the frames are stamped), reporting it as the [totalProgress] steps
     * that follow the [frameCount] frames' steps.
     */
    fun pumpAudioUntil(untilNs: Long, frameCount: Int, totalProgress: Int, reporter: ProgressReporter) {
        val source = extractor ?: return
        val output = muxer ?: return
        val buffer = ByteBuffer.allocate(AUDIO_BUFFER_SIZE)
        val info = MediaCodec.BufferInfo()
        audioStarted = true
        while (!audioDone) {
            info.size = source.readSampleData(buffer, 0)
            info.presentationTimeUs = source.sampleTime
            if (info.size < 0 || info.presentationTimeUs * 1000 > untilNs) {
                audioDone = true
            } else {
                info.flags = source.sampleFlags
                output.writeSampleData(audioTrackIndex, buffer, info)
                reporter.report(frameCount + (totalProgress * info.presentationTimeUs * 1000 / untilNs).toInt())
                source.advance()
            }
        }
        reporter.report(frameCount + totalProgress)
    }

    /** Stops and frees the encoder, the muxer and the EGL state. */
    fun release() {
        encoder?.let {
            it.stop()
            it.release()
        }
        encoder = null
        inputSurface?.release()
        inputSurface = null
        muxer?.let {
            if (muxerStarted) it.stop()
            it.release()
        }
        muxer = null
        muxerStarted = false
        extractor?.release()
        extractor = null
        val display = eglCore.display
        if (display != null && display != EGL14.EGL_NO_DISPLAY) {
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, eglCore.surface)
            EGL14.eglDestroyContext(display, eglCore.context)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(display)
        }
        eglCore.display = EGL14.EGL_NO_DISPLAY
        eglCore.context = EGL14.EGL_NO_CONTEXT
        eglCore.surface = EGL14.EGL_NO_SURFACE
    }

    private fun drawView(view: View, canvas: Canvas) {
        view.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        view.layout(0, 0, width, height)
        view.draw(canvas)
    }

    companion object {
        private const val MIME_TYPE = "video/avc"
        private const val FRAME_RATE = 30
        private const val I_FRAME_INTERVAL = 1
        private const val BIT_RATE = 6_000_000
        private const val TIMEOUT_US = 10_000L
        /** The music of a timelapse with audio: AAC in MP4, which the muxer takes as it is. */
        private const val AUDIO_ASSET = "tools/bumpie/timelapse_music.m4a"
        private const val AUDIO_BUFFER_SIZE = 64 * 1024

        private var vertexShader = ""
        private var fragmentShader = ""

        /** The shaders that draw a frame's texture over the whole surface. */
        @JvmStatic
        fun setUpShader() {
            vertexShader = "attribute vec4 aPosition;\nattribute vec2 aTexCoord;\nvarying vec2 vTexCoord;\n" +
                "void main() {\n  gl_Position = aPosition;\n  vTexCoord = aTexCoord;\n}\n"
            fragmentShader = "precision mediump float;\nvarying vec2 vTexCoord;\nuniform sampler2D sTexture;\n" +
                "void main() {\n  gl_FragColor = texture2D(sTexture, vTexCoord);\n}\n"
        }

        private fun loadShader(type: Int, source: String): Int {
            val shader = GLES20.glCreateShader(type)
            GLES20.glShaderSource(shader, source)
            GLES20.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                val log = GLES20.glGetShaderInfoLog(shader)
                GLES20.glDeleteShader(shader)
                throw RuntimeException("Could not compile shader $type: $log")
            }
            return shader
        }

        /** The video file's name for [id]: "timelapse_<id>.mp4", as the legacy per-child files were named. */
        @JvmStatic
        fun fileName(id: String): String = "timelapse_$id.mp4"

        /** The video file of [id] in the app's files directory. */
        @JvmStatic
        fun getOutputFile(context: Context, id: String): File = File(context.filesDir, fileName(id))

        /** The timelapse video stored as [fileName] (a TimelapseFiles row's LocalFileName) in the app's files directory. */
        @JvmStatic
        fun getFile(context: Context, fileName: String): File = File(context.filesDir, fileName)
    }
}
