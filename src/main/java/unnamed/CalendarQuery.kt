/*
 * Runs one of several small jobs against a shared string: database reads, updates and deletes,
 * string joining, JSON field matching, and mapping of API responses. `invoke` picks the job from
 * `operation`. The code of `p1` must match that job: a `SqlConnection`, a `String`, a
 * `JsonReader`, an `ApiResponse` or an `ApiPlaylistResponse`. If it does not, the cast throws
 * `ClassCastException`. Every database job follows one pattern. It prepares the statement, binds
 * `argument` to the single `?` placeholder, steps through the rows, and closes the statement in
 * `finally`, so a failed bind or read still releases it.
 */
package unnamed

import android.util.JsonReader

import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkTypeConverters

// A single function object covering several operations; [operation] picks which one runs
// and [argument] is the string it works on.
class CalendarQuery(@JvmField val argument: String, @JvmField val operation: Int) : Function1<Any?, Any?> {

    /**
     * `source` is accepted but not kept. Only `argument` and `operation` reach the primary
     * constructor, and here they are passed in the opposite order to the primary's parameters.
     */
    constructor(source: Any?, operation: Int, argument: String) : this(argument, operation)

    /**
     * Sets the workspec row whose id equals `argument` to state 5 and returns the value from
     * `CommonUtils.getChangesCount(db)`, boxed as `Any?`.
     */
    private fun markWorkSpecCancelled(p1: Any?): Any? {
        val arg = argument
        val db = p1 as SqlConnection
        // SQLite evaluates the CASE against the row's values from before the update. A row that
        // was in state 1 therefore gets stop_reason 1, and a row in any other state gets -256,
        // even though state is changed to 5 by the same statement.
        val statement = db.prepare("UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?")
        val w: Int
        try {
            statement.bindString(1, arg)
            statement.step()
            // The count is read after `step()` and before `close()`. Because `w` is only assigned
            // inside `try`, any failure propagates instead of returning a half-set value.
            w = CommonUtils.getChangesCount(db)
        } finally {
            statement.close()
        }
        return w
    }

    /**
     * Returns the ids of workspec rows that are tagged with `argument` in worktag and whose state
     * is not 2, 3 or 5. An unknown tag gives an empty list, not null.
     */
    private fun getUnfinishedWorkIdsForTag(p1: Any?): Any? {
        val arg = argument
        val db = p1 as SqlConnection
        // The subquery limits rows to those tagged with `argument`. The outer filter then drops
        // the listed states, so a tagged row in state 3 is left out.
        val statement = db.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)")
        val list: ArrayList<String>
        try {
            statement.bindString(1, arg)
            list = ArrayList()
            while (statement.step()) {
                list.add(statement.getString(0))
            }
        } finally {
            statement.close()
        }
        return list
    }

    /**
     * Resets run_attempt_count to 0 for the row with id `argument` and returns the changes count
     * read from the connection.
     */
    private fun resetRunAttemptCount(p1: Any?): Any? {
        val arg = argument
        val db = p1 as SqlConnection
        val statement = db.prepare("UPDATE workspec SET run_attempt_count=0 WHERE id=?")
        val w: Int
        try {
            statement.bindString(1, arg)
            statement.step()
            w = CommonUtils.getChangesCount(db)
        } finally {
            statement.close()
        }
        return w
    }

    /**
     * Adds one to period_count for the row with id `argument`. Unlike the neighbouring updates, it
     * reads no changes count and always returns `Unit`.
     */
    private fun incrementPeriodCount(p1: Any?): Any? {
        val arg = argument
        val db = p1 as SqlConnection
        val statement = db.prepare("UPDATE workspec SET period_count=period_count+1 WHERE id=?")
        try {
            statement.bindString(1, arg)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }

    /**
     * Collects the output blob of every workspec row that the dependency table lists as a
     * prerequisite of `argument`, each decoded with `Data.fromByteArray`.
     */
    private fun getInputsFromPrerequisites(p1: Any?): Any? {
        val arg = argument
        val db = p1 as SqlConnection
        val statement = db.prepare("SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)")
        val list: ArrayList<Any?>
        try {
            statement.bindString(1, arg)
            list = ArrayList()
            // The query has no ORDER BY, so the order of the returned `Data` list is whatever
            // order SQLite yields. A job with no prerequisites gets an empty list.
            while (statement.step()) {
                val blob = statement.getBlob(0)
                list.add(Data.fromByteArray(blob))
            }
        } finally {
            statement.close()
        }
        return list
    }

    /**
     * Adds one to run_attempt_count for the row with id `argument` and returns the changes count.
     * For example, a row at 2 becomes 3.
     */
    private fun incrementRunAttemptCount(p1: Any?): Any? {
        val arg = argument
        val db = p1 as SqlConnection
        val statement = db.prepare("UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?")
        val w: Int
        try {
            statement.bindString(1, arg)
            statement.step()
            w = CommonUtils.getChangesCount(db)
        } finally {
            statement.close()
        }
        return w
    }

    /**
     * Dispatches on `operation`. Values 0 to 28 each return from their own branch. Any other
     * value, including negatives, falls past the `when` and runs the workspec delete at the end.
     */
    override fun invoke(p1: Any?): Any? {
        var arg = argument
        when(operation) {
            0 -> {
                // Operation 0 appends `argument` to the incoming string. For example, "ab" with
                // argument "cd" gives "abcd". Operation 14 does the same.
                val s = p1 as String
                return s.plus(arg)
            }
            1 -> {
                val db = p1 as SqlConnection
                // Operation 1 loads every MidwifeChecklist row for the user id in `argument` as
                // `ChecklistItem3`. No match gives an empty list.
                val statement = db.prepare("\n                SELECT * \n                FROM MidwifeChecklist\n                WHERE UserId = ?\n                ")
                val list: ArrayList<ChecklistItem3>
                try {
                    statement.bindString(1, arg)
                    // Column positions are looked up by name once, before stepping. The row loop
                    // then reads by index, so the `SELECT *` column order does not matter.
                    val r = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                    val r1 = CursorUtil.getColumnIndexOrThrow(statement, "UserId")
                    val r2 = CursorUtil.getColumnIndexOrThrow(statement, "StageName")
                    val r3 = CursorUtil.getColumnIndexOrThrow(statement, "SectionId")
                    val r4 = CursorUtil.getColumnIndexOrThrow(statement, "CategoryId")
                    val r5 = CursorUtil.getColumnIndexOrThrow(statement, "ItemId")
                    val r6 = CursorUtil.getColumnIndexOrThrow(statement, "IsSelected")
                    list = ArrayList()
                    while (statement.step()) {
                        val l = statement.getLong(r)
                        val s = statement.getString(r1)
                        val s1 = statement.getString(r2)
                        val i = statement.getLong(r3).toInt()
                        val i1 = statement.getLong(r4).toInt()
                        val i2 = statement.getLong(r5).toInt()
                        // IsSelected is stored as an integer. Any non-zero value maps to true and
                        // 0 maps to false.
                        val z = statement.getLong(r6).toInt() != 0
                        list.add(ChecklistItem3(l, s, s1, i, i1, i2, z))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            2 -> {
                val db = p1 as SqlConnection
                // Operation 2 loads every MidwifeQuestion row for the user id in `argument`. It
                // follows the same read pattern as operation 1, but DateCreated is kept as a raw
                // long and Question as a string.
                val statement = db.prepare("\n                SELECT * \n                FROM MidwifeQuestion\n                WHERE UserId = ?\n                ")
                val list: ArrayList<MidwifeQuestion>
                try {
                    statement.bindString(1, arg)
                    val r = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                    val r1 = CursorUtil.getColumnIndexOrThrow(statement, "UserId")
                    val r2 = CursorUtil.getColumnIndexOrThrow(statement, "StageName")
                    val r3 = CursorUtil.getColumnIndexOrThrow(statement, "SectionId")
                    val r4 = CursorUtil.getColumnIndexOrThrow(statement, "CategoryId")
                    val r5 = CursorUtil.getColumnIndexOrThrow(statement, "DateCreated")
                    val r6 = CursorUtil.getColumnIndexOrThrow(statement, "Question")
                    list = ArrayList()
                    while (statement.step()) {
                        val l = statement.getLong(r)
                        val s = statement.getString(r1)
                        val s1 = statement.getString(r2)
                        val i = statement.getLong(r3).toInt()
                        val i1 = statement.getLong(r4).toInt()
                        val l1 = statement.getLong(r5)
                        val s2 = statement.getString(r6)
                        list.add(MidwifeQuestion(l, s, s1, i, i1, l1, s2))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            3 -> {
                val db = p1 as SqlConnection
                // Operation 3 reads one long preference keyed by `argument`. The backticks around
                // `key` let the column name be used as an identifier.
                val statement = db.prepare("SELECT long_value FROM Preference where `key`=?")
                return try {
                    statement.bindString(1, arg)
                    // Returns null both when no row has that key and when the stored long_value is
                    // SQL NULL. Otherwise it returns the first row's value.
                    if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
                } finally {
                    statement.close()
                }
            }
            4 -> {
                val db = p1 as SqlConnection
                // Operation 4 loads the ShoppingChecklist rows for the user id in `argument`. It
                // has the same shape as operation 1, but reads ProductId where operation 1 reads
                // ItemId.
                val statement = db.prepare("\n            SELECT \n                *\n            FROM\n                ShoppingChecklist\n            WHERE\n                UserId = ?\n        ")
                val list: ArrayList<ShoppingChecklistItem>
                try {
                    statement.bindString(1, arg)
                    val r = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                    val r1 = CursorUtil.getColumnIndexOrThrow(statement, "UserId")
                    val r2 = CursorUtil.getColumnIndexOrThrow(statement, "StageName")
                    val r3 = CursorUtil.getColumnIndexOrThrow(statement, "SectionId")
                    val r4 = CursorUtil.getColumnIndexOrThrow(statement, "CategoryId")
                    val r5 = CursorUtil.getColumnIndexOrThrow(statement, "ProductId")
                    val r6 = CursorUtil.getColumnIndexOrThrow(statement, "IsSelected")
                    list = ArrayList()
                    while (statement.step()) {
                        val l = statement.getLong(r)
                        val s = statement.getString(r1)
                        val s1 = statement.getString(r2)
                        val i = statement.getLong(r3).toInt()
                        val i1 = statement.getLong(r4).toInt()
                        val i2 = statement.getLong(r5).toInt()
                        val z = statement.getLong(r6).toInt() != 0
                        list.add(ShoppingChecklistItem(l, s, s1, i, i1, i2, z))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            5 -> {
                // Operation 5 reads the name/value pairs of a JSON object that the caller has
                // already opened with `beginObject`. This loop neither begins nor ends the object,
                // so the caller must call `endObject` afterwards.
                val reader = p1 as JsonReader
                val sv = arg
                var stage: String? = null
                var title: String? = null
                var shareUrl: String? = null
                // If a key appears twice, the later value overwrites the earlier one.
                while(reader.hasNext()) {
                    val name: String? = reader.nextName()
                    when(name) {
                        "stage" -> stage = reader.nextString()
                        "title" -> title = reader.nextString()
                        "shareUrl" -> shareUrl = reader.nextString()
                        else -> {
                            // Values of unknown keys must be skipped. Otherwise the next
                            // `nextName()` call would land on a value and throw.
                            reader.skipValue()
                        }
                    }
                }
                // Returns `ShareUrls` only if stage exactly equals `argument` and both title and
                // shareUrl are non-empty. An empty `argument` never matches, because stage must be
                // non-empty. For example, stage "week1" with argument "week2" gives null.
                return if(!stage.isNullOrEmpty() && stage == sv && !title.isNullOrEmpty() && !shareUrl.isNullOrEmpty()) ShareUrls(stage, title, shareUrl) else null
            }
            6 -> {
                val db = p1 as SqlConnection
                // Operation 6 loads the StoryHistory row for the story id in `argument`, or null
                // if there is none.
                val statement = db.prepare("\n            SELECT\n                *\n            FROM\n                StoryHistory\n            WHERE\n                StoryId = ?\n        ")
                return try {
                    statement.bindString(1, arg)
                    val r = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                    val r1 = CursorUtil.getColumnIndexOrThrow(statement, "StoryId")
                    val r2 = CursorUtil.getColumnIndexOrThrow(statement, "UserSession")
                    val r3 = CursorUtil.getColumnIndexOrThrow(statement, "SelectedDate")
                    val r4 = CursorUtil.getColumnIndexOrThrow(statement, "CompletedDate")
                    // Only the first matching row is read. Any further rows with the same StoryId
                    // are ignored.
                    if (statement.step()) {
                        val l = statement.getLong(r)
                        val s = statement.getString(r1)
                        val i = statement.getLong(r2).toInt()
                        val l1 = statement.getLong(r3)
                        // CompletedDate may be NULL in the table, and is then passed on as a null
                        // `Long`. SelectedDate is always read as a long.
                        val l2: Long? = if (statement.isNull(r4)) null else statement.getLong(r4)
                        StoryHistory(l, s, i, l1, l2)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            7 -> {
                val db = p1 as SqlConnection
                // Operation 7 deletes every StoryHistory row for the story id and returns the
                // changes count. Operations 9, 10 and 11 do the same for their tables.
                val statement = db.prepare("\n            DELETE\n            FROM\n                StoryHistory\n            WHERE\n                StoryId = ?\n        ")
                val w: Int
                try {
                    statement.bindString(1, arg)
                    statement.step()
                    w = CommonUtils.getChangesCount(db)
                } finally {
                    statement.close()
                }
                return w
            }
            8 -> {
                val db = p1 as SqlConnection
                // Operation 8 mirrors operation 6 on StoryHistoryDiscover, returning the first
                // match or null.
                val statement = db.prepare("\n            SELECT\n                *\n            FROM\n                StoryHistoryDiscover\n            WHERE\n                StoryId = ?\n        ")
                return try {
                    statement.bindString(1, arg)
                    val r = CursorUtil.getColumnIndexOrThrow(statement, "_id")
                    val r1 = CursorUtil.getColumnIndexOrThrow(statement, "StoryId")
                    val r2 = CursorUtil.getColumnIndexOrThrow(statement, "UserSession")
                    val r3 = CursorUtil.getColumnIndexOrThrow(statement, "SelectedDate")
                    val r4 = CursorUtil.getColumnIndexOrThrow(statement, "CompletedDate")
                    if (statement.step()) {
                        val l = statement.getLong(r)
                        val s = statement.getString(r1)
                        val i = statement.getLong(r2).toInt()
                        val l1 = statement.getLong(r3)
                        val l2: Long? = if (statement.isNull(r4)) null else statement.getLong(r4)
                        StoryHistoryDiscover(l, s, i, l1, l2)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            9 -> {
                val db = p1 as SqlConnection
                val statement = db.prepare("\n            DELETE\n            FROM\n                StoryHistoryDiscover\n            WHERE\n                StoryId = ?\n        ")
                val w: Int
                try {
                    statement.bindString(1, arg)
                    statement.step()
                    w = CommonUtils.getChangesCount(db)
                } finally {
                    statement.close()
                }
                return w
            }
            10 -> {
                val db = p1 as SqlConnection
                val statement = db.prepare("\n            DELETE\n            FROM\n                StoryProgress\n            WHERE\n                StoryId = ?\n        ")
                val w: Int
                try {
                    statement.bindString(1, arg)
                    statement.step()
                    w = CommonUtils.getChangesCount(db)
                } finally {
                    statement.close()
                }
                return w
            }
            11 -> {
                val db = p1 as SqlConnection
                val statement = db.prepare("\n            DELETE\n            FROM\n                StoryProgressDiscover\n            WHERE\n                StoryId = ?\n        ")
                val w: Int
                try {
                    statement.bindString(1, arg)
                    statement.step()
                    w = CommonUtils.getChangesCount(db)
                } finally {
                    statement.close()
                }
                return w
            }
            12 -> {
                val s = p1 as String
                val sv = arg
                // Operation 12, blank input: returns whichever of input and argument is longer,
                // with ties going to the input. Non-blank input: prepends `argument`. For example,
                // "  " with "abc" gives "abc"; "x" with "ab" gives "abx"; "" with "" gives "".
                return if(s.isBlank()) if(s.length >= sv.length) s else arg else sv.plus(s)
            }
            13 -> {
                val db = p1 as SqlConnection
                // Operation 13 deletes the Symptoms rows whose EventUid equals `argument` and
                // returns the changes count.
                val statement = db.prepare("\n            DELETE \n            FROM\n                Symptoms\n            WHERE\n                EventUid = ?\n        ")
                val w: Int
                try {
                    statement.bindString(1, arg)
                    statement.step()
                    w = CommonUtils.getChangesCount(db)
                } finally {
                    statement.close()
                }
                return w
            }
            14 -> {
                val s = p1 as String
                val sv = arg
                return s.plus(sv)
            }
            15 -> {
                val db = p1 as SqlConnection
                // Operation 15 deletes the SystemIdInfo rows for the work spec id and returns
                // `Unit`, without reading a count.
                val statement = db.prepare("DELETE FROM SystemIdInfo where work_spec_id=?")
                try {
                    statement.bindString(1, arg)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            16 -> {
                // Operation 16 turns an address lookup response into `AddressData` rows. It
                // returns null when town is missing, when address lines are missing, or when no
                // line survives the mapping, because `takeIf` turns an empty list into null.
                val response = p1 as ApiResponse
                val town = response.getTown()
                return if(town != null) run {
                    val county = response.getCounty() ?: ""
                    // A missing county becomes an empty string. A missing postcode falls back to
                    // `argument`, so the caller's queried postcode is used.
                    val pc = response.getPostcode() ?: arg
                    // This `return null` exits `invoke` itself, not just the `run` block.
                    val addresses = response.getAddressLines() ?: return null
                    addresses.mapNotNull { r ->
                        var first = r.getLine1()?.trim()?.toString() ?: ""
                        var second = r.getLine2()?.trim()?.toString() ?: ""
                        val third = r.getLine3()?.trim()?.toString() ?: ""
                        val fourth = r.getLine4()?.trim()?.toString() ?: ""
                        // An address whose trimmed first line is empty is dropped entirely,
                        // whatever its other lines hold.
                        if(first.isEmpty()) return@mapNotNull null
                        if(third.isEmpty() && fourth.isEmpty() || second.isEmpty()) {
                        } else {
                            first = StringUtils.concat(first, ", ", second)
                        }
                        if(third.isEmpty() && fourth.isEmpty()) {
                        } else {
                            second = when {
                                fourth.isEmpty() -> third
                                third.isEmpty() -> fourth
                                else -> StringUtils.concat(third, ", ", fourth)
                            }
                        }
                        AddressData(first, second, town, county, pc)
                    }
                }.takeIf { it.isNotEmpty() } else null
            }
            17 -> {
                // Operation 17 builds `PlaylistDetails` from the first playlist item only. It
                // returns null when items is null or empty.
                val playlistResponse = p1 as ApiPlaylistResponse
                val input = argument
                return playlistResponse.items?.firstOrNull()?.let { pi ->
                    val tracks = pi.tracks?.mapNotNull { t ->
                        val u = t.url
                        val et = t.type
                        val lc = t.languageCode
                        val n = t.name
                        // A track missing any of url, type, languageCode or name is dropped. A
                        // null track list becomes an empty list.
                        if (u == null || et == null || lc == null || n == null) return@mapNotNull null
                        Track(u, et, lc, n)
                    } ?: listOf()
                    // The captions list is the subset of the kept tracks whose type is exactly
                    // "captions". A missing duration becomes 0.
                    PlaylistDetails(input, ApiPlaylistKind.STANDARD, pi.title, pi.duration ?: 0L, tracks, tracks.filter { it.type == "captions" }, pi.sources?.mapNotNull { s ->
                        val f = s.file
                        val t = s.type
                        if(f == null || t == null) return@mapNotNull null
                        // A source without file or type is dropped, and a missing height or width
                        // becomes 0.
                        Source(s.height ?: 0, s.width ?: 0, f, t)
                    } ?: listOf())
                }
            }
            18 -> {
                val db = p1 as SqlConnection
                // Operation 18 lists every workname name attached to the work spec id in
                // `argument`. No match gives an empty list.
                val statement = db.prepare("SELECT name FROM workname WHERE work_spec_id=?")
                val list: ArrayList<String>
                try {
                    statement.bindString(1, arg)
                    list = ArrayList()
                    while (statement.step()) {
                        list.add(statement.getString(0))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            19 -> {
                val db = p1 as SqlConnection
                // Operation 19 deletes the WorkProgress rows for the work spec id and returns
                // `Unit`.
                val statement = db.prepare("DELETE from WorkProgress where work_spec_id=?")
                try {
                    statement.bindString(1, arg)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            20 -> {
                val db = p1 as SqlConnection
                // Operation 20 loads the full workspec row with id `argument` into a `WorkSpec`,
                // or null when there is none. Integer codes become enums through
                // `WorkTypeConverters`, and blobs become `Data` and constraint values.
                val statement = db.prepare("SELECT * FROM workspec WHERE id=?")
                return try {
                    statement.bindString(1, arg)
                    val r = CursorUtil.getColumnIndexOrThrow(statement, "id")
                    val r1 = CursorUtil.getColumnIndexOrThrow(statement, "state")
                    val r2 = CursorUtil.getColumnIndexOrThrow(statement, "worker_class_name")
                    val r3 = CursorUtil.getColumnIndexOrThrow(statement, "input_merger_class_name")
                    val r4 = CursorUtil.getColumnIndexOrThrow(statement, "input")
                    val r5 = CursorUtil.getColumnIndexOrThrow(statement, "output")
                    val r6 = CursorUtil.getColumnIndexOrThrow(statement, "initial_delay")
                    val r7 = CursorUtil.getColumnIndexOrThrow(statement, "interval_duration")
                    val r8 = CursorUtil.getColumnIndexOrThrow(statement, "flex_duration")
                    val r9 = CursorUtil.getColumnIndexOrThrow(statement, "run_attempt_count")
                    val r10 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_policy")
                    val r11 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_delay_duration")
                    val r12 = CursorUtil.getColumnIndexOrThrow(statement, "last_enqueue_time")
                    val r13 = CursorUtil.getColumnIndexOrThrow(statement, "minimum_retention_duration")
                    val r14 = CursorUtil.getColumnIndexOrThrow(statement, "schedule_requested_at")
                    val r15 = CursorUtil.getColumnIndexOrThrow(statement, "run_in_foreground")
                    val r16 = CursorUtil.getColumnIndexOrThrow(statement, "out_of_quota_policy")
                    val r17 = CursorUtil.getColumnIndexOrThrow(statement, "period_count")
                    val r18 = CursorUtil.getColumnIndexOrThrow(statement, "generation")
                    val r19 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override")
                    val r20 = CursorUtil.getColumnIndexOrThrow(statement, "next_schedule_time_override_generation")
                    val r21 = CursorUtil.getColumnIndexOrThrow(statement, "stop_reason")
                    val r22 = CursorUtil.getColumnIndexOrThrow(statement, "trace_tag")
                    val r23 = CursorUtil.getColumnIndexOrThrow(statement, "backoff_on_system_interruptions")
                    val r24 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_type")
                    val r25 = CursorUtil.getColumnIndexOrThrow(statement, "required_network_request")
                    val r26 = CursorUtil.getColumnIndexOrThrow(statement, "requires_charging")
                    val r27 = CursorUtil.getColumnIndexOrThrow(statement, "requires_device_idle")
                    val r28 = CursorUtil.getColumnIndexOrThrow(statement, "requires_battery_not_low")
                    val r29 = CursorUtil.getColumnIndexOrThrow(statement, "requires_storage_not_low")
                    val r30 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_content_update_delay")
                    val r31 = CursorUtil.getColumnIndexOrThrow(statement, "trigger_max_content_delay")
                    val r32 = CursorUtil.getColumnIndexOrThrow(statement, "content_uri_triggers")
                    if (statement.step()) {
                        val s = statement.getString(r)
                        val state = WorkTypeConverters.intToState(statement.getLong(r1).toInt())
                        val s1 = statement.getString(r2)
                        val s2 = statement.getString(r3)
                        val blob = statement.getBlob(r4)
                        val input = Data.fromByteArray(blob)
                        val output = Data.fromByteArray(statement.getBlob(r5))
                        val l = statement.getLong(r6)
                        val l1 = statement.getLong(r7)
                        val l2 = statement.getLong(r8)
                        val i = statement.getLong(r9).toInt()
                        val backoffPolicy = WorkTypeConverters.intToBackoffPolicy(statement.getLong(r10).toInt())
                        val l3 = statement.getLong(r11)
                        val l4 = statement.getLong(r12)
                        val l5 = statement.getLong(r13)
                        val l6 = statement.getLong(r14)
                        // run_in_foreground and the requires_* flags are stored as integers, and
                        // any non-zero value means true.
                        val z = statement.getLong(r15).toInt() != 0
                        val outOfQuotaPolicy = WorkTypeConverters.intToOutOfQuotaPolicy(statement.getLong(r16).toInt())
                        val i1 = statement.getLong(r17).toInt()
                        val i2 = statement.getLong(r18).toInt()
                        val l7 = statement.getLong(r19)
                        val i3 = statement.getLong(r20).toInt()
                        val i4 = statement.getLong(r21).toInt()
                        // trace_tag and backoff_on_system_interruptions are the only columns here
                        // that keep SQL NULL as a Kotlin null. The others are read with `getLong`
                        // or `getString` directly.
                        val s3 = if (statement.isNull(r22)) null else statement.getString(r22)
                        val backoffOnSystemInterruptions: Boolean? = if (statement.isNull(r23)) null else statement.getLong(r23).toInt() != 0
                        val networkType = WorkTypeConverters.intToNetworkType(statement.getLong(r24).toInt())
                        val networkRequest = Preferences.deserializeMapping(statement.getBlob(r25))
                        val z1 = statement.getLong(r26).toInt() != 0
                        val z2 = statement.getLong(r27).toInt() != 0
                        val z3 = statement.getLong(r28).toInt() != 0
                        val z4 = statement.getLong(r29).toInt() != 0
                        val l8 = statement.getLong(r30)
                        val l9 = statement.getLong(r31)
                        val set = Preferences.deserializeUris(statement.getBlob(r32))
                        // The network, charging, idle, battery, storage, content-delay and
                        // URI-trigger columns are grouped into one `Constraints` value. It is
                        // passed as the tenth `WorkSpec` argument.
                        val constraints = Constraints(networkRequest, networkType, z1, z2, z3, z4, l8, l9, set)

                        WorkSpec(s, state, s1, s2, input, output, l, l1, l2, constraints, i, backoffPolicy, l3, l4, l5, l6, z, outOfQuotaPolicy, i1, i2, l7, i3, i4, s3, backoffOnSystemInterruptions)
                    } else {
                        null
                    }
                } finally {
                    statement.close()
                }
            }
            21 -> {
                val db = p1 as SqlConnection
                // Operation 21 reads only the state of the workspec row with id `argument`.
                val statement = db.prepare("SELECT state FROM workspec WHERE id=?")
                return try {
                    statement.bindString(1, arg)
                    val result: WorkInfo.State? = if (statement.step()) {
                        val integer: Int? = if (statement.isNull(0)) null else statement.getLong(0).toInt()
                        // Returns null when no row exists or the state column is NULL. Otherwise
                        // it returns the converted `WorkInfo.State`.
                        if (integer == null) null else WorkTypeConverters.intToState(integer)
                    } else {
                        null
                    }
                    result
                } finally {
                    statement.close()
                }
            }
            22 -> {
                val db = p1 as SqlConnection
                // Operation 22 returns ids of rows named `argument` in workname whose state is not
                // 2, 3 or 5. It is the workname counterpart of the tag lookup.
                val statement = db.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                val list: ArrayList<String>
                try {
                    statement.bindString(1, arg)
                    list = ArrayList()
                    while (statement.step()) {
                        list.add(statement.getString(0))
                    }
                } finally {
                    statement.close()
                }
                return list
            }
            // Operations 23 to 28 delegate to the private helpers above, which take the same
            // `SqlConnection` argument.
            23 -> return markWorkSpecCancelled(p1)
            24 -> return getUnfinishedWorkIdsForTag(p1)
            25 -> return resetRunAttemptCount(p1)
            26 -> return incrementPeriodCount(p1)
            27 -> return getInputsFromPrerequisites(p1)
            28 -> return incrementRunAttemptCount(p1)
        }
        // Reached for any operation outside 0 to 28. It deletes the workspec row with id
        // `argument` and returns `Unit`.
        val db = p1 as SqlConnection
        val statement = db.prepare("DELETE FROM workspec WHERE id=?")
        try {
            statement.bindString(1, arg)
            statement.step()
        } finally {
            statement.close()
        }
        return Unit
    }
}
