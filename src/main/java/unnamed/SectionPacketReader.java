/*
 * Rebuilds sections that may span several packets into a reusable buffer, keeping bytesRead,
 * sectionLength and hasChecksum between calls. init and seek set finished, so reading waits for
 * the next payload unit start, whose pointer field locates the first section. Sections that carry
 * a checksum are dropped on a CRC mismatch and are otherwise passed on without their 4 trailing
 * bytes.
 */
package unnamed;

/**
 * Collects sections from the stream and passes each complete section to a
 * {@link SectionPayloadHandler}.
 */
public final class SectionPacketReader implements PayloadReader {

  public final SectionPayloadHandler output;
  public final PacketBuffer buffer;

  public int sectionLength;
  public int bytesRead;
  public boolean hasChecksum;
  public boolean finished;

  public SectionPacketReader(SectionPayloadHandler output) {
    this.output = output;
    this.buffer = new PacketBuffer(32);
  }

  @Override
  public void consume(PacketBuffer data, int flags) {
    // Bit 0 of the flags marks a packet that starts a payload unit.
    boolean payloadUnitStart = (flags & 1) != 0;
    int payloadStartPosition;
    if (payloadUnitStart) {
      int pointerField = data.readUnsignedByte();
      // The pointer counts the bytes after it that come before the new section. For example,
      // position 5 and pointer 3 give a start at 8. When not finished, those bytes still complete
      // the current section.
      payloadStartPosition = data.position + pointerField;
    } else {
      payloadStartPosition = -1;
    }

    if (finished) {
      if (!payloadUnitStart) {
        return; // Wait for the start of the next section.
      }
      finished = false;
      // Jumps to the section start and discards any partial section.
      data.setPosition(payloadStartPosition);
      bytesRead = 0;
    }

    while (data.bytesLeft() > 0) {
      if (bytesRead < SECTION_HEADER_LENGTH) {
        if (bytesRead == 0) {
          int tableId = data.readUnsignedByte();
          // Rewinds one byte so the table id is only peeked and stays part of the header copy.
          data.setPosition(data.position - 1);
          if (tableId == 0xFF) {
            // Stuffing: no more sections in this packet.
            finished = true;
            return;
          }
        }
        // Read the 3 byte header, needed to determine the section length.
        int headerBytesRead = Math.min(data.bytesLeft(), SECTION_HEADER_LENGTH - bytesRead);
        // The header may be split across packets, so it is copied in pieces at offset bytesRead.
        data.readBytesInto(bytesRead, headerBytesRead, buffer.data);
        bytesRead += headerBytesRead;
        if (bytesRead == SECTION_HEADER_LENGTH) {
          buffer.setPosition(0);
          buffer.setLimit(SECTION_HEADER_LENGTH);
          buffer.skipBytes(1); // table_id(8)
          int lengthAndFlags = buffer.readUnsignedByte();
          int lengthLow = buffer.readUnsignedByte();
          hasChecksum = (lengthAndFlags & 0x80) != 0; // section_syntax_indicator(1)
          // The low nibble of the second byte and the third byte form a 12-bit length, and 3 is
          // added for the header. For example, 0xB0 0x0D gives hasChecksum and a length of 16.
          sectionLength = ((lengthAndFlags & 0x0F) << 8 | lengthLow) + SECTION_HEADER_LENGTH;
          if (buffer.data.length < sectionLength) {
            // Grows the buffer to at least double its size, capped at 4098, which is 0x0FFF plus
            // 3.
            buffer.ensureCapacity(
                Math.min(MAX_SECTION_LENGTH, Math.max(sectionLength, buffer.data.length * 2)));
          }
        }
        // Loops back to check for bytes left and then starts the body phase.
        continue;
      }

      int remainingSectionBytes = Math.min(data.bytesLeft(), sectionLength - bytesRead);
      data.readBytesInto(bytesRead, remainingSectionBytes, buffer.data);
      bytesRead += remainingSectionBytes;
      if (bytesRead == sectionLength) {
        if (hasChecksum) {
          // Drop the section if its CRC does not match.
          if (ContentTypeResolver.checksum(0, buffer.data, sectionLength, -1) != 0) {
            // Setting finished makes the rest of this packet be ignored until the next unit start.
            finished = true;
            return;
          }
          buffer.setLimit(sectionLength - 4); // strip the checksum field
        } else {
          buffer.setLimit(sectionLength);
        }
        buffer.setPosition(0);
        // The handler reads from 0 up to the limit, and the same buffer is refilled for the next
        // section.
        output.consume(buffer);
        // Resetting bytesRead lets another section start in the same packet.
        bytesRead = 0;
      }
    }
  }

  @Override
  public void init(TimestampShifter timestampShifter, ExtractorSink extractorOutput, IdGenerator idGenerator) {
    output.init(timestampShifter, extractorOutput, idGenerator);
    // Marks the reader finished so the first data received waits for a payload unit start.
    finished = true;
  }

  @Override
  public void seek() {
    finished = true;
  }

  private static final int SECTION_HEADER_LENGTH = 3;
  private static final int MAX_SECTION_LENGTH = 4098;
}
