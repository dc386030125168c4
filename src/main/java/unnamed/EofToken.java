/*
 * An end-of-input parser token whose reset sets both positions to -1 and whose text is empty.
 */
package unnamed;

public final class EofToken extends ParserToken {
    public EofToken() {
        super(TokenType.EOF);
    }

    @Override // unnamed.ParserToken
    public final void reset() {
        this.startPos = -1;
        this.endPos = -1;
    }

    @Override // unnamed.ParserToken
    public final String toString() {
        return "";
    }
}
