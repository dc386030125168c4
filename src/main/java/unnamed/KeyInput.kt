/*
 * Holds a pk and sk key pair with a numeric updateDate.
 */
package unnamed

data class KeyInput(
    val pk : String,
    val sk : String,
    val updateDate : Double
)
