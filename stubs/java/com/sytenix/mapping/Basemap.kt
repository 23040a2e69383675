// Stand-in for the unserved map SDK: a basemap, named by the portal item it is made from; nothing
// is drawn.
package com.sytenix.mapping

public class Basemap(public val item: PortalItem?)
