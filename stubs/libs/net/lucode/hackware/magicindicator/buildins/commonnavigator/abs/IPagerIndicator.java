// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator, not served): the line under the selected tab.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Empty in this stub; MagicIndicator's declares the paging callbacks.
 */
public interface IPagerIndicator {
}
