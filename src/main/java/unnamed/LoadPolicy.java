package unnamed;

/**
 * LAZY is the only constant.
 */
public enum LoadPolicy {
    LAZY
}
