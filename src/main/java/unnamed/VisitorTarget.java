/*
 * Tree node that, on accept, casts the visitor to SharedHelper and calls its visitNode with
 * itself.
 */
package unnamed;

public final class VisitorTarget extends TreeNode
{
    @Override
    public final void accept(NodeVisitor visitor)
    {
        ((SharedHelper) visitor).visitNode(this);
    }
}
