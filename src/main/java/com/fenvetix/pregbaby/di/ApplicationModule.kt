/*
 * Registers with Dagger the objects the app shares: Gson, secured preferences and Datastore, API
 * endpoints, Retrofit adapters, the API interfaces built from them, and the services, repositories
 * and utilities that sit on top. Context, AuthController and PregBabyApplication are all supplied
 * from the one application instance the module is built with. Requests flow from an endpoint and
 * an HTTP client into an adapter, whose Retrofit instance or builder creates an API interface,
 * which a service or repository then wraps. Methods marked @Singleton yield one object per
 * component, while unmarked ones run again for every injection. Dagger orders the calls from
 * parameter types.
 */
package com.fenvetix.pregbaby.di

import android.content.Context

import com.fenvetix.abtests.BcRemoteConfig
import com.fenvetix.abtests.RemoteConfigDefaults
import com.fenvetix.abtests.RemoteConfigProvider
import com.fenvetix.advertisement.Advertisement
import com.fenvetix.authentication.AccessTokenRestAdapterJson
import com.fenvetix.authentication.AuthController
import com.fenvetix.authentication.AuthCookieManager
import com.fenvetix.authentication.AuthRestAdapterXml
import com.fenvetix.authentication.httpclient.AccessTokenOkHttpClientBuilder
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregbaby.R
import com.fenvetix.pregbaby.api.adapter.FenveTixRestAdapterXml
import com.fenvetix.pregbaby.api.adapter.GraphqlAdapter
import com.fenvetix.pregbaby.api.adapter.PhotoUploadAdapter
import com.fenvetix.pregbaby.api.adapter.ToolsSyncRestAdapterJson
import com.fenvetix.pregbaby.api.endpoint.FenveTixEndpoint
import com.fenvetix.pregbaby.api.endpoint.GraphqlEndpoint
import com.fenvetix.pregbaby.api.endpoint.ToolsSyncApiEndpoint
import com.fenvetix.pregbaby.api.repository.CommunityRepository
import com.fenvetix.pregbaby.api.retrofit.ConsentsGraphqlApi
import com.fenvetix.pregbaby.api.retrofit.GraphqlApi
import com.fenvetix.pregbaby.api.retrofit.NotificationsApi
import com.fenvetix.pregbaby.api.retrofit.PollsGraphqlApi
import com.fenvetix.pregbaby.api.retrofit.ProfileApi
import com.fenvetix.pregbaby.api.retrofit.SearchApi
import com.fenvetix.pregbaby.api.retrofit.ToolsSyncApi
import com.fenvetix.pregbaby.api.service.ConsentsGraphqlService
import com.fenvetix.pregbaby.api.service.GraphqlService
import com.fenvetix.pregbaby.api.service.PollsGraphqlService
import com.fenvetix.pregbaby.persistence.Datastore
import com.fenvetix.pregbaby.persistence.DateTimeTypeAdapter
import com.fenvetix.pregbaby.persistence.DefaultRecoveryHandler
import com.fenvetix.pregbaby.persistence.SecuredSharedPreferences
import com.fenvetix.pregbaby.ui.nav.calendar.zdcore.ZdCoreApi
import com.fenvetix.pregbaby.ui.nav.home.polls.viewmodel.PollsRepository
import com.fenvetix.pregbaby.ui.nav.newSignup.consent.repository.ConsentRepository
import com.fenvetix.pregbaby.ui.nav.tools.growth.childgrowth.util.GrowthEntryManager
import com.fenvetix.pregbaby.ui.nav.tools.growth.util.PercentileUtil
import com.fenvetix.pregbaby.ui.video.JWPlayerAPI
import com.fenvetix.pregbaby.ui.video.JWPlayerRestAdapterJSON
import com.fenvetix.pregbaby.util.AwsUtil
import com.fenvetix.pregbaby.util.service.AgeUpdateUtil
import com.fenvetix.stagemapper.stageutil.resource.StageGenerator
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.internal.bind.DateTypeAdapter

import dagger.Module
import dagger.Provides

import java.util.Date
import java.util.concurrent.Executor
import java.util.concurrent.Executors

import javax.inject.Singleton

import okhttp3.OkHttpClient

import org.joda.time.DateTime

import retrofit2.converter.simplexml.SimpleXmlConverterFactory

@Module
class ApplicationModule(private val application: PregBabyApplication) {

    companion object {
        /**
         * Used only as the preferences name passed to SecuredSharedPreferences.getSharedInstance
         * in providesSharedPrefs.
         */
        private const val DEFAULT_SHARED_PREFS_NAME = "com.fenvetix.pregbaby.shared_preferences_"
    }

    // The generated component calls provideExecutor for each injection, so the pool is kept here.
    private val executor: Executor by lazy {
        // The pool is created on the first provideExecutor call, not when the module is built. An
        // eight-core device gets eight threads.
        Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors().coerceAtLeast(1))
    }

    @Provides
    @Singleton
    fun provideExecutor(): Executor {
        // Singleton, so every injection point shares one pool. newFixedThreadPool throws
        // IllegalArgumentException for a count below 1, so the count is floored at 1.
        return executor
    }

    @Provides
    @Singleton
    fun providesGson(): Gson {
        // Only java.util.Date and Joda DateTime get custom adapters, and every other type uses
        // Gson defaults. Datastore, PercentileUtil and GrowthEntryManager all receive this one
        // instance, so they read and write dates the same way.
        return GsonBuilder()
                .registerTypeAdapter(Date::class.java, DateTypeAdapter())
                .registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
                .create()
    }

    @Provides
    @Singleton
    fun providesNotificationApi(adapter: AccessTokenRestAdapterJson, context: Context): NotificationsApi {
        // Here retrofitInstance is a builder, since baseUrl and build are called on it. The
        // notifications_prod_url resource replaces the adapter's base URL for this API only.
        return adapter.retrofitInstance.baseUrl(context.getString(R.string.notifications_prod_url)).build().create(NotificationsApi::class.java)
    }

    @Provides
    @Singleton
    fun providesStageGeneratorCalculator(): StageGenerator {
        return StageGenerator()
    }

    @Provides
    @Singleton
    fun providesToolsSyncApi(adapter: ToolsSyncRestAdapterJson): ToolsSyncApi {
        // Unlike the access-token adapter above, this adapter's retrofitInstance is used as a
        // finished Retrofit, with no base URL override.
        return adapter.retrofitInstance.create(ToolsSyncApi::class.java)
    }

    @Provides
    @Singleton
    fun providesToolsSyncRestAdapterJson(authOkHttpClientBuilder: AccessTokenOkHttpClientBuilder, endpoint: ToolsSyncApiEndpoint): ToolsSyncRestAdapterJson {
        // Built from AccessTokenOkHttpClientBuilder rather than the shared OkHttpClient that the
        // GraphQL and XML adapters take.
        return ToolsSyncRestAdapterJson(authOkHttpClientBuilder, endpoint)
    }

    @Provides
    @Singleton
    fun providesGraphqlEndpoint(): GraphqlEndpoint {
        return GraphqlEndpoint(application.applicationContext)
    }

    @Provides
    @Singleton
    fun providesFenveTixWsApiEndpoint(): ToolsSyncApiEndpoint {
        return ToolsSyncApiEndpoint(application.applicationContext)
    }

    @Provides
    @Singleton
    fun providesFenveTixEndpoint(): FenveTixEndpoint {
        return FenveTixEndpoint(application.applicationContext)
    }

    /**
     * No scope, so each injection point gets its own CommunityRepository, and a new GraphqlService
     * and GraphqlAdapter behind it.
     */
    @Provides
    fun providesCommunityRepository(context: Context, service: GraphqlService, datastore: Datastore): CommunityRepository {
        return CommunityRepository(context, service, datastore)
    }

    /**
     * Unscoped, but it always returns the module's field, so every injection sees the same
     * application object.
     */
    @Provides
    fun providesApplication() = application

    @Provides
    @Singleton
    fun providesDatastore(context: Context, prefs: SecuredSharedPreferences, gson: Gson) = Datastore(context, prefs, gson)

    @Provides
    @Singleton
    fun providesSharedPrefs(context: Context): SecuredSharedPreferences {
        val recoveryHandler = DefaultRecoveryHandler()
        // The handler is built here, but the @Singleton scope means this runs once per component.
        return SecuredSharedPreferences.getSharedInstance(context.applicationContext, recoveryHandler, DEFAULT_SHARED_PREFS_NAME)
    }

    @Provides
    fun providesContext() = application as Context

    /**
     * A cast rather than a wrapper: if the application class did not implement AuthController,
     * this would throw ClassCastException at injection time.
     */
    @Provides
    fun providesAuthController() = application as AuthController

    /**
     * Unscoped, so the community, polls and consents services each get a new adapter. All of them
     * share the injected OkHttpClient and AuthCookieManager.
     */
    @Provides
    fun providesGraphqlAdapter(okClient: OkHttpClient, authCookieManager: AuthCookieManager, endpoint: GraphqlEndpoint) = GraphqlAdapter(okClient, authCookieManager, endpoint)

    @Provides
    fun providesGraphqlService(restAdapter: GraphqlAdapter): GraphqlService {
        return GraphqlService(restAdapter.getRetrofitInstance().create(GraphqlApi::class.java))
    }

    /**
     * newBuilder copies the adapter's converters, and Retrofit uses the first factory that accepts
     * a type. GsonConverterFactory accepts every type, so the XML converter is never reached for
     * SearchApi. That Gson is a default one, not the providesGson instance with the Date and
     * DateTime adapters.
     */
    @Provides
    fun providesSearchApi(restAdapter: FenveTixRestAdapterXml): SearchApi =
            // The search answers JSON (CalendarSearchResponse, no XML mapping): Gson reads it, ahead of the adapter's XML converter.
            restAdapter.retrofitInstance.newBuilder().apply { converterFactories().add(0, retrofit2.converter.gson.GsonConverterFactory.create()) }
                .build().create(SearchApi::class.java)

    @Provides
    @Singleton
    fun providesRemoteConfig(context: Context, defaults: RemoteConfigDefaults): BcRemoteConfig {
        return RemoteConfigProvider.getInstance(context, defaults)
    }

    @Provides
    @Singleton
    fun providerRemoteConfigResourceDefaults(context: Context) = object : RemoteConfigDefaults {
        override fun registrationSubmitCtaPregnancy() = context.getString(R.string.signUp_preg_continue_text)

        override fun registrationSubmitCtaBaby() = context.getString(R.string.signUp_baby_continue_text)

        override fun registrationSubmitCtaTTC() = context.getString(R.string.signUp_ttc_continue_text)
    }

    @Provides
    fun providesProfileApi(restAdapter: AuthRestAdapterXml): ProfileApi =
            restAdapter.retrofitInstance.create(ProfileApi::class.java)

    @Provides
    @Singleton
    fun providesChildGrowthPercentileUtil(context: Context?, gson: Gson?): PercentileUtil {
        return PercentileUtil(context, gson)
    }

    @Provides
    fun providesEntryManager(application: PregBabyApplication, gson: Gson, datastore: Datastore): GrowthEntryManager {
        return GrowthEntryManager(application, gson, datastore)
    }

    @Provides
    @Singleton
    fun providesAgeUpdateUtil(): AgeUpdateUtil = AgeUpdateUtil()

    @Provides
    @Singleton
    fun providesAwsUtil(datastore: Datastore, context: Context): AwsUtil {
        return AwsUtil(datastore, context)
    }

    @Provides
    fun providesRestAdapterXml(okClient: OkHttpClient, endpoint: FenveTixEndpoint): FenveTixRestAdapterXml {
        // Unscoped, so each SearchApi injection builds a fresh adapter before the Gson converter
        // is inserted.
        return FenveTixRestAdapterXml(okClient, endpoint)
    }

    @Provides
    fun providesPhotoUploadAdapter(httpClient: OkHttpClient, xmlConverter: SimpleXmlConverterFactory): PhotoUploadAdapter {
        return PhotoUploadAdapter(httpClient, xmlConverter)
    }

    @Provides
    fun providesPollsGraphqlService(restAdapter: GraphqlAdapter): PollsGraphqlService {
        // Polls and consents both create their Retrofit interface from a GraphqlAdapter's
        // instance, the same way GraphqlService does.
        return PollsGraphqlService(restAdapter.getRetrofitInstance().create(PollsGraphqlApi::class.java))
    }

    @Provides
    fun providesPollsRepository(context: Context, service: PollsGraphqlService): PollsRepository {
        return PollsRepository(context, service)
    }

    @Provides
    fun providesJWPlayerRestAdapterJSON(): JWPlayerRestAdapterJSON {
        return JWPlayerRestAdapterJSON()
    }

    @Provides
    fun providesJWPlayerAPi(restAdapter: JWPlayerRestAdapterJSON): JWPlayerAPI {
        return restAdapter.getRetrofitInstance().create(JWPlayerAPI::class.java)
    }

    @Provides
    fun providesConsentGraphqlService(restAdapter: GraphqlAdapter): ConsentsGraphqlService {
        return ConsentsGraphqlService(restAdapter.getRetrofitInstance().create(ConsentsGraphqlApi::class.java))
    }

    @Provides
    @Singleton
    fun providesConsentRepository(context: Context, service: ConsentsGraphqlService): ConsentRepository {
        return ConsentRepository(context, service)
    }

    @Provides
    @Singleton
    fun providesAdvertisement(): Advertisement = Advertisement

    @Provides
    @Singleton
    fun providesZdCoreApi(adapter: AccessTokenRestAdapterJson, context: Context): ZdCoreApi {
        // Same pattern as the notifications API: the zdcore_url resource overrides the
        // access-token adapter's base URL before the builder is built.
        return adapter.retrofitInstance.baseUrl(context.getString(R.string.zdcore_url)).build().create(ZdCoreApi::class.java)
    }
}
