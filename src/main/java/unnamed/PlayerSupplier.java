/*
 * Implements Function0, and invoke builds one of three values for the lullaby player service,
 * chosen by the index fixed at construction. Index 0 gives LazyResources over the application
 * context, and 1 gives a configured ExoPlayer loaded with every lullaby in the shared list. Any
 * other index gives a text line describing the sleep timer. Each call builds a new value, and
 * nothing is cached here.
 */
package unnamed;

import kotlin.Lazy;
import android.net.Uri;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.MediaItem;
import androidx.media3.common.MediaMetadata;
import androidx.media3.exoplayer.ExoPlayer;

import com.fenvetix.pregbaby.ui.nav.tools.guide.sleep.lullaby.player.LullabyPlayerService;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function0;

public final class PlayerSupplier implements Function0 {
    public final int index;
    public final LullabyPlayerService service;

    public PlayerSupplier(LullabyPlayerService lullabyPlayerService, int i) {
        this.index = i;
        this.service = lullabyPlayerService;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.index;
        LullabyPlayerService lullabyPlayerService = this.service;
        switch (i) {
            case 0:
                Lazy lullabiesLazy = LullabyPlayerService.sharedValue;
                Object value = new LazyResources(Objects.requireNonNull(lullabyPlayerService.getApplicationContext()));
                return value;
            case 1:
                Lazy lazyValue = LullabyPlayerService.sharedValue;
                // Passing true lets the player handle audio focus for the default audio
                // attributes. The service's event listener is attached before any items are added.
                ExoPlayer build = new ExoPlayer.Builder(lullabyPlayerService).setAudioAttributes(AudioAttributes.DEFAULT, true).build();
                build.addListener(lullabyPlayerService.getPlayerEventListener());
                // Repeat mode 2 is Player.REPEAT_MODE_ALL, so with shuffle on, the whole list
                // loops in random order.
                build.setRepeatMode(2);
                build.setShuffleModeEnabled(true);
                Iterable<Lullaby> iterable = (List) LullabyPlayerService.sharedValue.getValue();
                ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(iterable, 10));
                for (Lullaby lullaby : iterable) {
                    StringBuilder sb = new StringBuilder("file:///android_asset/");
                    String str = lullaby.getFileName();
                    Uri parse = Uri.parse(sb + str);
                    String str2 = lullaby.getId();
                    // Throws NullPointerException if the lullaby has no id, since the id becomes
                    // the media id.
                    str2.getClass();
                    MediaMetadata.Builder mediaMetadataBuilder = new MediaMetadata.Builder();
                    mediaMetadataBuilder.setTitle(lullabyPlayerService.getString(lullaby.getSongNameResId()));
                    mediaMetadataBuilder.setArtist("");
                    mediaMetadataBuilder.setArtworkUri(Uri.parse("android.resource://" + lullabyPlayerService.getPackageName() + "/2131231588"));
                    arrayList.add(new MediaItem.Builder().setMediaId(str2).setUri(parse).setMediaMetadata(mediaMetadataBuilder.build()).build());
                }
                build.addMediaItems(arrayList);
                return build;
            default:
                // The timer end time is rendered through Date.toString in the default time zone.
                String str3 = "onTimeout: " + lullabyPlayerService.timerDuration + " -> " + new Date(lullabyPlayerService.getTimerEndTime());
                return str3;
        }
    }
}
