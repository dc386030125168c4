/*
 * Labelled receiver of content updates keyed by long id, or cleared.
 */
package unnamed;

public interface ContentListener {
    String getLabel();

    void update(long id, String content);

    void clear();
}
