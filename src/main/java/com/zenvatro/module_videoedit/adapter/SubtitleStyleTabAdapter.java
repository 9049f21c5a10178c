/*
 * Supplies subtitle style tab titles and a line indicator to a MagicIndicator CommonNavigator.
 * Each title wraps an inflated layout whose text turns to the selected color on selection and to
 * white on deselection. A tap marks the tapped index as selected and scrolled with no offset on
 * the held MagicIndicator, and then passes that index to the optional listener.
 */
package com.zenvatro.module_videoedit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.module_videoedit.R;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * magic_indicator适配器
 */
public class SubtitleStyleTabAdapter extends CommonNavigatorAdapter {

    /**
     * Titles in tab order; getCount and getTitleView both read this list, so it must not be null.
     */
    private List<String> tabTitleList;
    private MagicIndicator magicIndicator;
    private OnListClickListener<Integer> onListClickListener;

    /**
     * The indicator is kept so that title taps can push the selected index into it.
     */
    public SubtitleStyleTabAdapter(MagicIndicator magicIndicator, List<String> tabTitleList) {
        this.tabTitleList = tabTitleList;
        this.magicIndicator = magicIndicator;
    }

    public void setOnListClickListener(OnListClickListener<Integer> onListClickListener) {
        this.onListClickListener = onListClickListener;
    }

    @Override
    public int getCount() {
        return tabTitleList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
        String title = tabTitleList.get(index);
        // Inflated without a parent; setContentView then places it inside the title view.
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_subtitle_style_tab_layout, null);
        commonPagerTitleView.setContentView(inflate);
        final TextView textView = inflate.findViewById(R.id.tvTabName);
        textView.setText(title);
        // Only selection changes the text color. The scroll-progress callbacks do nothing, so the
        // color switches in one step.
        commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
            @Override
            public void onSelected(int index, int totalCount) {
                textView.setTextColor(Color.parseColor("#FEB600"));
            }

            @Override
            public void onDeselected(int index, int totalCount) {
                textView.setTextColor(Color.parseColor("#ffffff"));
            }

            @Override
            public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

            }

            @Override
            public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

            }
        });
        commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selecting the page and then reporting a scroll of offset 0 at the same index
                // lets the navigator treat this tab as settled after the tap.
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index, 0, 0);
                if (onListClickListener != null) {
                    // The tab index is passed as both the position and the data argument.
                    onListClickListener.itemClick(index, index);
                }
            }
        });
        // Adds 20dp of left padding and none on the right, converted to pixels, between tabs.
        commonPagerTitleView.setPadding(ConvertUtils.dp2px(20), 0, ConvertUtils.dp2px(0), 0);
        return commonPagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY uses the width set below instead of the title's width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);

        // The width is given directly in pixels, with no dp conversion and no corner radius set.
        indicator.setLineWidth(0);
        indicator.setColors(Color.parseColor("#FFB712"));
        return indicator;
    }
}
