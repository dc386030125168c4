package unnamed;

/**
 * Callback for an operation's outcome, with separate no-argument success and failure methods.
 */
public interface ResultCallback4 {
    void onFailure();

    void onSuccess();
}
