/*
 * An AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.fenvetix.abtests.override

import androidx.appcompat.app.AppCompatActivity

class RemoteConfigDebugActivity : AppCompatActivity() {

    companion object {
    }

}
