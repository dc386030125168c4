/*
 * Node holding a char and an index; accept requires a DefaultNodeVisitor and calls its
 * visitCharLiteral.
 */
package unnamed;

/**
 * Used for char literals.
 */
public final class CharLiteralNode extends AbstractNode {

    public int index;
    public char symbol;

    @Override
    public final void accept(NodeVisitor visitor) {
        ((DefaultNodeVisitor) visitor).visitCharLiteral(this);
    }
}
