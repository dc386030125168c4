package unnamed

import androidx.core.view.WindowInsetsCompat

/** The window insets handed to an OnApplyWindowInsetsListener, under the name these callers use. */
typealias InsetsSnapshot = WindowInsetsCompat
