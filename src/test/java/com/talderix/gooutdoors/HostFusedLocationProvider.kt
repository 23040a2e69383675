package com.talderix.gooutdoors

import android.location.Location
import android.location.LocationManager
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of Google Play services' fused location provider (LocationServices'
 * FusedLocationProviderClient; a device's asks Play services, which the host lacks): the last
 * location is the device's last known one, as its LocationManager holds it.
 */
@Implements(className = "com.google.android.gms.internal.location.zzbi", isInAndroidSdk = false)
class HostFusedLocationProvider {
    @Implementation
    fun getLastLocation(): Task<Location?> {
        val manager = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)
        return Tasks.forResult(manager.getLastKnownLocation(LocationManager.GPS_PROVIDER))
    }
}
