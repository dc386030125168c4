/*
 * Text node that renders its stored core value as a CDATA section. clone, copyTyped and
 * shallowCopy all go through the superclass shallowCopy and cast the result back to CdataNode.
 */
package unnamed;

public final class CdataNode extends HtmlTextNode {
   @Override
   public final HtmlTextNode shallowCopy() {
      return (CdataNode) super.shallowCopy();
   }

   @Override
   public final String getWholeText() {
      return this.coreValue();
   }

   @Override
   public final Object clone() {
      return (CdataNode) super.shallowCopy();
   }

   @Override
   public final HtmlNode copyTyped() {
      return (CdataNode) super.shallowCopy();
   }

   @Override
   public final String nodeName() {
      return "#cdata";
   }

   @Override
   public final void writeOuterHtml(AppHelpers3 ml, HtmlOutputSettings options) {
      // The stored text is written between the markers without escaping.
      ml.appendString("<![CDATA[").appendString(this.coreValue()).appendString("]]>");
   }

   public CdataNode(String text) {
      super(text);
   }
}
