/*
 * Two shared DispatcherPool singletons, created once when the class loads and then reused.
 */
package unnamed;

public final class DispatcherPools
{
    public static final DispatcherPool IO_POOL;
    public static final DispatcherPool DEFAULT_POOL;

    static {
        IO_POOL = new DispatcherPool(1);
        DEFAULT_POOL = new DispatcherPool(0);
    }
}
