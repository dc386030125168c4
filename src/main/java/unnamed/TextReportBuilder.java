/*
 * Collects a newline-terminated text report in a StringBuilder, either as plain lines or as "key:
 * value" lines.
 */
package unnamed;

public final class TextReportBuilder {
    public final StringBuilder builder = new StringBuilder();
    public final void appendLine(String line) {
        this.builder.append(line).append('\n');
    }

    public final void appendKeyValue(String key, String value) {
        // Both arguments are null-checked with getClass. appendLine has no such check.
        key.getClass();
        value.getClass();
        this.builder.append(key).append(": ").append(value).append('\n');
    }
}
