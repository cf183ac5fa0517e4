package com.health.insuranceexamic38health

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The question bank. On creation it makes one table a set (EnglishSetOne to PunjabiSetThree) and
 * fills it from assets/questions.tsv, whose tab-separated lines hold the table, the question, four
 * options and the answer. The id column numbers each table's rows in file order.
 */
class DatabaseOpenHelper(private val context: Context) :
    SQLiteOpenHelper(context, "questions.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        val rows = context.assets.open("questions.tsv").bufferedReader().readLines()
            .filter { it.isNotBlank() }.map { it.split('\t') }
        for (table in rows.map { it[0] }.distinct()) {
            db.execSQL(
                "CREATE TABLE $table (id INTEGER PRIMARY KEY, question TEXT, option1 TEXT," +
                    " option2 TEXT, option3 TEXT, option4 TEXT, answer TEXT)"
            )
        }
        for (row in rows) {
            val values = ContentValues()
            COLUMNS.forEachIndexed { i, column -> values.put(column, row[i + 1]) }
            db.insertOrThrow(row[0], null, values)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    companion object {
        private val COLUMNS = arrayOf("question", "option1", "option2", "option3", "option4", "answer")
    }
}
