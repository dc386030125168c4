/*
 * Runs the member lookup, login, sign-up and address calls through AuthServiceXml asynchronously
 * and publishes each outcome on its own SingleLiveEvent, which callers read through the LiveData
 * getters. For lookup, login and sign-up, a successful response with a body is posted as is. Any
 * other response is posted as the member that AuthErrorUtil.parseError builds from it. A network
 * failure, or an exception while enqueuing, posts null. The address call reports only true or
 * false. Results go through postValue, so observers get them on the main thread after the
 * callback.
 */
package com.fenvetix.authentication.viewModel;

import androidx.lifecycle.LiveData;

import com.fenvetix.authentication.AuthErrorUtil;
import com.fenvetix.authentication.AuthRestAdapterXml;
import com.fenvetix.authentication.AuthServiceXml;
import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.authentication.model.Consent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import unnamed.AppComponent;
import unnamed.AppComponentHolder;
import unnamed.BackgroundExecutors;
import unnamed.ConsentValues;
import unnamed.DaoProvider;
import unnamed.StorageScope;

@Singleton
public class AuthRepository {

    /**
     * Every getMember call posts here, so overlapping lookups share one event, and a later result
     * replaces an earlier one not yet delivered.
     */
    private final SingleLiveEvent<BCMember> memberResponse = new SingleLiveEvent<>();
    private final SingleLiveEvent<BCMember> loginResponse = new SingleLiveEvent<>();
    private final SingleLiveEvent<BCMember> signUpResponse = new SingleLiveEvent<>();
    private final SingleLiveEvent<Boolean> physicalAddressApiStatus = new SingleLiveEvent<>();
    private AuthServiceXml serviceXml;
    /**
     * Set by field injection after the constructor runs. It is read only inside the error branches
     * of the callbacks, to give parseError a Retrofit instance.
     */
    @Inject
    AuthRestAdapterXml authRestAdapterXml;

    @Inject
    public AuthRepository(AuthServiceXml serviceXml) {
        this.serviceXml = serviceXml;
    }

    public LiveData<BCMember> getLoginResponse() {
        return loginResponse;
    }

    public void getMember(String query) {
        // The catch covers only what throws while the call is created and enqueued; anything
        // thrown inside the callbacks is not caught here.
        try {
            serviceXml
                    .getMember(query)
                    .enqueue(new Callback<BCMember>() {
                        @Override
                        public void onFailure(Call<BCMember> call, Throwable t) {
                            memberResponse.postValue(null);
                        }

                        @Override
                        public void onResponse(Call<BCMember> call, Response<BCMember> response) {
                            // A 2xx response with no body, such as a 204, is treated like an error
                            // response and goes through parseError.
                            if (response.isSuccessful()&&response.body()!=null) {
                                BCMember member = response.body();
                                memberResponse.postValue(member);
                            } else {
                                // Observers receive a BCMember in both branches, so they must tell
                                // a real member from a parsed error by its contents. A direct null
                                // is posted only on network failure or an exception while
                                // enqueuing.
                                BCMember errorResponse = AuthErrorUtil.parseError(response, authRestAdapterXml.getRetrofitInstance());
                                memberResponse.postValue(errorResponse);
                            }

                        }
                    });
        } catch (Exception exception) {
            FirebaseCrashlytics
                    .getInstance()
                    .log(exception.toString());
            memberResponse.postValue(null);
        }

    }

    public LiveData<BCMember> getMemberApiResponse() {
        return memberResponse;
    }

    public LiveData<Boolean> getPhysicalAddressApiStatus() {
        return physicalAddressApiStatus;
    }

    public LiveData<BCMember> getSignUpResponse() {
        return signUpResponse;
    }

    /**
     * Follows the same pattern as getMember, posting to loginResponse. The user name and password
     * go straight to serviceXml.login without checks here.
     */
    public void login(String userName, String password) {
        try {
            serviceXml.login(userName, password).enqueue(new Callback<BCMember>() {
                @Override
                public void onFailure(Call<BCMember> call, Throwable t) {
                    loginResponse.postValue(null);
                }

                @Override
                public void onResponse(Call<BCMember> call, Response<BCMember> response) {
                    if (response.isSuccessful() && response.body() != null) {
                        BCMember member = response.body();
                        loginResponse.postValue(member);
                    } else {
                        BCMember errorResponse = AuthErrorUtil.parseError(response, authRestAdapterXml.getRetrofitInstance());
                        loginResponse.postValue(errorResponse);
                    }
                }
            });

        } catch (Exception exception) {
            FirebaseCrashlytics
                    .getInstance()
                    .log(exception.toString());
            loginResponse.postValue(null);
        }

    }

    /**
     * Posts true for any 2xx response whatever its body, and false for other codes or a network
     * failure.
     */
    public void sendPhysicalAddress(String token, String street1, String street2, String city, String state, String zip, String country, String phone, boolean isDefault) {
        serviceXml.sendPhysicalAddress(token, street1, street2, city, state, zip, country, phone, isDefault).enqueue(new Callback<BCMember>() {
            @Override
            public void onFailure(Call<BCMember> call, Throwable t) {
                physicalAddressApiStatus.postValue(false);
            }

            @Override
            public void onResponse(Call<BCMember> call, Response<BCMember> response) {
                if (response.isSuccessful()) {
                    physicalAddressApiStatus.postValue(true);
                } else {
                    physicalAddressApiStatus.postValue(false);
                }
            }
        });
    }

    public void signUp(
            String email,
            String password,
            boolean isNewsLetterEnabled,
            int birthDay,
            int birthMonth,
            int birthYear,
            boolean isPrivacyPolicyAccepted,
            String userName,
            String memberName,
            String userLocation,
            String country,
            String language,
            List<Consent> consents,
            String registrarName
    ) {
        try {
            // The caller's fields are passed in the order serviceXml.signUp expects. The string
            // literal between birthYear and isPrivacyPolicyAccepted is fixed here, and callers
            // cannot set it.
            serviceXml.signUp(
                    email,
                    password,
                    isNewsLetterEnabled,
                    birthDay,
                    birthMonth,
                    birthYear,
                    "mobile-app:preg-baby:Android",
                    isPrivacyPolicyAccepted,
                    userName,
                    memberName,
                    userLocation,
                    country,
                    language,
                    consents,
                    registrarName
            ).enqueue(new Callback<BCMember>() {
                @Override
                public void onFailure(Call<BCMember> call, Throwable t) {
                    signUpResponse.postValue(null);
                }

                @Override
                public void onResponse(Call<BCMember> call, Response<BCMember> response) {
                    // As in login, a success needs a non-null body to be posted as the member.
                    if (response.isSuccessful() && response.body() != null) {
                        BCMember member = response.body();
                        signUpResponse.postValue(member);
                    } else {
                        BCMember errorResponse = AuthErrorUtil.parseError(response, authRestAdapterXml.getRetrofitInstance());
                        signUpResponse.postValue(errorResponse);
                    }

                }
            });
        } catch (Exception exception) {
            FirebaseCrashlytics
                    .getInstance()
                    .log(exception.toString());
            signUpResponse.postValue(null);
        }
    }

    /**
     * Clears what an earlier user left on the device, as the logout does (LogoutBlock): the
     * preferences of User scope and the user's rows in the database, the tables on the background
     * executor (Room refuses it on the main thread). The cookies and member of this login stay.
     */
    public void clearLocalData() {
        // Requires the app component to be set on AppComponentHolder already. The settings
        // provider's value is cast to ConsentValues, so it must be one.
        AppComponent component = AppComponentHolder.getAppComponent();
        ((ConsentValues) component.getSettingsProvider().get()).store.clear(StorageScope.User);
        DaoProvider daoProvider = component.getAppDaoProvider().get();
        // Only the table clearing is handed off. The method returns with the User preferences
        // already cleared, while the tables may still hold rows.
        BackgroundExecutors.executor.execute(daoProvider.database::clearAllTables);
    }
}
