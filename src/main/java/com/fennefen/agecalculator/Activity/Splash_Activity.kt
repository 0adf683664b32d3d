/*
 * Shows the splash layout for one second, then opens MainActivity.
 */
package com.fennefen.agecalculator.Activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.fennefen.agecalculator.R

class Splash_Activity : AppCompatActivity() {
    private val SPLASH_TIME_OUT = 1000L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_activity)
        Handler(Looper.getMainLooper()).postDelayed({
                val i = Intent(this, MainActivity::class.java)
                startActivity(i)
                // finish() removes the splash from the back stack, so pressing Back from
                // MainActivity does not return to it.
                finish()
        }, SPLASH_TIME_OUT)
    }
}
