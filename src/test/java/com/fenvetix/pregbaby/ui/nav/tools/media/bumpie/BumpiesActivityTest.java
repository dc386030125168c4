package com.fenvetix.pregbaby.ui.nav.tools.media.bumpie;

import static org.junit.Assert.assertEquals;
import com.fenvetix.pregbaby.testing.TestWork;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.photo.photoedit.PhotoEditActivity;
import com.fenvetix.pregbaby.api.model.Gender;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import unnamed.App;
import unnamed.ImageSource;
import unnamed.IntentUtilsKt;
import unnamed.WeekState;
import unnamed.Bumpie2;
import unnamed.BumpieRepository;
import unnamed.BabyChildHolder;
import unnamed.PregnancyChildHolder;
import unnamed.ProfileRepository;
import unnamed.StageDay;
import unnamed.SyncStatus;
import unnamed.TrackingMetadata;
import unnamed.User2;
import unnamed.UserAddress;
import unnamed.UserChild;

@RunWith(RobolectricTestRunner.class)
public class BumpiesActivityTest {

    /** A signed-in member expecting a child in week 12 (due in 28 weeks), stored as the app stores a member (ProfileDao.submitUser). */
    public static User2 storeMember() throws Exception {
        long now = System.currentTimeMillis();
        return storeMember(new StageDay("preg12w", "Week 12", now, "", "12 weeks", now, 84, 12, 1, 12, 280, 12), now + 196L * 86_400_000L);
    }

    /** Member member-1 with one active child, childId, at stage (born or due at birth); not stored. */
    public static User2 member(StageDay stage, long birth, long childId) {
        long now = System.currentTimeMillis();
        UserChild child = new UserChild(0L, childId, java.time.Instant.ofEpochMilli(birth).atZone(java.time.ZoneId.systemDefault()).toLocalDate().toString(), birth, false, true, false, stage, "Baby",
                Gender.Unknown, null, false, false, new TrackingMetadata("pregnancy"), now, now, SyncStatus.Synced);
        User2 user = new User2(0L, "member-1", 1L, "member@example.com", "Ann", null, null, null,
                new UserAddress(0L, null, null, null, null, null, null, null, null, SyncStatus.Synced),
                stage.getKey().startsWith("preg") ? new PregnancyChildHolder(child) : new BabyChildHolder(child), Collections.singletonList(child), Collections.emptyList(), now, now, SyncStatus.Synced);
        return user;
    }

    /** A signed-in member (member-1) whose active child 7 is at stage, born or due at birth. */
    public static User2 storeMember(StageDay stage, long birth) throws Exception {
        // The app's database is a static singleton (FenvetixDatabase.instance), which outlives an earlier test in this JVM.
        com.fenvetix.database.FenvetixDatabase database = com.fenvetix.database.FenvetixDatabase.instance;
        if (database != null) {
            Thread clear = new Thread(database::clearAllTables);
            clear.start();
            clear.join();
        }
        User2 user = member(stage, birth, 7L);
        ProfileRepository profiles = (ProfileRepository) App.getAppComponent().providerP.get();
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> profiles.getSession().profileDao().submitUser(user, cont));
        return user;
    }

    /**
     * Forgets the roots that androidx's FileProvider caches per authority in a static map: Robolectric gives each test
     * a new data folder, and the roots cached by an earlier test in the same JVM would point at that test's folder.
     */
    public static void resetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    /** A small photo as a gallery pick hands one: a JPEG in the app's cache, as a content Uri (served by the app's FileProvider). */
    public static Uri pickedPhoto(Context context) throws Exception {
        resetFileProviderRoots();
        File file = new File(context.getCacheDir(), "picked.jpg");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Uri uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        // The gallery's stream (Robolectric's provider streams need java.io opened to reflection, which the test JVM doesn't do).
        shadowOf(context.getContentResolver()).registerInputStreamSupplier(uri, () -> {
            try {
                return new java.io.FileInputStream(file);
            } catch (java.io.FileNotFoundException e) {
                throw new RuntimeException(e);
            }
        });
        return uri;
    }

    static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        TestWork.idleUntil(done);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The week of a photo: a bumpie is made only for weeks 2 to 41, for the member's active child, and the editor saves
     * it to the gallery as that week's file under the week's title.
     */
    @Test
    public void weekOfAPhoto() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        User2 user = member(new StageDay("preg12w", "Week 12", now, "", "12 weeks", now, 84, 12, 1, 12, 280, 12), now + 196L * 86_400_000L, 9L);
        assertNull(IntentUtilsKt.createWeeklyBumpie(user, 1));
        assertNull(IntentUtilsKt.createWeeklyBumpie(user, 42));
        Bumpie2 bumpie = IntentUtilsKt.createWeeklyBumpie(user, 41);
        assertEquals(41, bumpie.getWeek());
        assertEquals(9L, bumpie.getChildId());
        assertEquals("member-1", bumpie.getUserId());

        Intent editor = IntentUtilsKt.createPhotoEditIntent(context, bumpie, Uri.parse("file:///picked.jpg"), ImageSource.Camera, null);
        assertTrue(editor.getStringExtra("EXTRA.dst_external").endsWith("/bumpie_week_41_flag.jpg"));
        assertEquals(context.getFileStreamPath(bumpie.getLocalImageName()).getAbsolutePath(), editor.getStringExtra("EXTRA.dst_internal"));
        assertTrue(editor.getStringExtra("EXTRA.page_title").startsWith("Week 41, "));
        assertEquals(41, ((WeekState) editor.getParcelableExtra("EXTRA.flow")).getWeek());
        assertFalse(editor.getBooleanExtra("EXTRA.image_from_gallery", true));
    }

    /** The bumpie gallery deep link with the gallery source: pick a photo, edit it, the bumpie of week 12 is stored and its share screen opens. */
    @Test
    public void pickedPhotoBecomesTheWeeksBumpie() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        User2 user = storeMember();
        Intent start = new Intent(context, BumpiesActivity.class).putExtra("EXTRA.imagePickerSource", "Gallery");
        ActivityController<BumpiesActivity> controller = Robolectric.buildActivity(BumpiesActivity.class, start).setup();
        BumpiesActivity activity = controller.get();
        ShadowActivity shadow = shadowOf(activity);

        // The gallery picker is asked for an image.
        Intent[] picker = new Intent[1];
        idleUntil(() -> (picker[0] = shadow.peekNextStartedActivityForResult() == null ? null : shadow.getNextStartedActivityForResult().intent) != null);
        assertNotNull("gallery picker started", picker[0]);
        assertEquals(Intent.ACTION_GET_CONTENT, picker[0].getAction());
        shadow.receiveResult(picker[0], Activity.RESULT_OK, new Intent().setData(pickedPhoto(context)));

        // The picked photo opens in the photo editor for week 12.
        Intent[] editor = new Intent[1];
        idleUntil(() -> (editor[0] = shadow.peekNextStartedActivityForResult() == null ? null : shadow.getNextStartedActivityForResult().intent) != null);
        assertNotNull("photo editor started", editor[0]);
        assertEquals(PhotoEditActivity.class.getName(), editor[0].getComponent().getClassName());
        // The editor answers with the media file it was opened for.
        Intent result = editor[0].getParcelableExtra("EXTRA.additional_extras");
        shadow.receiveResult(editor[0], Activity.RESULT_OK, result);

        BumpieRepository repository = App.getAppComponent().getBumpieRepositoryProvider().get();
        List<?>[] rows = new List<?>[1];
        idleUntil(() -> {
            try {
                rows[0] = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, cont) -> FlowKt.first(repository.watchBumpies("member-1", 7L), cont));
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            return !rows[0].isEmpty() && shadowOf(activity).peekNextStartedActivity() != null;
        });
        assertEquals(1, rows[0].size());
        assertEquals(12, ((Bumpie2) rows[0].get(0)).getWeek());
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(BumpieShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(12, share.getIntExtra("EXTRA.week", 0));
        assertEquals(user.getGlobalId(), ((Bumpie2) rows[0].get(0)).getUserId());
        // The first bumpie of an empty gallery is celebrated.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment celebrate = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("BumpieCelebrateBottomSheetFragment");
        assertNotNull(celebrate);
        assertEquals("Your first bumpie!", String.valueOf(((android.widget.TextView) celebrate.requireDialog().findViewById(com.fenvetix.pregnancytracker.R.id.text1)).getText()));
        // The week's widget is titled with the week; its terms line keeps the terms.
        assertEquals("Week 12", String.valueOf(((android.widget.TextView) activity.findViewById(com.fenvetix.pregnancytracker.R.id.textTitle)).getText()));
        assertNotEquals("Week 12", String.valueOf(((android.widget.TextView) activity.findViewById(com.fenvetix.pregnancytracker.R.id.textTerms)).getText()));
        // The grid's tiles run over the weeks a bumpie can be taken for, 2 to 41.
        androidx.recyclerview.widget.RecyclerView grid = activity.findViewById(com.fenvetix.pregnancytracker.R.id.recycler);
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 20000);
        assertEquals("2", String.valueOf(((android.widget.TextView) grid.getChildAt(0).findViewById(com.fenvetix.pregnancytracker.R.id.text_view_bumpie_number)).getText()));
        assertEquals(40 + 2, grid.getAdapter().getItemCount()); // the tiles, the ad and the spacer
    }
}
