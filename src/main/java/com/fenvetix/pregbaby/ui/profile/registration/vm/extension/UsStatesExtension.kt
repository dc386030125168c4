/*
 * Offers the bundled US state list through one lazily parsed list shared by the scope flow and
 * findState. Whichever runs first triggers the parse on the default dispatcher, and later calls
 * reuse the cached list, so no call order is needed.
 */
package com.fenvetix.pregbaby.ui.profile.registration.vm.extension

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import unnamed.Logger
import registration.UsStatesState
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.api.model.UsState
import usstates.UsStateDto
import usstates.UsStateMapper
import viewmodel.VmExtension

class UsStatesExtension(private val context: Context) : VmExtension {
    /**
     * The default lazy is synchronized, so concurrent first calls from the flow and findState do
     * not parse the file twice.
     */
    private val statesLazy = lazy { loadStates() }

    override val scope = flow {
        emit(UsStatesState.Loaded(getStates()))
    }.flowOn(Dispatchers.Default)

    private fun getStates(): List<UsState> {
        return statesLazy.value
    }

    private fun loadStates(): List<UsState> {
        val response = context.resources.openRawResource(R.raw.us_states).bufferedReader().use { reader ->
            val type = object : TypeToken<List<UsStateDto>>() {}.type
            runCatching<List<UsStateDto>> {
                Gson().fromJson(reader, type)
            }.onFailure {
                Logger.logError("JsonUtils", it) { "Cannot parse json" }
            }.getOrNull()
        }

        // Unlike UsAddressCaptureStatesExtension, states with an empty code are kept here; only
        // entries the mapper maps to null are dropped.
        return response?.mapNotNull { UsStateMapper.map(it) } ?: emptyList()
    }

    suspend fun findState(code: String?): UsState? {
        if (code.isNullOrEmpty()) {
            return null
        }

        // Switching context keeps a first-time file read and parse off the caller's thread.
        val states = withContext(Dispatchers.Default) { getStates() }
        // An unmatched code such as "ZZ" gives UsState.unknown(), while only null or empty input
        // returns null.
        return states.firstOrNull { it.code == code } ?: UsState.unknown()
    }
}
