package com.talderix.gooutdoors

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The host's part of android.graphics.pdf.PdfRenderer (a device's is native; Robolectric has none):
 * a plain stand-in that opens any document and hands out no page to draw, so the app's PDF library
 * (PdfiumSDK) draws each page alone, as the viewer does where PdfRenderer gives no page.
 */
@Implements(PdfRenderer::class)
class HostPdfRenderer {
    @Implementation
    fun __constructor__(input: ParcelFileDescriptor) {
    }

    @Implementation
    fun openPage(index: Int): PdfRenderer.Page? = null

    @Implementation
    fun close() {
    }
}
