/*
 * Compiles an INSERT statement on the owning repository's database each time it is invoked, with
 * kind choosing the target table. Kinds 0 to 3 map to the is_it_safe, is_it_safe_artifact,
 * is_it_safe_body and is_it_safe_ad_info tables, and any other kind targets
 * is_it_safe_related_artifact. The returned statement is new on each call and is not kept here, so
 * the caller holds and reuses it.
 */
package unnamed;

import android.database.sqlite.SQLiteStatement;

import kotlin.jvm.functions.Function0;

public final class InsertStatementProvider implements Function0<SQLiteStatement> {

    /**
     * Fixed at construction. Any value other than 0 to 3, negative ones included, falls through to
     * the related-artifact insert.
     */
    public final int kind;
    /**
     * Its database must be open when invoke runs, since compileStatement is called on it.
     */
    public final IsItSafeRepository owner;

    public InsertStatementProvider(IsItSafeRepository isItSafeRepository, int kind) {
        this.kind = kind;
        this.owner = isItSafeRepository;
    }

    @Override
    public final SQLiteStatement invoke() {
        int k = this.kind;
        IsItSafeRepository isItSafeRepository = this.owner;
        // The placeholder counts differ by table: five for is_it_safe, seven for the artifact
        // table and four for the other three. Callers must bind exactly that many values, in the
        // listed column order.
        switch (k) {
            case 0:
                return isItSafeRepository.database.compileStatement(
                        "INSERT INTO is_it_safe (\n" +
                                "    isItSafeId,\n" +
                                "    category,\n" +
                                "    rating,\n" +
                                "    title,\n" +
                                "    searchableText\n" +
                                ") VALUES (?, ?, ?, ?, ?)"
                );
            case 1:
                return isItSafeRepository.database.compileStatement(
                        "INSERT INTO is_it_safe_artifact (\n" +
                                "    isItSafeId,\n" +
                                "     artifactId,\n" +
                                "     title,\n" +
                                "     baseUrl,\n" +
                                "     shareUrl,\n" +
                                "     topic,\n" +
                                "     subtopic\n" +
                                ")  VALUES (?, ?, ?, ?, ?, ?, ?)"
                );
            case 2:
                return isItSafeRepository.database.compileStatement(
                        "INSERT INTO is_it_safe_body (\n" +
                                "    isItSafeId,\n" +
                                "     artifactId,\n" +
                                "     type,\n" +
                                "     value\n" +
                                ")  VALUES (?, ?, ?, ?)"
                );
            case 3:
                return isItSafeRepository.database.compileStatement(
                        "INSERT INTO is_it_safe_ad_info (\n" +
                                "    isItSafeId,\n" +
                                "     artifactId,\n" +
                                "     adKeyword,\n" +
                                "     adValues\n" +
                                ")  VALUES (?, ?, ?, ?)"
                );
            // Used as a catch-all, so a mistyped kind still returns a valid statement, but for
            // this table.
            default:
                return isItSafeRepository.database.compileStatement(
                        "INSERT INTO is_it_safe_related_artifact (\n" +
                                "    isItSafeId,\n" +
                                "     artifactId,\n" +
                                "     title,\n" +
                                "     url\n" +
                                ")  VALUES (?, ?, ?, ?)"
                );
        }
    }
}
