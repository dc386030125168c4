/*
 * Declares a single callback that attaches an implementer to another Attachable.
 */
package unnamed;

public interface Attachable {

    void attach(Attachable to);

}
