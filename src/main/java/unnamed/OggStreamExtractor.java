/*
 * Locates Ogg pages to measure the stream's total granule count and to seek, as a state machine
 * driven by repeated read calls. Each call returns a byte position to move the input to, -1 when
 * there is nothing to do, or a negative value encoding a granule. State 0 jumps near the end, 1
 * scans to the last page, 2 narrows toward a target granule by interpolation, 3 walks pages one by
 * one, and 4 is idle. startSeek starts a seek, and createSeekMap yields a map only once
 * durationGranule is non-zero.
 */
package unnamed;

import androidx.media3.common.ParserException;

import java.io.EOFException;

public final class OggStreamExtractor implements PageSeeker {
   public long initialPosition;
   /**
    * Granule position of the last page; 0 until it is measured or supplied.
    */
   public long durationGranule;
   /**
    * Granule of the page bounding the search window from below; with totalGranule it forms the
    * span used to interpolate.
    */
   public long lastGranule;
   public final long dataEnd;
   public final long dataStart;
   public final OggPageHeader pageReader;
   /**
    * Byte bounds of the current search window, which shrinks as pages on either side of the target
    * are read.
    */
   public long searchEnd;
   public long searchStart;
   public final OggPayloadReader source;
   public int state;
   public long targetGranule;
   /**
    * Granule of the page bounding the search window from above.
    */
   public long totalGranule;

   public OggStreamExtractor(OggPayloadReader source, long dataStart, long dataEnd, long payloadStartPosition, long firstPayloadPageSize, boolean isReversed) {
      boolean spansWholeData = false;
      boolean validRange;
      // Rejects a negative start or an empty or inverted data range before any field is set.
      if(dataStart >= 0L && dataEnd > dataStart) {
         validRange = true;
      } else {
         validRange = false;
      }

      AppUtils4.checkArgument(validRange);
      this.source = source;
      this.dataStart = dataStart;
      this.dataEnd = dataEnd;
      // When payloadStartPosition equals dataEnd - dataStart, or the reader is reversed, the
      // duration comes from firstPayloadPageSize and the end-of-stream scan is skipped by starting
      // in state 4.
      if(payloadStartPosition == dataEnd - dataStart) {
         spansWholeData = true;
      }

      if(!spansWholeData && !isReversed) {
         this.state = 0;
      } else {
         this.durationGranule = firstPayloadPageSize;
         this.state = 4;
      }

      this.pageReader = new OggPageHeader();
   }

   @Override
   public final SeekTable createSeekMap() {
      long duration = this.durationGranule;
      // A zero duration means no final page was measured, so no seek map is offered.
      if(duration != 0L) {
         return new TimestampSeekMap(this);
      } else {
         return null;
      }
   }

   @Override
   public final void startSeek(long timeUs) {
      // The target is clamped to [0, durationGranule - 1]; with a duration of 1000, a request of
      // 1500 becomes 999.
      long j = ContentTypeResolver.constrainValue(timeUs, 0L, this.durationGranule - 1L);
      this.targetGranule = j;
      this.state = 2;
      // Resets the window to the whole data range, with granule bounds 0 and the full duration.
      this.searchStart = this.dataStart;
      this.searchEnd = this.dataEnd;
      this.lastGranule = 0L;
      this.totalGranule = this.durationGranule;
   }

   @Override
   public final long read(ExtractorSource input) throws ParserException, EOFException {
      int currentState = this.state;
      long dataEnd = this.dataEnd;
      OggPageHeader pageReader = this.pageReader;
      if(currentState != 0) {
         if(currentState != 1) {
            if(currentState != 2) {
               if(currentState != 3) {
                  if(currentState == 4) {
                     return -1L;
                  }
                  StateChecks.unreachable();
                  return 0L;
               }
            } else {
               long nextPosition;
               // An empty window means the search has narrowed as far as it will; the linear walk
               // takes over.
               if(this.searchStart == this.searchEnd) {
                  nextPosition = -1L;
               } else {
                  long position = input.getPosition();
                  // With no page before searchEnd, the caller is sent back to searchStart; if the
                  // input is already there, no page exists and the search fails.
                  if(!pageReader.skipToNextPage(input, this.searchEnd)) {
                     nextPosition = this.searchStart;
                     if(nextPosition == position) {
                        Failures.illegalState("No ogg page can be found.");
                        return 0L;
                     }
                  } else {
                     pageReader.populate(input, false);
                     // The header was only peeked; resetting keeps the input at the start of this
                     // page.
                     input.resetPeekPosition();
                     long target = this.targetGranule;
                     long granulePosition = pageReader.granulePosition;
                     long granuleDistance = target - granulePosition;
                     int pageSize = pageReader.headerSize + pageReader.bodySize;
                     // A target 0 to 71999 granules past this page is near enough for the linear
                     // walk. For example, a target of 100000 against a page at 50000 gives a
                     // distance of 50000, so the state becomes 3.
                     if(0L <= granuleDistance && granuleDistance < 72000L) {
                        nextPosition = -1L;
                     } else {
                        // A target before this page makes the page the new upper bound; otherwise
                        // the end of this page becomes the lower bound.
                        if(granuleDistance < 0L) {
                           this.searchEnd = position;
                           this.totalGranule = granulePosition;
                        } else {
                           this.searchStart = input.getPosition() + pageSize;
                           this.lastGranule = pageReader.granulePosition;
                        }

                        long end = this.searchEnd;
                        nextPosition = this.searchStart;
                        // A window under 100000 bytes is collapsed and searchStart returned, so
                        // the next call finds it empty and walks linearly from there.
                        if(end - nextPosition < 100000L) {
                           this.searchEnd = nextPosition;
                        } else {
                           // step back one page, or two when the target lies before this page
                           long offset = pageSize * (granuleDistance <= 0L ? 2L : 1L);
                           long basePosition = input.getPosition() - offset;
                           long rangeEnd = this.searchEnd;
                           long rangeStart = this.searchStart;
                           // The guess is the window size times the granule distance over the
                           // granule span, added to a base stepped back from this page and clamped
                           // inside the window. For example, a 1,000,000-byte window with a
                           // distance of 200,000 over a span of 2,000,000 lands 100,000 bytes past
                           // the base.
                           nextPosition = ContentTypeResolver.constrainValue((rangeEnd - rangeStart) * granuleDistance / (this.totalGranule - this.lastGranule) + basePosition, rangeStart, rangeEnd - 1L);
                        }
                     }
                  }
               }

               if(nextPosition != -1L) {
                  return nextPosition;
               }

               this.state = 3;
            }

            // Skips whole pages until one ends past the target, leaving the input at that page's
            // start.
            while(true) {
               pageReader.skipToNextPage(input, -1L);
               pageReader.populate(input, false);
               if(pageReader.granulePosition > this.targetGranule) {
                  input.resetPeekPosition();
                  this.state = 4;
                  // Encodes the granule of the last page at or before the target as -(granule +
                  // 2), so even granule 0 gives -2, which differs from -1 and from any position.
                  return -(this.lastGranule + 2L);
               }

               input.skipFully(pageReader.headerSize + pageReader.bodySize);
               this.searchStart = input.getPosition();
               this.lastGranule = pageReader.granulePosition;
            }
         }
      } else {
         // Saves where the payload began so the caller can be sent back there after the end scan.
         long position = this.initialPosition = input.getPosition();
         this.state = 1;
         // jump close to the end of the stream to find the last page
         long lastPageSearchPosition = dataEnd - 65307L;
         // If the stream is shorter than that distance, the scan starts from here without a jump.
         if(lastPageSearchPosition > position) {
            return lastPageSearchPosition;
         }
      }

      // Reached in state 1, or directly from state 0 when no jump was needed; the header fields
      // are cleared before scanning for the final page.
      pageReader.headerType = 0;
      pageReader.granulePosition = 0L;
      pageReader.segmentCount = 0;
      pageReader.headerSize = 0;
      pageReader.bodySize = 0;
      if(pageReader.skipToNextPage(input, -1L)) {
         pageReader.populate(input, false);
         input.skipFully(pageReader.headerSize + pageReader.bodySize);
         long granulePosition = pageReader.granulePosition;
         // Walks forward until a page has header flag bit 4 set, no further page is found, the
         // data end is passed or a header fails to parse; the last granule seen becomes the
         // duration.
         while((pageReader.headerType & 4) != 4 && pageReader.skipToNextPage(input, -1L) && input.getPosition() < dataEnd && pageReader.populate(input, true)) {
            int pageSize = pageReader.headerSize + pageReader.bodySize;
            try {
               if(false) {
                  throw (EOFException)null;
               }
               // A truncated final page ends the walk without failing, and granulePosition keeps
               // the value from the previous complete page.
               input.skipFully(pageSize);
            } catch(EOFException e) {
               break;
            }
            granulePosition = pageReader.granulePosition;
         }

         this.durationGranule = granulePosition;
         this.state = 4;
         // Sends the caller back to the saved start so normal reading resumes there.
         return this.initialPosition;
      }

      // No page was found at all from the scan position.
      InputErrors.endOfInput();
      return 0L;
   }
}
