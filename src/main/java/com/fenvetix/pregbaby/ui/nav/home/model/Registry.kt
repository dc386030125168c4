/*
 * Holds a registry's list of vendors.
 */
package com.fenvetix.pregbaby.ui.nav.home.model

data class Registry(val vendors: List<Vendor>)
