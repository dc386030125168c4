package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * App-scoped debug and feature settings. Fields b to p keep the entries used later; the other
 * entries are created but their handles are not kept.
 */
public final class AppFeatureFlags implements TypedStateFactory {
    public final MultiTypeHolder preferences;
    public final CoroutineLauncher b;
    public final CoroutineLauncher c;
    public final CoroutineLauncher d;
    public final CoroutineLauncher e;
    public final CoroutineLauncher f;
    public final CoroutineLauncher g;
    public final CoroutineLauncher h;
    public final CoroutineLauncher i;
    public final CoroutineLauncher j;
    public final CoroutineLauncher k;
    public final CoroutineLauncher l;
    public final CoroutineLauncher m;
    public final CoroutineLauncher n;
    public final CoroutineLauncher o;
    public final CoroutineLauncher p;

    public AppFeatureFlags(MultiTypeHolder multiTypeHolder) {
        this.preferences = multiTypeHolder;
        StorageScope storageScope = StorageScope.App;
        // localeOverride is created directly on the holder rather than through the
        // TypedStateFactory helpers, and its result is discarded.
        ReferenceDispatcher2 preferenceKey = new ReferenceDispatcher2();
        LocaleOverrideToPreference preferenceConverter = LocaleOverrideToPreference.INSTANCE;
        // getClass() acts as a null check: a null scope or converter throws NullPointerException
        // before the entry is created.
        storageScope.getClass();
        preferenceConverter.getClass();
        multiTypeHolder.createObjectEntry(storageScope, "localeOverride", preferenceKey, preferenceConverter);
        TypedStateFactory.booleanEntry(this, storageScope, "isNonConsentedUser", false, null, 12);
        TypedStateFactory.booleanEntry(this, storageScope, "isLeakCanaryEnabled", false, null, 12);
        TypedStateFactory.stringEntry(this, storageScope, "adsEnvironment", 8);
        this.b = TypedStateFactory.booleanEntry(this, storageScope, "adsAmazonTestModeEnabled", false, null, 12);
        this.c = TypedStateFactory.booleanEntry(this, storageScope, "adsNimbusTestModeEnabled", false, null, 12);
        this.d = TypedStateFactory.booleanEntry(this, storageScope, "adsShowAdParamsEnabled", false, null, 12);
        TypedStateFactory.booleanEntry(this, storageScope, "adsInterstitialEnabled", false, null, 12);
        // e defaults to Environment2.Prod until another value is stored.
        this.e = TypedStateFactory.enumEntry(this, storageScope, "setS3BucketChoice", Environment2.Prod, AwsBucketParseFunction.INSTANCE, NamePropertyReference.INSTANCE);
        this.f = TypedStateFactory.booleanEntry(this, storageScope, "leadgenMockAddressAutocomplete", false, null, 12);
        this.g = TypedStateFactory.booleanEntry(this, storageScope, "offersHighlightImpression", false, null, 12);
        this.h = TypedStateFactory.booleanEntry(this, storageScope, "offersForceFirstNameCapture", false, null, 12);
        this.i = TypedStateFactory.booleanEntry(this, storageScope, "offersForceLastNameCapture", false, null, 12);
        this.j = TypedStateFactory.booleanEntry(this, storageScope, "stageDetailsNavigation", false, null, 12);
        this.k = TypedStateFactory.booleanEntry(this, storageScope, "stageDetailsShowPotentialAdPlacements", false, null, 12);
        this.l = TypedStateFactory.booleanEntry(this, storageScope, "communityHighlightImpressions", false, null, 12);
        // Defaults to 5 trending posts.
        TypedStateFactory.intEntry(this, storageScope, "communityTrendingPostsCount", 5, 8);
        TypedStateFactory.booleanEntry(this, storageScope, "dailyReadsShowAdditionalInfo", false, null, 12);
        TypedStateFactory.booleanEntry(this, storageScope, "dailyReadsHighlightImpressions", false, null, 12);
        TypedStateFactory.booleanEntry(this, storageScope, "dailyReadsShowInfoDialog", false, null, 12);
        TypedStateFactory.booleanEntry(this, storageScope, "homeFeedHighlightImpressions", false, null, 12);
        this.m = TypedStateFactory.booleanEntry(this, storageScope, "nativeArticleShowPotentialAdPlacements", false, null, 12);
        // Optional entries take only a scope and key, with no default argument.
        multiTypeHolder.createOptionalEntry(storageScope, "nativeArticleLink");
        TypedStateFactory.booleanEntry(this, storageScope, "checklistRecreateDuringTheDay", false, null, 12);
        // Defaults to -1L, as do the int entries p and loyaltyProgramRewardsPageSize with -1.
        TypedStateFactory.longEntry(this, storageScope, "checklistRecreateInterval", -1L, null, 8);
        this.n = TypedStateFactory.booleanEntry(this, storageScope, "storiesHomeFeedRefreshInOneMinute", false, null, 12);
        TypedStateFactory.booleanEntry(this, storageScope, "storiesHighlightImpressions", false, null, 12);
        this.o = TypedStateFactory.booleanEntry(this, storageScope, "storiesDiscoverCarouselOverrideContentWeek", false, null, 12);
        this.p = TypedStateFactory.intEntry(this, storageScope, "storiesDiscoverCarouselContentWeek", -1, 8);
        TypedStateFactory.booleanEntry(this, storageScope, "storiesThumbnailGifEnabled", false, null, 12);
        multiTypeHolder.createOptionalEntry(storageScope, "welcomeScreenAbTestSelectedOption");
        multiTypeHolder.createOptionalEntry(storageScope, "welcomeScreenAbTestJson");
        AwsBucketUrlFunction preference = AwsBucketUrlFunction.INSTANCE;
        TypedStateFactory.enumEntry(this, storageScope, "loyaltyUserProfileStatus", LoyaltyProfileStatus.Auto, preference, EnumNameProperty.INSTANCE);
        TypedStateFactory.intEntry(this, storageScope, "loyaltyProgramRewardsPageSize", -1, 8);
    }

    @Override // unnamed.TypedStateFactory
    public final CoroutineLauncher createEnumEntry(StorageScope storageScope, String key, Enum defaultValue, SwitchingFunction0 preferenceKey, Function1 toValue, Function1 fromValue) {
        storageScope.getClass();
        defaultValue.getClass();
        toValue.getClass();
        fromValue.getClass();
        return preferences.createEnumEntry(storageScope, key, defaultValue, preferenceKey, toValue, fromValue);
    }

    @Override // unnamed.TypedStateFactory
    public final CoroutineLauncher createStringEntry(StorageScope storageScope, String key, String defaultValue, LogMessageProvider preferenceKey) {
        storageScope.getClass();
        defaultValue.getClass();
        return preferences.createStringEntry(storageScope, key, defaultValue, preferenceKey);
    }

    @Override // unnamed.TypedStateFactory
    public final CoroutineLauncher createIntEntry(StorageScope storageScope, String key, int defaultValue, LogMessageSupplier2 preferenceKey) {
        storageScope.getClass();
        return preferences.createIntEntry(storageScope, key, defaultValue, preferenceKey);
    }

    @Override // unnamed.TypedStateFactory
    public final CoroutineLauncher createLazyLongEntry(StorageScope storageScope, String key, long defaultValue, Function0 preferenceKey) {
        storageScope.getClass();
        preferenceKey.getClass();
        return preferences.createLazyLongEntry(storageScope, key, defaultValue, preferenceKey);
    }

    @Override // unnamed.TypedStateFactory
    public final CoroutineLauncher createLazyBooleanEntry(StorageScope storageScope, String key, boolean defaultValue, Function0 preferenceKey) {
        storageScope.getClass();
        preferenceKey.getClass();
        return preferences.createLazyBooleanEntry(storageScope, key, defaultValue, preferenceKey);
    }
}
