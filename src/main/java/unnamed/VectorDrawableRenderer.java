/*
 * Renders a tree of vector groups and paths onto a Canvas, scaling viewport coordinates to a
 * target width and height. drawGroup walks the tree recursively, composing each group's local
 * matrix onto its parent's. It turns each path's nodes into a Path, trims it if a range is set,
 * and then either clips the canvas with it or fills and strokes it. The scratch paths, the matrix,
 * the PathMeasure and both paints are reused for every path, so each drawn path overwrites the
 * previous one's state. Root alpha is stored as 0 to 255, with float accessors.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.Shader;

import java.util.ArrayList;

public final class VectorDrawableRenderer {
    /**
     * Scratch path, reset and rebuilt from each path's nodes in drawGroup, and replaced by the
     * trimmed segments when trimming applies.
     */
    public final Path path;
    /**
     * Scratch path that holds the transformed copy which is actually clipped or drawn.
     */
    public final Path renderPath;
    /**
     * Created on the first trimmed path and reused after that.
     */
    public PathMeasure pathMeasure;
    public final VectorGroup root;
    public float baseWidth;
    public float baseHeight;
    /**
     * Divisors for the scale in drawGroup. With the default 0, the scale becomes infinite, or NaN
     * when the target size is also 0.
     */
    public float viewportWidth;
    public float viewportHeight;
    /**
     * Opacity from 0 to 255; getAlpha and setAlpha convert it to and from 0.0 to 1.0 by dividing
     * or multiplying by 255.
     */
    public int rootAlpha;
    public String rootName;
    public Boolean allowCaching;
    public Paint strokePaint;
    public Paint fillPaint;
    /**
     * Named-object map for this renderer's tree. The copy constructor passes it to the group copy
     * and adds this renderer under rootName.
     */
    public final NamedObjectMap rootCache;
    public static final Matrix IDENTITY_MATRIX = new Matrix();
    /**
     * Per-path scratch matrix: the group's combined matrix followed by the viewport scale.
     */
    public final Matrix matrix = new Matrix();

    public VectorDrawableRenderer() {
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.rootName = null;
        this.allowCaching = null;
        this.rootCache = new NamedObjectMap(0);
        this.root = new VectorGroup();
        this.path = new Path();
        this.renderPath = new Path();
    }

    /**
     * Copies other: both paths through new Path(...), the group tree through the VectorGroup copy
     * constructor against this renderer's own rootCache, and the scalar settings directly. The
     * PathMeasure and the paints are not copied; they are created when first needed.
     */
    public VectorDrawableRenderer(VectorDrawableRenderer other) {
        this.baseWidth = 0.0f;
        this.baseHeight = 0.0f;
        this.viewportWidth = 0.0f;
        this.viewportHeight = 0.0f;
        this.rootAlpha = 255;
        this.rootName = null;
        this.allowCaching = null;
        this.rootCache = new NamedObjectMap(0);
        this.root = new VectorGroup(other.root, this.rootCache);
        this.path = new Path(other.path);
        this.renderPath = new Path(other.renderPath);
        this.baseWidth = other.baseWidth;
        this.baseHeight = other.baseHeight;
        this.viewportWidth = other.viewportWidth;
        this.viewportHeight = other.viewportHeight;
        this.rootAlpha = other.rootAlpha;
        this.rootName = other.rootName;
        String string = this.rootName;
        // Registering under rootName makes a lookup by the root's name find this renderer, not the
        // one it was copied from.
        if (string != null) {
            this.rootCache.put(string, this);
        }
        this.allowCaching = other.allowCaching;
    }

    /**
     * Each group's combinedMatrix is overwritten on every call, so it holds the transform from the
     * latest draw only.
     */
    public final void drawGroup(VectorGroup groupSource, Matrix parentMatrix, Canvas canvas, int w, int h) {
        float strokeScale;
        Matrix matrix = groupSource.combinedMatrix;
        ArrayList children = groupSource.children;
        // The parent matrix is set first and the local matrix is preConcat'd, so the group's own
        // transform applies to points before the parent's does.
        matrix.set(parentMatrix);
        Matrix groupMatrix = groupSource.combinedMatrix;
        groupMatrix.preConcat(groupSource.localMatrix);
        // The save here and the restore after the loop keep any clip set by a clip-path child
        // inside this group. The clip limits only the later siblings and their subtrees.
        canvas.save();
        for (int index = 0; index < children.size(); index++) {
            PathNode pathNode = (PathNode) children.get(index);
            if (pathNode instanceof VectorGroup) {
                drawGroup((VectorGroup) pathNode, groupMatrix, canvas, w, h);
            } else if (pathNode instanceof PathDataHolder) {
                PathDataHolder pathDataHolder = (PathDataHolder) pathNode;
                // Example: a 24 by 24 viewport drawn at 48 by 96 gives scaleX 2, scaleY 4 and
                // minScale 2, and minScale feeds the stroke width.
                float scaleX = w / this.viewportWidth;
                float scaleY = h / this.viewportHeight;
                float minScale = Math.min(scaleX, scaleY);
                Matrix pathMatrix = this.matrix;
                pathMatrix.set(groupMatrix);
                pathMatrix.postScale(scaleX, scaleY);
                // Maps the unit vectors (0,1) and (1,0) through the group matrix. The absolute
                // cross product is the area scale, which is then divided by the longer vector's
                // length. Example: a uniform scale of 3 gives (0,3) and (3,0), a cross product of
                // magnitude 9, a maximum length of 3 and a strokeScale of 3.
                float[] vectors = {0.0f, 1.0f, 1.0f, 0.0f};
                groupMatrix.mapVectors(vectors);
                float scaleA = (float) Math.hypot(vectors[0], vectors[1]);
                float scaleB = (float) Math.hypot(vectors[2], vectors[3]);
                float crossProduct = (vectors[0] * vectors[3]) - (vectors[1] * vectors[2]);
                float maxScale = Math.max(scaleA, scaleB);
                if (maxScale > 0.0f) {
                    strokeScale = Math.abs(crossProduct) / maxScale;
                } else {
                    strokeScale = 0.0f;
                }
                // A matrix that collapses area, such as a zero scale on one axis, makes
                // strokeScale 0. The path is then skipped entirely, neither clipped nor drawn.
                if (strokeScale == 0.0f) {
                    continue;
                } else {
                    Path path = this.path;
                    path.reset();
                    PathSegment[] nodes = pathDataHolder.nodes;
                    // Null nodes leave the path empty after the reset.
                    if (nodes != null) {
                        PathSegment.toPath(nodes, path);
                    }
                    Path renderPath = this.renderPath;
                    renderPath.reset();
                    // DefaultConfig nodes act as clip paths. fillType 0 is WINDING and any other
                    // value is EVEN_ODD, and the clip lasts until the restore at the end of this
                    // group.
                    if (pathDataHolder instanceof DefaultConfig) {
                        renderPath.setFillType(pathDataHolder.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                        renderPath.addPath(path, pathMatrix);
                        canvas.clipPath(renderPath);
                    } else {
                        RenderablePath fullPath = (RenderablePath) pathDataHolder;
                        float trimStart = fullPath.trimStart;
                        // Trimming runs only when the range differs from the full 0 to 1. The
                        // offset shifts both ends modulo 1. Example: start 0.2, end 0.9 and offset
                        // 0.3 give start 0.5 and end 0.2, so the wrapped branch keeps the last
                        // half of the length and its first fifth.
                        if (trimStart != 0.0f || fullPath.trimEnd != 1.0f) {
                            float trimOffset = fullPath.trimOffset;
                            float start = (trimStart + trimOffset) % 1.0f;
                            float end = (fullPath.trimEnd + trimOffset) % 1.0f;
                            if (this.pathMeasure == null) {
                                this.pathMeasure = new PathMeasure();
                            }
                            // forceClosed false measures the path as drawn, without an added
                            // closing segment.
                            this.pathMeasure.setPath(path, false);
                            float length = this.pathMeasure.getLength();
                            start *= length;
                            end *= length;
                            // The path is cleared and refilled with only the kept pieces;
                            // startWithMoveTo true begins each piece with a move.
                            path.reset();
                            PathMeasure pathMeasure = this.pathMeasure;
                            if (start > end) {
                                pathMeasure.getSegment(start, length, path, true);
                                this.pathMeasure.getSegment(0.0f, end, path, true);
                            } else {
                                pathMeasure.getSegment(start, end, path, true);
                            }
                            // Adds a zero-length line after the segments, an empty operation that
                            // lets hardware-accelerated canvases on older Android releases draw a
                            // path built by getSegment.
                            path.rLineTo(0.0f, 0.0f);
                        }
                        renderPath.addPath(path, pathMatrix);
                        ContentDescriptionSource fillColor = fullPath.fillColor;
                        // Fill is drawn only when there is a shader or a non-zero color. A color
                        // of 0 without a shader is fully transparent, so that draw is skipped.
                        if ((Shader) fillColor.shader != null || fillColor.color != 0) {
                            if (this.fillPaint == null) {
                                // Flag 1 is ANTI_ALIAS_FLAG. The paint is created once and reused
                                // for every later filled path.
                                Paint paint = new Paint(1);
                                this.fillPaint = paint;
                                paint.setStyle(Paint.Style.FILL);
                            }
                            Paint fill = this.fillPaint;
                            Shader shader = (Shader) fillColor.shader;
                            if (shader != null) {
                                // The shader's local matrix is the path matrix, so the gradient
                                // follows the path's transform; fillAlpha from 0 to 1 becomes the
                                // paint alpha from 0 to 255.
                                shader.setLocalMatrix(pathMatrix);
                                fill.setShader(shader);
                                fill.setAlpha(Math.round(fullPath.fillAlpha * 255.0f));
                            } else {
                                fill.setShader(null);
                                fill.setAlpha(255);
                                int color = fillColor.color;
                                float alpha = fullPath.fillAlpha;
                                PorterDuff.Mode tintMode = TintedVectorDrawable.defaultTintMode;
                                // Without a shader, fillAlpha scales the color's own alpha byte.
                                // Example: 0x80FF0000 with fillAlpha 0.5 gives alpha 64, so the
                                // color is 0x40FF0000.
                                fill.setColor((color & 0xffffff) | ((int) (Color.alpha(color) * alpha) << 24));
                            }
                            fill.setColorFilter(null);
                            renderPath.setFillType(fullPath.fillType == 0 ? Path.FillType.WINDING : Path.FillType.EVEN_ODD);
                            canvas.drawPath(renderPath, fill);
                        }
                        ContentDescriptionSource strokeColor = fullPath.strokeColor;
                        if ((Shader) strokeColor.shader != null || strokeColor.color != 0) {
                            if (this.strokePaint == null) {
                                Paint paint = new Paint(1);
                                this.strokePaint = paint;
                                paint.setStyle(Paint.Style.STROKE);
                            }
                            Paint stroke = this.strokePaint;
                            // Join and cap are applied only when they are non-null; otherwise the
                            // paint keeps its current setting.
                            Paint.Join join = fullPath.strokeJoin;
                            if (join != null) {
                                stroke.setStrokeJoin(join);
                            }
                            Paint.Cap cap = fullPath.strokeCap;
                            if (cap != null) {
                                stroke.setStrokeCap(cap);
                            }
                            stroke.setStrokeMiter(fullPath.strokeMiter);
                            Shader shader = (Shader) strokeColor.shader;
                            if (shader != null) {
                                shader.setLocalMatrix(pathMatrix);
                                stroke.setShader(shader);
                                stroke.setAlpha(Math.round(fullPath.strokeAlpha * 255.0f));
                            } else {
                                stroke.setShader(null);
                                stroke.setAlpha(255);
                                int color = strokeColor.color;
                                float alpha = fullPath.strokeAlpha;
                                PorterDuff.Mode tintMode = TintedVectorDrawable.defaultTintMode;
                                stroke.setColor((color & 0xffffff) | ((int) (Color.alpha(color) * alpha) << 24));
                            }
                            stroke.setColorFilter(null);
                            // The stroke width scales with the smaller viewport scale and the
                            // group's strokeScale. A width of 2 with minScale 2 and strokeScale 3
                            // draws a 12-pixel stroke.
                            stroke.setStrokeWidth(fullPath.strokeWidth * (minScale * strokeScale));
                            canvas.drawPath(renderPath, stroke);
                        }
                    }
                }
            }
        }
        // Pairs with the save before the loop, which drops any clips this group's children set.
        canvas.restore();
    }

    public float getAlpha() {
        // Example: a rootAlpha of 128 gives about 0.502.
        return getRootAlpha() / 255.0f;
    }

    public int getRootAlpha() {
        return this.rootAlpha;
    }

    public void setAlpha(float alpha) {
        // The cast truncates: 0.5 becomes 127, not 128.
        setRootAlpha((int) (alpha * 255.0f));
    }

    public void setRootAlpha(int alpha) {
        this.rootAlpha = alpha;
    }

}
