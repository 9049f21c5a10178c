// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): what a MagicIndicator shows.
package net.lucode.hackware.magicindicator;

/**
 * This interface lacks the library's detach and scroll-state calls.
 */
public interface IPagerNavigator {
    void onPageSelected(int position);

    void onPageScrolled(int position, float offset, int offsetPixels);

    void onAttachToMagicIndicator();
}
