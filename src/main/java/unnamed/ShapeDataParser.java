/*
 * Reads one shape from JSON into ShapeData: a closed flag plus lists of vertices, in tangents and
 * out tangents. Each pair of neighbouring vertices becomes one cubic segment, and a closed shape
 * gets one more segment back to the start. Tangents are stored relative to their vertex, so each
 * control point is the vertex plus its tangent.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShapeDataParser implements ValueParser {
  public static final ShapeDataParser INSTANCE = new ShapeDataParser();

  public static final TaggedHolder2 NAMES =
      TaggedHolder2.escapeJsonStrings("c", "v", "i", "o");

  @Override public Object parse(JsonReader reader, float scale) throws JsonParseException {
    // Sometimes shape keyframes are actually encoded as [{...}].
    if (reader.peek() == JsonToken.BEGIN_ARRAY) {
      reader.beginArray();
    }

    boolean closed = false;

    List<PointF> pointsArray = null;
    List<PointF> inTangents = null;
    List<PointF> outTangents = null;

    reader.beginObject();
    while (reader.hasNext()) {
      // selectName gives the index of the key in NAMES, 0 to 3 for c, v, i and o; any other result
      // means an unknown key, and both its name and its value are skipped.
      switch (reader.selectName(NAMES)) {
        case 0:
          closed = reader.nextBoolean();
          break;
        case 1:
          pointsArray = JsonValueParsers.parseValueList(reader, scale);
          break;
        case 2:
          inTangents = JsonValueParsers.parseValueList(reader, scale);
          break;
        case 3:
          outTangents = JsonValueParsers.parseValueList(reader, scale);
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    reader.endObject();

    if (reader.peek() == JsonToken.END_ARRAY) {
      reader.endArray();
    }

    // All three lists are required. If any is missing, the shape is dropped with a warning and
    // null is returned, so callers must handle null.
    if (pointsArray == null || inTangents == null || outTangents == null) {
      Logger3.warn("Shape data was missing information.");
      return null;
    }

    // An empty vertex list gives an open shape at the origin with no segments, even when closed
    // was read as true.
    if (pointsArray.isEmpty()) {
      return new ShapeData(new PointF(), false, Collections.<CubicCurveData>emptyList());
    }

    int length = pointsArray.size();

    PointF vertex = pointsArray.get(0);
    List<CubicCurveData> vertices = new ArrayList<>(length);
    // Segment i runs from vertex i-1 to vertex i: its first control point is the previous vertex
    // plus that vertex's out tangent, and its second is this vertex plus its own in tangent. For
    // example, vertices (0,0) and (10,0), with out tangent (3,0) on the first and in tangent
    // (-3,0) on the second, give controls (3,0) and (7,0). The tangent lists are indexed like the
    // vertex list, so each needs at least as many entries.
    for (int i = 1; i < length; i++) {
      PointF point = pointsArray.get(i);
      PointF prevPoint = pointsArray.get(i - 1);
      PointF cp1 = outTangents.get(i - 1);
      PointF cp2 = inTangents.get(i);
      PointF shapeCp1 = GeometryUtils.addPoints(prevPoint, cp1);
      PointF shapeCp2 = GeometryUtils.addPoints(point, cp2);

      vertices.add(new CubicCurveData(shapeCp1, shapeCp2, point));
    }

    // The closing segment joins the last vertex back to the first, using the last out tangent and
    // the first in tangent. So n vertices give n segments when closed and n-1 when open.
    if (closed) {
      PointF point = pointsArray.get(0);
      PointF prevPoint = pointsArray.get(length - 1);
      PointF cp1 = outTangents.get(length - 1);
      PointF cp2 = inTangents.get(0);
      PointF shapeCp1 = GeometryUtils.addPoints(prevPoint, cp1);
      PointF shapeCp2 = GeometryUtils.addPoints(point, cp2);

      vertices.add(new CubicCurveData(shapeCp1, shapeCp2, point));
    }

    return new ShapeData(vertex, closed, vertices);
  }
}
