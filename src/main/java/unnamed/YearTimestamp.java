/*
 * Timestamped value that carries only a year; its timestamp is fixed at -1, so equality, hash code
 * and text depend on the year alone.
 */
package unnamed;

public final class YearTimestamp implements Timestamped {
    public final int year;

    public YearTimestamp(int year) {
        this.year = year;
    }

    @Override
    public final long getTimestamp() {
        return -1L;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof YearTimestamp) || this.year != ((YearTimestamp)obj).year) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(-1L) is 0, so the hash equals the year; for example year 7 hashes to 7.
        return (Long.hashCode(-1L) * 31) + Integer.hashCode(this.year);
    }

    @Override
    public final String toString() {
        return FormatUtils.wrapInt(this.year, "Year(timestamp=-1, year=", ")");
    }
}
