package unnamed;

/**
 * Callback that receives a {@link ResultData}.
 */
public interface ResultCallback3 {

    /**
     * Delivers the result.
     *
     * @param data the result data
     */
    void onResult(ResultData data);
}
