package com.talderix.gooutdoors

import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.internal.maps.zzah
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.internal.zzad
import com.google.android.gms.maps.internal.zzav
import com.google.android.gms.maps.model.MarkerOptions
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.lang.reflect.Proxy

/**
 * The host's part of Google Play services' maps (on a device Play services draws the map; the host has
 * none): SupportMapFragment hands its callback a map that keeps the markers the app adds and the marker
 * and info-window listeners it sets, draws nothing and moves no camera. The launcher's `@marker=<title>`
 * and `@infoWindow` steps tap a marker and then its info window, as a finger does on a device.
 */
@Implements(className = "com.google.android.gms.maps.SupportMapFragment", isInAndroidSdk = false)
class HostGoogleMap {
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        // Play services initialises the camera updates with the map (MapsInitializer).
        CameraUpdateFactory.zza(plain(ICameraUpdateFactoryDelegate::class.java))
        val map = Shown()
        shown = map
        Handler(Looper.getMainLooper()).post { callback.onMapReady(GoogleMap(map.delegate)) }
    }

    /** The map last handed out: its markers (options and tag) and the listeners the app set. */
    class Shown {
        val markers = mutableListOf<Pair<MarkerOptions, zzah>>()
        var markerClick: zzav? = null
        var infoWindowClick: zzad? = null
        var infoWindow: zzah? = null

        val delegate: IGoogleMapDelegate = proxy(IGoogleMapDelegate::class.java) { name, args ->
            when (name) {
                "addMarker" -> marker(args!![0] as MarkerOptions).also { markers += (args[0] as MarkerOptions) to it }
                "setOnMarkerClickListener" -> { markerClick = args!![0] as zzav?; null }
                "setOnInfoWindowClickListener" -> { infoWindowClick = args!![0] as zzad?; null }
                else -> NONE
            }
        }

        /** A marker: its title (zzm), tag (zzz sets, zzi gets), identity (zzE, zzg). */
        private fun marker(options: MarkerOptions): zzah {
            var tag: Any? = null
            lateinit var self: zzah
            self = proxy(zzah::class.java) { name, args ->
                when (name) {
                    "zzm" -> options.title
                    "zzj" -> options.position
                    "zzz" -> { tag = ObjectWrapper.unwrap(args!![0] as IObjectWrapper); null }
                    "zzi" -> ObjectWrapper::class.java.getMethod("wrap", Any::class.java).invoke(null, tag) // a marker without a tag has null
                    "zzE" -> args!![0] === self
                    else -> NONE
                }
            }
            return self
        }

        /** A tap on the marker whose title starts with [title]: its listener, then (not consumed) its info window. */
        fun tapMarker(title: String): String {
            val marker = markers.firstOrNull { it.first.title?.startsWith(title, true) == true }?.second ?: return "no such marker"
            if (markerClick?.zzb(marker) == true) return "tapped"
            infoWindow = marker
            return "tapped; info window \"${marker.zzm()}\" shown"
        }

        /** A tap on the info window shown. */
        fun tapInfoWindow(): String {
            val marker = infoWindow ?: return "no info window shown"
            infoWindowClick?.zzb(marker)
            return "tapped"
        }
    }

    companion object {
        /** The station map's map, once the app asked for it. */
        var shown: Shown? = null

        private val NONE = Any()

        /** A stand-in of a Play services interface: [answer] gives a result or NONE, for which a plain one is given. */
        private fun <T> proxy(type: Class<T>, answer: (String, Array<Any?>?) -> Any?): T {
            lateinit var self: Any
            self = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, args ->
                when (method.name) {
                    "equals" -> return@newProxyInstance self === args!![0]
                    "hashCode" -> return@newProxyInstance System.identityHashCode(self)
                    "toString" -> return@newProxyInstance type.simpleName
                }
                val result = answer(method.name, args)
                if (result !== NONE) (if (method.returnType == Void.TYPE) null else result) else plainValue(method.returnType)
            }
            @Suppress("UNCHECKED_CAST")
            return self as T
        }

        private fun <T> plain(type: Class<T>): T = proxy(type) { _, _ -> NONE }

        private fun plainValue(type: Class<*>): Any? = when {
            type == Void.TYPE -> null
            type == java.lang.Boolean.TYPE -> false
            type == Integer.TYPE -> 0
            type == java.lang.Float.TYPE -> 0f
            type == java.lang.Double.TYPE -> 0.0
            type == java.lang.Long.TYPE -> 0L
            type == IObjectWrapper::class.java -> ObjectWrapper.wrap(Unit)
            type.isInterface -> plain(type)
            else -> null
        }
    }
}
