/*
 * Visits nodes of a parsed text tree and writes them into a shared spanned text builder. The kind
 * chosen at construction selects which node type is handled. For a paragraph, it visits the
 * children, then cuts the text they appended, plus the spans lying fully inside it, back out of
 * the builder and stores it as an aligned line. Kinds 1 and 2 append text runs, and kind 3 visits
 * a line break's children and resets the depth. Any other kind appends a literal and notifies
 * listeners of its offset.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public final class TextNodeVisitor implements NodeVisitor {
   public final int kind;
   public final Object target;

   public TextNodeVisitor(final Object target, final int kind) {
      super();
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void visit(final VisitorContext context, final SyntaxNode node) {
      // Alignment stays 0 for a null alignment or any value other than CENTER, which gives 1, and
      // RIGHT, which gives 2.
      int alignment = 0;
      int kind = this.kind;
      Object target = this.target;
      switch (kind) {
         case 0:
            PlaybackEventState paragraph = (PlaybackEventState)node;
            SharedHelper helper = (SharedHelper)context;
            // The builder's length before the children run marks where this paragraph's text
            // begins.
            int start = helper.getTextLength();
            helper.visitChildren(paragraph);
            ParagraphState paragraphState = (ParagraphState)target;
            // The paragraph list is created only when the first paragraph needs it.
            if ((ArrayList)paragraphState.paragraphs == null) {
               paragraphState.paragraphs = new ArrayList(2);
            }

            ArrayList paragraphs = (ArrayList)paragraphState.paragraphs;
            Alignment2 paragraphAlignment = paragraph.state;
            if (paragraphAlignment != null) {
               switch (paragraphAlignment) {
                  case CENTER:
                     alignment = 1;
                     break;
                  case RIGHT:
                     alignment = 2;
                     break;
                  default:
                     break;
               }
            }

            // cut the paragraph's text out of the builder and move the spans lying inside it onto the copy
            SpannedTextBuilder builder = (SpannedTextBuilder)helper.tertiary;
            StringBuilder text = builder.text;
            int end = text.length();
            CharSequence sequence = text.subSequence(start, end);
            ReverseSpanned spanned = new ReverseSpanned(sequence);
            Iterator spanIterator = builder.spanStack.iterator();

            while (spanIterator.hasNext()) {
               SpanRecord spanRecord = (SpanRecord)spanIterator.next();
               if (spanRecord == null) {
                  // A null record stops the scan, so later records on the stack are left
                  // untouched.
                  break;
               }

               int spanStart = spanRecord.start;
               if (spanStart >= start) {
                  int spanEnd = spanRecord.end;
                  if (spanEnd <= end) {
                     // Offsets shift to the copy: a span at 12..15 in a paragraph starting at 10
                     // becomes 2..5. Spans that start before the paragraph or end after it stay on
                     // the stack.
                     spanned.setSpan(spanRecord.span, spanStart - start, spanEnd - start, 33);
                     spanIterator.remove();
                  }
               }
            }

            // Deleting the copied text returns the builder to its length before the paragraph, so
            // the paragraph's text now lives only in its line.
            text.replace(start, end, "");
            AlignedLine line = new AlignedLine(alignment, spanned);
            paragraphs.add(line);
            paragraphState.isActive = paragraph.isActive;
            break;
         case 1:
            ParagraphState.appendRun((ParagraphState)target, (SharedHelper)context, (TextRun)node);
            break;
         case 2:
            ParagraphState.appendRun((ParagraphState)target, (SharedHelper)context, (AlignedTextRun)node);
            break;
         case 3:
            ((SharedHelper)context).visitChildren((LineBreak)node);
            ((ParagraphState)target).depth = 0;
            break;
         default:
            String literal = ((LiteralNode)node).literal;
            SharedHelper textHelper = (SharedHelper)context;
            ((SpannedTextBuilder)textHelper.tertiary).text.append(literal);
            ArrayList listeners = ((TextSink)target).listeners;
            if (!listeners.isEmpty()) {
               // The offset is where the literal starts: if "abc" brings the length to 10, then 10
               // minus 3 gives 7.
               int offset = textHelper.getTextLength() - literal.length();
               Iterator listenerIterator = listeners.iterator();

               while (listenerIterator.hasNext()) {
                  TextAddedListener listener = (TextAddedListener)listenerIterator.next();
                  listener.onTextAdded(context, literal, offset);
               }
            }
      }
   }
}
