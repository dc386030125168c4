/*
 * Abstract base joining the CompositeNode and CompositePart interfaces, adding no members.
 */
package unnamed;

public abstract class AbstractCompositeBase implements CompositeNode, CompositePart {}
