/*
 * Loads the US state list from a raw JSON resource on first use and offers it to subclasses
 * through onStatesLoaded. It also offers name lookup. Parsing, mapping and the empty-name filter
 * all run inside one lazy value.
 */
package com.fenvetix.pregbaby.vm.extension

import extensions.CoroutineHost
import res.AppRawResources
import usstates.StateJson
import usstates.StateMapper
import usstates.UsState
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import com.fenvetix.utils.android.json.JsonUtils

abstract class UsStatesExtensionBase(
    private val context: Context,
    private val allowEmptyName: Boolean,
) : CoroutineHost {
    private val statesLazy = lazy(::loadUsStates)

    /**
     * When collected, this runs onStatesLoaded on the IO dispatcher, which forces the file to load
     * off the caller's thread.
     */
    private val coroutineScope = flow {
        emit(onStatesLoaded(states))
    }.flowOn(Dispatchers.IO)

    //Function to be implemented by inheritors
    protected abstract fun onStatesLoaded(states: List<UsState>): Any?

    override fun getCoroutineScope(): Flow<Any?> = coroutineScope

    override fun clear() {
        super.clear()
    }

    private val states: List<UsState> by statesLazy

    suspend fun getStateByName(name: String?): UsState? {
        if (name.isNullOrEmpty()) {
            return null
        }
        // The first access reads and parses the file, so it is moved to IO.
        val states = withContext(Dispatchers.IO) { states }
        // A name that is not found gives the default state, not null.
        return states.firstOrNull { it.name == name } ?: UsState.defaultState()
    }

    private fun loadUsStates(): List<UsState> {
        return context.resources.openRawResource(AppRawResources.usStates).bufferedReader().use {
            // Entries that the mapper rejects are dropped. A failed parse falls back to an empty
            // list.
            JsonUtils.parse<List<StateJson>>(it)
                ?.mapNotNull(StateMapper::toUsState)?.filter { allowEmptyName || it.name.isNullOrEmpty().not() }
        } ?: listOf()
    }
}
