/*
 * A childless node that keeps its one value as a plain String until a map is needed, then holds a
 * MapNode. The string is stored under the node's own name. Reading that name through attr, or
 * setting it through setAttr, works on the string without building a map. attributes, resolveAttr,
 * or setting any other key converts the value to a map, and no method here turns it back into a
 * string.
 */
package unnamed;

import java.util.List;

public abstract class MixedStringValue extends org.jsoup.nodes.Node {
    // Holds the plain string until an attribute map is needed, then the MapNode.
    public Object value;

    public MixedStringValue(String str) {
        Checks.validate(str);
        this.value = str;
    }

    @Override // unnamed.HtmlNode
    public final String resolveAttr(String str) {
        convertToMap();
        return super.resolveAttr(str);
    }

    @Override // unnamed.HtmlNode
    public final String attr(String str) {
        if (!(this.value instanceof MapNode)) {
            // Before conversion only the node-name key has a value. Any other key returns ""
            // without building a map.
            return nodeName().equals(str) ? (String) this.value : "";
        }
        return super.attr(str);
    }

    @Override // unnamed.HtmlNode
    public final void setAttr(String str, String str2) {
        // Setting the node-name key replaces the string in place. Any other key converts first, so
        // the current text survives in the map under the node name.
        if (!(this.value instanceof MapNode) && str.equals(nodeName())) {
            this.value = str2;
        } else {
            convertToMap();
            super.setAttr(str, str2);
        }
    }

    @Override // unnamed.HtmlNode
    public final MapNode attributes() {
        convertToMap();
        return (MapNode) this.value;
    }

    @Override // unnamed.HtmlNode
    public final String baseValue() {
        ElementNode parent = this.parent;
        // With no parent the base value is "".
        return parent != null ? parent.baseValue() : "";
    }

    @Override // unnamed.HtmlNode
    public final int childCount() {
        return 0;
    }

    @Override // unnamed.HtmlNode
    public final org.jsoup.nodes.Node copyWithParent(org.jsoup.nodes.Node htmlNode) {
        MixedStringValue mixedStringValue = (MixedStringValue) super.copyWithParent(htmlNode);
        Object obj = this.value;
        if (obj instanceof MapNode) {
            // The map is cloned so the copy and the original do not share attribute storage. A
            // String value can be shared as it is, because Java strings are immutable.
            mixedStringValue.value = ((MapNode) obj).clone();
        }
        return mixedStringValue;
    }

    @Override // unnamed.HtmlNode
    public final List childNodes() {
        return org.jsoup.nodes.Node.EMPTY_NODES;
    }

    @Override // unnamed.HtmlNode
    public final boolean hasAttributes() {
        return this.value instanceof MapNode;
    }

    public final String getText() {
        return attr(nodeName());
    }

    public final void convertToMap() {
        Object obj = this.value;
        if (!(obj instanceof MapNode)) {
            String str = (String) obj;
            MapNode mapNode = new MapNode();
            this.value = mapNode;
            // The old string goes under the node name, so getText and attr(nodeName()) return the
            // same text after conversion.
            mapNode.put(nodeName(), str);
        }
    }

    @Override // unnamed.HtmlNode
    public final String textValue() {
        return getText();
    }

    @Override // unnamed.HtmlNode
    public final ElementNode parentNode() {
        return this.parent;
    }
}
