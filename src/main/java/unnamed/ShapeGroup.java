/*
 * Named, immutable group of shapes that builds group content for rendering and prints its shapes
 * in toString.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public final class ShapeGroup implements ShapeModel
{
    public final String name;
    public final List shapes;
    public final boolean c;
    
    public ShapeGroup(final String name, final List shapes, final boolean c) {
        super();
        this.name = name;
        this.shapes = shapes;
        this.c = c;
    }
    
    @Override
    public final ShapeContent a(final CallbackTarget callbackTarget, final CompositionData compositionData, final RenderContext renderContext) {
        return new GroupContent(callbackTarget, renderContext, this, compositionData);
    }
    
    @Override
    public final String toString() {
        return "ShapeGroup{name='" + this.name + "' Shapes: " + Arrays.toString(this.shapes.toArray()) + '}';
    }
}
