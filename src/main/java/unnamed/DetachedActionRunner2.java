/*
 * Packs several unrelated callbacks behind one Function1, with the integer kind set at
 * construction choosing what invoke does and the string argument as the one input every kind uses.
 * invoke casts its single parameter to whatever the chosen kind expects: a PDF page context for
 * kinds 0 and 1, an SQLite connection for the query and delete kinds, and a task, deep-link router
 * or analytics event for the rest. Query kinds bind the argument, step through rows into a fresh
 * list and close the statement in a finally block. Drawing and side-effect kinds return
 * Unit.INSTANCE. Any exception leaves invoke unwrapped through rethrow.
 */
package unnamed;

import androidx.room.util.SQLiteConnectionUtil;
import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Kinds of ActionRunner2 that no file constructs (their call sites are not in the tree), and the
 * birth preferences PDF's drawing kinds (kind 1: StringResources' bulleted line; they draw with the
 * PDF library's copy), kept apart so that they may stay out of the build.
 */
public final class DetachedActionRunner2 implements Function1 {

    /**
     * Selects the branch invoke runs. A value with no case, such as 3 or 5, matches nothing in the
     * switch, so invoke does no work and returns Unit.INSTANCE.
     */
    public final int kind;
    /**
     * The single string each branch consumes. It is the text to draw, the value bound as the first
     * SQL parameter (a UserId, UserGlobalAuthId, prerequisite_id or Uuid), the prefix of a task
     * line, the value handed to the web-view routing, or the analytics Source value.
     */
    public final String argument;

    /**
     * Fixes kind at 0, so invoke appends argument as an entry after a 20-unit move to the right.
     * The StringResources parameter is not kept, because appendEntry is reached statically.
     */
    public DetachedActionRunner2(StringResources stringResources, String argument) {
        this.kind = 0;
        this.argument = argument;
    }

    /** The drawing kind [kind] (1: a bulleted line of the birth preferences PDF) of [argument]. */
    public DetachedActionRunner2(String argument, int kind) {
        // No range check is made, so any int is accepted and simply selects a case in invoke, or
        // none.
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Runs the branch for kind against action. The cast at the top of each case throws
     * ClassCastException when the caller passes the wrong type for that kind, and that exception
     * leaves through the catch unchanged.
     */
    @Override
    public final Object invoke(Object action) {
        // The try around every branch lets checked exceptions from the PDF and SQLite calls escape
        // through rethrow, because invoke declares none.
        try {
            int k = this.kind;
            // Holds argument under the local name spacing; every branch reads the argument through
            // this variable.
            String spacing = this.argument;
            switch (k) {
                case 0: {
                    PdfPageContext pageContext = (PdfPageContext) action;

                    // The getClass() call is used only as a null check: a null action throws
                    // NullPointerException before anything is drawn.
                    pageContext.getClass();

                    // Shifts the pen 20 units right and 0 down, so the appended entry starts
                    // indented from the current position.
                    pageContext.moveTo(20f, 0f);

                    StringResources.appendEntry(pageContext, spacing);

                    break;
                }
                case 1: {
                    PdfPageContext pageContext = (PdfPageContext) action;

                    pageContext.getClass();

                    // Draws the bullet image with the values 5.5 and 26, then moves 4 units right
                    // so the text begins after the bullet.
                    ItemBuilder.drawImage(pageContext, "pdf/Mybirth_preferences_dot.png", 5.5f, 26);
                    pageContext.moveTo(4f, 0f);

                    // documentHolder supplies both objects used below. primary holds the
                    // DocumentRef that the font is created for, and secondary holds the content
                    // writer the text is drawn to.
                    MultiTypeHolder documentHolder = pageContext.documentHolder;

                    Document document = ((DocumentRef) documentHolder.primary).document;
                    // A new 11-point Helvetica font is created on each call. Its line height,
                    // ascent, descent and measure drive all of the layout below.
                    PdfFont pdfFont = new PdfFont(document, Standard14Font.HELVETICA);
                    pdfFont.setSize(11f);
                    // Null check on the text before it is split; a null argument throws here
                    // instead of inside the wrap loop.
                    spacing.getClass();

                    // Left edge of the text block: the pen x plus the left padding. Despite its
                    // name, width is a position, and every wrapped line returns to it. y2 is the
                    // matching top edge.
                    float width = 0f + pageContext.x + pageContext.paddingLeft;
                    float y2 = 0f + pageContext.y + pageContext.paddingTop;

                    PdfContentWriter contentWriter = (PdfContentWriter) documentHolder.secondary;
                    // Lines wrap at half the writer's line width minus 36. For example, a line
                    // width of 500 gives 500 / 2 - 36 = 214 units.
                    float maxWidth = contentWriter.lineWidth / 2f - 36f;
                    Paragraph paragraph = new Paragraph();

                    paragraph.chunks = null;
                    ArrayList chunks = new ArrayList();
                    paragraph.chunks = chunks;
                    TextChunk chunk = new TextChunk(pdfFont, spacing);

                    // This fixed colour value is copied through chunkColor onto every piece drawn
                    // below.
                    chunk.color = 6645093;

                    chunks.add(chunk);

                    // A single paragraph holding a single chunk, so the paragraph loop and the
                    // chunk loop each run once here. Only the word loop repeats, once per word.
                    List paragraphs = java.util.Collections.singletonList(paragraph);

                    // Line height, ascent, descent and space width are all taken from the first
                    // chunk's font, which here is pdfFont.
                    PdfFont firstFont = ((TextChunk) ((Paragraph) paragraphs.get(0)).chunks.get(0)).font;
                    ((TextChunk) ((Paragraph) paragraphs.get(0)).chunks.get(0)).getClass();

                    float lineSpacing = firstFont.lineHeight;
                    // A gap of two line heights follows each paragraph. Because it is added after
                    // the last paragraph too, it becomes part of the final cursor move.
                    float paragraphSpacing = 2f * lineSpacing;

                    // Each paragraph's starting point goes into the first list, and the end point
                    // of its last chunk goes into the second.
                    ArrayList firstTextXYList = new ArrayList();
                    ArrayList lastTextXyList = new ArrayList();
                    // The width of one space separates consecutive chunks on the same line.
                    float spaceWidth = firstFont.measure(" ");
                    // y3 is the y given to each drawn line. It begins one ascent below the top
                    // edge.
                    float y3 = firstFont.ascent + y2;

                    for (Paragraph item : (List<Paragraph>) paragraphs) {
                        ArrayList paragraphChunks = item.chunks;

                        int size = paragraphChunks.size();
                        // All chunk texts joined without separators. The first chunk receives this
                        // as fullText and renderText, and later chunks receive a single space.
                        StringBuilder wholeParagraphText = new StringBuilder();

                        for (int i = 0; i < size; i++) {
                            wholeParagraphText.append(((TextChunk) paragraphChunks.get(i)).text);
                        }

                        int i2 = 0;
                        // x3 is the running x of the current line, measured from the left edge at
                        // width.
                        float x3 = width;

                        while (i2 < size) {
                            TextChunk textChunk = (TextChunk) paragraphChunks.get(i2);
                            int i4;

                            if (i2 == 0) {
                                firstTextXYList.add(new float[]{x3, y3});
                            }

                            textChunk.fullText = i2 == 0 ? wholeParagraphText.toString() : " ";
                            textChunk.renderText = i2 == 0 ? wholeParagraphText.toString() : " ";

                            PdfFont chunkFont = textChunk.font;
                            int chunkColor = textChunk.color;
                            StringBuilder chunkLine = new StringBuilder();
                            // Splitting on \\s+ collapses runs of whitespace into word boundaries.
                            // Text that begins with whitespace yields an empty first word, which
                            // takes no width.
                            String[] split = textChunk.text.split("\\s+");
                            // i5 stays 1 until the first wrap. Only the first piece drawn for a
                            // chunk inherits the chunk's fullText and renderText; later pieces get
                            // a single space.
                            int i5 = 1;

                            // Word-wrap: draw the current line and start a new one once the next word no longer fits.
                            for (int i6 = 0; i6 < split.length; i6 = i4) {
                                // Every word after the first carries its leading space, so the
                                // width measured for the fit test includes the gap.
                                String str = i6 == 0 ?
                                        split[i6] :
                                        " " + split[i6];

                                // A word fits when it is strictly narrower than the room left on
                                // the line, which is maxWidth minus what the line already uses (x3
                                // - width). Example: with maxWidth 214 and 150 already used, a
                                // 70-wide word gives 70 < 64, which is false, so the line breaks.
                                if (chunkFont.measure(str) < maxWidth - (x3 - width)) {
                                    chunkLine.append(str);

                                    x3 += chunkFont.measure(str);

                                    i4 = i6 + 1;
                                } else {
                                    // On overflow the line built so far is drawn. Its x is
                                    // recovered as x3 minus the line's width, which is where the
                                    // line began. If the first word alone does not fit, an empty
                                    // line is drawn and that word opens the next line. A word
                                    // wider than maxWidth is never split.
                                    TextChunk textChunk2 = new TextChunk(chunkFont, chunkLine.toString());

                                    textChunk2.x = x3 - chunkFont.measure(chunkLine.toString());
                                    textChunk2.y = y3;
                                    textChunk2.color = chunkColor;
                                    textChunk2.fullText = i5 != 0 ? textChunk.fullText : " ";

                                    textChunk2.renderText = i5 != 0 ? textChunk.renderText : " ";

                                    textChunk2.draw(contentWriter);

                                    // The next line starts at the left edge with the overflowing
                                    // word. The word is measured through split[i6], so its leading
                                    // space is left out.
                                    x3 = width + chunkFont.measure(split[i6]);

                                    // Moves down by one line height for the new line.
                                    y3 += lineSpacing;

                                    chunkLine.setLength(0);
                                    chunkLine.append(split[i6]);

                                    i4 = i6 + 1;
                                    i5 = 0;
                                }
                            }

                            // After the loop, the remaining words are drawn as the last line of
                            // the chunk. This happens even when no wrap occurred.
                            TextChunk textChunk3 = new TextChunk(chunkFont, chunkLine.toString());

                            textChunk3.x = x3 - chunkFont.measure(chunkLine.toString());
                            textChunk3.y = y3;
                            textChunk3.color = chunkColor;
                            textChunk3.fullText = i5 != 0 ? textChunk.fullText : " ";
                            textChunk3.renderText = i5 != 0 ? textChunk.renderText : " ";

                            textChunk3.draw(contentWriter);
                            // fArr records where the chunk's text ended: the x after its last
                            // word, and the y of its last line.
                            float[] fArr = {x3, y3};

                            if (i2 == size - 1) {
                                lastTextXyList.add(new float[]{fArr[0], fArr[1]});
                            }

                            // The next chunk continues on the same line one space width further
                            // right, and y3 keeps the y of the last line.
                            x3 = fArr[0] + spaceWidth;

                            i2++;
                            y3 = fArr[1];
                        }

                        // Adds the paragraph gap before any following paragraph, and also after
                        // the last one.
                        y3 += paragraphSpacing;
                    }

                    // Bottom edge of the block: the last y plus the gap, with the font descent
                    // subtracted.
                    float[] res = {width, y3 + (-firstFont.descent)};

                    // Moves the cursor 0 horizontally, because res[0] equals width, and down by
                    // the block height less 25. Example: ascent 8, line height 12, descent -2 and
                    // one line of text give 8 + 24 + 2 - 25 = 9.
                    pageContext.moveTo((res[0] - width) + -0f, (res[1] - y2) + -25f);
                    break;
                }
                case 2: {
                    SQLiteConnection database = (SQLiteConnection) action;

                    database.getClass();

                    // Fetches every bookmark of one user, highest _id first.
                    SQLiteStatement statement = database.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                * \n" +
                                    "            FROM\n" +
                                    "                Bookmarks\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "            ORDER BY\n" +
                                    "                _id DESC\n" +
                                    "        "
                    );
                    try {
                        // Statement parameters are numbered from 1, so this fills the single
                        // UserId placeholder.
                        statement.bindText(1, spacing);

                        // Columns are looked up by name because SELECT * leaves their order to the
                        // table definition.
                        int columnIndex = SQLiteStatementUtil.getColumnIndex(statement, "_id");
                        int columnIndex2 = SQLiteStatementUtil.getColumnIndex(statement, "UserId");
                        int columnIndex3 = SQLiteStatementUtil.getColumnIndex(statement, "ArtifactId");
                        int columnIndex4 = SQLiteStatementUtil.getColumnIndex(statement, "Url");
                        int columnIndex5 = SQLiteStatementUtil.getColumnIndex(statement, "Title");
                        int columnIndex6 = SQLiteStatementUtil.getColumnIndex(statement, "Description");
                        int columnIndex7 = SQLiteStatementUtil.getColumnIndex(statement, "ImageUrl");
                        ArrayList arrayList = new ArrayList();

                        // Each step() moves to the next row and returns false after the last one.
                        // A user with no bookmarks gets an empty list.
                        while (statement.step()) {
                            // Description and ImageUrl may be NULL and map to null. The other
                            // columns are read without a null check.
                            arrayList.add(new BookmarkEntity(
                                    statement.getLong(columnIndex),
                                    statement.getText(columnIndex2),
                                    statement.getLong(columnIndex3),
                                    statement.getText(columnIndex4),
                                    statement.getText(columnIndex5),
                                    statement.isNull(columnIndex6) ?
                                            null :
                                            statement.getText(columnIndex6),
                                    statement.isNull(columnIndex7) ?
                                            null :
                                            statement.getText(columnIndex7)
                            ));
                        }

                        return arrayList;
                    } finally {
                        // Closing in finally releases the statement even when reading a row
                        // throws.
                        statement.close();
                    }
                }
                case 4: {
                    SQLiteConnection database3 = (SQLiteConnection) action;

                    database3.getClass();

                    // Returns the _id and Uid of the user's calendar events.
                    SQLiteStatement _statement = database3.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                 _id,\n" +
                                    "                 Uid\n" +
                                    "            FROM\n" +
                                    "                Events\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "                AND Type = ?\n" +
                                    "        "
                    );
                    try {
                        _statement.bindText(1, spacing);
                        // The event type is fixed to Calendar, so only that type is returned.
                        _statement.bindText(2, "Calendar");

                        ArrayList arrayList2 = new ArrayList();

                        while (_statement.step()) {
                            // Only two columns are selected, so rows are read by position: index 1
                            // is Uid and index 0 is _id. Note that the constructor takes the Uid
                            // first.
                            arrayList2.add(new CalendarEventUid(
                                    _statement.getText(1), _statement.getLong(0)));
                        }

                        return arrayList2;
                    } finally {
                        _statement.close();
                    }
                }
                case 7: {
                    Task3 task = (Task3) action;

                    task.getClass();

                    // Builds the prefix, two spaces, the task's 1-based position, a colon and the
                    // task's string form. Example: prefix "-" and sort order 0 give "-  1: "
                    // followed by the task text.
                    return spacing + "  " + (task.getSortOrder() + 1) + ": " + task;
                }
                case 12: {
                    DeepLinkRouter router = (DeepLinkRouter) action;

                    router.getClass();

                    WidgetDeepLinkRouter widgetDeepLinkRouter = WidgetDeepLinkRouter.INSTANCE;

                    // Hands the router and the argument to the widget's static web-view routing,
                    // then returns Unit.
                    WidgetDeepLinkRouter.openWebView(router, spacing);

                    break;
                }
                case 13: {
                    SQLiteConnection database6 = (SQLiteConnection) action;

                    database6.getClass();

                    // COUNT(*)>0 yields one row holding 1 or 0.
                    SQLiteStatement _statement4 = database6.prepare(
                            "SELECT COUNT(*)>0 FROM dependency WHERE prerequisite_id=?");
                    try {
                        _statement4.bindText(1, spacing);

                        boolean result = false;

                        // result stays false if no row comes back or the value is 0, so the answer
                        // is whether any dependency names this prerequisite.
                        if (_statement4.step() && ((int) _statement4.getLong(0)) != 0) {
                            result = true;
                        }

                        return result;
                    } finally {
                        _statement4.close();
                    }
                }
                case 14: {
                    SQLiteConnection database7 = (SQLiteConnection) action;

                    database7.getClass();

                    // Collects the work_spec_id of each dependency whose prerequisite_id is the
                    // argument. The list is empty when there are none.
                    SQLiteStatement _statement5 = database7.prepare(
                            "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
                    try {
                        _statement5.bindText(1, spacing);

                        ArrayList arrayList3 = new ArrayList();

                        while (_statement5.step()) {
                            arrayList3.add(_statement5.getText(0));
                        }

                        return arrayList3;
                    } finally {
                        _statement5.close();
                    }
                }
                case 16: {
                    AnalyticsEvent event = (AnalyticsEvent) action;

                    event.getClass();

                    // Tags the event with the argument under the key Source, and returns Unit.
                    event.put("Source", spacing);

                    break;
                }
                case 17: {
                    SQLiteConnection database9 = (SQLiteConnection) action;

                    database9.getClass();

                    // Removes the user's growth records whose SyncStatus is Deleted.
                    SQLiteStatement _statement7 = database9.prepare(
                            "\n" +
                                    "            DELETE\n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "                AND SyncStatus = ?\n" +
                                    "        "
                    );
                    try {
                        _statement7.bindText(1, spacing);
                        _statement7.bindText(2, "Deleted");

                        // A single step() runs the DELETE. It produces no rows to read.
                        _statement7.step();

                        // The result is the count of rows the connection reports as changed, so 0
                        // means no record matched.
                        return SQLiteConnectionUtil.getTotalChangedRows(database9);
                    } finally {
                        _statement7.close();
                    }
                }
                case 18: {
                    SQLiteConnection database10 = (SQLiteConnection) action;

                    database10.getClass();

                    // Growth records of the user whose SyncStatus is anything but Synced, oldest
                    // DateCreated first.
                    SQLiteStatement _statement8 = database10.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                *\n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "            AND\n" +
                                    "                SyncStatus != ?\n" +
                                    "            ORDER BY\n" +
                                    "                DateCreated ASC\n" +
                                    "        "
                    );
                    try {
                        _statement8.bindText(1, spacing);
                        _statement8.bindText(2, "Synced");

                        // Columns are resolved by name, for the same reason as the bookmark query.
                        int columnIndex8 = SQLiteStatementUtil.getColumnIndex(_statement8, "_id");
                        int columnIndex9 = SQLiteStatementUtil.getColumnIndex(_statement8, "Uuid");
                        int columnIndex10 = SQLiteStatementUtil.getColumnIndex(_statement8, "UserId");
                        int columnIndex11 = SQLiteStatementUtil.getColumnIndex(_statement8, "ChildId");
                        int columnIndex12 = SQLiteStatementUtil.getColumnIndex(_statement8, "Type");
                        int columnIndex13 = SQLiteStatementUtil.getColumnIndex(_statement8, "Value");
                        int columnIndex14 = SQLiteStatementUtil.getColumnIndex(_statement8, "TargetDate");
                        int columnIndex15 = SQLiteStatementUtil.getColumnIndex(_statement8, "DateCreated");
                        int columnIndex16 = SQLiteStatementUtil.getColumnIndex(_statement8,
                                "DateModified");
                        int columnIndex17 = SQLiteStatementUtil.getColumnIndex(_statement8,
                                "AuthenticationState");
                        int columnIndex18 = SQLiteStatementUtil.getColumnIndex(_statement8, "SyncStatus");

                        ArrayList arrayList4 = new ArrayList();

                        while (_statement8.step()) {
                            // The Type and SyncStatus text are converted by AppUtils.
                            // AuthenticationState is the only column checked for NULL.
                            arrayList4.add(new GrowthTrackerRecordEntity(
                                    _statement8.getLong(columnIndex8),
                                    _statement8.getText(columnIndex9),
                                    _statement8.getText(columnIndex10),
                                    _statement8.getLong(columnIndex11),
                                    AppUtils.parseGrowthRecordType(_statement8.getText(columnIndex12)),
                                    _statement8.getDouble(columnIndex13),
                                    _statement8.getLong(columnIndex14),
                                    _statement8.getLong(columnIndex15),
                                    _statement8.getLong(columnIndex16),
                                    _statement8.isNull(columnIndex17) ?
                                            null :
                                            _statement8.getText(columnIndex17),
                                    AppUtils.parseGrowthRecordSyncStatus(_statement8.getText(columnIndex18))
                            ));
                        }

                        return arrayList4;
                    } finally {
                        _statement8.close();
                    }
                }
                case 19: {
                    SQLiteConnection database11 = (SQLiteConnection) action;

                    database11.getClass();

                    // Maps each of the user's growth records from its Uuid to its _id.
                    SQLiteStatement _statement9 = database11.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                Uuid, _id \n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                UserId = ?\n" +
                                    "        "
                    );
                    try {
                        _statement9.bindText(1, spacing);

                        ArrayList arrayList5 = new ArrayList();

                        while (_statement9.step()) {
                            // Position 0 is Uuid and position 1 is _id, the order the SELECT lists
                            // them.
                            arrayList5.add(new TimestampEntry(
                                    _statement9.getText(0), _statement9.getLong(1)));
                        }

                        return arrayList5;
                    } finally {
                        _statement9.close();
                    }
                }
                case 20: {
                    SQLiteConnection database12 = (SQLiteConnection) action;

                    database12.getClass();

                    // Deletes the single growth record whose Uuid equals the argument. The result
                    // is the changed-row count, 1 when it existed and 0 when it did not.
                    SQLiteStatement statement3 = database12.prepare(
                            "\n" +
                                    "            DELETE\n" +
                                    "            FROM\n" +
                                    "                GrowthTrackerRecord\n" +
                                    "            WHERE\n" +
                                    "                Uuid = ?\n" +
                                    "        "
                    );
                    try {
                        statement3.bindText(1, spacing);

                        statement3.step();

                        return SQLiteConnectionUtil.getTotalChangedRows(database12);
                    } finally {
                        statement3.close();
                    }
                }
                case 26: {
                    SQLiteConnection database18 = (SQLiteConnection) action;

                    database18.getClass();

                    // Maps each media file of the owner from its _id to its Uuid.
                    SQLiteStatement _statement14 = database18.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                _id,\n" +
                                    "                Uuid \n" +
                                    "            FROM\n" +
                                    "                MediaFiles\n" +
                                    "            WHERE\n" +
                                    "                UserGlobalAuthId = ?\n" +
                                    "        "
                    );
                    try {
                        _statement14.bindText(1, spacing);

                        ArrayList arrayList7 = new ArrayList();

                        while (_statement14.step()) {
                            // Position 0 is _id and position 1 is Uuid, matching the
                            // MediaFileIdMapping argument order.
                            arrayList7.add(new MediaFileIdMapping(
                                    _statement14.getLong(0), _statement14.getText(1)
                            ));
                        }

                        return arrayList7;
                    } finally {
                        _statement14.close();
                    }
                }
                case 27: {
                    SQLiteConnection database19 = (SQLiteConnection) action;

                    database19.getClass();

                    // Media files of the owner whose SyncStatus is anything but Synced.
                    SQLiteStatement _statement15 = database19.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                * \n" +
                                    "            FROM\n" +
                                    "                MediaFiles\n" +
                                    "            WHERE\n" +
                                    "                UserGlobalAuthId = ?\n" +
                                    "                AND SyncStatus != ?\n" +
                                    "        "
                    );
                    try {
                        _statement15.bindText(1, spacing);
                        _statement15.bindText(2, "Synced");

                        int columnIndex23 = SQLiteStatementUtil.getColumnIndex(_statement15, "_id");
                        int columnIndex24 = SQLiteStatementUtil.getColumnIndex(_statement15, "Uuid");
                        int columnIndex25 = SQLiteStatementUtil.getColumnIndex(_statement15, "UserGlobalAuthId");
                        int columnIndex26 = SQLiteStatementUtil.getColumnIndex(_statement15, "ChildId");
                        int columnIndex27 = SQLiteStatementUtil.getColumnIndex(_statement15, "RemoteImageName");
                        int columnIndex28 = SQLiteStatementUtil.getColumnIndex(_statement15, "LocalImageName");
                        int columnIndex29 = SQLiteStatementUtil.getColumnIndex(_statement15, "HasLocalImage");
                        int columnIndex30 = SQLiteStatementUtil.getColumnIndex(_statement15, "Description");
                        int columnIndex31 = SQLiteStatementUtil.getColumnIndex(_statement15, "SortOrder");
                        int columnIndex32 = SQLiteStatementUtil.getColumnIndex(_statement15, "DateCreated");
                        int columnIndex33 = SQLiteStatementUtil.getColumnIndex(_statement15, "DateUpdated");
                        int columnIndex34 = SQLiteStatementUtil.getColumnIndex(_statement15, "TimeUnit");
                        int columnIndex35 = SQLiteStatementUtil.getColumnIndex(_statement15, "Type");
                        int columnIndex36 = SQLiteStatementUtil.getColumnIndex(_statement15, "SyncStatus");

                        ArrayList arrayList8 = new ArrayList();

                        while (_statement15.step()) {
                            // HasLocalImage is stored as an integer, where any nonzero value means
                            // true. SortOrder and TimeUnit are narrowed to int.
                            // MediafileType.valueOf throws IllegalArgumentException for text that
                            // names no constant. RemoteImageName and Description are the only
                            // columns checked for NULL.
                            arrayList8.add(new BranchEventRow(
                                    _statement15.getLong(columnIndex23),
                                    _statement15.getText(columnIndex24),
                                    _statement15.getText(columnIndex25),
                                    _statement15.getLong(columnIndex26),
                                    _statement15.isNull(columnIndex27) ?
                                            null :
                                            _statement15.getText(columnIndex27),
                                    _statement15.getText(columnIndex28),
                                    ((int) _statement15.getLong(columnIndex29)) != 0,
                                    _statement15.isNull(columnIndex30) ?
                                            null :
                                            _statement15.getText(columnIndex30),
                                    (int) _statement15.getLong(columnIndex31),
                                    _statement15.getLong(columnIndex32),
                                    _statement15.getLong(columnIndex33),
                                    (int) _statement15.getLong(columnIndex34),
                                    MediafileType.valueOf(_statement15.getText(columnIndex35)),
                                    CardUtils.parseSyncStatus(_statement15.getText(columnIndex36))
                            ));
                        }

                        return arrayList8;
                    } finally {
                        _statement15.close();
                    }
                }
                case 28: {
                    SQLiteConnection database20 = (SQLiteConnection) action;

                    database20.getClass();

                    // Media files of the owner that have no remote image name, either NULL or the
                    // empty string, which suggests they have not been uploaded.
                    SQLiteStatement _statement16 = database20.prepare(
                            "\n" +
                                    "            SELECT\n" +
                                    "                * \n" +
                                    "            FROM\n" +
                                    "                MediaFiles\n" +
                                    "            WHERE\n" +
                                    "                UserGlobalAuthId = ?\n" +
                                    "                AND (\n" +
                                    "                    RemoteImageName is NULL\n" +
                                    "                    OR RemoteImageName = ''\n" +
                                    "                )\n" +
                                    "        "
                    );
                    try {
                        _statement16.bindText(1, spacing);

                        int columnIndex37 = SQLiteStatementUtil.getColumnIndex(_statement16, "_id");
                        int columnIndex38 = SQLiteStatementUtil.getColumnIndex(_statement16, "Uuid");
                        int columnIndex39 = SQLiteStatementUtil.getColumnIndex(_statement16, "UserGlobalAuthId");
                        int columnIndex40 = SQLiteStatementUtil.getColumnIndex(_statement16, "ChildId");
                        int columnIndex41 = SQLiteStatementUtil.getColumnIndex(_statement16, "RemoteImageName");
                        int columnIndex42 = SQLiteStatementUtil.getColumnIndex(_statement16, "LocalImageName");
                        int columnIndex43 = SQLiteStatementUtil.getColumnIndex(_statement16, "HasLocalImage");
                        int columnIndex44 = SQLiteStatementUtil.getColumnIndex(_statement16, "Description");
                        int columnIndex45 = SQLiteStatementUtil.getColumnIndex(_statement16, "SortOrder");
                        int columnIndex46 = SQLiteStatementUtil.getColumnIndex(_statement16, "DateCreated");
                        int columnIndex47 = SQLiteStatementUtil.getColumnIndex(_statement16, "DateUpdated");
                        int columnIndex48 = SQLiteStatementUtil.getColumnIndex(_statement16, "TimeUnit");
                        int columnIndex49 = SQLiteStatementUtil.getColumnIndex(_statement16, "Type");
                        int columnIndex50 = SQLiteStatementUtil.getColumnIndex(_statement16, "SyncStatus");

                        ArrayList arrayList9 = new ArrayList();

                        while (_statement16.step()) {
                            // Uses the same row mapping as the unsynced-media query, so a change
                            // to the MediaFiles columns has to be made in both places.
                            arrayList9.add(new BranchEventRow(
                                    _statement16.getLong(columnIndex37),
                                    _statement16.getText(columnIndex38),
                                    _statement16.getText(columnIndex39),
                                    _statement16.getLong(columnIndex40),
                                    _statement16.isNull(columnIndex41) ?
                                            null :
                                            _statement16.getText(columnIndex41),
                                    _statement16.getText(columnIndex42),
                                    ((int) _statement16.getLong(columnIndex43)) != 0,
                                    _statement16.isNull(columnIndex44) ?
                                            null :
                                            _statement16.getText(columnIndex44),
                                    (int) _statement16.getLong(columnIndex45),
                                    _statement16.getLong(columnIndex46),
                                    _statement16.getLong(columnIndex47),
                                    (int) _statement16.getLong(columnIndex48),
                                    MediafileType.valueOf(_statement16.getText(columnIndex49)),
                                    CardUtils.parseSyncStatus(_statement16.getText(columnIndex50))
                            ));
                        }

                        return arrayList9;
                    } finally {
                        _statement16.close();
                    }
                }
            }

            // Reached by the drawing, routing and analytics kinds after they break, and by any
            // kind with no case.
            return Unit.INSTANCE;
        } catch (Throwable throwable) {
            // rethrow throws on its own and never returns. The throw keyword here only lets the
            // catch block end with a statement that Java accepts as leaving the method.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to the type parameter T is erased at runtime, so the original throwable, checked or
     * not, is thrown unchanged without wrapping or a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
