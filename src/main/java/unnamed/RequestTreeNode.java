/*
 * Tree node that passes itself to a visitor, which must be a RequestInput, or the cast fails.
 */
package unnamed;

public final class RequestTreeNode extends TreeNode {
    @Override  // unnamed.TreeNode
    public final void accept(NodeVisitor visitor) {
        ((RequestInput)visitor).visitNode(this);
    }
}
