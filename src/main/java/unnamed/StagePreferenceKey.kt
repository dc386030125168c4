package unnamed

/**
 * Key function of a per-stage settings entry (StoredValue.get/set with it as the suffix): the
 * entry's name followed by the stage id, so each stage keeps its own value. [kind] is the entry
 * group the callers name (14: the symptom visualization's content blurb entries).
 */
class StagePreferenceKey(@JvmField val stageId: String?, @JvmField val kind: Int) : (Any?) -> Any? {
    override fun invoke(name: Any?): Any? = name.toString() + stageId
}
