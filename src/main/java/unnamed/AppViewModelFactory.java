/*
 * Builds the home screen's view model. The constructor takes and keeps twenty-five dependencies,
 * and create assembles a HomeViewModel2 from them plus state made for each request. Each call to
 * create makes a SavedStateHandle from the creation extras and a new PsshData around the
 * week-range resolver. All the other dependencies are the same instances for every view model this
 * factory makes. The fields are final, so create can be called any number of times.
 */
package unnamed;

import com.fenvetix.pregbaby.ui.nav.appcalendar.repository.AppCalendarRepository;

import com.fenvetix.pregbaby.PregBabyApplication;
import com.fenvetix.abtests.BcRemoteConfig;

public final class AppViewModelFactory implements ViewModelProviderFactory {
    /**
     * Every field is assigned once in the constructor and only read in create; being public, they
     * are also readable from outside.
     */
    public final AppPreferences appPreferences;
    public final PregBabyApplication app;
    public final WeekRangeResolver weekRangeResolver;
    public final MessageStateDelegate messageStateDelegate;
    public final AppFeatureFlags appFeatureFlags;
    public final ProfileRepository profileRepository;
    public final CalendarContentRepository calendarContentRepository;
    public final ContentCollectionRepository contentSource;
    public final AsyncOperationOwner asyncOperationOwner;
    public final DailyReadsRepository dailyReadsRepository;
    public final MultiTypeHolder multiTypeHolderProvider;
    public final CommunityGroupsRepository cacheDataSourceFactory;
    public final Repository2 dailyReadsCard;
    public final DelayOwner buttonSquareTabletLongDp;
    public final NotificationRepository notificationRepository;
    public final AppCalendarRepository carouselCardPool;
    public final AppCalendarRepository shapeableCardPool;
    public final PromotionDateCalculator getCard;
    public final NodeParser loadCardWithStackFlag;
    public final NodeParser applyPromotionResults;
    public final SlotHolder loadCarousel;
    public final StoryRepository cycleAwarePromotionDecorator2;
    public final ContentCollectionRepository loadCard;
    public final LoyaltyProgramRepo loyaltyKeywordsRepository;
    public final BcRemoteConfig tracker;

    /**
     * The parameter order differs from both the field order and the HomeViewModel2 argument order,
     * so a new dependency needs a parameter, a field, an assignment and its own slot in the create
     * call.
     */
    public AppViewModelFactory(PregBabyApplication app, WeekRangeResolver weekRangeResolver, AppPreferences appPreferences, AppFeatureFlags appFeatureFlags, MessageStateDelegate messageStateDelegate, ProfileRepository profileRepository, CalendarContentRepository calendarContentRepository, ContentCollectionRepository contentSource, AsyncOperationOwner asyncOperationOwner, DailyReadsRepository dailyReadsRepository, MultiTypeHolder multiTypeHolderProvider, CommunityGroupsRepository cacheDataSourceFactory, Repository2 dailyReadsCard, DelayOwner buttonSquareTabletLongDp, NotificationRepository notificationRepository, AppCalendarRepository carouselCardPool, AppCalendarRepository shapeableCardPool, PromotionDateCalculator getCard, NodeParser loadCardWithStackFlag, NodeParser applyPromotionResults, SlotHolder loadCarousel, StoryRepository cycleAwarePromotionDecorator2, ContentCollectionRepository loadCard, LoyaltyProgramRepo loyaltyKeywordsRepository, BcRemoteConfig tracker) {
        // getClass() acts as a null check: a null argument throws NullPointerException here. Only
        // these twelve are checked; app and the other twelve unchecked arguments may be stored as
        // null and passed on unchanged.
        weekRangeResolver.getClass();
        appPreferences.getClass();
        appFeatureFlags.getClass();
        messageStateDelegate.getClass();
        profileRepository.getClass();
        calendarContentRepository.getClass();
        dailyReadsRepository.getClass();
        dailyReadsCard.getClass();
        buttonSquareTabletLongDp.getClass();
        notificationRepository.getClass();
        loyaltyKeywordsRepository.getClass();
        tracker.getClass();
        this.appPreferences = appPreferences;
        this.app = app;
        this.weekRangeResolver = weekRangeResolver;
        this.messageStateDelegate = messageStateDelegate;
        this.appFeatureFlags = appFeatureFlags;
        this.profileRepository = profileRepository;
        this.calendarContentRepository = calendarContentRepository;
        this.contentSource = contentSource;
        this.asyncOperationOwner = asyncOperationOwner;
        this.dailyReadsRepository = dailyReadsRepository;
        this.multiTypeHolderProvider = multiTypeHolderProvider;
        this.cacheDataSourceFactory = cacheDataSourceFactory;
        this.dailyReadsCard = dailyReadsCard;
        this.buttonSquareTabletLongDp = buttonSquareTabletLongDp;
        this.notificationRepository = notificationRepository;
        this.carouselCardPool = carouselCardPool;
        this.shapeableCardPool = shapeableCardPool;
        this.getCard = getCard;
        this.loadCardWithStackFlag = loadCardWithStackFlag;
        this.applyPromotionResults = applyPromotionResults;
        this.loadCarousel = loadCarousel;
        this.cycleAwarePromotionDecorator2 = cycleAwarePromotionDecorator2;
        this.loadCard = loadCard;
        this.loyaltyKeywordsRepository = loyaltyKeywordsRepository;
        this.tracker = tracker;
    }

    /**
     * Returns a HomeViewModel2 whatever modelClass asks for; modelClass is only checked for null,
     * and extras only supplies the saved state.
     */
    @Override
    public final androidx.lifecycle.ViewModel create(Class modelClass, androidx.lifecycle.viewmodel.CreationExtras extras) {
        modelClass.getClass();
        extras.getClass();
        // Derived from the extras passed to this call rather than stored on the factory.
        androidx.lifecycle.SavedStateHandle savedStateHandle = CalendarUtils.createSavedStateHandle(extras);
        // weekRangeResolver reaches the view model only through this PsshData wrapper, built anew
        // on each create, while the other dependencies are passed as the shared instances.
        PsshData psshData = new PsshData(this.weekRangeResolver);
        // The argument order must match the HomeViewModel2 constructor. Several arguments share a
        // type (two AppCalendarRepository, two NodeParser, and the community and collection repositories), so swapping
        // them still compiles.
        return new HomeViewModel2(this.app, savedStateHandle, psshData, this.profileRepository, this.calendarContentRepository, this.contentSource, this.asyncOperationOwner, this.dailyReadsRepository, this.multiTypeHolderProvider, this.cacheDataSourceFactory, this.dailyReadsCard, this.buttonSquareTabletLongDp, this.notificationRepository, this.carouselCardPool, this.shapeableCardPool, this.getCard, this.loadCardWithStackFlag, this.applyPromotionResults, this.loadCarousel, this.cycleAwarePromotionDecorator2, this.loadCard, this.loyaltyKeywordsRepository, this.appPreferences, this.appFeatureFlags, this.messageStateDelegate, this.tracker);
    }
}
