/*
 * Turns a list of weeks into the child's video. generateTimeLapse resolves each week to an
 * existing photo file, rounds the size down to even numbers and takes the output path from the
 * active child's id. encode sets up the encoder and muxer, then feeds each photo, fitted by fit
 * and converted by writeYuv, as FRAMES_PER_PHOTO consecutive frames. After every queued frame,
 * drain passes finished output to the muxer, which gets its track and starts only once the codec
 * reports its output format. An end-of-stream buffer and a final blocking drain complete the file,
 * and the finally block releases codec and muxer.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.Image;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.util.Log;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.pregbaby.api.model.ChildViewModel;
import com.fenvetix.pregbaby.api.model.MemberViewModel;
import com.fenvetix.pregbaby.persistence.Datastore;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Encodes the bumpie photos of the chosen weeks, in the given order, into the child's time-lapse
 * video (H.264 in an MP4), each photo held for a fixed time and fitted on black. Progress goes to
 * the listener in percent. Runs on the caller's thread.
 */
public class TimeLapseGenerator {

    public interface ProgressListener {
        void onProgress(int percent);
    }

    private static final String TAG = "TimeLapseGenerator";
    private static final String MIME_TYPE = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * With 30 frames a second and 15 frames per photo, each photo shows for half a second, so 20
     * photos make 300 frames, or 10 seconds.
     */
    private static final int FRAME_RATE = 30;
    private static final int FRAMES_PER_PHOTO = 15;
    /**
     * Each dequeue call waits up to 10 ms, then reports that no buffer is ready.
     */
    private static final long TIMEOUT_US = 10_000L;

    @Inject
    PregBabyApplication application;
    @Inject
    Datastore datastore;

    private final Map<Integer, BumpieMemoryRecord> bumpies;
    private final ProgressListener listener;

    public TimeLapseGenerator(Application context, Map<Integer, BumpieMemoryRecord> bumpies, ProgressListener listener) {
        // application and datastore are filled here, before any other method can use them.
        PregBabyApplication.getDaggerComponent().inject(this);
        this.bumpies = bumpies;
        this.listener = listener;
    }

    /**
     * Writes the video for the weeks in order. Weeks without a stored photo are left out; with
     * allPhotosAvailable the caller expects none to be missing, and a missing one is logged.
     */
    public void generateTimeLapse(int width, int height, List<Integer> weeks, boolean allPhotosAvailable) throws IOException {
        List<File> photos = new ArrayList<>();
        for (Integer week : weeks) {
            // bumpies is looked up by week number. A missing record, a null path and a missing
            // file are all treated the same way.
            BumpieMemoryRecord record = bumpies.get(week);
            String path = record == null ? null : record.getLocalPhotoPath();
            File file = path == null ? null : new File(path);
            if (file != null && file.exists()) {
                photos.add(file);
            } else if (allPhotosAvailable) {
                Log.w(TAG, "No photo for week " + week);
            }
        }
        // The encoder takes even sizes only.
        int w = width & ~1;
        // Clearing the lowest bit rounds down, so 721 x 1281 becomes 720 x 1280.
        int h = height & ~1;
        // With no member or no active child the id is -1, which gives the file name
        // timelapse_-1.mp4.
        File output = BumpieFileUtils.getVideoFile(getChildId(), application);
        encode(photos, w, h, output);
    }

    private long getChildId() {
        MemberViewModel member = application.getMember();
        ChildViewModel child = member == null ? null : member.getActiveChild();
        return child == null ? -1L : child.getId();
    }

    private void encode(List<File> photos, int width, int height, File output) throws IOException {
        MediaFormat format = MediaFormat.createVideoFormat(MIME_TYPE, width, height);
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // Four times the pixel count, so 720 x 1280 asks for 3,686,400 bits per second.
        format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 4);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, FRAME_RATE);
        // The value is in seconds, which gives one key frame every 30 frames.
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);

        MediaCodec codec = MediaCodec.createEncoderByType(MIME_TYPE);
        MediaMuxer muxer;
        try {
            muxer = new MediaMuxer(output.getAbsolutePath(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (IOException | RuntimeException e) {
            codec.release();
            throw e;
        }
        try {
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (RuntimeException e) {
            codec.release();
            muxer.release();
            throw e;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // A one-element array lets drain pass back the track index. -1 means no track has been
        // added and the muxer has not started.
        int[] track = {-1};
        try {
            int totalFrames = photos.size() * FRAMES_PER_PHOTO;
            int frame = 0;
            for (File photo : photos) {
                Bitmap fitted = fit(photo, width, height);
                for (int i = 0; i < FRAMES_PER_PHOTO; i++, frame++) {
                    int index = codec.dequeueInputBuffer(TIMEOUT_US);
                    // If no input buffer is free, draining output lets the encoder free one; the
                    // loop waits as long as it takes.
                    while (index < 0) {
                        drain(codec, muxer, info, track, false);
                        index = codec.dequeueInputBuffer(TIMEOUT_US);
                    }
                    Image image = codec.getInputImage(index);
                    writeYuv(fitted, image);
                    // Frame 45 gets 45 * 1,000,000 / 30 = 1,500,000 microseconds, which is the
                    // first frame of the fourth photo.
                    long ptsUs = frame * 1_000_000L / FRAME_RATE;
                    // Size of one 4:2:0 frame, at 1.5 bytes per pixel: 1,382,400 bytes for 720 x
                    // 1280.
                    codec.queueInputBuffer(index, 0, width * height * 3 / 2, ptsUs, 0);
                    drain(codec, muxer, info, track, false);
                    if (listener != null && totalFrames > 0) {
                        // Counts finished frames. With 300 frames, frame index 149 reports (149 +
                        // 1) * 100 / 300 = 50.
                        listener.onProgress((frame + 1) * 100 / totalFrames);
                    }
                }
                fitted.recycle();
            }
            // A timeout of -1 blocks until a buffer is free for the end-of-stream marker.
            int index = codec.dequeueInputBuffer(-1);
            // The marker carries the timestamp the next frame would have had. With no photos it is
            // 0.
            codec.queueInputBuffer(index, 0, 0, (long) frame * 1_000_000L / FRAME_RATE, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
            drain(codec, muxer, info, track, true);
        } finally {
            codec.stop();
            codec.release();
            // stop is called only if drain started the muxer, which happens once a track has been
            // added.
            if (track[0] >= 0) {
                muxer.stop();
            }
            muxer.release();
        }
    }

    /** Moves the encoded output to the muxer; at the end of the stream, until the codec is done. */
    private static void drain(MediaCodec codec, MediaMuxer muxer, MediaCodec.BufferInfo info, int[] track, boolean endOfStream) {
        while (true) {
            int index = codec.dequeueOutputBuffer(info, TIMEOUT_US);
            if (index == MediaCodec.INFO_TRY_AGAIN_LATER) {
                // While frames are still being fed, an empty output queue ends this drain. At end
                // of stream it keeps polling instead.
                if (!endOfStream) return;
            } else if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // The muxer accepts samples only after its track is added and it has started, so
                // both happen as soon as the format is known.
                track[0] = muxer.addTrack(codec.getOutputFormat());
                muxer.start();
            } else if (index >= 0) {
                ByteBuffer data = codec.getOutputBuffer(index);
                // Codec-config buffers carry settings the muxer already has from the output
                // format, so they are not written as samples.
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (data != null && info.size > 0 && !config && track[0] >= 0) {
                    data.position(info.offset);
                    data.limit(info.offset + info.size);
                    muxer.writeSampleData(track[0], data, info);
                }
                // Every output buffer goes back to the codec, whether it was written or skipped.
                codec.releaseOutputBuffer(index, false);
                if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) return;
            }
        }
    }

    /** The photo scaled to fit inside width x height, centred on black. */
    private static Bitmap fit(File photo, int width, int height) {
        Bitmap frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        Bitmap source = BitmapFactory.decodeFile(photo.getAbsolutePath());
        // A file that fails to decode leaves the frame plain black.
        if (source != null) {
            Matrix matrix = new Matrix();
            // CENTER keeps the aspect ratio. A 3000 x 4000 photo in 720 x 1280 is scaled by 0.24
            // to 720 x 960 and centred, with 160-pixel black bands above and below.
            matrix.setRectToRect(new RectF(0, 0, source.getWidth(), source.getHeight()),
                    new RectF(0, 0, width, height), Matrix.ScaleToFit.CENTER);
            canvas.drawBitmap(source, matrix, null);
            source.recycle();
        }
        return frame;
    }

    /** ARGB to the codec's YUV 4:2:0 planes (BT.601), honouring each plane's strides. */
    private static void writeYuv(Bitmap bitmap, Image image) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] argb = new int[width * height];
        bitmap.getPixels(argb, 0, width, 0, 0, width, height);
        Image.Plane[] planes = image.getPlanes();
        for (int p = 0; p < 3; p++) {
            ByteBuffer buffer = planes[p].getBuffer();
            int rowStride = planes[p].getRowStride();
            int pixelStride = planes[p].getPixelStride();
            // Planes 1 and 2 are half size in each direction, so a shift of 1 halves both loops
            // and samples every second source pixel.
            int shift = p == 0 ? 0 : 1;
            for (int y = 0; y < height >> shift; y++) {
                for (int x = 0; x < width >> shift; x++) {
                    // Chroma takes the top-left pixel of each 2 x 2 block; the block is not
                    // averaged.
                    int c = argb[(y << shift) * width + (x << shift)];
                    int r = (c >> 16) & 0xff;
                    int g = (c >> 8) & 0xff;
                    int b = c & 0xff;
                    int value;
                    if (p == 0) {
                        // Integer video-range luma. White (255, 255, 255) gives ((56100 + 128) >>
                        // 8) + 16 = 235, and black gives 16.
                        value = ((66 * r + 129 * g + 25 * b + 128) >> 8) + 16;
                    } else if (p == 1) {
                        value = ((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128;
                    } else {
                        value = ((112 * r - 94 * g - 18 * b + 128) >> 8) + 128;
                    }
                    // An absolute put at row and pixel stride offsets handles padded rows and
                    // interleaved chroma. The clamp keeps each value within one byte.
                    buffer.put(y * rowStride + x * pixelStride, (byte) Math.max(0, Math.min(255, value)));
                }
            }
        }
    }
}
