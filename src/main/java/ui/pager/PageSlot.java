/*
 * Mutable per-page record holding the page's form content, index, selected flag, offset and
 * weight.
 */
package ui.pager;

import introscreen.FormModel;

public final class PageSlot {
    public FormModel content;
    public int position;
    public boolean selected;
    public float offset;
    public float weight;
}
