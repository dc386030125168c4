/*
 * Callback with one method, which receives each SubtitleProvider event.
 */
package unnamed;

public interface EventListener2 {
    void onEvent(SubtitleProvider event);
}
