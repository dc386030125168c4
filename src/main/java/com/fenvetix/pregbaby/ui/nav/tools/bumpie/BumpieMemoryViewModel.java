/*
 * Exposes BumpieMemoryRepository to UI code as a ViewModel. Each action method forwards straight
 * to the repository, and each getter returns the repository's LiveData unchanged. It holds no
 * state beyond the repository reference, so every ViewModel built on the same repository observes
 * the same results.
 */
package com.fenvetix.pregbaby.ui.nav.tools.bumpie;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;
import java.util.Map;

public class BumpieMemoryViewModel extends ViewModel {


    private BumpieMemoryRepository repository;

    public BumpieMemoryViewModel(BumpieMemoryRepository repository) {
        this.repository = repository;
    }

    public void addBumpieMemory(BumpieMemoryRecord record) {
        repository.addBumpieMemory(record);
    }

    public void deleteBumpieMemory(String identifier, PhotoType type) {
        repository.deleteBumpieMemory(identifier, type);
    }

    /**
     * Results arrive later through getBumpieMemoryMap and getBumpieMemoryList.
     */
    public void fetchBumpies(long id) {
        repository.getBumpies(id);
    }

    public void fetchMemories(long id) {
        repository.getMemories(id);
    }

    public LiveData<Boolean> getAddRecordStatus() {
        return repository.getAddRecordStatus();
    }

    public LiveData<List<BumpieMemoryRecord>> getBumpieMemoryList() {
        return repository.getBumpieMemoryList();
    }

    public LiveData<Map<Integer, BumpieMemoryRecord>> getBumpieMemoryMap() {
        return repository.getBumpiesMemories();
    }


    /**
     * Starts a new query on every call and returns the shared LiveData that the query later posts
     * to. Calling it again returns the same object and starts another query.
     */
    public LiveData<BumpieMemoryRecord> getBumpieRecord(long childId, int unit) {
        repository.fetchRecord(childId, unit);
        return repository.getBumpieMemoryRecord();
    }

    public LiveData<Boolean> getDeleteRecordStatus() {
        return repository.getDeleteRecordStatus();
    }

    public LiveData<Boolean> getUpdateRecordStatus() {
        return repository.getUpdateRecordStatus();
    }

    public void updateBumpieMemoryDescription(BumpieMemoryRecord record) {
        repository.updateBumpieMemoryDescription(record);
    }

    public void updateMemoryStage(BumpieMemoryRecord record) {
        repository.updateMemoryStage(record);
    }
}
