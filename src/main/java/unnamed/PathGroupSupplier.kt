/*
 * Index 0 returns the source entries copied into an ArrayList. Any other index looks for link
 * patterns that may collide and records each such pair in a map through ErrorReporter.putPair.
 * Patterns are first bucketed by scheme, host and segment count. Within a bucket, placeholder
 * patterns pair by a shared normalized key or by segment-wise wildcard matching, while plain
 * patterns pair only when their strings are equal. Fewer than two entries returns EmptyPairMap.
 */
package unnamed

class PathGroupSupplier(val source: PatternSource, val index: Int) : () -> Any? {

  override fun invoke(): Any? = when (index) {
    0 -> ErrorReporter.toArrayList(source.entries as List<*>)
    else -> {
      val b = source.entries as List<*>
      val list = ErrorReporter.toArrayList(b)
      if (list.size <= 1) {
        EmptyPairMap
      } else {
        // Group by scheme, host and number of path segments
        val map = LinkedHashMap<String, MutableList<LinkPattern>>()
        for (item in list) {
          val link = item as LinkPattern
          val parts = UrlParts.parse(link.pattern(), true)
          val key = parts.scheme + "://" + (parts.host ?: "") + "/" + (parts.pathSegments?.size ?: 0)
          map.getOrPut(key) { ArrayList() }.add(link)
        }
        val map2 = LinkedHashMap<Any?, Any?>()
        for ((_, value) in map) {
          // A bucket holding a single pattern has nothing to collide with.
          if (value.size <= 1) continue
          val message = ArrayList<LinkPattern>()
          val logMessage = ArrayList<LinkPattern>()
          // Patterns with placeholder segments such as {id} are handled separately
          for (link in value) {
            val ppPath = UrlParts.parse(link.pattern(), true).pathSegments
            if (ppPath != null && ppPath.any { it.contains("{") && it.contains("}") }) {
              logMessage.add(link)
            } else {
              message.add(link)
            }
          }
          val map3 = LinkedHashMap<String, MutableList<LinkPattern>>()
          for (link in logMessage) {
            val parts = UrlParts.parse(link.pattern(), true)
            // The key keeps scheme and host and joins every segment after StringTransform(14). For
            // example, a/x/{id} and a/x/{slug} share a key only if the transform maps both
            // placeholder segments to the same text.
            val key2 = parts.scheme + "://" + (parts.host ?: "") + "/" +
              (parts.pathSegments ?: emptyList()).joinToString("/", transform = StringTransform(14) as (String) -> CharSequence)
            map3.getOrPut(key2) { ArrayList() }.add(link)
          }
          for ((_, group) in map3) {
            if (group.size <= 1) continue
            // Each pair within a same-key group is recorded once: a group of three yields (0,1),
            // (0,2) and (1,2).
            for (i in 0 until group.size) {
              for (i3 in i + 1 until group.size) {
                ErrorReporter.putPair(map2, group[i], group[i3])
              }
            }
          }
          // Compare every pair of placeholder keys segment by segment; "_" matches any segment
          val pattern = map3.keys.toList()
          val pattern2 = pattern.size
          for (i in 0 until pattern2) {
            loop3@ for (k in i + 1 until pattern.size) {
              val key3 = pattern[i]
              val key4 = pattern[k]
              if (key3 != key4) {
                val pathSegments = key3.split("/")
                val segments2 = key4.split("/")
                if (pathSegments.size != segments2.size) continue
                for (f in pathSegments.indices) {
                  val segment = pathSegments[f]
                  val segment2 = segments2[f]
                  // Keys are split on "/", so ".../x/_" matches ".../_/y", because every position
                  // is equal or "_". ".../x/_" against ".../y/_" fails on x versus y and is
                  // skipped.
                  if (segment != "_" && segment2 != "_" && segment != segment2) {
                    continue@loop3
                  }
                }
              }
              // Only the first pattern of each group is compared, and a match pairs every member
              // of one group with every member of the other.
              val list2 = map3[key3]!!
              val list3 = map3[key4]!!
              val first = list2.first()
              val second = list3.first()
              // Differing pattern strings also need an overlap in match keys, either equal or
              // matching in either direction through LinkPattern.matches. Identical strings skip
              // this check, but compareWith must still return 0.
              if (first.pattern() != second.pattern()) {
                val apis2 = first.matchKeys.value as List<String>
                val apis3 = second.matchKeys.value as List<String>
                val overlap = apis2.any { str ->
                  apis3.any { other -> str == other || LinkPattern.matches(str, other) || LinkPattern.matches(other, str) }
                }
                if (!overlap) continue
              }
              if (first.compareWith(second) == 0) {
                for (left in list2) {
                  for (right in list3) {
                    ErrorReporter.putPair(map2, left, right)
                  }
                }
              }
            }
          }
          // Plain patterns are grouped by their exact pattern string, so only literal duplicates
          // pair.
          val map4 = LinkedHashMap<String, MutableList<LinkPattern>>()
          for (link in message) {
            map4.getOrPut(link.pattern()) { ArrayList() }.add(link)
          }
          for ((_, group) in map4) {
            if (group.size <= 1) continue
            for (fileName in 0 until group.size) {
              for (i2 in fileName + 1 until group.size) {
                ErrorReporter.putPair(map2, group[fileName], group[i2])
              }
            }
          }
        }
        map2
      }
    }
  }
}
