/*
 * Supplies ARouter with the module's route table. loadInto fills the map that ARouter passes in,
 * one RouteMeta per path, and ARouter then resolves navigation to these paths into the listed
 * activities, fragments and provider. Every entry goes through put with default priority and
 * extras, except the main editor, which also declares the type of its one parameter.
 */
package com.zenvatro.module_videoedit.route;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.enums.TypeKind;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.zenvatro.module_route.VideoEditRoute;
import com.zenvatro.module_videoedit.VideoEditActivity;
import com.zenvatro.module_videoedit.activity.AddHomeSubtitleActivity;
import com.zenvatro.module_videoedit.activity.AddSubtitleActivity;
import com.zenvatro.module_videoedit.activity.DraftsLocalActivity;
import com.zenvatro.module_videoedit.activity.QingJianjiEditorActivity;
import com.zenvatro.module_videoedit.activity.SelectMusicActivity;
import com.zenvatro.module_videoedit.activity.dubbing.VideoDubbingEditorActivity;
import com.zenvatro.module_videoedit.activity.effect.VideoEffectEditorActivity;
import com.zenvatro.module_videoedit.activity.filter.VideoFilterEditorActivity;
import com.zenvatro.module_videoedit.activity.mosaic.VideoMosaicEditorActivity;
import com.zenvatro.module_videoedit.activity.speed.VideoSpeedEditorActivity;
import com.zenvatro.module_videoedit.activity.sticker.VideoStickerEditorActivity;
import com.zenvatro.module_videoedit.activity.subtitle.VideoSubtitleEditorActivity;
import com.zenvatro.module_videoedit.fragment.SelectMusicFragment;
import com.zenvatro.module_videoedit.fragment.dubbing.VideoDubbingBottomFragment;
import com.zenvatro.module_videoedit.fragment.effect.VideoEffectBottomFragment;
import com.zenvatro.module_videoedit.fragment.filter.VideoFilterBottomFragment;
import com.zenvatro.module_videoedit.fragment.mosaic.VideoMosaicBottomFragment;
import com.zenvatro.module_videoedit.fragment.qingjianji.QingCropBottomFragment;
import com.zenvatro.module_videoedit.fragment.speed.VideoSpeedBottomFragment;
import com.zenvatro.module_videoedit.fragment.sticker.VideoStickerBottomFragment;
import com.zenvatro.module_videoedit.fragment.subtitle.VideoSubtitleBottomFragment;
import com.zenvatro.module_videoedit.provider.VideoModelProviderImpl;

import java.util.Collections;
import java.util.Map;

/**
 * The module's ARouter group "videoedit": each VideoEditRoute path and the class that serves it, as
 * arouter-compiler would write it from @Route annotations (the classes carry none).
 */
public class VideoEditRouteGroup implements IRouteGroup {
    /**
     * ARouter files a route under the first segment of its path, so each VideoEditRoute path used
     * here needs to start with this group for lookups to find it.
     */
    private static final String GROUP = "videoedit";

    private static void put(Map<String, RouteMeta> atlas, RouteType type, Class<?> destination, String path) {
        atlas.put(path, RouteMeta.build(type, destination, path, GROUP, null, -1, Integer.MIN_VALUE));
    }

    @Override
    public void loadInto(Map<String, RouteMeta> atlas) {
        // The main editor's entry is written out in full because it declares IS_FROM_DRAFTS as a
        // boolean by its TypeKind ordinal, which lets ARouter convert that value from text, for
        // example from a URI query, into a boolean extra.
        atlas.put(VideoEditRoute.VIDEO_EDIT_ACTIVITY, RouteMeta.build(RouteType.ACTIVITY, VideoEditActivity.class,
                VideoEditRoute.VIDEO_EDIT_ACTIVITY, GROUP,
                Collections.singletonMap(VideoEditRoute.IS_FROM_DRAFTS, TypeKind.BOOLEAN.ordinal()), -1, Integer.MIN_VALUE));
        put(atlas, RouteType.ACTIVITY, AddSubtitleActivity.class, VideoEditRoute.ADD_SUBTITLE_ACTIVITY);
        put(atlas, RouteType.ACTIVITY, DraftsLocalActivity.class, VideoEditRoute.DRAFTS_LOCAL_ACTIVITY);
        put(atlas, RouteType.ACTIVITY, SelectMusicActivity.class, VideoEditRoute.SELECT_MUSIC_ACTIVITY);
        put(atlas, RouteType.ACTIVITY, AddHomeSubtitleActivity.class, VideoEditRoute.ADD_HOME_SUBTITLE_ACTIVITY);
        // A FRAGMENT route's navigation() gives back a new instance of the class instead of
        // starting anything.
        put(atlas, RouteType.FRAGMENT, SelectMusicFragment.class, VideoEditRoute.SELECT_MUSIC_FRAGMENT);
        // A PROVIDER route resolves to a service object that ARouter creates and keeps, not to a
        // screen.
        put(atlas, RouteType.PROVIDER, VideoModelProviderImpl.class, VideoEditRoute.VIDEO_MODEL_PROVIDER);

        // One editor activity per editing tool; each has a bottom fragment in the block below,
        // under the route constant with the same suffix.
        put(atlas, RouteType.ACTIVITY, QingJianjiEditorActivity.class, VideoEditRoute.VIDEO_QINGJIANJI);
        put(atlas, RouteType.ACTIVITY, VideoSpeedEditorActivity.class, VideoEditRoute.VIDEO_BIANSU);
        put(atlas, RouteType.ACTIVITY, VideoEffectEditorActivity.class, VideoEditRoute.VIDEO_EFFECY);
        put(atlas, RouteType.ACTIVITY, VideoMosaicEditorActivity.class, VideoEditRoute.VIDEO_MOSAIC);
        put(atlas, RouteType.ACTIVITY, VideoStickerEditorActivity.class, VideoEditRoute.VIDEO_STICKER);
        put(atlas, RouteType.ACTIVITY, VideoSubtitleEditorActivity.class, VideoEditRoute.VIDEO_SUBTITLE);
        put(atlas, RouteType.ACTIVITY, VideoFilterEditorActivity.class, VideoEditRoute.VIDEO_FILTER);
        put(atlas, RouteType.ACTIVITY, VideoDubbingEditorActivity.class, VideoEditRoute.VIDEO_DUBBING);

        // The tools' bottom panels, in the same order as the activities above.
        put(atlas, RouteType.FRAGMENT, QingCropBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_QINGJIANJI);
        put(atlas, RouteType.FRAGMENT, VideoSpeedBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_BIANSU);
        put(atlas, RouteType.FRAGMENT, VideoEffectBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_EFFECY);
        put(atlas, RouteType.FRAGMENT, VideoMosaicBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_MOSAIC);
        put(atlas, RouteType.FRAGMENT, VideoStickerBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_STICKER);
        put(atlas, RouteType.FRAGMENT, VideoSubtitleBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_SUBTITLE);
        put(atlas, RouteType.FRAGMENT, VideoFilterBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_FILTER);
        put(atlas, RouteType.FRAGMENT, VideoDubbingBottomFragment.class, VideoEditRoute.VIDEO_FRAGMENT_DUBBING);
    }
}
