/*
 * Stores crash events as files in per-session folders and lists report files for later handling.
 * persistEvent encodes an event, writes it under a file name carrying a per-instance sequence
 * number, and then trims the session folder down to the configured maximum number of event files.
 * The static helpers read and write whole files as UTF-8 text. The listing methods read the
 * folders known to the file store and return sessions newest-name-first and report files in a
 * fixed order.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public final class CrashReportStore {
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    public static final int MAX_FILES_PER_SESSION = 15;
    public static final EventTransform eventTransform = new EventTransform();
    public static final IndexedComparator FILE_COMPARATOR = new IndexedComparator(7);
    public static final IndexedFileFilter FILE_FILTER = new IndexedFileFilter(2);
    /**
     * Shared by all persistEvent calls on this instance; getAndIncrement hands each event its own
     * number even across threads.
     */
    public final AtomicInteger eventCounter = new AtomicInteger(0);
    public final AdSessionContext fileStore;
    public final DatabaseHolder settingsProvider;
    public final MetadataProvider metadataProvider;


    public CrashReportStore(AdSessionContext fileStore, DatabaseHolder settingsProvider, MetadataProvider metadataProvider) {
        this.fileStore = fileStore;
        this.settingsProvider = settingsProvider;
        this.metadataProvider = metadataProvider;
    }

    /**
     * The result of delete is ignored, so a file that cannot be removed is passed over without
     * notice.
     */
    public static void deleteFiles(List files) {
        for (final File file : (List<File>) files) {
            file.delete();
        }
    }

    /**
     * Gathers every chunk and decodes only at the end, so a multi-byte UTF-8 character split
     * across two 8 KB reads is still decoded correctly.
     */
    public static String readFile(File file) throws IOException {
        // Returns a copy of the data in file as a String.
        byte[] buffer = new byte[8192];
        ByteArrayOutputStream output = new ByteArrayOutputStream();

        try (FileInputStream fileInputStream = new FileInputStream(file)) {

            while (true) {
                final int bytesRead = fileInputStream.read(buffer);
                // read returns -1 at end of file; the loop also stops on 0, which cannot happen
                // here because the buffer is never empty.
                if (bytesRead <= 0) {
                    return new String(output.toByteArray(), UTF_8);
                }

                output.write(buffer, 0, bytesRead);
            }
        }
    }

    /**
     * FileOutputStream opened this way truncates an existing file, so data replaces rather than
     * adds to its content.
     */
    public static void writeFile(File file, String data) throws IOException {
        // Writes data as a String to file.

        try (final OutputStreamWriter outputStreamWriter = new OutputStreamWriter(
                new FileOutputStream(file), UTF_8)) {

            outputStreamWriter.write(data);
        }
    }

    /**
     * Files of the priority and native folders are sorted together and come first, followed by the
     * separately sorted files of the reports folder; the two groups are never mixed.
     */
    public final ArrayList listFiles2() {

        final List<File> sortedOpenSessionFiles = new ArrayList<>();
        sortedOpenSessionFiles.addAll(AdSessionContext.asList(((File) fileStore.priorityReportsDir).listFiles()));
        sortedOpenSessionFiles.addAll(AdSessionContext.asList(((File) fileStore.nativeReportsDir).listFiles()));
        Collections.sort(sortedOpenSessionFiles, FILE_COMPARATOR);
        final List<File> sortedFinalizedFiles = AdSessionContext.asList(((File) fileStore.reportsDir).listFiles());
        Collections.sort(sortedFinalizedFiles, FILE_COMPARATOR);

        final List<File> allFiles = new ArrayList(sortedOpenSessionFiles);
        allFiles.addAll(sortedFinalizedFiles);

        return (ArrayList) allFiles;
    }

    /**
     * Session ids are folder names in descending string order, for example "b", "c", "a" gives
     * "c", "b", "a".
     */
    public final NavigableSet listSessionIds() {
        List sessionIds = AdSessionContext.asList(((File) fileStore.sessionsDir).list());
        return new TreeSet<>(sessionIds).descendingSet();
    }

    public final void persistEvent(EventPayload2 event, String sessionId, boolean isFatal) {
        final AdSessionContext fileStore = this.fileStore;
        // The limit is read before the write, so a settings change during the call does not affect
        // this trim.
        final int maxCustomExceptionEvents = settingsProvider.getSettings().sessionData.maxCustomExceptionEvents;
        eventTransform.getClass();
        final String eventPayloadString = EventTransform.encoder.encode(event);

        // Zero-padding to ten digits makes string order match numeric order, e.g. 42 becomes
        // "0000000042".
        final String eventNumberString = String.format(Locale.US, "%010d", eventCounter.getAndIncrement());
        // Fatal events get a trailing underscore, so event 42 is "event0000000042_" and a
        // non-fatal one "event0000000042".
        final String fileName = StringUtils.concat("event", eventNumberString, isFatal ? "_" : "");
        try {
            // A failed write is only logged; trimming below still runs.
            writeFile(fileStore.getSessionFile(sessionId, fileName), eventPayloadString);
        } catch (IOException e) {
            Log.w("FirebaseCrashlytics", "Could not persist event for session " + sessionId, e);
        }

        final IndexedFileFilter fileFilter = new IndexedFileFilter(3);

        File file = new File((File) fileStore.sessionsDir, sessionId);
        file.mkdirs();
        List fileList = AdSessionContext.asList(file.listFiles(fileFilter));

        Collections.sort(
                fileList,
                new IndexedComparator(8));

        // Delete the first files of the sorted list until no more than the limit remain
        int fileCount = fileList.size();
        // With 10 matching files and a limit of 8, the first two in sorted order are removed; a
        // limit of 0 removes them all.
        for (final File file2 : (List<File>) fileList) {
            if (fileCount <= maxCustomExceptionEvents) {
                break;
            }
            AdSessionContext.recursiveDelete(file2);
            fileCount--;
        }
    }
}
