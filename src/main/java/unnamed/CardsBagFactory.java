package unnamed;

import com.fenvetix.pregbaby.PregBabyApplication;

/**
 * Provides the daily reads' store of calendar cards (CardsBag, DailyReadsRepository's readsStore):
 * the application and the calendar content repository (providerAo) whose content the daily reads
 * fall back to when their feed is off. In the graph this role had the R8 name StreamFetcher (the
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
        PregBabyApplication application = (PregBabyApplication) this.applicationHolder.value;
        CalendarContentRepository calendarContent = (CalendarContentRepository) this.calendarContentProvider.get();
        return new CardsBag(application, calendarContent);
    }
}
