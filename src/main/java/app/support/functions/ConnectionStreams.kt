package app.support.functions

import streams.BufferedByteSink
import streams.BufferedByteSource
import streams.RealByteSink
import streams.RealByteSource
import java.io.Closeable

/**
 * Holds the source and sink of one stream; closing it reports both directions as done.
 */
class ConnectionStreams(
    source: RealByteSource,
    sink: RealByteSink,
    @JvmField val exchange: ExchangeHandle?
) : Closeable {
    @JvmField
    val source: BufferedByteSource = source

    @JvmField
    val sink: BufferedByteSink = sink

    /**
     * Both directions are reported done at once. exchange must be non-null, or close throws
     * NullPointerException.
     */
    override fun close() {
        exchange!!.complete(true, true, null)
    }
}
