/*
 * Mutable holder of text plus five int fields that start at -1, copied from a QualityLevel when
 * one is given. A null QualityLevel or the no-argument constructor leaves those defaults.
 */
package unnamed;

public final class TrackingBuilder {
    public String text;
    public int startOffset = -1;
    public int endOffset = -1;
    public int position = -1;
    public int priority = -1;
    public int order = -1;

    public TrackingBuilder(QualityLevel qualityLevel) {
        if (qualityLevel == null) {
            return;
        }
        this.startOffset = qualityLevel.startOffset;
        this.endOffset = qualityLevel.endOffset;
        this.position = qualityLevel.position;
        this.priority = qualityLevel.priority;
        this.order = qualityLevel.order;
        this.text = qualityLevel.text;
    }

    public TrackingBuilder() {}
}
