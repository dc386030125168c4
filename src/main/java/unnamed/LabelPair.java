/*
 * Pairs a required title with an optional subtitle and a mutable selection flag.
 */
package unnamed;

public final class LabelPair implements Identifiable {
    public final String subtitle;
    public boolean selected;
    public final String title;

    public LabelPair(String title, String subtitle) {
        // Rejects a null title; a null subtitle is accepted.
        title.getClass();
        this.title = title;
        this.subtitle = subtitle;
    }
}
