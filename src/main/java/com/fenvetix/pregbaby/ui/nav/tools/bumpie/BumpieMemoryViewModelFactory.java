/*
 * Supplies BumpieMemoryViewModel to ViewModelProvider, passing each one the single repository
 * injected into this factory.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import javax.inject.Inject;

public class BumpieMemoryViewModelFactory implements ViewModelProvider.Factory {

    private final BumpieMemoryRepository repository;

    @Inject
    public BumpieMemoryViewModelFactory(BumpieMemoryRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is not consulted; the new ViewModel is cast to the requested type.
        return (T) new BumpieMemoryViewModel(repository);
    }
}
