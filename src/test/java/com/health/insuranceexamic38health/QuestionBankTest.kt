/*
 * Checks that the database built from questions.tsv reads back through the nine access classes.
 * freshStart runs before each test, so every access singleton is rebuilt and begins at its first
 * row. The first test walks one table to its end; the second reads only the first row of every
 * table, which shows that each class is bound to its own table.
 */
package com.health.insuranceexamic38health

import android.content.Context
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet1
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet2
import com.health.insuranceexamic38health.DatabaseAccessEnglish.DatabaseAccessEnglishSet3
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet1
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet2
import com.health.insuranceexamic38health.DatabaseAccessHindi.DatabaseAccessHindiSet3
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet1
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet2
import com.health.insuranceexamic38health.DatabaseAccessPunjabi.DatabaseAccessPunjabiSet3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database that DatabaseOpenHelper builds, read through the app's access classes. */
@RunWith(RobolectricTestRunner::class)
class QuestionBankTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() = freshStart()

    @Test
    fun aSetReadsFiftyRowsInOrderThenR() {
        // getInstance is given the test application's context, which freshStart's reset lets it
        // pick up.
        val access = DatabaseAccessEnglishSet1.getInstance(context)
        access.open()
        // Each read of quotes moves on by one row; the comparison below requires the table to hold
        // exactly fifty rows.
        val rows = List(50) { access.quotes }
        // A read past the fiftieth row must return the single marker "R".
        val end = access.quotes
        access.close()
        // Element 0 of each row is the id, so it is dropped before comparing with the file's
        // columns.
        assertEquals(expectedRows("EnglishSetOne"), rows.map { it.drop(1) })
        for ((i, row) in rows.withIndex()) {
            // Ids run from 1 in file order, as the INTEGER PRIMARY KEY numbers the inserted rows.
            assertEquals((i + 1).toString(), row[0])
            // Indices 2 to 5 are the four options and 6 the answer, so every answer must equal one
            // of its options.
            assertTrue(row[6] in row.subList(2, 6))
        }
        assertEquals(listOf("R"), end)
    }

    @Test
    fun eachAccessClassReadsItsOwnTable() {
        val firstRows = listOf(
            DatabaseAccessEnglishSet1.getInstance(context).run { open(); quotes },
            DatabaseAccessEnglishSet2.getInstance(context).run { open(); quotes },
            DatabaseAccessEnglishSet3.getInstance(context).run { open(); quotes },
            DatabaseAccessHindiSet1.getInstance(context).run { open(); quotes },
            DatabaseAccessHindiSet2.getInstance(context).run { open(); quotes },
            DatabaseAccessHindiSet3.getInstance(context).run { open(); quotes },
            DatabaseAccessPunjabiSet1.getInstance(context).run { open(); quotes },
            DatabaseAccessPunjabiSet2.getInstance(context).run { open(); quotes },
            DatabaseAccessPunjabiSet3.getInstance(context).run { open(); quotes }
        )
        // Each first row must be the id "1" followed by that table's first line in the file, in
        // the order of SETS.
        assertEquals(SETS.map { listOf("1") + expectedRows(it.table)[0] }, firstRows)
    }
}
