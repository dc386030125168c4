/*
 * Loads the US state list from a bundled JSON resource when the scope flow is collected, caches it
 * in states and emits it as a loaded state. Parsing runs on the default dispatcher, and findState
 * relies on that collection having happened first.
 */
package com.fenvetix.pregbaby.ui.profile.leadgen.us.vm.extension

import android.content.Context
import addresscapture.UsAddressCaptureStatesState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import unnamed.Logger
import com.fenvetix.pregnancytracker.R
import com.fenvetix.pregbaby.api.model.UsState
import usstates.UsStateDto
import usstates.UsStateMapper
import viewmodel.VmExtension

class UsAddressCaptureStatesExtension(private val context: Context) : VmExtension {
    /**
     * Stays null until scope is collected, so findState answers unknown for any non-empty code
     * before then.
     */
    private var states: List<UsState>? = null

    override val scope = flow {
        val statesResponse = loadStates()
        states = statesResponse
        emit(UsAddressCaptureStatesState.Loaded(statesResponse))
    }.flowOn(Dispatchers.Default)

    private fun loadStates(): List<UsState> {
        val response = context.resources.openRawResource(R.raw.us_states).bufferedReader().use { reader ->
            val type = object : TypeToken<List<UsStateDto>>() {}.type
            // A parse failure is logged and yields null, so the result falls back to an empty list
            // instead of throwing.
            runCatching<List<UsStateDto>> {
                Gson().fromJson(reader, type)
            }.onFailure {
                Logger.logError("JsonUtils", it) { "Cannot parse json" }
            }.getOrNull()
        }

        // States without a code are skipped
        return response?.mapNotNull { UsStateMapper.map(it)?.takeUnless { state -> state.code.isNullOrEmpty() } } ?: emptyList()
    }

    fun findState(code: String?): UsState? {
        if (code.isNullOrEmpty()) {
            return null
        }
        // Both cases give UsState.unknown(): states not yet loaded, or no match such as "ZZ". Only
        // null or empty input gives null.
        return states?.firstOrNull { it.code == code } ?: UsState.unknown()
    }
}
