/*
 * Activity entry point that sets the Compose content to AppEntry when it is created, so AppEntry
 * roots all of its UI.
 */
package com.zalmevio.carmods.ui.main

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { AppEntry() }
    }
}
