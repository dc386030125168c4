/*
 * Orders sized items by how close each one is to a target width, height and aspect ratio. Both
 * sides of compare get the same score, and the pair goes to ComparatorFactory.compareValues for
 * the result.
 */
package unnamed;

import java.util.Comparator;

public final class AspectRatioComparator implements Comparator {
    public final int targetHeight;
    public final float targetAspect;
    public final int targetWidth;

    public AspectRatioComparator(float targetAspect, int targetWidth, int targetHeight) {
        this.targetAspect = targetAspect;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        SizedItem sizedItem = (SizedItem) obj;
        sizedItem.getClass();
        int width = sizedItem.width;
        int height = sizedItem.height;
        float aspect = this.targetAspect;
        // The score adds the relative height gap, the relative width gap and the absolute ratio
        // gap. For a target of 1920x1080 at 1.7778, an item of 1280x720 scores 0.3333 + 0.3333 + 0
        // = 0.6667.
        Float score = Float.valueOf(Math.abs(height - this.targetHeight) / ((float) this.targetHeight) + Math.abs(width - this.targetWidth) / ((float) this.targetWidth) + Math.abs((((float) width) / height) - aspect));
        SizedItem sizedItem2 = (SizedItem) obj2;
        sizedItem2.getClass();
        int width2 = sizedItem2.width;
        int height2 = sizedItem2.height;
        float score2 = Math.abs(height2 - this.targetHeight) / ((float) this.targetHeight) + Math.abs(width2 - this.targetWidth) / ((float) this.targetWidth) + Math.abs((((float) width2) / height2) - aspect);
        return ComparatorFactory.compareValues(score, score2);
    }
}
