/*
 * Serves a fixed set of SQLite tables through a content provider that inherits its insert, query,
 * update and delete work from BaseContentProvider. A static UriMatcher maps each path under one
 * authority to an integer code: a collection path and a '/#' single-row path for each table.
 * getQueryInfo turns a matched code into a QueryInfo holding the table, its _id column, the tables
 * string, a sort order and a selection. For single-row URIs it folds the numeric id into that
 * selection. getType maps the same codes to dir or item MIME types, and createOpenHelper supplies
 * the database helper.
 */
package com.fenvetix.pregbaby.persistence.provider;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import childgrowth.ChildGrowthColumns;
import contentprovider.BaseContentProvider;

public class DatabaseContentProvider extends BaseContentProvider {

    /**
     * Filled once in the static block and shared by getQueryInfo and getType. Every table pairs an
     * even code for its collection path with the next odd code for its '/#' row path, so both
     * methods must keep the same code numbers.
     */
    private static final UriMatcher uriMatcher;

    static {
        // -1 is the code for the root URI and for any URI that no pattern matches. getQueryInfo
        // rejects that code with an exception and getType answers it with null.
        uriMatcher = new UriMatcher(-1);
        // In UriMatcher patterns '#' matches only a segment of digits, so the row paths accept
        // 'card/42' but not 'card/abc'.
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card", 2);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card/#", 3);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_ad_info", 4);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_ad_info/#", 5);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_artifact", 6);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_artifact/#", 7);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_body", 8);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_body/#", 9);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_atribute", 28);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_atribute/#", 29);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_related_artifact", 10);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "card_related_artifact/#", 11);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe", 12);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe/#", 13);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_ad_info", 14);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_ad_info/#", 15);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_artifact", 16);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_artifact/#", 17);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_body", 18);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_body/#", 19);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_related_artifact", 20);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "is_it_safe_related_artifact/#", 21);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "memories", 22);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "memories/#", 23);
        // card_atribute and child_growth sit outside the 2–23 run at 28/29 and 32/33. These values
        // only have to agree with the explicit checks in getQueryInfo and getType.
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "child_growth", 32);
        uriMatcher.addURI("com.fenvetix.pregbaby.calendar.provider", "child_growth/#", 33);
    }

    @Override
    protected SQLiteOpenHelper createOpenHelper() {
        // Every table above is backed by the helper that CalendarDatabaseHelper.getInstance
        // returns for this provider's context.
        return CalendarDatabaseHelper.getInstance(getContext());
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] aContentValues) {
        // Passes the call to BaseContentProvider unchanged, as delete, insert, query and update
        // further down also do.
        return super.bulkInsert(uri, aContentValues);
    }

    @Override
    protected QueryInfo getQueryInfo(Uri uri, String s, String[] as) {
        QueryInfo aQueryInfo;
        String uriId;
        aQueryInfo = new QueryInfo();
        // An unknown URI gives -1 here, which reaches the default case of the switch below.
        int match = uriMatcher.match(uri);
        // Codes 28/29 (card_atribute) and 32/33 (child_growth) are handled by the outer if
        // branches, so the switch only has to cover 2 to 23.
        if (match != 28 && match != 29) {
            if (match != 32 && match != 33) {
                switch (match) {
                    case 2: // '\002'
                    case 3: // '\003'
                        // Each branch sets table and tables to the same name, uses _id as the id
                        // column and sorts by the table-qualified _id.
                        aQueryInfo.table = "card";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "card";
                        aQueryInfo.orderBy = "card._id";
                        break;

                    case 4: // '\004'
                    case 5: // '\005'
                        aQueryInfo.table = "card_ad_info";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "card_ad_info";
                        aQueryInfo.orderBy = "card_ad_info._id";
                        break;

                    case 6: // '\006'
                    case 7: // '\007'
                        aQueryInfo.table = "card_artifact";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "card_artifact";
                        aQueryInfo.orderBy = "card_artifact._id";
                        break;

                    case 8: // '\b'
                    case 9: // '\t'
                        aQueryInfo.table = "card_body";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "card_body";
                        aQueryInfo.orderBy = "card_body._id";
                        break;

                    case 10: // '\n'
                    case 11: // '\013'
                        aQueryInfo.table = "card_related_artifact";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "card_related_artifact";
                        aQueryInfo.orderBy = "card_related_artifact._id";
                        break;

                    case 12: // '\f'
                    case 13: // '\r'
                        aQueryInfo.table = "is_it_safe";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "is_it_safe";
                        aQueryInfo.orderBy = "is_it_safe._id";
                        break;

                    case 14: // '\016'
                    case 15: // '\017'
                        aQueryInfo.table = "is_it_safe_ad_info";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "is_it_safe_ad_info";
                        aQueryInfo.orderBy = "is_it_safe_ad_info._id";
                        break;

                    case 16: // '\020'
                    case 17: // '\021'
                        aQueryInfo.table = "is_it_safe_artifact";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "is_it_safe_artifact";
                        aQueryInfo.orderBy = "is_it_safe_artifact._id";
                        break;

                    case 18: // '\022'
                    case 19: // '\023'
                        aQueryInfo.table = "is_it_safe_body";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "is_it_safe_body";
                        aQueryInfo.orderBy = "is_it_safe_body._id";
                        break;

                    case 20: // '\024'
                    case 21: // '\025'
                        aQueryInfo.table = "is_it_safe_related_artifact";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "is_it_safe_related_artifact";
                        aQueryInfo.orderBy = "is_it_safe_related_artifact._id";
                        break;

                    case 22: // '\026'
                    case 23: // '\027'
                        aQueryInfo.table = "memories";
                        aQueryInfo.idColumn = "_id";
                        aQueryInfo.tables = "memories";
                        aQueryInfo.orderBy = "memories._id";
                        break;

                    default:
                        // Reached for -1 and for any code outside the registered set, so an
                        // unrecognised URI fails with IllegalArgumentException.
                        throw new IllegalArgumentException((new StringBuilder()).append("The uri '").append(uri).append("' is not supported by this ContentProvider").toString());
                }
            } else {
                aQueryInfo.table = "child_growth";
                aQueryInfo.idColumn = "_id";
                aQueryInfo.tables = "child_growth";
                // child_growth is the one table that does not sort by '<table>._id'; it uses the
                // constant ChildGrowthColumns.DEFAULT_ORDER instead.
                aQueryInfo.orderBy = ChildGrowthColumns.DEFAULT_ORDER;
            }
        } else {
            aQueryInfo.table = "card_atribute";
            aQueryInfo.idColumn = "_id";
            aQueryInfo.tables = "card_atribute";
            aQueryInfo.orderBy = "card_atribute._id";
        }
        // The odd codes, which are the '/#' row patterns, take their id from the URI. Even
        // collection codes leave uriId null.
        switch (match) {
            case 3: // '\003'
            case 5: // '\005'
            case 7: // '\007'
            case 9: // '\t'
            case 11: // '\013'
            case 13: // '\r'
            case 15: // '\017'
            case 17: // '\021'
            case 19: // '\023'
            case 21: // '\025'
            case 23: // '\027'
            case 29: // '\035'
            case 33: // '!'
                // The last segment is the run of digits matched by '#'; for example 'memories/7'
                // gives "7".
                uriId = uri.getLastPathSegment();
                break;

            default:
                uriId = null;
                break;
        }
        if (uriId != null) {
            if (s != null) {
                // Example: 'card/5' with s = "a = 1 OR b = 2" yields "card._id=5 and (a = 1 OR b =
                // 2)". The parentheses stop the OR in s from widening the match beyond row 5.
                aQueryInfo.selection = (new StringBuilder()).append(aQueryInfo.table).append(".").append(aQueryInfo.idColumn).append("=").append(uriId).append(" and (").append(s).append(")").toString();
            } else {
                // With no caller selection, the row id alone is the filter, for example
                // "card._id=5".
                aQueryInfo.selection = (new StringBuilder()).append(aQueryInfo.table).append(".").append(aQueryInfo.idColumn).append("=").append(uriId).toString();
            }
        } else {
            // Collection URIs pass the caller's selection through untouched, including null.
            aQueryInfo.selection = s;
        }
        return aQueryInfo;
    }

    @Override
    public int delete(Uri uri, String s, String[] as) {
        return super.delete(uri, s, as);
    }

    @Override
    public String getType(Uri uri) {
        int match = uriMatcher.match(uri);
        // As in getQueryInfo, 28/29 and 32/33 are tested before the switch is reached.
        if (match != 28) {
            if (match != 29) {
                if (match != 32) {
                    if (match != 33) {
                        switch (match) {
                            case 2: // '\002'
                                return "vnd.android.cursor.dir/card";

                            case 3: // '\003'
                                return "vnd.android.cursor.item/card";

                            case 4: // '\004'
                                return "vnd.android.cursor.dir/card_ad_info";

                            case 5: // '\005'
                                return "vnd.android.cursor.item/card_ad_info";

                            case 6: // '\006'
                                return "vnd.android.cursor.dir/card_artifact";

                            case 7: // '\007'
                                return "vnd.android.cursor.item/card_artifact";

                            case 8: // '\b'
                                return "vnd.android.cursor.dir/card_body";

                            case 9: // '\t'
                                return "vnd.android.cursor.item/card_body";

                            case 10: // '\n'
                                return "vnd.android.cursor.dir/card_related_artifact";

                            case 11: // '\013'
                                return "vnd.android.cursor.item/card_related_artifact";

                            case 12: // '\f'
                                return "vnd.android.cursor.dir/is_it_safe";

                            case 13: // '\r'
                                return "vnd.android.cursor.item/is_it_safe";

                            case 14: // '\016'
                                return "vnd.android.cursor.dir/is_it_safe_ad_info";

                            case 15: // '\017'
                                return "vnd.android.cursor.item/is_it_safe_ad_info";

                            case 16: // '\020'
                                return "vnd.android.cursor.dir/is_it_safe_artifact";

                            case 17: // '\021'
                                return "vnd.android.cursor.item/is_it_safe_artifact";

                            case 18: // '\022'
                                return "vnd.android.cursor.dir/is_it_safe_body";

                            case 19: // '\023'
                                return "vnd.android.cursor.item/is_it_safe_body";

                            case 20: // '\024'
                                return "vnd.android.cursor.dir/is_it_safe_related_artifact";

                            case 21: // '\025'
                                return "vnd.android.cursor.item/is_it_safe_related_artifact";

                            case 22: // '\026'
                                return "vnd.android.cursor.dir/memories";

                            case 23: // '\027'
                                return "vnd.android.cursor.item/memories";

                            default:
                                // Unlike getQueryInfo, an unmatched URI here returns null instead
                                // of throwing.
                                return null;
                        }
                    } else {
                        return "vnd.android.cursor.item/child_growth";
                    }
                } else {
                    return "vnd.android.cursor.dir/child_growth";
                }
            } else {
                return "vnd.android.cursor.item/card_atribute";
            }
        } else {
            return "vnd.android.cursor.dir/card_atribute";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentvalues) {
        return super.insert(uri, contentvalues);
    }

    @Override
    public Cursor query(Uri uri, String[] as, String s, String[] as1, String s1) {
        return super.query(uri, as, s, as1, s1);
    }

    @Override
    public int update(Uri uri, ContentValues contentvalues, String s, String[] as) {
        return super.update(uri, contentvalues, s, as);
    }
}
