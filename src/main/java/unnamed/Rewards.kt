/*
 * One page of rewards: its page info and an untyped edge list.
 */
package unnamed

import java.util.ArrayList

data class Rewards(val pageInfo: PageInfo, val edges: ArrayList<*>)
