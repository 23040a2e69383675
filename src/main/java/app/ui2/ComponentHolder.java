/*
 * Immutable holder for a single PdfViewerFragment reference.
 */
package app.ui2;

public final class ComponentHolder {
    public final PdfViewerFragment component;

    public ComponentHolder(PdfViewerFragment component) {
        this.component = component;
    }
}
