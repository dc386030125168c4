/*
 * Reads the header packets and packet timing of an Ogg Opus stream. parseHeader builds the track
 * format from the OpusHead packet (Ogg container, Opus samples, 48000 Hz, channel count from byte
 * 9, codec data built from the header). On the first OpusTags packet it merges any parsed comment
 * metadata into that format, and any other packet makes it return false. headersParsed stops the
 * comment header from being applied twice and is cleared only when a seek goes back to the start
 * of the stream.
 */
package unnamed;

import androidx.media3.common.ParserException;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Parses Opus identification and comment header packets.
 */
public final class OpusReader extends OggPacketReader {

  public static final byte[] headSignature =
      new byte[] {'O', 'p', 'u', 's', 'H', 'e', 'a', 'd'};
  public static final byte[] tagsSignature =
      new byte[] {'O', 'p', 'u', 's', 'T', 'a', 'g', 's'};

  public boolean headersParsed;

  /**
   * Compares the next prefix.length bytes with prefix without consuming them, since the read
   * position is saved and restored; fewer remaining bytes than the prefix length gives false.
   */
  public static boolean startsWith(PacketBuffer packet, byte[] prefix) {
    if (packet.bytesLeft() < prefix.length) {
      return false;
    }
    int position = packet.position;
    byte[] actual = new byte[prefix.length];
    packet.readBytes(0, prefix.length, actual);
    packet.setPosition(position);
    return Arrays.equals(actual, prefix);
  }

  @Override
  public long readTimestamp(PacketBuffer packet) {
    byte[] bytes = packet.data;
    // Duration is worked out from the first byte and, when present, the second; a one-byte packet
    // passes 0 as the second.
    long packetDuration =
        OpusPackets.getOpusPacketDuration(bytes[0], bytes.length > 1 ? bytes[1] : 0);
    // The duration is in microseconds, so at a sample rate of 48000 a 20000 us packet gives
    // 48000*20000/1000000 = 960 samples.
    return sampleRate * packetDuration / 1000000L;
  }

  @Override
  public boolean parseHeader(PacketBuffer packet, long positionUs, SlotHolder
      output) throws ParserException {
    if (startsWith(packet, headSignature)) {
      // Copies only up to limit, so spare buffer bytes past the packet are left out.
      byte[] header = Arrays.copyOf(packet.data, packet.limit);
      int channelCount = header[9] & 0xFF;
      ArrayList<byte[]> dataList = OpusPackets.buildOpusCodecData(header);
      // The format is built once; a repeated OpusHead packet leaves the existing format as it is.
      if (output.primary == null) {
        TrackFormatBuilder formatBuilder = new TrackFormatBuilder();
        formatBuilder.containerMimeType = MimeTypeUtils.normalizeMimeType("audio/ogg");
        formatBuilder.sampleMimeType = MimeTypeUtils.normalizeMimeType("audio/opus");
        formatBuilder.channelCount = channelCount;
        formatBuilder.sampleRate = 48000;
        formatBuilder.initializationData = dataList;
        output.primary = new BoxContent(formatBuilder);
      }
    } else if (startsWith(packet, tagsSignature)) {
      // The comment header relies on the format built from OpusHead, so this check fails if no
      // format exists yet.
      AppUtils4.requireNonNullOrFail((BoxContent) output.primary);
      // Only parse comment header once.
      if (!headersParsed) {
        headersParsed = true;
        // Skip the signature.
        packet.skipBytes(8);
        ImmutableList<String> strings =
            ImmutableList.copyOf((String[]) CalendarUtils.readCommentHeader(packet, false, false).comments);
        TrackMetadata commentMetadata = CalendarUtils.parseComments(strings);
        // Null means no usable comments, and the format is then kept unchanged.
        if (commentMetadata != null) {
          TrackFormatBuilder formatBuilder = ((BoxContent) output.primary).toBuilder();
          // New comment entries are combined with whatever metadata the format already carried.
          formatBuilder.metadata = commentMetadata.copyWithEntriesFrom(((BoxContent) output.primary).metadata);
          output.primary = new BoxContent(formatBuilder);
        }
      }
    } else {
      AppUtils4.requireNonNullOrFail((BoxContent) output.primary);
      // Returning false marks this packet as not a header packet.
      return false;
    }
    return true;
  }

  @Override
  public void resetOnSeek(boolean startOfStream) {
    super.resetOnSeek(startOfStream);
    // Only a seek to the start clears the flag, so the comment header is read again there; seeks
    // within the stream keep it set.
    if (startOfStream) {
      headersParsed = false;
    }
  }
}
