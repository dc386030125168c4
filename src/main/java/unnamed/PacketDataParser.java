/*
 * Decodes one section held in a ByteBuffer into a MetadataBundle with at most one command. A bit
 * reader walks the fixed header to get the pts and the command's length and type. A byte reader
 * over the same array, moved past the header, then reads the command body chosen by type. A
 * TimeOffsetAdjuster kept between calls turns stream times into adjusted times; it is replaced
 * whenever an input's offsetUs differs from its own.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Parses a section buffer into a metadata entry chosen by its command type.
 */
public final class PacketDataParser extends App {

  public final ParsableByteArray scratchBytes;
  public final BitReader bitBuffer;

  /**
   * Kept across decode calls; null until the first call.
   */
  public TimeOffsetAdjuster timeline;

  public PacketDataParser() {
    scratchBytes = new ParsableByteArray();
    bitBuffer = new BitReader();
  }

  @Override
  public final MetadataBundle decode(MetadataBuffer input, ByteBuffer buffer) {
    ParsableByteArray scratchBytes = this.scratchBytes;
    BitReader bitBuffer = this.bitBuffer;
    TimeOffsetAdjuster timeline = this.timeline;
    // Recreate the adjuster when the buffer's offset no longer matches it.
    boolean sameOffset = false;
    if (timeline != null) {
      long offsetUs;
      // The adjuster's offsetUs is read while holding its lock.
      synchronized (timeline) {
        offsetUs = timeline.offsetUs;
      }
      sameOffset = input.offsetUs == offsetUs;
    }
    if (!sameOffset) {
      // Example: timeUs 5000 and offsetUs 1000 give a new adjuster built from 5000, whose sample
      // time is then adjusted with 4000.
      timeline = new TimeOffsetAdjuster(input.timeUs);
      this.timeline = timeline;
      timeline.adjustSampleTime(input.timeUs - input.offsetUs);
    }
    byte[] inputData =
    buffer.array();
    int inputSize =
    buffer.limit();
    scratchBytes.reset(inputSize, inputData);
    bitBuffer.reset(inputSize, inputData);
    bitBuffer.skipBits(39);
    // The pts is 33 bits: one high bit shifted up 32 places, plus 32 low bits masked to stay
    // unsigned. A low word read as -1 therefore counts as 4294967295 instead of sign-extending.
    long pts = (((long) bitBuffer.readBits(1)) << 32) | (bitBuffer.readBits(32) & 0xFFFFFFFFL);
    bitBuffer.skipBits(20);
    int spliceCommandLength = bitBuffer.readBits(12);
    int spliceCommandType = bitBuffer.readBits(8);
    // The bit reader has consumed 39+1+32+20+12+8 = 112 bits, which is exactly 14 bytes, so this
    // skip lines the byte reader up with the command body.
    scratchBytes.skipBytes(14);

    SpliceCommand command = null;
    switch (spliceCommandType) {
      case 6: {
        TimeOffsetAdjuster adjuster = this.timeline;
        // Type 6 reads one splice time relative to the pts and stores it together with its
        // adjusted value.
        long spliceTime = TimeSignalCommand.readSpliceTime(pts, scratchBytes);
        long adjustedTime = adjuster.adjustTsTime(spliceTime);
        command = new TimeSignalCommand(spliceTime, adjustedTime, 1);
        break;
      }
      case 5: {
        TimeOffsetAdjuster adjuster = this.timeline;
        scratchBytes.readUnsignedInt();
        // The leading unsigned int is read only to advance. The top bit of the next byte marks the
        // event as cancelled, in which case no further fields are read.
        boolean cancelled = (scratchBytes.readUnsignedByte() & 0x80) != 0;
        List components = Collections.EMPTY_LIST;
        long spliceTime;
        if (!cancelled) {
          int flags = scratchBytes.readUnsignedByte();
          boolean programSplice = (flags & 0x40) != 0;
          boolean hasDuration = (flags & 0x20) != 0;
          boolean immediate = (flags & 0x10) != 0;
          // A splice time is read only for a program splice that is not immediate; otherwise the
          // fixed constant is used.
          spliceTime = programSplice && !immediate
              ? TimeSignalCommand.readSpliceTime(pts, scratchBytes)
              : -9223372036854775807L;
          if (!programSplice) {
            int componentCount = scratchBytes.readUnsignedByte();
            ArrayList componentList = new ArrayList<>(componentCount);
            for (int i = 0; i < componentCount; i++) {
              scratchBytes.readUnsignedByte();
              // Each component's time is read and passed through the adjuster, which keeps the
              // reader in step with the component layout.
              adjuster.adjustTsTime(!immediate
                  ? TimeSignalCommand.readSpliceTime(pts, scratchBytes)
                  : -9223372036854775807L);
              componentList.add(new SpliceInsertComponent());
            }
            components = componentList;
          }
          if (hasDuration) {
            scratchBytes.readUnsignedByte();
            scratchBytes.readUnsignedInt();
          }
          // These trailing fields are read only to advance past the command.
          scratchBytes.readUnsignedShort();
          scratchBytes.readUnsignedByte();
          scratchBytes.readUnsignedByte();
        } else {
          spliceTime = -9223372036854775807L;
        }
        long adjustedTime = adjuster.adjustTsTime(spliceTime);
        command = new SpliceInsertCommand(components, spliceTime, adjustedTime);
        break;
      }
      case 4: {
        // Type 4 repeats the insert layout for each event, reading times only to advance, and
        // keeps only the component lists.
        int eventCount = scratchBytes.readUnsignedByte();
        ArrayList events = new ArrayList<>(eventCount);
        for (int i = 0; i < eventCount; i++) {
          scratchBytes.readUnsignedInt();
          boolean cancelled = (scratchBytes.readUnsignedByte() & 0x80) != 0;
          ArrayList components = new ArrayList<>();
          if (!cancelled) {
            int flags = scratchBytes.readUnsignedByte();
            boolean programSplice = (flags & 0x40) != 0;
            boolean hasDuration = (flags & 0x20) != 0;
            if (programSplice) {
              scratchBytes.readUnsignedInt();
            }
            if (!programSplice) {
              int componentCount = scratchBytes.readUnsignedByte();
              components = new ArrayList<>(componentCount);
              for (int j = 0; j < componentCount; j++) {
                scratchBytes.readUnsignedByte();
                scratchBytes.readUnsignedInt();
                components.add(new ScheduleComponent(19));
              }
            }
            if (hasDuration) {
              scratchBytes.readUnsignedByte();
              scratchBytes.readUnsignedInt();
            }
            scratchBytes.readUnsignedShort();
            scratchBytes.readUnsignedByte();
            scratchBytes.readUnsignedByte();
          }
          events.add(new ScheduleEvent(components));
        }
        command = new SpliceScheduleCommand(events);
        break;
      }
      case 0xFF: {
        long identifier = scratchBytes.readUnsignedInt();
        // The body after the 4-byte identifier is consumed. For example, a command length of 10
        // reads 6 bytes into a throwaway array.
        int length = spliceCommandLength - 4;
        scratchBytes.readBytes(0, length, new byte[length]);
        command = new TimeSignalCommand(identifier, pts, 0);
        break;
      }
      case 0x00:
        command = new DeviceApiTracker();
        break;
      default:
        break;
    }

    // Types not handled above leave command null, which gives an empty bundle.
    return command == null
        ? new MetadataBundle(new MetadataEntry[0])
        : new MetadataBundle(new MetadataEntry[] {command});
  }

}
