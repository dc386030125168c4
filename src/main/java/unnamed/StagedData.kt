/*
 * State that carries an optional stage list; toString prints it under the name Data.
 */
package unnamed

data class StagedData(val stages: StageList?) : BabyNamesState {
    override fun toString(): String = "Data(stages=$stages)"
}
