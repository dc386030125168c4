package unnamed;

public final class ClearTask extends BackgroundTask {
    @Override
    public final Object doInBackground(Object[] objArr) {
        // Clears the shared callback state; the task has no result, so it returns null.
        callback.state = null;
        return null;
    }

    public ClearTask(JsEventDispatcher jsEventDispatcher) {
        super(jsEventDispatcher);
    }
}
