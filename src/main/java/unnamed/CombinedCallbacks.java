/*
 * Joins BaseCallbacks, CallbackSink and AuxiliaryCallbacks into one type with no members of its
 * own.
 */
package unnamed;

public interface CombinedCallbacks extends BaseCallbacks, CallbackSink, AuxiliaryCallbacks {
}
