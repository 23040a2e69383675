// Stand-in for the unserved map SDK: how vector tiles are taken offline.
package com.sytenix.tasks.exportvectortiles

public enum class EsriVectorTilesDownloadOption { UseOriginalService, UseReducedFontsService }
