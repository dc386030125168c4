/*
 * A syntax-tree leaf that holds a mutable literal string. accept hands it to a visitor that must
 * be a DefaultNodeVisitor.
 */
package unnamed;

public final class LiteralNode extends SyntaxNode {
   public String literal;

   public LiteralNode(String literal) {
     this.literal = literal;
   }

   @Override
   public final void accept(NodeVisitor visitor) {
      ((DefaultNodeVisitor)visitor).visit(this);
   }

   @Override
   public final String toStringAttributes() {
      // For example, "abc" gives literal=abc, and a null literal gives literal=null.
      return "literal=" + this.literal;
   }
}
