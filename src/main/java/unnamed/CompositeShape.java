/*
 * Draws a group of MatrixPainter children by forwarding each draw call to every child in list
 * order. The matrix passed to draw is not used. Each child instead gets the matrix stored at
 * construction, together with the same shadow renderer, int and canvas.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeShape extends MatrixPainter {
    public final ArrayList children;
    public final Matrix matrix2;

    /**
     * The list is stored as given, not copied, so later changes to it change what is drawn.
     */
    public CompositeShape(ArrayList arrayList, Matrix matrix) {
        this.children = arrayList;
        this.matrix2 = matrix;
    }

    @Override // unnamed.MatrixPainter
    public final void draw(Matrix matrix, ShadowRenderer shadowRenderer, int i, Canvas canvas) {
        Iterator it = this.children.iterator();
        while (it.hasNext()) {
            MatrixPainter sh = (MatrixPainter) it.next();
            Matrix matrix2 = this.matrix2;
            sh.draw(matrix2, shadowRenderer, i, canvas);
        }
    }
}
