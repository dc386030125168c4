/*
 * Decodes a 32-bit MPEG audio frame header into version, layer, sample rate, samples per frame,
 * bitrate, frame length in bytes and channel count, using lookup tables held in CursorUtil.
 */
package unnamed;

import java.io.Serializable;

public final class Mp3FrameHeader {
    public int bitrate;
    public int channelCount;
    public int frameLength;
    public int mpegVersion;
    public Serializable layer;
    public int sampleRate;
    public int samplesPerFrame;

    /**
     * Returns false on the first invalid field and leaves every field unchanged; fields are
     * written only after all five checks pass.
     */
    public boolean parseHeader(final int header) {
        // The top 11 bits must all be set.
        if ((header & 0xFFE00000) != 0xFFE00000) {
            return false;
        }
        final int version = header >>> 19 & 0x3;
        if (version == 1) {
            return false;
        }
        final int layerIndex = header >>> 17 & 0x3;
        if (layerIndex == 0) {
            return false;
        }
        final int bitrateIndex = header >>> 12 & 0xF;
        if (bitrateIndex == 0 || bitrateIndex == 15) {
            return false;
        }
        final int sampleRateIndex = header >>> 10 & 0x3;
        if (sampleRateIndex == 3) {
            return false;
        }
        this.mpegVersion = version;
        this.layer = CursorUtil.layers[3 - layerIndex];
        final int baseSampleRate = CursorUtil.sampleRates[sampleRateIndex];
        this.sampleRate = baseSampleRate;
        // Version 3 keeps the table rate, version 2 halves it and version 0 quarters it; with a
        // table rate of 44100, version 2 gives 22050.
        if (version == 2) {
            this.sampleRate = baseSampleRate / 2;
        }
        else if (version == 0) {
            this.sampleRate = baseSampleRate / 4;
        }
        final int padding = header >>> 9 & 0x1;
        // Layer index 3 gives 384 samples, index 2 gives 1152, and index 1 gives 1152 for version
        // 3 or 576 otherwise.
        samples: {
            if (layerIndex != 1) {
                if (layerIndex != 2) {
                    if (layerIndex != 3) {
                        FallbackCloser.onInvalidState();
                        return false;
                    }
                    this.samplesPerFrame = 384;
                    break samples;
                }
            }
            else {
                if (version == 3) {
                    this.samplesPerFrame = 1152;
                    break samples;
                }
                this.samplesPerFrame = 576;
                break samples;
            }
            this.samplesPerFrame = 1152;
        }
        // Layer index 3 sizes frames in 4-byte units: bitrate 32000 at 32000 Hz with padding 1
        // gives (12 + 1) * 4 = 52 bytes.
        if (layerIndex == 3) {
            if (version == 3) {
                this.bitrate = CursorUtil.bitratesV1L1[bitrateIndex - 1];
            }
            else {
                this.bitrate = CursorUtil.bitratesV2L1[bitrateIndex - 1];
            }
            this.frameLength = (this.bitrate * 12 / this.sampleRate + padding) * 4;
        }
        else {
            int samplesPerFrame;
            if (version == 3) {
                if (layerIndex == 2) {
                    this.bitrate = CursorUtil.bitratesV1L2[bitrateIndex - 1];
                }
                else {
                    this.bitrate = CursorUtil.bitratesV1L3[bitrateIndex - 1];
                }
                samplesPerFrame = 144;
            }
            else {
                this.bitrate = CursorUtil.bitratesV2L2L3[bitrateIndex - 1];
                if (layerIndex == 1) {
                    samplesPerFrame = 72;
                }
                else {
                    samplesPerFrame = 144;
                }
            }
            // The other layers use multiplier 144, or 72 for layer index 1 outside version 3.
            // Bitrate 128000 at rate 44100 with multiplier 144 and no padding gives 18432000 /
            // 44100 = 417 bytes by integer division.
            this.frameLength = this.bitrate * samplesPerFrame / this.sampleRate + padding;
        }
        // Channel mode bits 6-7 equal to 3 mean one channel; any other value means two.
        this.channelCount = ((header >> 6 & 0x3) != 0x3) ? 2 : 1;
        return true;
    }
}
