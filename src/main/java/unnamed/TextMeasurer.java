/*
 * Holds a TextPaint preset to text size 10, plus a static ThreadLocal whose stored value is
 * separate for each thread.
 */
package unnamed;

import android.text.TextPaint;

public final class TextMeasurer {
   public static final ThreadLocal THREAD_LOCAL_CACHE = new ThreadLocal();
   public final TextPaint paint;

   public TextMeasurer() {
      TextPaint textPaint = new TextPaint();
      this.paint = textPaint;
      textPaint.setTextSize(10.0F);
   }
}
