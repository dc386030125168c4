/*
 * Callback that receives a TextHost, a string and an int through onTextAdded.
 */
package unnamed;

public interface TextAddedListener {
    void onTextAdded(TextHost textHost, String str, int i);
}
