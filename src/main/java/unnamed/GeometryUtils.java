/*
 * Static geometry helpers for point arithmetic, clamping, integer floor modulus, interpolation,
 * and building an android Path from shape data. buildPath walks a ShapeData's curves in order,
 * drawing a line or a cubic to each vertex. It tracks the previous vertex in the shared
 * TEMP_POINT. collectMatchingNodes adds a path result for an element whose name matches a pattern
 * at a given depth.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;

public abstract class GeometryUtils {
    /**
     * A single static instance that every buildPath call overwrites; it holds the previous vertex
     * while a path is being built.
     */
    public static final PointF TEMP_POINT = new PointF();

    public static PointF addPoints(PointF first, PointF second) {
        return new PointF(first.x + second.x, first.y + second.y);
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clampColorChannel(int value) {
        return Math.max(0, Math.min(255, value));
    }

    /**
     * Both arguments are truncated to int first, and the result takes the divisor's sign. For
     * floorMod(-7, 3), -7 / 3 is -2 with remainder -1, so the quotient becomes -3 and the result
     * is -7 - (-9) = 2. A divisor below 1 in magnitude truncates to 0 and throws
     * ArithmeticException.
     */
    public static int floorMod(float dividend, float divisor) {
        int x = (int) dividend;
        int y = (int) divisor;
        return x - (y * ((x ^ y) < 0 && x % y != 0 ? (x / y) - 1 : x / y));
    }

    public static void buildPath(ShapeData shapeData, Path path) {
        path.reset();
        PointF initialPoint = shapeData.initialPoint;
        path.moveTo(initialPoint.x, initialPoint.y);
        // The start point seeds the previous-vertex check for the first curve.
        TEMP_POINT.set(initialPoint.x, initialPoint.y);
        for (int i = 0; i < shapeData.curves.size(); i++) {
            CubicCurve curve = (CubicCurve) shapeData.curves.get(i);
            PointF controlPoint1 = curve.controlPoint1;
            PointF controlPoint2 = curve.controlPoint2;
            PointF vertex = curve.vertex;
            // Control points lying on the end points make the segment a straight line.
            if (controlPoint1.equals(TEMP_POINT) && controlPoint2.equals(vertex)) {
                path.lineTo(vertex.x, vertex.y);
            } else {
                path.cubicTo(controlPoint1.x, controlPoint1.y, controlPoint2.x, controlPoint2.y, vertex.x, vertex.y);
            }
            // The vertex becomes the previous point that the next curve's straight-line test
            // compares against.
            TEMP_POINT.set(vertex.x, vertex.y);
        }
        if (shapeData.closed) {
            path.close();
        }
    }

    public static float lerp(float start, float end, float fraction) {
        return Helpers.scaleAndOffset(end, start, fraction, start);
    }

    /**
     * A non-matching element adds nothing. A match adds a new NodePath built from currentPath,
     * with the element's name appended and the element attached as resolvedElement.
     */
    public static void collectMatchingNodes(NodePath pattern, int depth, ArrayList results, NodePath currentPath, NamedElement element) {
        if (pattern.matches(depth, element.getName())) {
            String name = element.getName();
            NodePath childPath = new NodePath(currentPath);
            childPath.keys.add(name);
            NodePath resolvedPath = new NodePath(childPath);
            resolvedPath.resolvedElement = element;
            results.add(resolvedPath);
        }
    }
}
