package com.fenvetix.pregbaby.ui.nav.tools.media.memories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import org.robolectric.RuntimeEnvironment;
import com.fenvetix.photo.photoedit.PhotoEditActivity;
import com.fenvetix.pregbaby.ui.nav.tools.media.bumpie.BumpiesActivityTest;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.flow.FlowKt;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import unnamed.App;
import unnamed.BumpieRepository;
import unnamed.Memory2;
import unnamed.StageDay;

@RunWith(RobolectricTestRunner.class)
public class MemoriesActivityTest {

    private static Intent next(ShadowActivity shadow) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (shadow.peekNextStartedActivityForResult() != null) return shadow.getNextStartedActivityForResult().intent;
            Thread.sleep(25);
        }
        return null;
    }

    /** The memories deep link with the gallery source, for a 3-month-old: the picked and edited photo is stored as a memory and its share screen opens. */
    @Test
    public void pickedPhotoBecomesAMemory() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        long birth = now - 100L * 86_400_000L;
        BumpiesActivityTest.storeMember(new StageDay("post3m_2w", "3 months", birth, "", "3 months", now, 100, 14, 0, 54, 7, 54), birth);
        Intent start = new Intent(context, MemoriesActivity.class).putExtra("EXTRA.imagePickerSource", "Gallery");
        MemoriesActivity activity = Robolectric.buildActivity(MemoriesActivity.class, start).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        Intent picker = next(shadow);
        assertNotNull("gallery picker started", picker);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(BumpiesActivityTest.pickedPhoto(context)));

        Intent editor = next(shadow);
        assertNotNull("photo editor started", editor);
        assertEquals(PhotoEditActivity.class.getName(), editor.getComponent().getClassName());
        shadow.receiveResult(editor, Activity.RESULT_OK, editor.getParcelableExtra("EXTRA.additional_extras"));

        BumpieRepository repository = App.getAppComponent().getBumpieRepositoryProvider().get();
        List<?> rows = null;
        for (int i = 0; i < 200 && (rows == null || rows.isEmpty()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            rows = (List<?>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> FlowKt.first(repository.getDao().watchMemories("member-1", 7L), cont));
            Thread.sleep(25);
        }
        assertEquals(1, rows.size());
        Memory2 memory = (Memory2) rows.get(0);
        Intent share = shadow.getNextStartedActivity();
        assertEquals(MemoryShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(memory.getMilestone(), share.getParcelableExtra("EXTRA.milestone"));
    }
}
