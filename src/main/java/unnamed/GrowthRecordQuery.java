/*
 * Runs one of two parameterized SQLite queries on the GrowthTrackerRecord table when invoked with
 * a SqlConnection. Both filter by user id and child id, skip one sync status, and keep an
 * inclusive range of target dates. Kind 0 maps every matching row to a GrowthTrackerRecordEntity,
 * newest created first. Any other kind returns the distinct target dates in ascending order as
 * Longs. The parameters are captured at construction and bound in the same order in both branches,
 * and each statement is closed in a finally block whether reading finishes or throws.
 */
package unnamed;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

public final class GrowthRecordQuery implements Function1 {
   /**
    * Only 0 selects the full-record query; every other value selects the target-date query.
    */
   public final int kind;
   public final String userId;
   public final long childId;
   /**
    * Rows whose SyncStatus equals this value are excluded, because the SQL compares with !=, not
    * =.
    */
   public final String syncStatus;
   /**
    * This value and maxTimestamp feed BETWEEN, which is inclusive at both ends: with 100 and 200,
    * targets 100 and 200 both match. If the minimum exceeds the maximum, no row matches.
    */
   public final long minTimestamp;
   public final long maxTimestamp;

   public GrowthRecordQuery(String userId, long childId, String syncStatus, long minTimestamp, long maxTimestamp, int kind) {
      this.kind = kind;
      this.userId = userId;
      this.childId = childId;
      this.syncStatus = syncStatus;
      this.minTimestamp = minTimestamp;
      this.maxTimestamp = maxTimestamp;
   }

   @Override
   public final Object invoke(Object connection) {
		int kind = this.kind;
		long maxTimestamp = this.maxTimestamp;
		long minTimestamp = this.minTimestamp;
		String syncStatus = this.syncStatus;
		long childId = this.childId;
		String userId = this.userId;
      switch (kind) {
            case 0: {
                // All records in the date range, newest first.
                SqlConnection db = (SqlConnection) connection;
                SqliteStatement stmt = db.prepare("\n            SELECT\n                *\n            FROM\n                GrowthTrackerRecord\n            WHERE\n                UserId = ?\n                AND ChildId = ?\n                AND SyncStatus != ?\n                AND TargetDate BETWEEN ? AND ?\n            ORDER BY\n                DateCreated DESC\n        ");
                try {
                    // Bind indexes start at 1 and follow the order of the ? marks: user, child,
                    // excluded status, low bound, then high bound.
                    stmt.bindString(1, userId);
                    stmt.bindLong(2, childId);
                    stmt.bindString(3, syncStatus);
                    stmt.bindLong(4, minTimestamp);
                    stmt.bindLong(5, maxTimestamp);
                    // SELECT * gives no fixed column order, so every index is looked up by name
                    // once before the loop and reused for each row.
                    int columnIndex = CursorUtil.getColumnIndex(stmt, "_id");
                    int propertyUuid = CursorUtil.getColumnIndex(stmt, "Uuid");
                    int propertyUserId = CursorUtil.getColumnIndex(stmt, "UserId");
                    int propertyChildId = CursorUtil.getColumnIndex(stmt, "ChildId");
                    int propertyType = CursorUtil.getColumnIndex(stmt, "Type");
                    int propertyValue = CursorUtil.getColumnIndex(stmt, "Value");
                    int propertyTargetDate = CursorUtil.getColumnIndex(stmt, "TargetDate");
                    int propertyDateCreated = CursorUtil.getColumnIndex(stmt, "DateCreated");
                    int propertyDateModified = CursorUtil.getColumnIndex(stmt, "DateModified");
                    int propertyAuthenticationState = CursorUtil.getColumnIndex(stmt, "AuthenticationState");
                    int propertySyncStatus = CursorUtil.getColumnIndex(stmt, "SyncStatus");
                    ArrayList records = new ArrayList();

                    // step() moves to the next row and returns false after the last one, so an
                    // empty result gives an empty list, never null.
                    while(stmt.step()) {
                        long id = stmt.getLong(columnIndex);
                        String uuid = stmt.getString(propertyUuid);
                        String userIdResult = stmt.getString(propertyUserId);
                        long childIdResult = stmt.getLong(propertyChildId);
                        String type = stmt.getString(propertyType);
                        // The stored type text is turned into a BodyMetric by
                        // AppUtils.parseGrowthRecordType before the entity is built.
                        BodyMetric metric = AppUtils.parseGrowthRecordType(type);
                        double value = stmt.getDouble(propertyValue);
                        long targetDate = stmt.getLong(propertyTargetDate);
                        long dateCreated = stmt.getLong(propertyDateCreated);
                        long dateModified = stmt.getLong(propertyDateModified);
                        // AuthenticationState is the only column tested for SQL NULL; when it is
                        // NULL the entity receives null.
                        String authState = null;
                        if (!stmt.isNull(propertyAuthenticationState)) {
                            authState = stmt.getString(propertyAuthenticationState);
                        }

                        String sync = stmt.getString(propertySyncStatus);
                        // The stored sync text is turned into a SyncStatus through
                        // CardUtils.parseSyncStatus.
                        SyncStatus syncStatusParsed = CardUtils.parseSyncStatus(sync);
                        GrowthTrackerRecordEntity entity = new GrowthTrackerRecordEntity(
                                id,
                                uuid,
                                userIdResult,
                                childIdResult,
                                metric,
                                value,
                                targetDate,
                                dateCreated,
                                dateModified,
                                authState,
                                syncStatusParsed
                        );
                        records.add(entity);
                    }

                    // The list is returned from inside try, and the finally block still closes the
                    // statement afterwards.
                    return records;
                } finally {
                    stmt.close();
                }
            }

            default: {
                // Distinct target dates in the range, in ascending order.
                SqlConnection db = (SqlConnection) connection;
                // GROUP BY TargetDate collapses rows that share a date, so each date appears once
                // however many records it has.
                SqliteStatement stmt = db.prepare("\n            SELECT\n                TargetDate\n            FROM\n                GrowthTrackerRecord\n            WHERE\n                UserId = ?\n                AND ChildId = ?\n                AND SyncStatus != ?\n                AND TargetDate BETWEEN ? AND ?\n            GROUP BY\n                TargetDate\n            ORDER BY\n                TargetDate\n        ");
                try {
                    stmt.bindString(1, userId);
                    stmt.bindLong(2, childId);
                    stmt.bindString(3, syncStatus);
                    stmt.bindLong(4, minTimestamp);
                    stmt.bindLong(5, maxTimestamp);
                    ArrayList result = new ArrayList();
                    while(stmt.step()) {
                        // The query selects a single column, so index 0 is TargetDate; the long is
                        // boxed to a Long when added.
                        long time = stmt.getLong(0);
                        result.add(time);
                    }

                    return result;
                } finally {
                    // Closes the statement on both the normal return and any exception thrown
                    // while binding or stepping.
                    stmt.close();
                }
            }
        }
   }
}
