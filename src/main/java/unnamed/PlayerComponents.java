/*
 * Holds seventeen player event handlers and event buses, each passed in once at construction into
 * a final field. It has no behaviour of its own.
 */
package unnamed;

public final class PlayerComponents {

    /**
     * Each argument goes into one field in parameter order. Eleven of the arguments are EventBus
     * instances told apart only by position, so swapping two of them still compiles but wires the
     * wrong buses.
     */
    public PlayerComponents(com.longtailvideo.jwplayer.h.a.a.a adEventHandler, EventBus eventBus, com.longtailvideo.jwplayer.h.a.a.n playbackEventHandler, EventBus eventBus2, EventBus eventBus3, EventBus eventBus4, EventBus eventBus5, MetadataEventHandler metadataEventHandler, EventBus eventBus6, EventBus eventBus7, EventBus eventBus8, com.longtailvideo.jwplayer.h.a.a.s seekEventHandler, ViewableStateListener viewableStateListener, EventBus eventBus9, com.longtailvideo.jwplayer.h.a.a.j setupEventHandler, EventBus eventBus10, EventBus eventBus11) {
        this.sourceFactory = adEventHandler;
        this.cacheSink = eventBus;
        this.loader = playbackEventHandler;
        this.scheduler = eventBus2;
        this.fetchStage = eventBus3;
        this.decoder = eventBus4;
        this.renderer = eventBus5;
        this.clock = metadataEventHandler;
        this.timeline = eventBus6;
        this.buffer = eventBus7;
        this.eventSink = eventBus8;
        this.config = seekEventHandler;
        this.listener = viewableStateListener;
        this.provider = eventBus9;
        this.codec = setupEventHandler;
        this.reader = eventBus10;
        this.writer = eventBus11;
    }

    public final com.longtailvideo.jwplayer.h.a.a.a sourceFactory;
    public final EventBus cacheSink;
    public final com.longtailvideo.jwplayer.h.a.a.n loader;
    public final EventBus scheduler;
    public final EventBus fetchStage;
    public final EventBus decoder;
    public final EventBus renderer;
    /**
     * The field names do not follow the argument types: clock holds the MetadataEventHandler and
     * listener holds the ViewableStateListener.
     */
    public final MetadataEventHandler clock;
    public final EventBus timeline;
    public final EventBus buffer;
    public final EventBus eventSink;
    public final com.longtailvideo.jwplayer.h.a.a.s config;
    public final ViewableStateListener listener;
    public final EventBus provider;
    public final com.longtailvideo.jwplayer.h.a.a.j codec;
    public final EventBus reader;
    public final EventBus writer;
}
