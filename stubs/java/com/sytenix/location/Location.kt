// Stand-in for the unserved map SDK: locations, location data source types and the system
// location data source. The system source has no device behind it: it starts and stops, and
// reports the locations it is given.
package com.sytenix.location

import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreLocation
import com.sytenix.internal.jni.CoreLocationDataSource
import com.sytenix.internal.jni.CoreLocationDataSourceType
import java.time.Instant

public class Location internal constructor(internal val coreLocation: CoreLocation) {

    public val position: Point
        get() = Point(coreLocation.x, coreLocation.y, SpatialReference.wgs84())

    public val horizontalAccuracy: Double get() = coreLocation.horizontalAccuracy
    public val timestamp: Instant get() = coreLocation.timestamp

    internal object Factory {
        fun convertToPublic(coreLocation: CoreLocation?): Location? = coreLocation?.let(::Location)
    }
}

internal enum class LocationDataSourceType(internal val coreType: CoreLocationDataSourceType) {
    System(CoreLocationDataSourceType.SYSTEMLOCATIONDATASOURCE),
    Custom(CoreLocationDataSourceType.CUSTOMLOCATIONDATASOURCE),
    Simulated(CoreLocationDataSourceType.SIMULATEDLOCATIONDATASOURCE);

    internal object Factory {
        fun convertToPublic(coreType: CoreLocationDataSourceType): LocationDataSourceType =
            entries.first { it.coreType == coreType }
    }
}

/** Makes location data sources. */
public abstract class LocationDataSourceFactory internal constructor()

public class SystemLocationDataSource : LocationDataSource(
    CoreLocationDataSource(CoreLocationDataSourceType.SYSTEMLOCATIONDATASOURCE)
) {
    override suspend fun onStart(): Result<Unit> = Result.success(Unit)

    override suspend fun onStop() = Unit
}
