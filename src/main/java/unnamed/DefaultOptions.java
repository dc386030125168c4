/*
 * Shared OperationVariables presets: the DEFAULT pair uses a null adapter and the EMPTY pair uses
 * EmptyAdapter.INSTANCE, each in a non-nullable and a nullable form chosen by the boolean.
 */
package unnamed;

public abstract class DefaultOptions {
    public static final OperationVariables EMPTY;
    public static final OperationVariables EMPTY_NULLABLE;
    public static final OperationVariables DEFAULT = new OperationVariables(null, false);
    public static final OperationVariables DEFAULT_NULLABLE = new OperationVariables(null, true);

    static {
        EmptyAdapter emptyAdapter = EmptyAdapter.INSTANCE;
        EMPTY = new OperationVariables(emptyAdapter, false);
        EMPTY_NULLABLE = new OperationVariables(emptyAdapter, true);
    }
}
