// Stand-in for the unserved map SDK: symbols and renderers, kept as the description of how a layer
// would be drawn (nothing is drawn).
package com.sytenix.mapping.symbology

import com.sytenix.Color

public abstract class Symbol internal constructor()

public enum class SimpleMarkerSymbolStyle { Circle, Cross, Diamond, Square, Triangle, X }

public enum class SimpleLineSymbolStyle { Dash, Dot, Null, Solid }

public class SimpleLineSymbol(
    public var style: SimpleLineSymbolStyle,
    public var color: Color,
    public var width: Float
) : Symbol()

public class SimpleMarkerSymbol(
    public var style: SimpleMarkerSymbolStyle,
    public var color: Color,
    public var size: Float
) : Symbol() {
    public var outline: SimpleLineSymbol? = null
}

public abstract class Renderer internal constructor()

/** Draws features whose [values] match the renderer's fields with [symbol]. */
public class UniqueValue(
    public val description: String,
    public val label: String,
    public val symbol: Symbol?,
    public val values: List<Any>
)

public class UniqueValueRenderer(
    public val fieldNames: List<String>,
    public val uniqueValues: List<UniqueValue>,
    public val defaultLabel: String,
    public val defaultSymbol: Symbol?
) : Renderer()
