/*
 * Builds the lists of stickers, effects, transitions, filters, animations and backgrounds that the
 * editor offers. Each list pairs drawable resource ids with titles read from string arrays. Each
 * getter fills a static list on its first call and returns that same list object on every later
 * call. After that first call the Context argument is never read, and a change any caller makes to
 * a returned list is seen by every other caller. Some icon ids come from fixed R.drawable tables
 * and others are looked up by a numbered name through getIdentifier. Titles and icons are paired
 * by index, so each string array must agree with its icons in count and order.
 */
package com.zenvatro.module_videoedit.utils;

import android.content.Context;

import com.zenvatro.lib_data.entity.videomodel.BackgroundBean;
import com.zenvatro.lib_data.entity.videomodel.FilterBean;
import com.zenvatro.lib_data.entity.videomodel.SpecialEffectsBean;
import com.zenvatro.lib_data.entity.videomodel.TransitionBean;
import com.zenvatro.module_videoedit.R;
import com.lansosdk.LanSongFilter.LanSongFilter;
import com.lansosdk.LanSongFilter.LanSongIF1977Filter;
import com.lansosdk.LanSongFilter.LanSongIFAmaroFilter;
import com.lansosdk.LanSongFilter.LanSongIFBrannanFilter;
import com.lansosdk.LanSongFilter.LanSongIFEarlybirdFilter;
import com.lansosdk.LanSongFilter.LanSongIFHefeFilter;
import com.lansosdk.LanSongFilter.LanSongIFHudsonFilter;
import com.lansosdk.LanSongFilter.LanSongIFInkwellFilter;
import com.lansosdk.LanSongFilter.LanSongIFLomofiFilter;
import com.lansosdk.LanSongFilter.LanSongIFLordKelvinFilter;
import com.lansosdk.LanSongFilter.LanSongIFNashvilleFilter;
import com.lansosdk.LanSongFilter.LanSongIFRiseFilter;
import com.lansosdk.LanSongFilter.LanSongIFSierraFilter;
import com.lansosdk.LanSongFilter.LanSongIFSutroFilter;
import com.lansosdk.LanSongFilter.LanSongIFToasterFilter;
import com.lansosdk.LanSongFilter.LanSongIFValenciaFilter;
import com.lansosdk.LanSongFilter.LanSongIFWaldenFilter;
import com.lansosdk.LanSongFilter.LanSongIFXproIIFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 配置数据工具类
 */
public class ConfigDataUtils {

    /**
     * Cache for getEmojiStickerList; it stays null until the first call fills it.
     */
    private static List<Integer> emojiStickerList = null;

    private static List<Integer> loveStickerList = null;

    /**
     * Collects ids for the drawables emoji_1 to emoji_145, so index i holds emoji_(i+1), e.g.
     * index 0 is emoji_1. getIdentifier returns 0 for a name with no drawable, so a gap leaves a 0
     * in that slot instead of shortening the list, and the list always has 145 entries.
     */
    public static List<Integer> getEmojiStickerList(Context context) {
        if (emojiStickerList != null) {
            return emojiStickerList;
        }
        emojiStickerList = new ArrayList<>();

        for (int i = 0; i < 145; i++) {
            String resourceName = "emoji_" + (i + 1);
            emojiStickerList.add(context.getResources()
                    .getIdentifier(
                            resourceName, "drawable", context.getPackageName()));
        }

        return emojiStickerList;
    }

    /**
     * Same lookup as the emoji list, but for text_yinfu1 to text_yinfu65, always 65 entries.
     * Missing names become 0.
     */
    public static List<Integer> getLoveStickerList(Context context) {
        if (loveStickerList != null) {
            return loveStickerList;
        }
        loveStickerList = new ArrayList<>();

        for (int i = 0; i < 65; i++) {
            String resourceName = "text_yinfu" + (i + 1);
            loveStickerList.add(context.getResources()
                    .getIdentifier(
                            resourceName, "drawable", context.getPackageName()));
        }

        return loveStickerList;
    }

    private static List<SpecialEffectsBean> baseSpecialEffectList = null;
    /**
     * Six json names that carry the same basics_ numbers (3, 4, 5, 6, 7, 9) as the icons in
     * getBaseSpecialEffectList, in the same order, so position i in both refers to the same
     * number.
     */
    public static String[] baseSpecialPath = new String[]{
            "basics_3.json",
            "basics_4.json",
            "basics_5.json",
            "basics_6.json",
            "basics_7.json",
            "basics_9.json"};

    /**
     * The loop runs over the title count and reads baseIcons at the same index. The effects_base
     * array therefore must not hold more than six entries, or indexing throws
     * ArrayIndexOutOfBoundsException; fewer titles just give fewer beans.
     */
    public static List<SpecialEffectsBean> getBaseSpecialEffectList(Context context) {
        if (baseSpecialEffectList != null) {
            return baseSpecialEffectList;
        }

        baseSpecialEffectList = new ArrayList<>();
        String[] baseTitles =
                context.getResources().getStringArray(R.array.effects_base);
        int[] baseIcons = new int[]{
                R.drawable.basics_3,
                R.drawable.basics_4,
                R.drawable.basics_5,
                R.drawable.basics_6,
                R.drawable.basics_7,
                R.drawable.basics_9,
        };

        for (int i = 0; i < baseTitles.length; i++) {
            // Every base effect gets 0 as the third argument, while the film list passes 1, which
            // keeps the two groups apart.
            SpecialEffectsBean specialEffectsBean =
                    new SpecialEffectsBean(baseIcons[i], baseTitles[i],
                            0);

            baseSpecialEffectList.add(specialEffectsBean);
        }
        return baseSpecialEffectList;
    }

    private static List<SpecialEffectsBean> movieSpecialEffectList = null;

    public static List<SpecialEffectsBean> getMovieSpecialEffectList(Context context) {
        if (movieSpecialEffectList != null) {
            return movieSpecialEffectList;
        }

        movieSpecialEffectList = new ArrayList<>();
        String[] movieTitles =
                context.getResources().getStringArray(R.array.effects_film);

        // The icon count follows the title count: with n titles the drawables film_1 to film_n are
        // looked up, and any missing name leaves 0 in its slot.
        int[] movieIcons = new int[movieTitles.length];
        for (int i = 0; i < movieTitles.length; i++) {
            String resourceName = "film_" + (i + 1);
            movieIcons[i] = context.getResources()
                    .getIdentifier(
                            resourceName, "drawable", context.getPackageName());
        }

        for (int i = 0; i < movieIcons.length; i++) {
            SpecialEffectsBean specialEffectsBean =
                    new SpecialEffectsBean(movieIcons[i],
                            movieTitles[i], 1);

            movieSpecialEffectList.add(specialEffectsBean);
        }

        return movieSpecialEffectList;
    }


    private static List<TransitionBean> transitionBeans = null;

    /**
     * The titles array decides the count, and each title takes the icon at its index. The first
     * icon is icon_none_selector, followed by mask_1 to mask_7, so at most 8 titles can be used
     * without going past the icon table.
     */
    public static List<TransitionBean> getTransitionBeans(Context context) {
        if (transitionBeans != null) {
            return transitionBeans;
        }
        transitionBeans = new ArrayList<>();
        int[] maskSelectorNormal = new int[]{
                R.drawable.icon_none_selector,
                R.drawable.mask_1,
                R.drawable.mask_2,
                R.drawable.mask_3,
                R.drawable.mask_4,
                R.drawable.mask_5,
                R.drawable.mask_6,
                R.drawable.mask_7
        };
        String[] maskTitles = context.getResources()
                .getStringArray(R.array.jianying_dialog_TransitionDialog_shadeTrans);
        for (int i = 0; i < maskTitles.length; i++) {
            TransitionBean transitionBean = new TransitionBean(maskTitles[i],
                    maskSelectorNormal[i]);
            transitionBeans.add(transitionBean);
        }
        return transitionBeans;
    }

    private static List<FilterBean> filterBeanList = null;

    /**
     * The loop runs over the 18 icons, filter_0 to filter_17, and reads the title at the same
     * index. The titles array therefore needs at least 18 entries; any extra entries are ignored.
     */
    public static List<FilterBean> getFilterBeanList(Context context) {
        if (filterBeanList != null) {
            return filterBeanList;
        }
        filterBeanList = new ArrayList<>();
        String[] filterTitles = context.getResources()
                .getStringArray(R.array.jianying_dialog_FilterDialog_titles);
        int[] filterIcons = new int[]{
                R.drawable.filter_0,
                R.drawable.filter_1,
                R.drawable.filter_2,
                R.drawable.filter_3,
                R.drawable.filter_4,
                R.drawable.filter_5,
                R.drawable.filter_6,
                R.drawable.filter_7,
                R.drawable.filter_8,
                R.drawable.filter_9,
                R.drawable.filter_10,
                R.drawable.filter_11,
                R.drawable.filter_12,
                R.drawable.filter_13,
                R.drawable.filter_14,
                R.drawable.filter_15,
                R.drawable.filter_16,
                R.drawable.filter_17};
        for (int i = 0; i < filterIcons.length; i++) {
            FilterBean filterBean = new FilterBean(filterTitles[i],
                    filterIcons[i]);
            filterBeanList.add(filterBean);
        }
        return filterBeanList;
    }

    private static List<LanSongFilter> filters = null;

    /**
     * Entry 0 is a plain LanSongFilter named by the none_status string. It is followed by 17
     * specific filters whose names begin with their own position, from "1AMARO" at index 1 to
     * "17if1977" at index 17. The list holds 18 entries, the same count getFilterBeanList builds.
     * The filter objects are created once and shared by every caller.
     */
    public static List<LanSongFilter> getFilters(Context mContext) {
        if (filters != null) return filters;

        filters = new ArrayList<>();
        LanSongFilter lanSongFilter0 = new LanSongFilter(mContext.getResources()
                .getString(R.string.none_status));
        filters.add(lanSongFilter0);


        LanSongIFAmaroFilter lanSongIFAmaroFilter = new LanSongIFAmaroFilter(mContext,
                "1AMARO");
        filters.add(lanSongIFAmaroFilter);

        LanSongIFRiseFilter lanSongIFRiseFilter = new LanSongIFRiseFilter(mContext,
                "2RISE");
        filters.add(lanSongIFRiseFilter);

        LanSongIFHudsonFilter lanSongIFHudsonFilter = new LanSongIFHudsonFilter(mContext,
                "3HUDSON");
        filters.add(lanSongIFHudsonFilter);

        LanSongIFXproIIFilter lanSongIFXproIIFilter = new LanSongIFXproIIFilter(mContext,
                "4XPROII");
        filters.add(lanSongIFXproIIFilter);

        LanSongIFSierraFilter lanSongIFSierraFilter = new LanSongIFSierraFilter(mContext,
                "5SIERRA");
        filters.add(lanSongIFSierraFilter);

        LanSongIFLomofiFilter lanSongIFLomofiFilter = new LanSongIFLomofiFilter(mContext,
                "6LOMOFI");
        filters.add(lanSongIFLomofiFilter);

        LanSongIFEarlybirdFilter lanSongIFEarlybirdFilter = new LanSongIFEarlybirdFilter(mContext,
                "7EARLYBIRD");
        filters.add(lanSongIFEarlybirdFilter);


        LanSongIFSutroFilter lanSongIFSutroFilter = new LanSongIFSutroFilter(mContext,
                "8SUTRO");
        filters.add(lanSongIFSutroFilter);

        LanSongIFToasterFilter lanSongIFToasterFilter = new LanSongIFToasterFilter(mContext,
                "9TOASTER");
        filters.add(lanSongIFToasterFilter);


        LanSongIFBrannanFilter lanSongIFBrannanFilter = new LanSongIFBrannanFilter(mContext,
                "10BRANNAN");
        filters.add(lanSongIFBrannanFilter);

        LanSongIFInkwellFilter lanSongIFInkwellFilter = new LanSongIFInkwellFilter(mContext,
                "11INKWELL");
        filters.add(lanSongIFInkwellFilter);

        LanSongIFWaldenFilter lanSongIFWaldenFilter = new LanSongIFWaldenFilter(mContext,
                "12WALDEN");
        filters.add(lanSongIFWaldenFilter);

        LanSongIFHefeFilter lanSongIFHefeFilter = new LanSongIFHefeFilter(mContext,
                "13HEFE");
        filters.add(lanSongIFHefeFilter);


        LanSongIFValenciaFilter lanSongIFValenciaFilter = new LanSongIFValenciaFilter(mContext,
                "14VALENCIA");
        filters.add(lanSongIFValenciaFilter);

        LanSongIFNashvilleFilter lanSongIFNashvilleFilter = new LanSongIFNashvilleFilter(mContext,
                "15NASHVILLE");
        filters.add(lanSongIFNashvilleFilter);

        LanSongIFLordKelvinFilter lanSongIFLordKelvinFilter = new LanSongIFLordKelvinFilter(mContext,
                "16LORDKELVIN");
        filters.add(lanSongIFLordKelvinFilter);

        LanSongIF1977Filter lanSongIF1977Filter = new LanSongIF1977Filter(mContext, "17if1977");
        filters.add(lanSongIF1977Filter);
        return filters;
    }

    private static List<TransitionBean> animationInList = null;

    /**
     * Looks up animation_in_1 to animation_in_29 and pairs them with the animation_in titles, so
     * that array needs at least 29 entries. A "none" entry goes first, so the list holds 30
     * entries and title i lands at position i+1.
     */
    public static List<TransitionBean> getAnimationList(Context context) {
        if (animationInList != null) {
            return animationInList;
        }
        animationInList = new ArrayList<>();
        int[] animationIn = new int[29];

        String[] animationTitles = context.getResources().getStringArray(R.array.animation_in);

        for (int i = 0; i < animationIn.length; i++) {
            String resourceName = "animation_in_" + (i + 1);
            animationIn[i] = context.getResources()
                    .getIdentifier(
                            resourceName, "drawable", context.getPackageName());
        }
        // This entry is added before the loop so that the "none" choice is always at index 0.
        animationInList.add(new TransitionBean(context.getResources().getString(R.string.none_status),
                R.drawable.icon_none_selector));
        for (int i = 0; i < animationIn.length; i++) {
            TransitionBean transitionBean = new TransitionBean(animationTitles[i], animationIn[i]);
            animationInList.add(transitionBean);
        }
        return animationInList;
    }

    private static List<TransitionBean> animationPointList = null;

    /**
     * Same shape as getAnimationList, with the 3 drawables combination_1 to combination_3. The
     * animation_group array needs at least 3 titles, and the list holds 4 entries once the leading
     * "none" entry is counted.
     */
    public static List<TransitionBean> getAnimationPointList(Context context) {
        if (animationPointList != null) {
            return animationPointList;
        }
        animationPointList = new ArrayList<>();
        int[] animationPoint = new int[3];

        String[] animationTitles =
                context.getResources().getStringArray(R.array.animation_group);

        for (int i = 0; i < animationPoint.length; i++) {
            String resourceName = "combination_" + (i + 1);
            animationPoint[i] = context.getResources()
                    .getIdentifier(
                            resourceName, "drawable", context.getPackageName());
        }
        animationPointList.add(new TransitionBean(context.getResources().getString(R.string.none_status),
                R.drawable.icon_none_selector));
        for (int i = 0; i < animationPoint.length; i++) {
            TransitionBean transitionBean = new TransitionBean(animationTitles[i], animationPoint[i]);
            animationPointList.add(transitionBean);
        }
        return animationPointList;
    }

    private static List<TransitionBean> animationOutList = null;

    private static List<BackgroundBean> backgroundBeans = null;

    /**
     * Needs no Context because every id is a fixed R.drawable constant. The 23 entries carry a
     * second number equal to their position: 0 for none, 1 for icon_picture, and bg_style_n at
     * n+1.
     */
    public static List<BackgroundBean> getBackgroundBeans() {
        if (backgroundBeans != null) {
            return backgroundBeans;
        }

        backgroundBeans = new ArrayList<>();
        backgroundBeans.add(new BackgroundBean(R.drawable.icon_none_selector, 0));
        backgroundBeans.add(new BackgroundBean(R.drawable.icon_picture, 1));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_1, 2));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_2, 3));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_3, 4));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_4, 5));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_5, 6));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_6, 7));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_7, 8));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_8, 9));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_9, 10));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_10, 11));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_11, 12));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_12, 13));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_13, 14));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_14, 15));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_15, 16));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_16, 17));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_17, 18));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_18, 19));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_19, 20));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_20, 21));
        backgroundBeans.add(new BackgroundBean(R.drawable.bg_style_21, 22));
        return backgroundBeans;
    }
}
