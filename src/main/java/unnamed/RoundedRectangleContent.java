/*
 * Builds an Android Path for a rounded rectangle whose centre, size and corner radius are
 * animations registered with the layer. Any animation update sets dirty to false and asks the
 * drawable to invalidate itself. getPath rebuilds the path only while dirty is false, then sets
 * dirty to true and returns the cached path until the next update. setContents collects trim paths
 * from the preceding contents along with an optional fallback radius.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

public final class RoundedRectangleContent implements ShadowListener, KeyPathResolver, ContentElement {
    public final CallbackTarget drawable;
    /**
     * True means path holds the current shape, and false forces getPath to rebuild it.
     */
    public boolean dirty;
    /**
     * Fallback radius taken from a preceding RadiusContent. It is used only when the rectangle's
     * own radius is 0.
     */
    public Animation2 cornerRadius = null;
    public final String name;
    public final Animation2 xPositionAnimation;
    public final Animation2 sizeAnimation;
    public final FloatAnimation radiusAnimation;
    public final boolean hidden;
    public final Path path = new Path();
    public final RectF rect = new RectF();
    /**
     * Trim paths that are applied to each freshly built path.
     */
    public final PathTrimmer trimPathContents = new PathTrimmer(0);

    public RoundedRectangleContent(CallbackTarget drawable, RenderContext layer, ShapeData rectangleShape) {
        this.name = (String) rectangleShape.name;
        this.hidden = rectangleShape.hidden;
        this.drawable = drawable;
        this.xPositionAnimation = rectangleShape.position.createAnimation();
        this.sizeAnimation = ((AnimatablePoint) rectangleShape.size).createAnimation();
        this.radiusAnimation = rectangleShape.radius.createAnimation();

        layer.addAnimation(this.xPositionAnimation);
        layer.addAnimation(this.sizeAnimation);
        layer.addAnimation(this.radiusAnimation);


        // Each update reaches onValueChanged, which marks the path for rebuilding.
        xPositionAnimation.addUpdateListener(this);
        sizeAnimation.addUpdateListener(this);
        radiusAnimation.addUpdateListener(this);
    }


    @Override
    public void onValueChanged() {
        this.invalidate();
    }


    private void invalidate() {
        this.dirty = false;
        this.drawable.invalidateSelf();
    }


    @Override
    public void setContents(List contentsBefore, List contentsAfter) {
        ContentNode content;
        ArrayList contents = (ArrayList) contentsBefore;
        for (int i = 0; i < contents.size(); i++) {
            content = (ContentNode) contents.get(i);
            // Only trim paths in SIMULTANEOUSLY mode are kept here. Other contents are ignored
            // except RadiusContent, and a later RadiusContent replaces an earlier one.
            if (content instanceof CompositeListener && ((CompositeListener) content).mode == MergeMode.SIMULTANEOUSLY) {
                CompositeListener trimPath = (CompositeListener) content;
                this.trimPathContents.contents.add(trimPath);
                trimPath.addListener(this);
            } else if (content instanceof RadiusContent) {
                RadiusContent roundedCorner = (RadiusContent) content;
                this.cornerRadius = roundedCorner.animation;
            }
        }
    }


    @Override
    public void resolveKeyPath(KeyPath keyPath, int depth, ArrayList accumulator, KeyPath currentPartialKeyPath) {
        GeometryUtils.collectMatchingNodes(keyPath, depth, accumulator, currentPartialKeyPath, this);
    }

    @Override
    public void addValueCallback(TaggedHolder2 callback, Object property) {
        // Properties are matched by identity, and unknown keys are ignored.
        if (property == PropertyKeys.SIZE) {
            sizeAnimation.setValueCallback(callback);
        } else if (property == PropertyKeys.X_POSITION) {
            xPositionAnimation.setValueCallback(callback);
        } else if (property == PropertyKeys.RADIUS) {
            radiusAnimation.setValueCallback(callback);
        }
    }


    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Path getPath() {
        if (dirty) {
            return path;
        }

        path.reset();

        // A hidden shape yields an empty path, which is still cached.
        if (hidden) {
            dirty = true;
            return path;
        }

        PointF size = (PointF) sizeAnimation.getValue();
        float halfWidth = size.x / 2f;
        float halfHeight = size.y / 2f;

        // The rectangle is centred on its position. For example, size 100x40 spans x - 50 to x +
        // 50 and y - 20 to y + 20.
        float radius = radiusAnimation == null ? 0f : radiusAnimation.getCurrentValue();
        if (radius == 0f && cornerRadius != null) {
            radius = Math.min(((Float) cornerRadius.getValue()).floatValue(), Math.min(halfWidth, halfHeight));
        }

        // Caps the radius so that opposite corners never overlap. For example, size 100x40 with
        // radius 30 is cut to 20, which makes the short sides full semicircles.
        float maxRadius = Math.min(halfWidth, halfHeight);
        if (radius > maxRadius) {
            radius = maxRadius;
        }

        PointF position = (PointF) xPositionAnimation.getValue();
        // Drawing starts on the right edge just below the top-right corner and runs clockwise on
        // screen: right edge, bottom-right arc, bottom edge, bottom-left arc, and so on.
        path.moveTo(position.x + halfWidth, position.y - halfHeight + radius);
        path.lineTo(position.x + halfWidth, position.y + halfHeight - radius);
        if (radius > 0) {
            // Each arc's oval is a square with sides of twice the radius in its corner. The arc
            // sweeps 90 degrees from the angle where the previous edge ended.
            rect.set(
                    position.x + halfWidth - 2 * radius,
                    position.y + halfHeight - 2 * radius,
                    position.x + halfWidth,
                    position.y + halfHeight);
            path.arcTo(rect, 0, 90, false);
        }
        path.lineTo(position.x - halfWidth + radius, position.y + halfHeight);
        if (radius > 0) {
            rect.set(
                    position.x - halfWidth,
                    position.y + halfHeight - 2 * radius,
                    position.x - halfWidth + 2 * radius,
                    position.y + halfHeight);
            path.arcTo(rect, 90, 90, false);
        }
        path.lineTo(position.x - halfWidth, position.y - halfHeight + radius);
        if (radius > 0) {
            rect.set(
                    position.x - halfWidth,
                    position.y - halfHeight,
                    position.x - halfWidth + 2 * radius,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 180, 90, false);
        }
        path.lineTo(position.x + halfWidth - radius, position.y - halfHeight);
        if (radius > 0) {
            rect.set(
                    position.x + halfWidth - 2 * radius,
                    position.y - halfHeight,
                    position.x + halfWidth,
                    position.y - halfHeight + 2 * radius);
            path.arcTo(rect, 270, 90, false);
        }
        path.close();

        // Trimming happens before the path is cached, so the cached path is already trimmed.
        trimPathContents.trim(path);
        dirty = true;

        return path;
    }
}
