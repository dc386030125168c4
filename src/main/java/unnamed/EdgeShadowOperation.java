/*
 * Paints a shadow strip along one straight edge running from (offsetX, offsetY) to the edge's end
 * point. draw takes the caller's transform, translates it to the start and rotates it by
 * getEdgeAngle. It then fills a rectangle as long as the edge and shadowElevation tall with a
 * vertical gradient in the renderer's colors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

public final class EdgeShadowOperation extends MatrixPainter {

  public final float offsetX;
  public final float offsetY;

  public final PathLineOperation edge;

  public EdgeShadowOperation(PathLineOperation edge, float offsetX, float offsetY) {
    this.edge = edge;
    this.offsetX = offsetX;
    this.offsetY = offsetY;
  }

  @Override
  public final void draw(Matrix transform, ShadowRenderer renderer, int shadowElevation, Canvas canvas) {
    PathLineOperation edge = this.edge;
    float endY = edge.y;
    float offsetY = this.offsetY;
    float endX = edge.x;
    float offsetX = this.offsetX;
    // Edge length; for example, (0, 0) to (3, 4) gives 5.
    float length = (float) Math.hypot(endY - offsetY, endX - offsetX);
    RectF shadowRect = new RectF(0.0F, 0.0F, length, 0.0F);
    Matrix shadowMatrix = this.matrix;
    shadowMatrix.set(transform);
    shadowMatrix.preTranslate(offsetX, offsetY);
    shadowMatrix.preRotate(this.getEdgeAngle());
    // Grows the rectangle to the elevation and lifts it above the edge line: elevation 8 gives top
    // -8 and bottom 0 in edge space.
    shadowRect.bottom += (float) shadowElevation;
    shadowRect.offset(0.0F, -shadowElevation);
    // Shared static arrays are refilled on every call. The gradient runs top to bottom from the
    // end color to the start color, so the start color sits on the edge.
    int[] colors = ShadowRenderer.edgeColors;
    colors[0] = renderer.shadowEndColor;
    colors[1] = renderer.shadowMiddleColor;
    colors[2] = renderer.shadowStartColor;
    Paint paint = renderer.edgeShadowPaint;
    float left = shadowRect.left;
    float top = shadowRect.top;
    float bottom = shadowRect.bottom;
    float[] positions = ShadowRenderer.edgePositions;
    Shader.TileMode mode = Shader.TileMode.CLAMP;
    paint.setShader(new LinearGradient(left, top, left, bottom, colors, positions, mode));
    // Save and restore leave the caller's canvas matrix unchanged after the concat.
    canvas.save();
    canvas.concat(shadowMatrix);
    canvas.drawRect(shadowRect, paint);
    canvas.restore();
  }

  /**
   * atan of the slope yields -90 to 90 degrees. A vertical edge divides by zero and gives ±90
   * through the infinite quotient.
   */
  public final float getEdgeAngle() {
    return (float) Math
        .toDegrees(Math.atan((edge.y - offsetY) / (edge.x - offsetX)));
  }
}
