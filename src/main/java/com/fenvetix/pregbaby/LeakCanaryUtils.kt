package com.fenvetix.pregbaby

// Intentionally a no-op.
fun toggleLeakCanary(enabled: Boolean) {
}
