/*
 * Plain mutable holder for one layout element: a dirty flag, an index array with size and count,
 * children, four edges, a baseline and an anchor.
 */
package unnamed;

import java.util.ArrayList;

public final class LayoutNode {
    public boolean dirty;
    public int[] indexes = null;
    public int size = 0;
    public int count = 0;
    public final ArrayList children = new ArrayList();
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int baseline;
    public LayoutAnchor anchor;
}
