/*
 * View model that, on construction, observes the given source through a new ZdCoreRepository and
 * exposes the result as the state flow held in parsed.
 */
package unnamed;

public final class ParsedStringHolder extends androidx.lifecycle.ViewModel {
    public final DeferredCallTask parsed;

    public ParsedStringHolder(String source) {
        // Throws NullPointerException on a null source before any repository is created.
        source.getClass();
        ZdCoreRepository zdCoreRepository = new ZdCoreRepository();
        DeferredCallTask stateIn = CommonUtils2.toStateFlow(zdCoreRepository.observe(source), null, 3);
        this.parsed = stateIn;
    }
}
