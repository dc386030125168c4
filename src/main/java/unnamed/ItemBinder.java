/*
 * Base for binders whose subclasses fill a given Bindable in bind.
 */
package unnamed;

public abstract class ItemBinder {
    public abstract void bind(Bindable bindable);
}
