/*
 * Collects a fenced code block line by line. The constructor records the opening fence's
 * character, length and indent. The first line given to addLine becomes the info string, and later
 * lines build the body. tryContinue checks each line for a closing fence, and closeBlock stores
 * the trimmed, unescaped info and the body in the FenceBlock that getNode returns.
 */
package unnamed;

public final class FencedCodeBlockParser extends TableHandler {
    public final StringBuilder codeBody = new StringBuilder();
    public final FenceBlock fence = new FenceBlock();
    public String infoString;

    public FencedCodeBlockParser(char c, int i, int i2) {
        FenceBlock fenceBlock = this.fence;
        fenceBlock.fenceChar = c;
        fenceBlock.fenceLength = i;
        fenceBlock.indent = i2;
    }

    @Override
    public final void addLine(CharSequence charSequence) {
        // Every body line gets a trailing newline, so the lines a and b give a body of a, newline,
        // b, newline.
        if (this.infoString == null) {
            this.infoString = charSequence.toString();
        } else {
            this.codeBody.append(charSequence).append('\n');
        }
    }

    @Override
    public final void closeBlock() {
        // Needs at least one addLine call first; with no info string, trim throws
        // NullPointerException.
        String unescape = Entities.unescape(this.infoString.trim());
        FenceBlock fenceBlock = this.fence;
        fenceBlock.info = unescape;
        fenceBlock.body = this.codeBody.toString();
    }

    @Override
    public final TreeNode getNode() {
        return this.fence;
    }

    @Override
    public final Span tryContinue(Scanner scanner) {
        int i;
        int i2 = scanner.nextNonSpace;
        int i3 = scanner.index;
        CharSequence charSequence = scanner.line;
        // A run of fence characters at least as long as the opening one, followed only by spaces, closes the block.
        if (scanner.indent < 4 && (i = AppComponentHolder.countRun(this.fence.fenceChar, i2, charSequence.length(), charSequence) - i2) >= this.fence.fenceLength && AppComponentHolder.skipSpaces(charSequence, i2 + i, charSequence.length()) == charSequence.length()) {
            return new Span(-1, -1, true);
        }
        // Removes up to the opening fence's indent in spaces: with indent 2 and four leading
        // spaces, the line continues two characters in.
        int i4 = this.fence.indent;
        int length = charSequence.length();
        while (i4 > 0 && i3 < length && charSequence.charAt(i3) == ' ') {
            i3++;
            i4--;
        }
        return Span.of(i3);
    }
}
