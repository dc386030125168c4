/*
 * A message whose id is generated per instance unless supplied.
 */
package unnamed

data class InfoMessage(
    override val message: String,
    override val id: String = StringUtils.generateId()
) : InfoMessageContract
