/*
 * Supplies ViewModelProvider with AuthViewModel instances that all share the one injected
 * AuthRepository.
 */
package com.fenvetix.authentication.viewModel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

public class AuthViewModelFactory implements ViewModelProvider.Factory{

    private final AuthRepository repository;
    @Inject
    public AuthViewModelFactory(AuthRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not checked; an AuthViewModel is always returned, cast to T.
        return (T) new AuthViewModel(repository);
    }
}
