package com.health.insuranceexamic38health

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet1
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet2
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet3
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet1
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet2
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet3
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet1
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet2
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet3
import com.health.insuranceexamic38health.DoubleFragmentEnglishActivity.DoubleActivityEnglishOne
import com.health.insuranceexamic38health.DoubleFragmentEnglishActivity.DoubleActivityEnglishThree
import com.health.insuranceexamic38health.DoubleFragmentEnglishActivity.DoubleActivityEnglishTwo
import com.health.insuranceexamic38health.DoubleFragmentHindiActivity.DoubleActivityHindiOne
import com.health.insuranceexamic38health.DoubleFragmentHindiActivity.DoubleActivityHindiThree
import com.health.insuranceexamic38health.DoubleFragmentHindiActivity.DoubleActivityHindiTwo
import com.health.insuranceexamic38health.DoubleFragmentPunjabiActivity.DoubleActivityPunjabiOne
import com.health.insuranceexamic38health.DoubleFragmentPunjabiActivity.DoubleActivityPunjabiThree
import com.health.insuranceexamic38health.DoubleFragmentPunjabiActivity.DoubleActivityPunjabiTwo
import com.health.insuranceexamic38health.FragmentEnglisjh.EnglishFragmentSetOne
import com.health.insuranceexamic38health.FragmentEnglisjh.EnglishFragmentSetThree
import com.health.insuranceexamic38health.FragmentEnglisjh.EnglishFragmentSetTwo
import com.health.insuranceexamic38health.FragmentHindi.HindiFragmentSetOne
import com.health.insuranceexamic38health.FragmentHindi.HindiFragmentSetThree
import com.health.insuranceexamic38health.FragmentHindi.HindiFragmentSetTwo
import com.health.insuranceexamic38health.FragmentPunjabi.PunjabiFragmentSetOne
import com.health.insuranceexamic38health.FragmentPunjabi.PunjabiFragmentSetThree
import com.health.insuranceexamic38health.FragmentPunjabi.PunjabiFragmentSetTwo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

// What the tests share: Robolectric as the Android host that starts the app's activities, and
// the nine sets with the classes that serve each.

class QuizSet(
    val activity: Class<out Activity>,
    val fragment: Class<out Fragment>,
    val access: Class<*>,
    val table: String
)

val SETS = listOf(
    QuizSet(DoubleActivityEnglishOne::class.java, EnglishFragmentSetOne::class.java, DatabaseAccessEnglishSet1::class.java, "EnglishSetOne"),
    QuizSet(DoubleActivityEnglishTwo::class.java, EnglishFragmentSetTwo::class.java, DatabaseAccessEnglishSet2::class.java, "EnglishSetTwo"),
    QuizSet(DoubleActivityEnglishThree::class.java, EnglishFragmentSetThree::class.java, DatabaseAccessEnglishSet3::class.java, "EnglishSetThree"),
    QuizSet(DoubleActivityHindiOne::class.java, HindiFragmentSetOne::class.java, DatabaseAccessHindiSet1::class.java, "HindiSetOne"),
    QuizSet(DoubleActivityHindiTwo::class.java, HindiFragmentSetTwo::class.java, DatabaseAccessHindiSet2::class.java, "HindiSetTwo"),
    QuizSet(DoubleActivityHindiThree::class.java, HindiFragmentSetThree::class.java, DatabaseAccessHindiSet3::class.java, "HindiSetThree"),
    QuizSet(DoubleActivityPunjabiOne::class.java, PunjabiFragmentSetOne::class.java, DatabaseAccessPunjabiSet1::class.java, "PunjabiSetOne"),
    QuizSet(DoubleActivityPunjabiTwo::class.java, PunjabiFragmentSetTwo::class.java, DatabaseAccessPunjabiSet2::class.java, "PunjabiSetTwo"),
    QuizSet(DoubleActivityPunjabiThree::class.java, PunjabiFragmentSetThree::class.java, DatabaseAccessPunjabiSet3::class.java, "PunjabiSetThree")
)

/**
 * Back to a new process's state, which Robolectric keeps between tests: no access class built
 * yet (so each reads from row 0 with this test's context), the fragments' counters and Globals
 * at zero.
 */
fun freshStart() {
    for (set in SETS) {
        set.access.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        set.fragment.getDeclaredField("counter").apply { isAccessible = true }.setFloat(null, 0f)
    }
    Globals.getInstance().data = 0f
}

/** The rows of the shipped data file for one table: question, four options, answer. */
fun expectedRows(table: String): List<List<String>> =
    RuntimeEnvironment.getApplication().assets.open("questions.tsv").bufferedReader().readLines()
        .map { it.split('\t') }.filter { it[0] == table }.map { it.drop(1) }

/** Starts the launcher activity that the manifest declares, as the device's launcher does. */
fun launchFromManifest(): Activity {
    val app = RuntimeEnvironment.getApplication()
    val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    return start(Class.forName(intent.component!!.className))
}

@Suppress("UNCHECKED_CAST")
fun start(activity: Class<*>): Activity =
    Robolectric.buildActivity(activity as Class<Activity>).setup().get()

/** Runs what the main looper holds: posted callbacks and the layout passes they ask for. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** Runs what the main looper holds, then gives the name of the activity last asked for. */
fun startedActivity(from: Activity): String? {
    idle()
    return shadowOf(from).nextStartedActivity?.component?.className
}

/** The rows that a set screen's list shows: the question, then the four options. */
fun shown(activity: Activity): List<String> {
    val list = activity.findViewById<ListView>(R.id.list_view)
    return List(list.adapter.count) { list.adapter.getItem(it).toString() }
}

/** The on-screen row that shows this option, wherever the list is scrolled. */
fun row(activity: Activity, option: String): View {
    val list = activity.findViewById<ListView>(R.id.list_view)
    return list.getChildAt(shown(activity).indexOf(option) - list.firstVisiblePosition)
}

/** Taps the list row that shows this option. */
fun tap(activity: Activity, option: String) {
    val position = shown(activity).indexOf(option)
    activity.findViewById<ListView>(R.id.list_view).performItemClick(row(activity, option), position, position.toLong())
}
