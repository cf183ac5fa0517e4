package com.health.insuranceexamic38health

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The README's start example, not a test (Surefire runs it only when named: -Dtest=StartApp).
 * Robolectric plays the Android host: it starts the launcher activity that the manifest declares,
 * and this prints the texts that its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun start() = texts(launchFromManifest().window.decorView).forEach(::println)
}
