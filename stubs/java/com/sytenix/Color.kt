// Stand-in for the unserved map SDK: a colour as one ARGB int.
package com.sytenix

public class Color(public val argb: Int) {
    public companion object {
        public val red: Color = fromRgba(255, 0, 0, 255)
        public val black: Color = fromRgba(0, 0, 0, 255)

        public fun fromRgba(r: Int, g: Int, b: Int, a: Int = 255): Color =
            Color((a and 0xff shl 24) or (r and 0xff shl 16) or (g and 0xff shl 8) or (b and 0xff))
    }
}
