/*
 * Plain-text request writer: each header, and each key and value as "key: value", becomes one line
 * in a StringBuilder.
 */
package com.fenvetix.advertisement

class StringAdRequestWriter : AdRequestWriter<StringBuilder>(StringBuilder()) {

  override fun StringBuilder.header(text: String) {
    append(text)
    append('\n')
  }

  override fun StringBuilder.keyValue(key: String, value: String) {
    append(key)
    append(": ")
    append(value)
    append('\n')
  }
}
