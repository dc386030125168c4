/*
 * A final fragment subclass with no members, so all of its behavior comes from its superclass.
 */
package unnamed;

public final class ContainerFragment extends androidx.fragment.app.y
{
}
