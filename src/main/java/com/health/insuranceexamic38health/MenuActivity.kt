package com.health.insuranceexamic38health

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity

/**
 * A screen whose buttons each open one activity: the launcher and the three language catalogs.
 */
open class MenuActivity(
    private val layout: Int,
    private vararg val targets: Pair<Int, Class<out Activity>>
) : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layout)
        for ((button, target) in targets) {
            findViewById<Button>(button).setOnClickListener {
                startActivity(Intent(this, target))
            }
        }
    }
}
