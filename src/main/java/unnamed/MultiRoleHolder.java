/*
 * Packs several unrelated roles into one class, chosen by the kind given to its constructors: an
 * instance-creator registry (1), future callbacks for a notification bitmap (4) and playback
 * resumption (5, 6), a registry supplier with a reentrancy guard (7), tracked-request sets (the
 * int constructor, printed as kind 8), and a connectivity monitor (0, the shared instance).
 * primary, secondary and initialized change meaning with the kind, and each method casts them to
 * what its own kind stores, so only the methods of the built kind may be called.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Trace;
import android.util.Log;

import com.google.common.util.concurrent.FutureCallback;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;



public final class MultiRoleHolder implements 
        FutureCallback,
        ValueSupplier {

    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    public static volatile MultiRoleHolder instance;

    public Object primary;

    public Object secondary;

    /**
     * Means: Unsafe allowed in create (1), bitmap ignored (4), resume wanted (5), flag handed on
     * (6), build in progress (7), isPaused (8), callback registered (0).
     */
    public boolean initialized;

    // Selects which role this instance plays in the shared methods
    public final int kind;

    /**
     * Returns null for constructible types. Interfaces are tested first because they also carry
     * the abstract modifier, so they get the more specific message.
     */
    public static String describeInstantiationProblem(Class rawType) {
        int modifiers = rawType.getModifiers();
        if (Modifier.isInterface(modifiers)) {
            return "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + rawType.getName();
        }
        if (Modifier.isAbstract(modifiers)) {
            return "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + rawType.getName() + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#".concat("r8-abstract-class");
        }
        return null;
    }

    public static MultiRoleHolder getInstance(Context context) {
        if (instance == null) {
            synchronized (MultiRoleHolder.class) {
                // The second check inside the lock stops two racing first callers from both
                // constructing. The application context is stored rather than the caller's own.
                if (instance == null) {
                    instance = new MultiRoleHolder(context.getApplicationContext(), 0);
                }
            }
        }
        return instance;
    }

    private final void handleError(Throwable th) {
    }

    /**
     * A null target returns true. Both removals run before the test, so a target held in both sets
     * leaves both. clear() runs only if the target was found, and false means it was in neither
     * set.
     */
    public boolean removeTarget(Target target) {
        if (target == null) {
            return true;
        }
        boolean removeFromPrimary = ((Set) primary).remove(target);
        boolean removeFromSecondary = ((HashSet) secondary).remove(target);
        if (removeFromSecondary || removeFromPrimary) {
            target.clear();
            return true;
        }
        return false;
    }

    @Override // java.lang.Object
    public String toString() {
        switch (kind) {
            case 1:
                return ((Map) primary).toString();
            case 8:
                StringBuilder sb2 = new StringBuilder();
                sb2.append(super.toString());
                sb2.append("{numRequests=");
                sb2.append(((Set) primary).size());
                sb2.append(", isPaused=");
                return StringUtils.appendTail(sb2, initialized, "}");
            default:
                return super.toString();
        }
    }

    /**
     * Kind 9 leaves both fields null. Other kinds get a weak-keyed set, whose entries may vanish
     * once a target is otherwise unreferenced, plus a strong HashSet that keeps its targets until
     * removeTarget.
     */
    public MultiRoleHolder(int i) {
        kind = i;
        switch (kind) {
            case 9:
                return;
            default:
                this.primary = Collections.newSetFromMap(new WeakHashMap());
                secondary = new HashSet();
                return;
        }
    }

    public MultiRoleHolder(Map primary, boolean initialized, List secondary) {
        this.kind = 1;
        this.primary = primary;
        this.initialized = initialized;
        this.secondary = secondary;
    }

    public MultiRoleHolder(BitmapCollector bitmapCollector, DispatchHolder dispatchHolder) {
        this.kind = 4;
        this.primary = bitmapCollector;
        this.secondary = dispatchHolder;
    }

    public MultiRoleHolder(MediaSessionImpl mediaSessionImpl, ClientConfig clientConfig, boolean initialized, ScopeHolder scopeHolder) {
        this.kind = 5;
        this.secondary = mediaSessionImpl;
        this.primary = clientConfig;
        this.initialized = initialized;
    }

    public MultiRoleHolder(SessionHolder sessionHolder, ClientConfig clientConfig, boolean initialized) {
        this.kind = 6;
        this.secondary = sessionHolder;
        this.primary = clientConfig;
        this.initialized = initialized;
    }

    public MultiRoleHolder(com.bumptech.glide.a aVar, ArrayList arrayList, BaseWidgetGroup baseWidgetGroup) {
        this.kind = 7;
        this.primary = aVar;
        this.secondary = arrayList;
    }

    public MultiRoleHolder(Context context, int i) {
        this.kind = i;
        switch (kind) {
            // Any kind but 3 builds the connectivity monitor: its callback points back to this
            // object, and secondary starts as an empty set that must be filled before
            // registerNetworkCallback acts.
            case 3:
                this.primary = context;
                this.secondary = new CollectionFactory(21);
                return;
            default:
                this.secondary = new HashSet();
                AppContext appContext = new AppContext(context, false);
                ConnectivityManagerProvider connectivityManagerProvider = new ConnectivityManagerProvider(appContext);
                NetworkCallbackListener networkCallback = new NetworkCallbackListener(this);
                this.primary = new OneTimeWorkRequestBuilder(connectivityManagerProvider, networkCallback);
                return;
        }
    }

    /**
     * Tries in order: a creator registered for the exact Type, then one for the raw Class, then
     * the enum creators, an accessible no-args constructor, a default collection or map, and
     * finally Unsafe. When no route applies, it returns a ThumbnailLoadErrorHandler holding the
     * reason rather than throwing here.
     */
    public InstanceCreator create(TypeToken typeToken, boolean z) {
        ThumbnailLoadErrorHandler throwingTypeAdapter;
        Type type = typeToken.getType();
        Class rawType = typeToken.getRawType();
        Map map = (Map) this.primary;
        // The exact type wins, so a creator for List<String> beats one for List. The lambda looks
        // the creator up again on each call and passes it the full generic type.
        if (map.get(type) != null) {
            CreatorRegistry.onRegisteredCreator();
            return () -> ((com.google.gson.InstanceCreator) map.get(type)).createInstance(type);
        }
        if (map.get(rawType) != null) {
            CreatorRegistry.onRegisteredCreator();
            return () -> ((com.google.gson.InstanceCreator) map.get(rawType)).createInstance(type);
        }
        EnumCollectionFactory enumInstanceCreator = null;
        // EnumSet subtypes get creator 0 and EnumMap itself gets 1, both built from the generic
        // type, before any constructor is tried.
        if (EnumSet.class.isAssignableFrom(rawType)) {
            enumInstanceCreator = new EnumCollectionFactory(0, type);
        } else if (rawType == EnumMap.class) {
            enumInstanceCreator = new EnumCollectionFactory(1, type);
        }
        if (enumInstanceCreator != null) {
            return enumInstanceCreator;
        }
        ReflectionAccessFilter filterFrom = IntentFactory.filterFrom((List) this.secondary);
        InstanceCreator noArgConstructor = null;
        // Abstract types, interfaces included, skip this step. A missing no-args constructor
        // throws NoSuchMethodException, which is swallowed so the default-implementation steps
        // still run.
        if (!Modifier.isAbstract(rawType.getModifiers())) {
            try {
                Constructor declaredConstructor = rawType.getDeclaredConstructor(null);
                ReflectionAccessFilter reflectionAccessFilter = ReflectionAccessFilter.ALLOW;
                // The constructor is usable under ALLOW, or when it is already accessible and the
                // filter is not BLOCK_ALL or the constructor is public. Otherwise error creator 0
                // is returned.
                if (filterFrom == reflectionAccessFilter || (AccessChecker.INSTANCE.canAccess(null, declaredConstructor) && (filterFrom != ReflectionAccessFilter.BLOCK_ALL || Modifier.isPublic(declaredConstructor.getModifiers())))) {
                    // setAccessible is forced only under ALLOW. If it throws, its message becomes
                    // error creator 1.
                    if (filterFrom == reflectionAccessFilter) {
                        ShoppingChecklistIntents shoppingChecklistIntents = ReflectionHelper.checklistIntents;
                        String str = null;
                        try {
                            declaredConstructor.setAccessible(true);
                        } catch (Exception e) {
                            str = "Failed making constructor '" + ReflectionHelper.describeConstructor(declaredConstructor) + "' accessible; either increase its visibility or write a custom InstanceCreator or TypeAdapter for its declaring type: " + e.getMessage() + ReflectionHelper.describeFailureSuffix(e);
                        }
                        if (str != null) {
                            throwingTypeAdapter = new ThumbnailLoadErrorHandler(str, 1);
                            noArgConstructor = throwingTypeAdapter;
                        }
                    }
                    if (noArgConstructor == null) {
                        noArgConstructor = new GsonObjectConstructor(declaredConstructor, 26);
                    }
                } else {
                    String str2 = "Unable to invoke no-args constructor of " + rawType + "; constructor is not accessible and ReflectionAccessFilter does not permit making it accessible. Register an InstanceCreator or a TypeAdapter for this type, change the visibility of the constructor or adjust the access filter.";
                    throwingTypeAdapter = new ThumbnailLoadErrorHandler(str2, 0);
                    noArgConstructor = throwingTypeAdapter;
                }
            } catch (NoSuchMethodException unused) {
            }
        }
        if (noArgConstructor != null) {
            return noArgConstructor;
        }
        // The first default implementation assignable to the requested type is chosen. List and
        // Collection get 0, Set gets 1 because ArrayList is not a Set, and Queue gets 3 because
        // none of the first three implement it.
        if (Collection.class.isAssignableFrom(rawType)) {
            if (rawType.isAssignableFrom(ArrayList.class)) {
                noArgConstructor = new CollectionFactory(0);
            } else if (rawType.isAssignableFrom(LinkedHashSet.class)) {
                noArgConstructor = new CollectionFactory(1);
            } else if (rawType.isAssignableFrom(TreeSet.class)) {
                noArgConstructor = new CollectionFactory(2);
            } else if (rawType.isAssignableFrom(ArrayDeque.class)) {
                noArgConstructor = new CollectionFactory(3);
            }
        } else if (Map.class.isAssignableFrom(rawType)) {
            boolean z2 = false;
            // Factory 25 is picked when the requested type can hold a LinkedTreeMap and is raw or
            // keyed by String. Map<Integer, V> fails that test and, being assignable from
            // LinkedHashMap, gets 26.
            if (rawType.isAssignableFrom(LinkedTreeMap.class)) {
                if (type instanceof ParameterizedType) {
                    Type[] actualTypeArguments = ((ParameterizedType) type).getActualTypeArguments();
                    z2 = actualTypeArguments.length != 0 && AttestationSender.getRawType(actualTypeArguments[0]) == String.class;
                } else {
                    z2 = true;
                }
            }
            if (z2) {
                noArgConstructor = new Logger4(25);
            } else if (rawType.isAssignableFrom(LinkedHashMap.class)) {
                noArgConstructor = new Logger4(26);
            } else if (rawType.isAssignableFrom(TreeMap.class)) {
                noArgConstructor = new Logger4(27);
            } else if (rawType.isAssignableFrom(ConcurrentHashMap.class)) {
                noArgConstructor = new Logger4(28);
            } else if (rawType.isAssignableFrom(ConcurrentSkipListMap.class)) {
                noArgConstructor = new Logger4(29);
            }
        }
        if (noArgConstructor != null) {
            return noArgConstructor;
        }
        // No constructor route remains. Abstract types get code 2, and z false ends with code 3.
        String describeInstantiationProblem = describeInstantiationProblem(rawType);
        if (describeInstantiationProblem != null) {
            return new ThumbnailLoadErrorHandler(describeInstantiationProblem, 2);
        }
        if (!z) {
            String str3 = "Unable to create instance of " + rawType + "; Register an InstanceCreator or a TypeAdapter for this type.";
            return new ThumbnailLoadErrorHandler(str3, 3);
        }
        // Unsafe needs both the ALLOW filter and initialized. Codes 4 and 5 say which one is
        // missing, and a class that declares no constructors gets an extra hint.
        if (filterFrom != ReflectionAccessFilter.ALLOW) {
            String str4 = "Unable to create instance of " + rawType + "; ReflectionAccessFilter does not permit using reflection or Unsafe. Register an InstanceCreator or a TypeAdapter for this type or adjust the access filter to allow using reflection.";
            return new ThumbnailLoadErrorHandler(str4, 4);
        }
        if (this.initialized) {
            return new GsonObjectConstructor(rawType, 27);
        }
        String str5 = "Unable to create instance of " + rawType + "; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem.";
        if (rawType.getDeclaredConstructors().length == 0) {
            str5 = str5.concat(" Or adjust your R8 configuration to keep the no-args constructor of the class.");
        }
        return new ThumbnailLoadErrorHandler(str5, 5);
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public void onFailure(Throwable th) {
        // Kind 4 logs only while initialized is false. Kind 5 warns on
        // UnsupportedOperationException and logs an error otherwise; either way it detaches the
        // callback and, if initialized, resumes with the stored config. Other kinds ignore
        // failures.
        switch (kind) {
            case 4:
                if (this.initialized) {
                    return;
                }
                Logger3.logWarning("NotificationProvider", "Failed to load bitmap: " + th.getMessage());
                return;
            case 5:
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) secondary;
                if (th instanceof UnsupportedOperationException) {
                    Logger3.logWarningWithThrowable("MediaSessionImpl", "UnsupportedOperationException: Make sure to implement MediaSession.Callback.onPlaybackResumption() if you add a media button receiver to your manifest or if you implement the recent media item contract with your MediaLibraryService.", th);
                } else {
                    Logger3.logErrorWithThrowable("MediaSessionImpl", "Failure calling MediaSession.Callback.onPlaybackResumption(): " + th.getMessage(), th);
                }
                ContentTypeResolver.detach(mediaSessionImpl.callback);
                if (this.initialized) {
                    mediaSessionImpl.resume((ClientConfig) primary);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // com.google.common.util.concurrent.FutureCallback
    public void onSuccess(Object obj) {
        switch (kind) {
            // Unless initialized is set, the bitmap goes into the collector and the built params
            // are dispatched on the executor's pool with the holder's id and session.
            case 4:
                Bitmap bitmap = (Bitmap) obj;
                BitmapCollector bitmapCollector = (BitmapCollector) primary;
                if (!this.initialized) {
                    bitmapCollector.setBitmap(bitmap);
                    DispatchHolder dispatchHolder = (DispatchHolder) secondary;
                    NotificationParams notificationParams = new NotificationParams(bitmapCollector.build());
                    ExecutorHolder executorHolder = (ExecutorHolder) dispatchHolder.executor;
                    int i = dispatchHolder.id;
                    MediaSessionHolder mediaSessionHolder = (MediaSessionHolder) dispatchHolder.session;
                    executorHolder.pool.execute(new DispatchRunnable6(executorHolder, i, mediaSessionHolder, notificationParams, 0));
                    return;
                }
                return;
            // The playlist is applied and the callback detached before any resume, the same order
            // as onFailure.
            case 5:
                ListItemHolder listItemHolder2 = (ListItemHolder) obj;
                MediaSessionImpl mediaSessionImpl = (MediaSessionImpl) secondary;
                ClientConfig clientConfig = (ClientConfig) primary;
                boolean z = this.initialized;
                ChangeCounter.applyPlaylistState(mediaSessionImpl.callback, listItemHolder2);
                ContentTypeResolver.detach(mediaSessionImpl.callback);
                if (z) {
                    mediaSessionImpl.resume(clientConfig);
                    return;
                }
                return;
            // Kind 6 and any other kind do no work on the calling thread: they post to the
            // session's handler a runnable that carries this holder, the result and the flag.
            default:
                ListItemHolder listItemHolder3 = (ListItemHolder) obj;
                SessionHolder sessionHolder = (SessionHolder) secondary;
                MediaSessionImpl mediaSessionImpl2 = sessionHolder.session;
                Handler handler = mediaSessionImpl2.handler;
                ClientConfig clientConfig2 = (ClientConfig) primary;
                boolean z2 = this.initialized;
                ContentTypeResolver.postToHandler(handler, new PostLayoutRunnable(mediaSessionImpl2, clientConfig2, new ListenerAction(this, listItemHolder3, z2, clientConfig2)));
                return;
        }
    }

    /**
     * Registers at most once, and only while the secondary set is non-empty. The current
     * connectivity is recorded first, so it is known before any callback fires. A RuntimeException
     * is logged at warn level (5) and leaves initialized false, so a later call retries.
     */
    public void registerNetworkCallback() {
        if (!initialized && !((HashSet) secondary).isEmpty()) {
            OneTimeWorkRequestBuilder oneTimeWorkRequestBuilder = (OneTimeWorkRequestBuilder) primary;
            ConnectivityManagerProvider connectivityManagerProvider = (ConnectivityManagerProvider) oneTimeWorkRequestBuilder.connectivityProvider;
            boolean z = false;
            oneTimeWorkRequestBuilder.connected = ((ConnectivityManager) connectivityManagerProvider.get()).getActiveNetwork() != null;
            try {
                ((ConnectivityManager) connectivityManagerProvider.get()).registerDefaultNetworkCallback((ConnectivityNetworkCallback) oneTimeWorkRequestBuilder.callback);
                z = true;
            } catch (RuntimeException e) {
                if (Log.isLoggable("ConnectivityMonitor", 5)) {
                    Log.w("ConnectivityMonitor", "Failed to register callback", e);
                }
            }
            initialized = z;
        }
    }

    @Override
    public Object get() {
        // initialized is true only while the registry is being built, so a nested call logs and
        // returns null instead of recursing. finally clears the flag and ends the trace section
        // even if building throws, so every later call builds afresh.
        if (initialized) {
            Logger4.warn("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!");
            return null;
        }
        Trace.beginSection(ChecklistUtils.formatTraceName("Glide registry"));
        initialized = true;
        try {
            return DimensionUtils.buildGlideRegistry((com.bumptech.glide.a) primary, (ArrayList) secondary);
        } finally {
            initialized = false;
            Trace.endSection();
        }
    }
}
