/*
 * Node visitor that collects the text of an HTML tree into a StringBuilder. It adds single spaces
 * around elements whose tag has flag bit 4 set, and before br elements, so adjacent blocks do not
 * run together. Text nodes are appended on entry, and spacing is checked on both entry and exit.
 * One constructor writes into the caller's builder; the no-argument one owns its builder and makes
 * toString return the collected text.
 */
package unnamed;

public final class TextAccumulator implements HtmlNodeVisitor {

   public final int mode;

   public final StringBuilder accumulator;

   public TextAccumulator(StringBuilder accumulator) {
      this.mode = 0;
      this.accumulator = accumulator;
   }

   public TextAccumulator() {
      this.mode = 1;
      this.accumulator = new StringBuilder();
   }

   @Override
   public final void onNodeEnd(HtmlNode node, int depth) {
      if (node instanceof Candidate) {
         Candidate element = (Candidate)node;
         HtmlNode next = node.nextSibling();
         if ((element.tag.flags & 4) != 0) {
            byte nextIsText;
            if (next instanceof HtmlTextNode) {
               nextIsText = 1;
            } else {
               nextIsText = 0;
            }

            // On leaving a flagged element, a space is added only when the next sibling is a text
            // node or an element without bit 4. Two flagged siblings in a row get no space here,
            // because the second one's start adds it.
            if (nextIsText == 0) {
               if (!(next instanceof Candidate)) {
                  return;
               }

               if ((((Candidate)next).tag.flags & 4) != 0) {
                  return;
               }
            }

            StringBuilder accumulator = this.accumulator;
            // The whitespace check keeps inserted spaces from piling up, so at most one is added
            // in a row.
            if (!HtmlTextNode.endsWithWhitespace(accumulator)) {
               accumulator.append(' ');
            }

         }
      }
   }

   @Override
   public final void onNodeStart(HtmlNode node, int depth) {
      if (node instanceof HtmlTextNode) {
         Candidate.appendText(this.accumulator, (HtmlTextNode)node);
      } else if (node instanceof Candidate) {
         Candidate element = (Candidate)node;
         StringBuilder accumulator = this.accumulator;
         // Nothing is inserted while the builder is empty, so the output never gets a leading
         // inserted space.
         if (accumulator.length() > 0) {
            int flags = element.tag.flags;
            if (((flags & 4) != 0 || element.hasTagName("br")) && !HtmlTextNode.endsWithWhitespace(accumulator)) {
               accumulator.append(' ');
            }
         }
      }

   }

   @Override
   public final String toString() {
      // In mode 0, which uses the caller's builder, the inherited toString is returned instead of
      // the collected text.
      switch(this.mode) {
      case 1:
         return this.accumulator.toString();
      default:
         return super.toString();
      }
   }
}
