/*
 * Builds a multi-line debug description of an input filter call when invoked: the source text, its
 * requested range and the extracted slice, and the destination with its range. The slicing and
 * string building happen only when invoke runs.
 */
package unnamed;

import android.text.Spanned;

import kotlin.jvm.functions.Function0;

public final class InputFilterDebugMessage implements Function0 {
    public final int kind;
    public final CharSequence source;
    public final int srcStart;
    public final int srcEnd;
    public final Spanned dest;
    public final int destStart;
    public final int destEnd;

    public InputFilterDebugMessage(final CharSequence source, final int srcStart, final int srcEnd, final Spanned dest, final int destStart, final int destEnd, final int kind) {
        this.kind = kind;
        this.source = source;
        this.srcStart = srcStart;
        this.srcEnd = srcEnd;
        this.dest = dest;
        this.destStart = destStart;
        this.destEnd = destEnd;
    }

    @Override
    public final Object invoke() {
        // The default branch and kind 0 build identical text, so every kind value yields this same
        // description.
        switch (this.kind) {
            default: {
                final CharSequence source = this.source;
                final Spanned dest = this.dest;
                CharSequence subSequence;
                // A null source gives "ranged: null" without slicing. Otherwise subSequence needs
                // 0 <= srcStart <= srcEnd <= length, or it throws IndexOutOfBoundsException. For
                // source "hello" with range 1..3, the ranged line reads "el".
                if (source != null) {
                    subSequence = source.subSequence(this.srcStart, this.srcEnd);
                }
                else {
                    subSequence = null;
                }
                // Each line is followed by a newline and 16 spaces, and the last by a newline and
                // 12 spaces. trimIndent drops the blank first and last lines and strips the shared
                // 16-space indent, leaving five flush-left lines.
                final StringBuilder sb = new StringBuilder("\n                ");
                sb.append("full source: " + source + "\n                ");
                sb.append("src range: [" + this.srcStart + " .. " + this.srcEnd + "]\n                ");
                sb.append("ranged: " + subSequence + "\n                ");
                sb.append("dest: " + dest + "\n                ");
                sb.append("dest range: [" + this.destStart + " .. " + this.destEnd + "]\n            ");
                return kotlin.text.StringsKt.trimIndent(sb.toString());
            }
            case 0: {
                final CharSequence source = this.source;
                final Spanned dest = this.dest;
                CharSequence subSequence;
                if (source != null) {
                    subSequence = source.subSequence(this.srcStart, this.srcEnd);
                }
                else {
                    subSequence = null;
                }
                final StringBuilder sb = new StringBuilder("\n                ");
                sb.append("full source: " + source + "\n                ");
                sb.append("src range: [" + this.srcStart + " .. " + this.srcEnd + "]\n                ");
                sb.append("ranged: " + subSequence + "\n                ");
                sb.append("dest: " + dest + "\n                ");
                sb.append("dest range: [" + this.destStart + " .. " + this.destEnd + "]\n            ");
                return kotlin.text.StringsKt.trimIndent(sb.toString());
            }
        }
    }
}
