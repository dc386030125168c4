/*
 * Unchecked exception for ad tracking failures that carries only a message.
 */
package com.fenvetix.advertisement.tracking

class AdTrackerException(message: String) : RuntimeException(message)
