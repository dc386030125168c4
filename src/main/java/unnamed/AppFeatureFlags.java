/*
 * Registers the app's feature and debug switches as persisted preference entries, every one under
 * StorageScope.App, and keeps handles to some of them in fields for callers to read. The
 * constructor creates each entry through the TypedStateFactory helpers and passes this object to
 * them. The overrides at the bottom satisfy that interface: each one null-checks its arguments and
 * forwards the call unchanged to the one PreferenceStorage given at construction. Entries whose
 * handles are not kept are still registered with the storage, but they cannot be reached through
 * this object.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AppFeatureFlags implements TypedStateFactory {
    /**
     * The single backing store; every override, and the counter and custom entries made in the
     * constructor, go through it.
     */
    public final PreferenceStorage preferences;
    /**
     * The letter-named fields hold only the handles for selected keys; each is assigned once in
     * the constructor and defaults to false, Environment2.Prod or -1 as set there.
     */
    public final StoredValue<Boolean> b;
    public final StoredValue<Boolean> c;
    public final StoredValue<Boolean> d;
    public final StoredValue<Environment2> e;
    public final StoredValue<Boolean> f;
    public final StoredValue<Boolean> g;
    public final StoredValue<Boolean> h;
    public final StoredValue<Boolean> i;
    public final StoredValue<Boolean> j;
    public final StoredValue<Boolean> k;
    public final StoredValue<Boolean> l;
    public final StoredValue<Boolean> m;
    public final StoredValue<Boolean> n;
    public final StoredValue<Boolean> o;
    public final StoredValue<Integer> p;

    public AppFeatureFlags(PreferenceStorage multiTypeHolder) {
        // Set first because this object is handed to the TypedStateFactory helpers on the
        // following lines, and every override here reads this field.
        this.preferences = multiTypeHolder;
        StorageScope storageScope = StorageScope.App;
        // localeOverride is created directly on the holder rather than through the
        // TypedStateFactory helpers, and its result is discarded.
        // The stored JSON string read back into a LocaleOverride (null when it does not parse).
        Function1 preferenceKey = value -> com.fenvetix.preferences.model.LocaleOverrideKt.fromJson(LocaleOverride.Companion, (String) value);
        LocaleOverrideToPreference preferenceConverter = LocaleOverrideToPreference.INSTANCE;
        // These getClass calls throw NullPointerException on a null scope or converter before the
        // custom entry is created.
        storageScope.getClass();
        preferenceConverter.getClass();
        multiTypeHolder.customPreference(storageScope, "localeOverride", preferenceKey, preferenceConverter);
        // The boolean entries all default to false; this handle, like every other one not assigned
        // to a field, is discarded.
        TypedStateFactory.booleanPreference$default(this, storageScope, "isNonConsentedUser", false, null, 12);
        TypedStateFactory.booleanPreference$default(this, storageScope, "isLeakCanaryEnabled", false, null, 12);
        TypedStateFactory.stringPreference$default(this, storageScope, "adsEnvironment", 8);
        this.b = TypedStateFactory.booleanPreference$default(this, storageScope, "adsAmazonTestModeEnabled", false, null, 12);
        this.c = TypedStateFactory.booleanPreference$default(this, storageScope, "adsNimbusTestModeEnabled", false, null, 12);
        this.d = TypedStateFactory.booleanPreference$default(this, storageScope, "adsShowAdParamsEnabled", false, null, 12);
        TypedStateFactory.booleanPreference$default(this, storageScope, "adsInterstitialEnabled", false, null, 12);
        // Enum entry defaulting to Environment2.Prod and kept in e, the only enum-typed field; the
        // two function objects are passed through to the storage with it.
        this.e = TypedStateFactory.enumPreferenceOf(this, storageScope, "setS3BucketChoice", Environment2.Prod, AwsBucketParseFunction.INSTANCE, NamePropertyReference.INSTANCE);
        this.f = TypedStateFactory.booleanPreference$default(this, storageScope, "leadgenMockAddressAutocomplete", false, null, 12);
        this.g = TypedStateFactory.booleanPreference$default(this, storageScope, "offersHighlightImpression", false, null, 12);
        this.h = TypedStateFactory.booleanPreference$default(this, storageScope, "offersForceFirstNameCapture", false, null, 12);
        this.i = TypedStateFactory.booleanPreference$default(this, storageScope, "offersForceLastNameCapture", false, null, 12);
        this.j = TypedStateFactory.booleanPreference$default(this, storageScope, "stageDetailsNavigation", false, null, 12);
        this.k = TypedStateFactory.booleanPreference$default(this, storageScope, "stageDetailsShowPotentialAdPlacements", false, null, 12);
        this.l = TypedStateFactory.booleanPreference$default(this, storageScope, "communityHighlightImpressions", false, null, 12);
        // Int entry with default 5, the only non-negative numeric default in the constructor; its
        // handle is discarded.
        TypedStateFactory.intPreference$default(this, storageScope, "communityTrendingPostsCount", 5, 8);
        TypedStateFactory.booleanPreference$default(this, storageScope, "dailyReadsShowAdditionalInfo", false, null, 12);
        TypedStateFactory.booleanPreference$default(this, storageScope, "dailyReadsHighlightImpressions", false, null, 12);
        TypedStateFactory.booleanPreference$default(this, storageScope, "dailyReadsShowInfoDialog", false, null, 12);
        TypedStateFactory.booleanPreference$default(this, storageScope, "homeFeedHighlightImpressions", false, null, 12);
        this.m = TypedStateFactory.booleanPreference$default(this, storageScope, "nativeArticleShowPotentialAdPlacements", false, null, 12);
        // Created directly on the holder, bypassing the overrides below, so none of their null
        // checks run; whatever it returns is not kept.
        multiTypeHolder.createCounterEntry(storageScope, "nativeArticleLink");
        TypedStateFactory.booleanPreference$default(this, storageScope, "checklistRecreateDuringTheDay", false, null, 12);
        // Long entry defaulting to -1, the only long-typed entry; its handle is discarded.
        TypedStateFactory.longPreference$default(this, storageScope, "checklistRecreateInterval", -1L, null, 8);
        this.n = TypedStateFactory.booleanPreference$default(this, storageScope, "storiesHomeFeedRefreshInOneMinute", false, null, 12);
        TypedStateFactory.booleanPreference$default(this, storageScope, "storiesHighlightImpressions", false, null, 12);
        this.o = TypedStateFactory.booleanPreference$default(this, storageScope, "storiesDiscoverCarouselOverrideContentWeek", false, null, 12);
        // Int entry defaulting to -1 and kept in p, the only int-typed field.
        this.p = TypedStateFactory.intPreference$default(this, storageScope, "storiesDiscoverCarouselContentWeek", -1, 8);
        TypedStateFactory.booleanPreference$default(this, storageScope, "storiesThumbnailGifEnabled", false, null, 12);
        multiTypeHolder.createCounterEntry(storageScope, "welcomeScreenAbTestSelectedOption");
        multiTypeHolder.createCounterEntry(storageScope, "welcomeScreenAbTestJson");
        AwsBucketUrlFunction preference = AwsBucketUrlFunction.INSTANCE;
        // Enum entry defaulting to LoyaltyProfileStatus.Auto; it reuses the function object held
        // in the local preference, and its handle is discarded.
        TypedStateFactory.enumPreferenceOf(this, storageScope, "loyaltyUserProfileStatus", LoyaltyProfileStatus.Auto, preference, EnumNameProperty.INSTANCE);
        TypedStateFactory.intPreference$default(this, storageScope, "loyaltyProgramRewardsPageSize", -1, 8);
    }

    @Override // unnamed.TypedStateFactory
    public final PreferenceStorage getStorage() {
        // Returns the same holder passed to the constructor.
        return preferences;
    }

    @Override // unnamed.TypedStateFactory
    public final StoredValue enumPreference(StorageScope storageScope, String key, Enum defaultValue, Function0 preferenceKey, Function1 toValue, Function1 fromValue) {
        storageScope.getClass();
        defaultValue.getClass();
        toValue.getClass();
        fromValue.getClass();
        return preferences.enumPreference(storageScope, key, defaultValue, preferenceKey, toValue, fromValue);
    }

    @Override // unnamed.TypedStateFactory
    public final StoredValue stringPreference(StorageScope storageScope, String key, String defaultValue, Function0 preferenceKey) {
        storageScope.getClass();
        defaultValue.getClass();
        return preferences.stringPreference(storageScope, key, defaultValue, preferenceKey);
    }

    @Override // unnamed.TypedStateFactory
    public final StoredValue intPreference(StorageScope storageScope, String key, int defaultValue, Function0 preferenceKey) {
        storageScope.getClass();
        return preferences.intPreference(storageScope, key, defaultValue, preferenceKey);
    }

    @Override // unnamed.TypedStateFactory
    public final StoredValue longPreference(StorageScope storageScope, String key, long defaultValue, Function0 preferenceKey) {
        storageScope.getClass();
        return preferences.longPreference(storageScope, key, defaultValue, preferenceKey);
    }

    @Override // unnamed.TypedStateFactory
    public final StoredValue booleanPreference(StorageScope storageScope, String key, boolean defaultValue, Function0 preferenceKey) {
        storageScope.getClass();
        return preferences.booleanPreference(storageScope, key, defaultValue, preferenceKey);
    }
}
