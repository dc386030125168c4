/*
 * Lists the three kinds of tools: Ttc, Pregnancy and Baby.
 */
package com.fenvetix.pregbaby.ui.nav.tools

enum class ToolType {
    Ttc, Pregnancy, Baby
}
