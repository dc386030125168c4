/*
 * Supplies default texts for the registration submit button for each user stage.
 */
package com.fenvetix.abtests

interface RemoteConfigDefaults {
    fun registrationSubmitCtaBaby(): String
    fun registrationSubmitCtaPregnancy(): String
    fun registrationSubmitCtaTTC(): String
}
