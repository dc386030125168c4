/*
 * A Runnable that does one of several jobs chosen by kind, using three captured objects and one
 * captured int. Kind 0 calls notifySession only while a generation number still matches. Kind 1
 * adds media items to a session's player. Kind 2 runs a storage step, then uploads or queues a
 * retry depending on connectivity. Kind 3 loads playlist item JSON into a playback presenter. Kind
 * 4 and the default act on list row view holders. The constructors differ only in argument order,
 * so each caller must place every object in the slot its kind's case casts to.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseBooleanArray;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchRunnable6 implements Runnable {
    /**
     * Selects the branch in run. The first constructor fixes it at 3, the other two take it as
     * their last argument, and any value other than 0 to 4 runs the default branch.
     */
    public final int kind;
    public final int capturedInt;
    public final Object capturedFirst;
    public final Object capturedSecond;
    public final Object capturedThird;

    /**
     * Builds the kind 3 task from the bridge, the playlist item JSON, the string later stored as
     * adUrl and the int stored as retryCount.
     */
    public DispatchRunnable6(JsPlayerBridge jsPlayerBridge, String str, String str2, int i) {
        this.kind = 3;
        this.capturedFirst = jsPlayerBridge;
        this.capturedSecond = str;
        this.capturedThird = str2;
        this.capturedInt = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                SessionController sessionController = (SessionController) this.capturedFirst;
                MediaSessionHolder holder = (MediaSessionHolder) this.capturedSecond;
                NotificationParams params = (NotificationParams) this.capturedThird;
                int i = this.capturedInt;
                // Acts only while the captured int still equals sessionController.generation, so a
                // task captured under an older generation does nothing.
                if (i == sessionController.generation) {
                    sessionController.notifySession(holder, params, sessionController.createParams(false));
                    return;
                }
                return;
            case 1:
                ContentDescriptionSource contentDescriptionSource = (ContentDescriptionSource) this.capturedFirst;
                List list = (List) this.capturedSecond;
                ControllerInfo controllerInfo = (ControllerInfo) this.capturedThird;
                MediaSessionImpl impl = ((MediaSessionImplHolder) contentDescriptionSource.holder).impl;
                int i3 = this.capturedInt;
                // -1 means no index, so the items are appended; any other value uses the index
                // overload to insert at that position.
                if (i3 == -1) {
                    impl.player.addMediaItems(list);
                } else {
                    impl.player.addMediaItems(i3, list);
                }
                SparseBooleanArray sparseBooleanArray = new SparseBooleanArray();
                sparseBooleanArray.append(20, true);
                Object defaults = SessionDefaults.DEFAULT;
                impl.attachController(controllerInfo);
                return;
            case 2:
                DatabaseHolder databaseHolder = (DatabaseHolder) this.capturedFirst;
                TransportContext transportContext = (TransportContext) this.capturedSecond;
                Runnable callback = (Runnable) this.capturedThird;
                int i4 = this.capturedInt;
                LogStorage logStorage = (LogStorage) databaseHolder.logStorage;
                // Any SynchronizationException from these steps leads to brushState.retry with the
                // int plus one, so 2 becomes 3. The finally block runs callback on success, retry
                // or exception alike.
                try {
                    LogStorage storage = (LogStorage) databaseHolder.storage;
                    Objects.requireNonNull(storage);
                    logStorage.execute(new DatabaseTask(storage, 1));
                    Object systemService = ((Context) databaseHolder.context).getSystemService("connectivity");
                    NetworkInfo activeNetworkInfo = ((ConnectivityManager) systemService).getActiveNetworkInfo();
                    // With no active network, or one that is not connected, a RetryTask is queued
                    // through logStorage with the same context and int; with a connection,
                    // scheduleUpload runs directly.
                    if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                        logStorage.execute(new RetryTask(databaseHolder, transportContext, i4, 9));
                    } else {
                        databaseHolder.scheduleUpload(transportContext, i4);
                    }
                    return;
                } catch (SynchronizationException unused) {
                    ((BrushState) databaseHolder.brushState).retry(transportContext, i4 + 1, false);
                    return;
                } finally {
                    callback.run();
                }
            case 3:
                JsPlayerBridge jsPlayerBridge = (JsPlayerBridge) this.capturedFirst;
                String playlistItemJson = (String) this.capturedSecond;
                String str = (String) this.capturedThird;
                int i5 = this.capturedInt;
                PlaybackPresenter playbackPresenter = jsPlayerBridge.player;
                // mediaSource is cleared first so a JSON parse failure leaves it null rather than
                // still pointing at the previous item.
                playbackPresenter.mediaSource = null;
                try {
                    JSONObject json = new JSONObject(playlistItemJson);
                    PlaylistItemHelper playlistItemHelper = playbackPresenter.playlistItemHelper;
                    playbackPresenter.mediaSource = playlistItemHelper.parse(json);
                    // seekPending is true exactly when the item JSON has an adType key.
                    playbackPresenter.seekPending = json.has("adType");
                } catch (JSONException e) {
                    // On bad JSON the stack trace is printed, mediaSource stays null and
                    // seekPending keeps its earlier value; adUrl and retryCount are still set
                    // below.
                    e.printStackTrace();
                }
                playbackPresenter.adUrl = str;
                playbackPresenter.retryCount = i5;
                return;
            case 4:
                com.onetrust.otpublishers.headless.UI.TVUI.adapter.k tvGroupAdapter = (com.onetrust.otpublishers.headless.UI.TVUI.adapter.k) this.capturedFirst;
                androidx.recyclerview.widget.i tvGroupViewHolder = (com.onetrust.otpublishers.headless.UI.TVUI.adapter.j) this.capturedSecond;
                JSONObject group = (JSONObject) this.capturedThird;
                int i7 = this.capturedInt;
                // Nothing happens while the row's view is not attached to a window.
                if (tvGroupViewHolder.itemView.isAttachedToWindow()) {
                    ViewParent parent = tvGroupViewHolder.itemView.getParent();
                    // Inside a RecyclerView, the parent's s0 is called with the position and a
                    // DeferredDispatchRunnable of kind 8 is posted 50 ms later. Otherwise the
                    // adapter's k is handled as the fragment right away.
                    if (parent instanceof RecyclerView) {
                        ((RecyclerView) parent).s0(i7);
                        tvGroupViewHolder.itemView.postDelayed(new DeferredDispatchRunnable(tvGroupAdapter, group, i7, 8), 50L);
                        return;
                    } else {
                        com.onetrust.otpublishers.headless.UI.TVUI.fragments.u tvMainFragment = (com.onetrust.otpublishers.headless.UI.TVUI.fragments.u) tvGroupAdapter.k;
                        tvMainFragment.a0(group);
                        // A -1 position skips the selection update, and a position equal to the
                        // current j writes nothing.
                        if (i7 != -1) {
                            com.onetrust.otpublishers.headless.UI.TVUI.adapter.k selectedAdapter = tvMainFragment.V;
                            if (i7 != selectedAdapter.j) {
                                selectedAdapter.j = i7;
                                tvMainFragment.Z = i7;
                            }
                        }
                        return;
                    }
                }
                return;
            default:
                // Same flow as kind 4 for a preference row. The delayed task is kind 10, and
                // without a RecyclerView parent the fragment's d0 gets the subgroup and position
                // directly.
                androidx.recyclerview.widget.i tvPreferenceViewHolder = (com.onetrust.otpublishers.headless.cmp.ui.tv.adapters.b) this.capturedFirst;
                com.onetrust.otpublishers.headless.UI.TVUI.adapter.k tvGroupAdapter2 = (com.onetrust.otpublishers.headless.UI.TVUI.adapter.k) this.capturedSecond;
                JSONObject subGroup = (JSONObject) this.capturedThird;
                int i8 = this.capturedInt;
                if (tvPreferenceViewHolder.itemView.isAttachedToWindow()) {
                    ViewParent parent2 = tvPreferenceViewHolder.itemView.getParent();
                    if (parent2 instanceof RecyclerView) {
                        ((RecyclerView) parent2).s0(i8);
                        tvPreferenceViewHolder.itemView.postDelayed(new DeferredDispatchRunnable(tvGroupAdapter2, subGroup, i8, 10), 50L);
                        return;
                    } else {
                        ((com.onetrust.otpublishers.headless.cmp.ui.tv.fragments.f0) tvGroupAdapter2.k).d0(subGroup, i8);
                        return;
                    }
                }
                return;
        }
    }

    /**
     * Constructor where the int comes second: object, int, object, object, kind.
     */
    public DispatchRunnable6(Object obj, int i, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.capturedFirst = obj;
        this.capturedSecond = obj2;
        this.capturedInt = i;
        this.capturedThird = obj3;
    }

    /**
     * Same fields with the int in third place; both general constructors take kind last.
     */
    public DispatchRunnable6(Object obj, Object obj2, int i, Object obj3, int i2) {
        this.kind = i2;
        this.capturedFirst = obj;
        this.capturedSecond = obj2;
        this.capturedInt = i;
        this.capturedThird = obj3;
    }
}
