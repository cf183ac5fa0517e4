/*
 * Hands out rows of the EnglishSetTwo table one at a time. Each read of quotes queries the full
 * table, takes the row at position count as seven strings and increments count. After 50 rows the
 * read returns only the marker "R". One shared instance comes from getInstance, and its database
 * must be opened first.
 */
package com.health.insuranceexamic38health.DatabaseAccessEnglish

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.health.insuranceexamic38health.DatabaseOpenHelper

internal class DatabaseAccessEnglishSet2 private constructor(context: Context) {
    private val mOpenHelper: SQLiteOpenHelper
    private var mDatabase: SQLiteDatabase? = null
    /**
     * Next row to read. It runs from 0 to 50; any value above 50 makes quotes return an empty
     * list.
     */
    internal var count = 0

    fun open() {
        mDatabase = mOpenHelper.writableDatabase
    }

    fun close() {
        if (mDatabase != null) {
            mDatabase!!.close()
        }
    }

    val quotes: List<String>
        get() {
            val list = ArrayList<String>()
            // Needs open() to have set mDatabase, or !! throws. The table is queried again on
            // every read.
            val cursor = mDatabase!!.rawQuery("SELECT * FROM EnglishSetTwo", null)
            if (count == 0) {
                cursor.moveToPosition(count)
                list.add(cursor.getInt(0).toString())
                list.add(cursor.getString(1))
                list.add(cursor.getString(2))
                list.add(cursor.getString(3))
                list.add(cursor.getString(4))
                list.add(cursor.getString(5))
                list.add(cursor.getString(6))
                count++
            } else if (count < 50) {
                // Example: count 49 copies the last of the 50 rows and sets count to 50, so every
                // later read yields just "R" because count no longer changes.
                cursor.moveToPosition(count)
                list.add(cursor.getInt(0).toString())
                list.add(cursor.getString(1))
                list.add(cursor.getString(2))
                list.add(cursor.getString(3))
                list.add(cursor.getString(4))
                list.add(cursor.getString(5))
                list.add(cursor.getString(6))
                count++
            } else if (count == 50) {
                // "R" marks that all 50 rows have been read
                list.add("R")
            }
            cursor.close()
            return list
        }

    companion object {
        private var instance: DatabaseAccessEnglishSet2? = null
        /**
         * Created lazily on the first call and reused afterwards, keeping the first Context given.
         */
        fun getInstance(context: Context): DatabaseAccessEnglishSet2 {
            if (instance == null) {
                instance = DatabaseAccessEnglishSet2(context)
            }
            return instance as DatabaseAccessEnglishSet2
        }
    }

    init {
        mOpenHelper = DatabaseOpenHelper(context)
    }
}
