/*
 * A ParcelableItem that also exposes a UserChild through getUserChild.
 */
package unnamed;

public interface UserChildProvider extends ParcelableItem {
    UserChild getUserChild();
}
