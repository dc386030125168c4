/*
 * Two callbacks, onAttached and onDetached, each given the AttachEvent.
 */
package unnamed;

public interface ViewAttachListener {


    void onAttached(AttachEvent attachEvent);


    void onDetached(AttachEvent attachEvent);
}
