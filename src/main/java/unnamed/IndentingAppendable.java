/*
 * Wraps an Appendable and writes two spaces before the first text of each line. The atLineStart
 * flag records whether the last chunk written ended with a newline.
 */
package unnamed;

import java.io.IOException;

public final class IndentingAppendable implements Appendable {
   /**
    * Starts true, so the very first append is indented.
    */
   public boolean atLineStart = true;
   public final Appendable delegate;

   public IndentingAppendable(Appendable delegate) {
      this.delegate = delegate;
   }

   public Appendable append(char c) throws IOException {
      boolean lineStart = this.atLineStart;
      Appendable delegate = this.delegate;
      // The indent is written before the character, so a lone newline still gives a two-space
      // line; appending 'a', '\n', 'b' writes "  a\n  b".
      if (lineStart) {
         this.atLineStart = false;
         delegate.append((CharSequence)"  ");
      }

      boolean endsLine;
      if (c == '\n') {
         endsLine = true;
      } else {
         endsLine = false;
      }

      this.atLineStart = endsLine;
      delegate.append(c);
      return (Appendable)this;
   }

   public Appendable append(CharSequence sequence) throws IOException {
      CharSequence text;
      if (sequence != null) {
         text = sequence;
      } else {
         text = "";
      }

      // A null sequence is written as an empty one, which still emits the indent when at line
      // start.
      this.append(text, 0, text.length());
      return (Appendable)this;
   }

   public Appendable append(CharSequence sequence, int start, int end) throws IOException {
      CharSequence text;
      if (sequence != null) {
         text = sequence;
      } else {
         text = "";
      }

      boolean lineStart = this.atLineStart;
      Appendable delegate = this.delegate;
      if (lineStart) {
         this.atLineStart = false;
         delegate.append((CharSequence)"  ");
      }

      boolean endsLine;
      // Only the last character of the range is checked, so newlines inside one chunk are not
      // indented: "x\ny" at line start gives "  x\ny". An empty range clears atLineStart.
      if (end > start && text.charAt(end - 1) == '\n') {
         endsLine = true;
      } else {
         endsLine = false;
      }

      this.atLineStart = endsLine;
      delegate.append(text, start, end);
      return (Appendable)this;
   }
}
