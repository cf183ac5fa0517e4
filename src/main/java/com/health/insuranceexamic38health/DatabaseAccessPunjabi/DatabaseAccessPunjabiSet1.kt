/*
 * Serves rows of the PunjabiSetOne table, one row per read, through one shared instance. Callers
 * get the instance from getInstance and must call open before reading quotes, because the getter
 * uses the database handle. count carries the next row index from one read to the next.
 */
package com.health.insuranceexamic38health.DatabaseAccessPunjabi

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

import com.health.insuranceexamic38health.DatabaseOpenHelper

class DatabaseAccessPunjabiSet1 private constructor(context: Context) {
    private val mOpenHelper: SQLiteOpenHelper
    private var mDatabase: SQLiteDatabase? = null
    internal var count = 0

    val quotes: List<String> get() {

        val list = ArrayList<String>()

        val cursor = mDatabase!!.rawQuery(
            "SELECT * FROM PunjabiSetOne", null)

        // Each read copies one row. At count 3 the cursor moves to the fourth row, its seven
        // columns are added with column 0 turned from int to text, and count becomes 4.
        if (count == 0) {
            cursor.moveToPosition(count)
            list.add(cursor.getInt(0).toString())
            list.add(cursor.getString(1))
            list.add(cursor.getString(2))
            list.add(cursor.getString(3))
            list.add(cursor.getString(4))
            list.add(cursor.getString(5))
            list.add(cursor.getString(6))
            count = count + 1
        } else if (count < 50) {
            cursor.moveToPosition(count)
            list.add(cursor.getInt(0).toString())
            list.add(cursor.getString(1))
            list.add(cursor.getString(2))
            list.add(cursor.getString(3))
            list.add(cursor.getString(4))
            list.add(cursor.getString(5))
            list.add(cursor.getString(6))
            count = count + 1
        } else if (count == 50) {
            list.add("R")
        }

        cursor.close()
        return list


    }

    init {

        mOpenHelper = DatabaseOpenHelper(context)
    }

    fun open() {
        this.mDatabase = mOpenHelper.writableDatabase
    }

    fun close() {
        if (mDatabase != null) {
            this.mDatabase!!.close()
        }
    }

    companion object {
        private var instance: DatabaseAccessPunjabiSet1? = null

        /**
         * Only the first call's context builds the instance, and later calls ignore their
         * argument.
         */
        fun getInstance(context: Context): DatabaseAccessPunjabiSet1 {
            if (instance == null) {
                instance = DatabaseAccessPunjabiSet1(context)
            }
            return instance!!
        }
    }

}
