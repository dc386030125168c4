package unnamed;

/**
 * Adds no behavior; passes both dependencies unchanged to JsonCodec2.
 */
public final class SessionPresenter extends JsonCodec2 {

    public SessionPresenter(final SessionRepository sessionRepository,
            final lv1 viewModelFactory) {
        super(sessionRepository, viewModelFactory);
    }
}
