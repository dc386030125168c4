package unnamed

/**
 * The emitter controller of one tracker namespace (TrackerServices keeps it once made): it acts on
 * the emitter of [services]' tracker, whose pause SnowplowManager sets while it is initializing.
 */
class EmitterControl(val services: TrackerServices)
