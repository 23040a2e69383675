// Stand-in for the unserved map SDK: viewpoints, bookmarks and time extents.
package com.sytenix.mapping

import com.sytenix.geometry.Geometry
import com.sytenix.geometry.Point
import com.sytenix.geometry.SpatialReference
import com.sytenix.internal.jni.CoreBookmark
import com.sytenix.internal.jni.CoreTimeExtent
import com.sytenix.internal.jni.CoreViewpoint
import com.sytenix.internal.jni.CoreViewpointType
import com.sytenix.internal.wrapping.WrappingFactory
import java.time.Instant

public enum class ViewpointType(internal val coreViewpointType: CoreViewpointType) {
    CenterAndScale(CoreViewpointType.CENTERANDSCALE),
    BoundingGeometry(CoreViewpointType.BOUNDINGGEOMETRY)
}

public class Viewpoint internal constructor(internal val coreViewpoint: CoreViewpoint) {

    public constructor(center: Point, scale: Double, rotation: Double = 0.0) :
        this(CoreViewpoint(center, scale, rotation, CoreViewpointType.CENTERANDSCALE))

    public constructor(latitude: Double, longitude: Double, scale: Double) :
        this(Point(longitude, latitude, SpatialReference.wgs84()), scale)

    /** A viewpoint showing the whole of [boundingGeometry]. */
    public constructor(boundingGeometry: Geometry) :
        this(CoreViewpoint(boundingGeometry.extent, 0.0, 0.0, CoreViewpointType.BOUNDINGGEOMETRY))

    public val targetGeometry: Geometry
        get() = coreViewpoint.targetGeometry as Geometry

    public val targetScale: Double
        get() = coreViewpoint.targetScale

    public val rotation: Double
        get() = coreViewpoint.rotation

    internal object Factory : WrappingFactory<CoreViewpoint, Viewpoint>(::Viewpoint)
}

public class Bookmark(public val name: String, public val viewpoint: Viewpoint?) {
    internal val coreBookmark: CoreBookmark = CoreBookmark(name, viewpoint?.coreViewpoint)
}

public class TimeExtent internal constructor(internal val coreTimeExtent: CoreTimeExtent) {

    public constructor(startTime: Instant?, endTime: Instant?) : this(CoreTimeExtent(startTime, endTime))

    public val startTime: Instant? get() = coreTimeExtent.startTime
    public val endTime: Instant? get() = coreTimeExtent.endTime

    internal object Factory : WrappingFactory<CoreTimeExtent, TimeExtent>(::TimeExtent)
}
