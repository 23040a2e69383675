// Stand-in for the unserved map SDK: the tile request wrapper and the operation conversion used by
// the request handler.
package com.sytenix.http.internal

import com.sytenix.httpcore.HttpOperation
import com.sytenix.internal.jni.CoreHttpOperation
import com.sytenix.internal.jni.CoreTileRequest

/** A request for one tile; it is sent like any other request. */
internal class RtcTileRequest(coreTileRequest: CoreTileRequest) : RtcRequest(coreTileRequest) {
    val level: Int = coreTileRequest.level
    val row: Int = coreTileRequest.row
    val column: Int = coreTileRequest.column
}

internal fun CoreHttpOperation.convertToPublic(): HttpOperation = when (this) {
    CoreHttpOperation.GET -> HttpOperation.Get
    CoreHttpOperation.POST -> HttpOperation.Post
    CoreHttpOperation.RAWPOST -> HttpOperation.RawPost
}
