/*
 * Immutable value describing a stack frame by program counter, symbol, file, offset and an
 * importance level, with field-by-field equality, hashing and a text form.
 */
package unnamed;

public final class Frame extends FrameBase {
    public final long pc;
    public final String symbol;
    public final String file;
    public final long offset;
    public final int importance;

    public Frame(int importance, long pc, long offset, String symbol, String file) {
        this.pc = pc;
        this.symbol = symbol;
        this.file = file;
        this.offset = offset;
        this.importance = importance;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof FrameBase) {
            Frame frame = (Frame) ((FrameBase) obj);
            // symbol is compared without a null check, so it must be non-null; file may be null
            // and then matches only another null file.
            if (this.pc == frame.pc && this.symbol.equals(frame.symbol)) {
                String str = this.file;
                if ((str != null ? str.equals(frame.file) : frame.file == null) && this.offset == frame.offset && this.importance == frame.importance) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long pc = this.pc;
        // Each long is folded to an int by XOR of its high and low 32 bits, e.g. pc 0x100000001
        // gives 1 ^ 1 = 0, then mixed with the same ^ 1000003, * 1000003 pattern used for every
        // following field.
        int i = (((((int) (pc ^ (pc >>> 32))) ^ 1000003) * 1000003) ^ this.symbol.hashCode()) * 1000003;
        String str = this.file;
        long offset = this.offset;
        return ((((i ^ (str == null ? 0 : str.hashCode())) * 1000003) ^ ((int) ((offset >>> 32) ^ offset))) * 1000003) ^ this.importance;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Frame{pc=");
        sb.append(this.pc);
        sb.append(", symbol=");
        sb.append(this.symbol);
        sb.append(", file=");
        sb.append(this.file);
        sb.append(", offset=");
        sb.append(this.offset);
        sb.append(", importance=");
        // The importance and closing brace are handed to Helpers.appendIntAndToString, whose
        // result is returned.
        return Helpers.appendIntAndToString(sb, this.importance, "}");
    }
}
