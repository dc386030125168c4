/*
 * Renders an XML-style declaration tag. The isDeclaration flag chooses between the <! ... > form
 * and the <? ... ?> form. clear and reset both restore the base state and set the flag.
 */
package unnamed;

public final class XmlDeclaration extends TagNode {
    public boolean isDeclaration;

    @Override
    public final void clear() {
        setDeclaration();
    }

    @Override
    public final TagNode reset() {
        setDeclaration();
        return this;
    }

    /**
     * Runs the parent reset first, so the flag is set after the base state is restored.
     */
    public final void setDeclaration() {
        super.reset();
        this.isDeclaration = true;
    }

    @Override
    public final String toString() {
        // A new instance has the flag false. For example, name xml with no attributes gives
        // <?xml?>, and after reset it gives <!xml>.
        String declarationOpen = this.isDeclaration ? "<!" : "<?";
        String declarationClose = this.isDeclaration ? ">" : "?>";
        if (this.attributes == null || this.attributes.size() <= 0) {
            return FormatUtils.newBuilder(declarationOpen).append(getName()).append(declarationClose).toString();
        } else {
            return FormatUtils.newBuilder(declarationOpen).append(getName()).append(" ").append(this.attributes.toString()).append(declarationClose).toString();
        }
    }

    public XmlDeclaration(TokenType type, ParserContext context) {
        super(type, context);
    }
}
