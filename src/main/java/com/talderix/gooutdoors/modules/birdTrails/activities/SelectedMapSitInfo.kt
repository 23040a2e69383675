/*
 * Builds its layout in code from three extras: the coordinates as strings and the site as a Pk
 * parcelable. Missing extras show as blank text. The button hands a geo: URI to whichever app
 * handles ACTION_VIEW.
 */
package com.talderix.gooutdoors.modules.birdTrails.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.net.Uri
import androidx.core.net.toUri
import com.talderix.gooutdoors.models.Pk

/**
 * Where the selected bird-trail site is: its name, place and coordinates (the "latitude" and
 * "longitude" String extras), with a button that opens the spot in the device's map app.
 */
class SelectedMapSitInfo : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val latitude = intent.getStringExtra("latitude").orEmpty()
        val longitude = intent.getStringExtra("longitude").orEmpty()
        // The typed getParcelableExtra exists from API 33; older releases use the deprecated
        // untyped call.
        val site = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("selectedSite", Pk::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra("selectedSite")
        }

        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(32, 32, 32, 32)
        }
        root.addView(TextView(this).apply { text = site?.name })
        root.addView(TextView(this).apply { text = site?.locName })
        root.addView(TextView(this).apply { text = "$latitude, $longitude" })
        root.addView(Button(this).apply {
            text = "Open in Maps"
            setOnClickListener {
                // The name is URL-encoded so spaces or parentheses keep the label intact; latitude
                // 35.1 and longitude -90.2 give geo:35.1,-90.2?q=35.1,-90.2(Name).
                val label = Uri.encode(site?.name.orEmpty())
                startActivity(Intent(Intent.ACTION_VIEW, "geo:$latitude,$longitude?q=$latitude,$longitude($label)".toUri()))
            }
        })
        setContentView(root)
    }
}
