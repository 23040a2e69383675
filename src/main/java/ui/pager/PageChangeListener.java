/*
 * Callback for pager events: a page becoming selected, and scroll progress given as a position
 * plus an offset.
 */
package ui.pager;

public interface PageChangeListener {
    void onPageSelected(int position);
    void onPageScrolled(int position, float positionOffset);
}
