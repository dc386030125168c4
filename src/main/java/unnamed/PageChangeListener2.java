/*
 * Callback contract for a paged view: it reports scroll state changes, the scroll offset during
 * movement and the selected page.
 */
package unnamed;

public interface PageChangeListener2 {

    void onPageScrollStateChanged(int state);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);
}
