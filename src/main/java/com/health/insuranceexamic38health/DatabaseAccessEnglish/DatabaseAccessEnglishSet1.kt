/*
 * Serves the EnglishSetOne table one row per read. Each read of quotes reruns the whole query,
 * copies the row at position count into a list of seven strings and moves count forward, so reads
 * step through rows 0 to 49. getInstance hands out one shared object, and open() must run before
 * quotes is read.
 */
package com.health.insuranceexamic38health.DatabaseAccessEnglish

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.health.insuranceexamic38health.DatabaseOpenHelper

internal class DatabaseAccessEnglishSet1 private constructor(context: Context) {
    private val mOpenHelper: SQLiteOpenHelper
    private var mDatabase: SQLiteDatabase? = null
    /**
     * Position of the next row to return. The getter only raises it, from 0 up to 50, though being
     * internal it can also be set from elsewhere in the module.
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
            val quotes: ArrayList<String> = ArrayList<String>()
            // Goes through !!, so reading quotes before open() throws; the cursor is closed before
            // returning, so none outlives one read.
            val cursor = mDatabase!!.rawQuery("SELECT * FROM EnglishSetOne", null)
            if (count == 0) {
                // Example: with count 3 this copies the fourth row, column 0 as an integer and
                // columns 1 to 6 as text, and leaves count at 4; a row must exist at that
                // position.
                cursor.moveToPosition(count)
                quotes.add(cursor.getInt(0).toString())
                quotes.add(cursor.getString(1))
                quotes.add(cursor.getString(2))
                quotes.add(cursor.getString(3))
                quotes.add(cursor.getString(4))
                quotes.add(cursor.getString(5))
                quotes.add(cursor.getString(6))
                count++
            }else if (count < 50) {
                cursor.moveToPosition(count)
                quotes.add(cursor.getInt(0).toString())
                quotes.add(cursor.getString(1))
                quotes.add(cursor.getString(2))
                quotes.add(cursor.getString(3))
                quotes.add(cursor.getString(4))
                quotes.add(cursor.getString(5))
                quotes.add(cursor.getString(6))
                count++
            }
            else if (count == 50) {
                // "R" marks that all 50 rows have been read
                quotes.add("R")
            }
            cursor.close()
            return quotes
        }

    companion object {
        private var instance: DatabaseAccessEnglishSet1? = null
        /**
         * The Context from the first call builds the helper; contexts passed in later calls are
         * ignored.
         */
        fun getInstance(context: Context): DatabaseAccessEnglishSet1 {
            if (instance == null) {
                instance = DatabaseAccessEnglishSet1(context)
            }
            return instance as DatabaseAccessEnglishSet1
        }
    }

    init {
        mOpenHelper = DatabaseOpenHelper(context)
    }
}
