/*
 * Thin ViewModel over AuthRepository: each request method starts the repository call and returns
 * that repository's shared event for the result. sendPhysicalAddress returns nothing; its status
 * is read through getPhysicalAddressApiStatus. Because the events belong to the repository, every
 * call of one kind returns the same LiveData, and only one observer receives each result.
 */
package com.fenvetix.authentication.viewModel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.fenvetix.authentication.model.BCMember;
import com.fenvetix.authentication.model.Consent;

import java.util.List;

public class AuthViewModel extends ViewModel {

    private AuthRepository repository;

    public AuthViewModel(AuthRepository repository) {
        this.repository = repository;
    }

    /**
     * The call is enqueued before the LiveData is returned. If this runs on the main thread and
     * the caller observes at once, the observer is in place before the posted result is applied.
     */
    public LiveData<BCMember> getMember(String query) {
        repository.getMember(query);
        return repository.getMemberApiResponse();
    }

    public LiveData<Boolean> getPhysicalAddressApiStatus() {
        return repository.getPhysicalAddressApiStatus();
    }

    public LiveData<BCMember> login(String userName, String password) {
        repository.login(userName, password);
        return repository.getLoginResponse();
    }

    public void sendPhysicalAddress(String token, String street1, String street2, String city, String state, String zip, String country, String phone, boolean isDefault) {
        repository.sendPhysicalAddress(token, street1, street2, city, state, zip, country, phone, isDefault);
    }

    public LiveData<BCMember> signUp(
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
        // The repository inserts its fixed literal itself, so this list has one argument fewer
        // than serviceXml.signUp.
        repository.signUp(
                 email,
                 password,
                 isNewsLetterEnabled,
                 birthDay,
                 birthMonth,
                 birthYear,
                 isPrivacyPolicyAccepted,
                 userName, memberName,
                 userLocation,
                 country,
                 language,
                 consents,
                 registrarName
         );
        return repository.getSignUpResponse();
    }
}
