package com.fenvetix.pregbaby.ui.nav.tools.tracker.contraction

import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import com.fenvetix.pregbaby.PregBabyApplication
import com.fenvetix.pregnancytracker.R
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import unnamed.AppPreferences
import unnamed.BabyProfileUtils
import unnamed.BaseViewModel
import unnamed.CalendarDataSource
import unnamed.Contraction
import unnamed.ContractionsData
import unnamed.ProfileRepository

/**
 * The contraction timer's view model (the role of the name CalendarViewModel2 that ViewModelFactory5's
 * id 2 builds with these four arguments): the active child's timed contractions of the Contractions
 * table, newest first, the running contraction (its start kept per child in
 * [AppPreferences.contractionsActiveSession], so a running timer survives the screen), and the rows
 * selected in the screen's action mode.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class ContractionTimerViewModel(
    private val app: PregBabyApplication,
    private val profileRepo: ProfileRepository,
    private val dataSource: CalendarDataSource,
    private val prefs: AppPreferences,
) : BaseViewModel(app) {

    private val database get() = dataSource.component.database
    private val childId = MutableStateFlow<Long?>(null)
    private val activeSessionStart = MutableStateFlow<Long?>(null)
    private val selectedIds = MutableStateFlow<Set<Long>>(emptySet())

    /** The contractions last read for the child, newest first (the screen's share and menu read them). */
    var contractions: List<Contraction> = emptyList()
        private set

    /** Re-emits every 100 ms, so the running timer and the time since the last contraction tick. */
    private val clock: Flow<Long> = flow {
        while (true) {
            emit(System.currentTimeMillis())
            delay(100)
        }
    }

    override val uiState: LiveData<ContractionsData> = stateIn(
        this,
        combine(
            childId.flatMapLatest { id -> contractionsFlow(id) }.onEach { contractions = it },
            activeSessionStart,
            selectedIds,
            clock,
        ) { list, start, selected, _ ->
            ContractionsData(
                activeSessionStartTimestamp = start,
                lastSessionStartTimestamp = list.firstOrNull()?.startTime,
                contractions = list,
                selectedContractionIds = selected,
                isInActionMode = selected.isNotEmpty(),
                actionModeTitle = app.getString(R.string.items_selected, selected.size),
            )
        },
    )

    init {
        viewModelScope.launch {
            val user = profileRepo.fetchCurrentUser() ?: return@launch
            val id = BabyProfileUtils.getActiveChild(user)?.childId ?: return@launch
            // A non-positive stored start means no contraction is running.
            activeSessionStart.value = prefs.contractionsActiveSession.get(id).takeIf { it > 0L }
            childId.value = id
        }
    }

    /** Starts timing a contraction now. */
    fun startSession() {
        val id = childId.value ?: return
        val now = System.currentTimeMillis()
        prefs.contractionsActiveSession.set(now, id)
        activeSessionStart.value = now
    }

    /** Ends the running contraction now and stores it (unless the clock went backwards). */
    fun stopSession() {
        val id = childId.value ?: return
        val start = activeSessionStart.value
        prefs.contractionsActiveSession.set(0L, id)
        activeSessionStart.value = null
        if (start == null) return
        val end = System.currentTimeMillis()
        if (end < start) return
        viewModelScope.launch { insert(Contraction(0L, id, start, end)) }
    }

    /** Adds [contraction] to the selection, or takes it out. */
    fun toggleSelection(contraction: Contraction) {
        val selected = selectedIds.value
        selectedIds.value =
            if (contraction.id in selected) selected - contraction.id else selected + contraction.id
    }

    fun clearSelection() {
        selectedIds.value = emptySet()
    }

    /** Before every contraction is deleted: the selection is dropped. */
    fun prepareDelete() = clearSelection()

    /** Deletes the selected contractions. */
    fun deleteSelected() {
        val ids = selectedIds.value
        clearSelection()
        if (ids.isEmpty()) return
        viewModelScope.launch {
            performSuspending(database, false, true) { connection ->
                ids.forEach { id ->
                    connection.prepare(DELETE_BY_ID_SQL).use { statement ->
                        statement.bindLong(1, id)
                        statement.step()
                    }
                }
            }
        }
    }

    /** Deletes every contraction of the child [childId]. */
    fun deleteAll(childId: Long) {
        viewModelScope.launch {
            performSuspending(database, false, true) { connection ->
                connection.prepare(DELETE_BY_CHILD_SQL).use { statement ->
                    statement.bindLong(1, childId)
                    statement.step()
                }
            }
        }
    }

    private suspend fun insert(contraction: Contraction) {
        performSuspending(database, false, true) { connection ->
            connection.prepare(INSERT_SQL).use { statement ->
                statement.bindLong(1, contraction.id)
                statement.bindLong(2, contraction.childId)
                statement.bindLong(3, contraction.startTime)
                statement.bindLong(4, contraction.endTime)
                statement.step()
            }
        }
    }

    /** The child's contractions, re-read whenever the table changes; no child gives none. */
    private fun contractionsFlow(childId: Long?): Flow<List<Contraction>> {
        if (childId == null) return flowOf(emptyList())
        return createFlow(database, false, arrayOf("Contractions")) { connection ->
            readContractions(connection, childId)
        }
    }

    private fun readContractions(connection: SQLiteConnection, childId: Long): List<Contraction> =
        connection.prepare(SELECT_SQL).use { statement ->
            statement.bindLong(1, childId)
            val id = getColumnIndexOrThrow(statement, "_id")
            val child = getColumnIndexOrThrow(statement, "ChildId")
            val start = getColumnIndexOrThrow(statement, "StartTimestamp")
            val end = getColumnIndexOrThrow(statement, "EndTimestamp")
            val result = ArrayList<Contraction>()
            while (statement.step()) {
                result.add(
                    Contraction(
                        statement.getLong(id),
                        statement.getLong(child),
                        statement.getLong(start),
                        statement.getLong(end),
                    )
                )
            }
            result
        }

    companion object {
        // The table's own statements (the contraction DAO's insert adapter and queries).
        private const val INSERT_SQL =
            "INSERT OR IGNORE INTO `Contractions` (`_id`,`ChildId`,`StartTimestamp`,`EndTimestamp`) VALUES (nullif(?, 0),?,?,?)"
        private const val SELECT_SQL =
            "\n            SELECT\n                * \n            FROM\n                Contractions\n            WHERE\n                ChildId = ?\n            ORDER BY\n                StartTimestamp DESC\n        "
        private const val DELETE_BY_CHILD_SQL =
            "\n            DELETE\n            FROM\n                Contractions\n            WHERE\n                ChildId = ?\n        "
        private const val DELETE_BY_ID_SQL = "DELETE FROM `Contractions` WHERE `_id` = ?"
    }
}
