/*
 * Starts from the launcher that the manifest declares and follows the navigation down to a set:
 * language buttons, catalog screens, then catalog buttons. Each check reads the intent that a
 * click asked for, then starts that class separately, since the test host does not start it by
 * itself.
 */
package com.health.insuranceexamic38health

import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The language choice, the catalogs and the start of a set, from the manifest's launcher. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Each triple holds a launcher button, the catalog it opens and that catalog's title view.
     */
    private val catalogs = listOf(
        Triple(R.id.button_english, EnglishCatalogActivity::class.java, R.id.eng_text_view),
        Triple(R.id.button_hindi, HindiCatalogActivity::class.java, R.id.hindi_text_view),
        Triple(R.id.button_punjabi, PunjabiCatalogActivity::class.java, R.id.punjabi_text_view)
    )

    @Test
    fun launcherShowsTheLanguageChoice() {
        val launcher = launchFromManifest()
        val labels = catalogs.map { launcher.findViewById<Button>(it.first).text.toString() }
        assertEquals(listOf("English", "हिंदी", "ਪੰਜਾਬੀ"), labels)
    }

    @Test
    fun eachLanguageButtonOpensItsCatalog() {
        val launcher = launchFromManifest()
        for ((button, catalog, title) in catalogs) {
            launcher.findViewById<Button>(button).performClick()
            // The intent must name this language's catalog class.
            assertEquals(catalog.name, startedActivity(launcher))
            val label = launcher.findViewById<Button>(button).text
            // The catalog's title must equal the launcher button's label.
            assertEquals(label, start(catalog).findViewById<TextView>(title).text)
        }
    }

    @Test
    fun eachCatalogButtonStartsItsSet() {
        val buttons = listOf(
            R.id.button_english_catalog1, R.id.button_english_catalog2, R.id.button_english_catalog3,
            R.id.button_hindi_catalog1, R.id.button_hindi_catalog2, R.id.button_hindi_catalog3,
            R.id.button_punjabi_catalog1, R.id.button_punjabi_catalog2, R.id.button_punjabi_catalog3
        )
        for ((i, set) in SETS.withIndex()) {
            // SETS holds three sets per language in catalog order, so i / 3 picks the catalog: i =
            // 4 gives the Hindi catalog and its second button.
            val catalog = start(catalogs[i / 3].second)
            catalog.findViewById<Button>(buttons[i]).performClick()
            assertEquals(set.activity.name, startedActivity(catalog))
        }
    }
}
