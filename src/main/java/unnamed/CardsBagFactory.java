package unnamed;

/**
 * Provides the daily reads' store of calendar cards (CardsBag, DailyReadsRepository's readsStore)
 * over the calendar content repository (providerAo) whose content the daily reads fall back to when
 * their feed is off; the graph also hands it the application holder. In the graph this role had the R8 name StreamFetcher (the
 * two-argument one); the baby names' StreamFetcher is another class.
 */
public final class CardsBagFactory implements Provider3 {
    public final SingleInstanceProvider applicationHolder;
    public final Provider3 calendarContentProvider;

    public CardsBagFactory(SingleInstanceProvider applicationHolder, Provider3 calendarContentProvider) {
        this.applicationHolder = applicationHolder;
        this.calendarContentProvider = calendarContentProvider;
    }

    @Override
    public final Object get() {
        // CardsBag keeps the calendar content it falls back to; the application is not part of it.
        CalendarContentRepository calendarContent = (CalendarContentRepository) this.calendarContentProvider.get();
        return new CardsBag(calendarContent);
    }
}
