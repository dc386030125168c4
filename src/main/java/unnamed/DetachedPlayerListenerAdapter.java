package unnamed;

import android.view.View;
import android.view.WindowManager;

import com.fenvetix.pregbaby.ui.nav.more.MoreActivity;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * The instance roles of the R8-merged PlayerListenerAdapter, which no file constructs: media3 session and
 * player callbacks (set rating, add items, player commands), an ID3 frame filter, a payload encoder and a
 * window-insets listener. They need media3 session internals that the tree does not hold (SessionHost,
 * ControllerDescriptor, CommandResult ...), so they stand apart, outside the build; PlayerListenerAdapter
 * keeps the static helpers that the app calls.
 *
 * One class serving many callback interfaces. kind picks the branch in accept, handleResult and
 * setRating, and the other methods ignore it.
 */
public final class DetachedPlayerListenerAdapter implements PlayerCommand, SessionItemsTask, SessionRatingTask, Id3FrameFilter, ActivityEventListener, PayloadEncoder, InsetsListener {
   public final int kind;

   /**
    * Both arguments are ignored, and this constructor always sets kind 4.
    */
   public DetachedPlayerListenerAdapter(String mediaId, RatingValue rating) {
      this.kind = 4;
   }

   // accepts COMM and MLLT frames; version 2 ids have only three characters
   @Override
   public boolean matchesCommand(int majorVersion, int id0, int id1, int id2, int id3) {
      return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
            || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
   }

   @Override
   public void accept(Object target) {
      // Any kind other than those listed clears the media items.
      switch(this.kind) {
         case 0:
            ((androidx.media3.common.Player)target).seekToPreviousMediaItem();
            break;
         case 2:
            ((androidx.media3.common.Player)target).seekForward();
            break;
         case 3:
            ((androidx.media3.common.Player)target).seekToNext();
            break;
         case 6:
            ((androidx.media3.common.Player)target).decreaseDeviceVolume();
            break;
         case 9:
            ((androidx.media3.common.Player)target).stop();
            break;
         case 11:
            ((androidx.media3.common.Player)target).prepare();
            break;
         case 12:
            ((androidx.media3.common.Player)target).seekToDefaultPosition();
            break;
         default:
            ((androidx.media3.common.Player)target).clearMediaItems();
      }

   }

   @Override
   public Object apply(Object input) {
      StoredPayload payload = (StoredPayload)input;
      // Both getClass calls serve only as null checks and throw NullPointerException on null.
      payload.getClass();
      BrushState serializer = SerializersModuleHolder.MODULE;
      serializer.getClass();
      ByteArrayOutputStream stream = new ByteArrayOutputStream();

      try {
         serializer.encode(payload, stream);
      } catch (IOException e) {
         // an in-memory stream does not fail
      }

      return stream.toByteArray();
   }

   @Override
   public void handleResult(androidx.media3.common.Player player, ControllerDescriptor controller, List items) {
      switch(this.kind) {
         case 5:
            player.addMediaItems(items);
            break;
         default:
            player.addMediaItems(items);
      }

   }

   @Override
   public Object setRating(SessionHost session, ControllerDescriptor controller, int sequence) {
      Object result;
      // Kinds 1, 8, 10, 13 and 15 null-check the session and then throw ClassCastException. Every
      // other kind returns an already completed future holding SessionResult -6 (RESULT_ERROR_NOT_SUPPORTED).
      switch(this.kind) {
         case 1:
            session.getClass();
            throw new ClassCastException();
         case 4:
            SessionCallbacks callbacks = session.callbacks;
            session.resolveController(controller);
            callbacks.getClass();
            androidx.media3.session.SessionResult commandResult = new androidx.media3.session.SessionResult(-6);
            ListenableFuture future = Futures.immediateFuture(commandResult);
            Checks.requireNotNullWithMessage(future, "Callback.onSetRating must return non-null future");
            result = future;
            break;
         case 8:
            session.getClass();
            throw new ClassCastException();
         case 10:
            session.getClass();
            throw new ClassCastException();
         case 13:
            session.getClass();
            throw new ClassCastException();
         case 15:
            session.getClass();
            throw new ClassCastException();
         default:
            SessionCallbacks defaultCallbacks = session.callbacks;
            session.resolveController(controller);
            defaultCallbacks.getClass();
            androidx.media3.session.SessionResult defaultResult = new androidx.media3.session.SessionResult(-6);
            ListenableFuture defaultFuture = Futures.immediateFuture(defaultResult);
            Checks.requireNotNullWithMessage(defaultFuture, "Callback.onSetRating must return non-null future");
            result = defaultFuture;
      }

      return result;
   }

   @Override
   public void onCues(CueData cues) {
   }

   @Override
   public androidx.core.view.WindowInsetsCompat onApplyWindowInsets(View view, androidx.core.view.WindowInsetsCompat insets) {
      int defaultValue = MoreActivity.DEFAULT_VALUE;
      view.getClass();
      // Sets the bottom padding from the type 2 inset and keeps the other three paddings. The
      // insets are returned unchanged.
      androidx.core.graphics.Insets box = insets.getInsets(2);
      box.getClass();
      view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), box.bottom);
      return insets;
   }

   /**
    * kind selects the branch in the switch-based methods, and an unlisted value takes each
    * switch's default.
    */
   public DetachedPlayerListenerAdapter(int kind) {
      this.kind = kind;
   }
}
