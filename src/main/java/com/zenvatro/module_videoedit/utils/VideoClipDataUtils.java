/*
 * Keeps the in-memory state of the project being edited in one lazily created shared instance: the
 * clip list, an optional background, and lists of music, recordings, stickers, watermarks and
 * subtitles. To change or delete an entry, callers look it up by the SDK layer object stored as
 * its tag. clearData resets everything. initDraftsData refills the lists from a saved draft's JSON
 * strings but appends to whatever is already held, so clearData must come first to avoid
 * duplicates.
 */
package com.zenvatro.module_videoedit.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils;
import com.google.gson.reflect.TypeToken;
import com.zenvatro.lib_data.entity.videomodel.ClipInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;
import com.zenvatro.lib_data.entity.videomodel.MusicInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.RecordAudioEntity;
import com.zenvatro.lib_data.entity.videomodel.StickerInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.SubtitleInfoEntity;
import com.zenvatro.lib_data.entity.videomodel.TextInfo;
import com.zenvatro.lib_data.entity.videomodel.VideoBackGroundEntity;
import com.zenvatro.lib_data.entity.videomodel.WaterMarkerInfoEntity;
import com.lansosdk.box.LSOAudioLayer;
import com.lansosdk.box.LSOBitmapLayer;
import com.lansosdk.box.LSOLayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class VideoClipDataUtils {

    private volatile static VideoClipDataUtils instance;

    // 视频片段数据包含特效
    private List<ClipInfoEntity> clipInfoEntityList = new ArrayList<>();
    // 视频背景数据
    private VideoBackGroundEntity videoBackGroundEntity;
    // music数据
    private List<MusicInfoEntity> musicInfoEntities = new ArrayList<>();
    // 录音数据
    private List<RecordAudioEntity> recordAudioEntities = new ArrayList<>();
    // 贴纸数据
    private List<StickerInfoEntity> stickerInfoEntities = new ArrayList<>();
    // 水印数据
    private List<WaterMarkerInfoEntity> waterMarkerInfoEntities = new ArrayList<>();
    // 字幕数据
    private List<SubtitleInfoEntity> subtitleInfoEntities = new ArrayList<>();

    /**
     * Double-checked locking: the volatile field plus the second null check inside the lock mean
     * two threads racing on first use still end up with one instance.
     */
    public static VideoClipDataUtils getInstance() {
        if (instance == null) {
            synchronized (VideoClipDataUtils.class) {
                if (instance == null) {
                    instance = new VideoClipDataUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the live list, not a copy, so callers that add or remove through it change the
     * shared state directly. The other list getters below work the same way.
     */
    public List<ClipInfoEntity> getClipInfoEntityList() {
        return clipInfoEntityList;
    }

    /**
     * Replaces the list reference rather than copying it. The passed list becomes the one that
     * later add, remove and clearData calls change, so it must be a non-null, modifiable list. The
     * other setters follow the same rule.
     */
    public void setClipInfoEntityList(List<ClipInfoEntity> clipInfoEntityList) {
        this.clipInfoEntityList = clipInfoEntityList;
    }

    /**
     * No range check, unlike removeSpecial: a position outside 0 to size-1 throws
     * IndexOutOfBoundsException from List.get.
     */
    public ClipInfoEntity getClipInfoEntity(int position) {
        return clipInfoEntityList.get(position);
    }

    public void addClipToList(ClipInfoEntity clipInfoEntity) {
        clipInfoEntityList.add(clipInfoEntity);
    }

    /**
     * 移除片段的一个特效
     */
    public void removeSpecial(int position, int specialPosition) {
        // Both indexes are checked, and an out-of-range one is ignored silently. For example,
        // position 2 with two clips, or specialPosition 0 on a clip with no effects, returns
        // without any change.
        if (position < 0 || position >= clipInfoEntityList.size()) {
            return;
        }
        ClipInfoEntity clipInfoEntity = clipInfoEntityList.get(position);
        if (specialPosition < 0 || specialPosition >= clipInfoEntity.getSpecialEffectEntityList().size()) {
            return;
        }
        LogUtils.d("删除第" + position + "视频的第" + specialPosition + "个特效");
        // Removes by index, so each effect after it moves down one place: the effect that was at
        // index 3 is now at index 2.
        clipInfoEntity.getSpecialEffectEntityList().remove(specialPosition);
    }

    public void removeClip(int position) {
        // The int argument selects List.remove(int), which removes by index. An out-of-range
        // position throws here instead of being ignored as in removeSpecial.
        clipInfoEntityList.remove(position);
    }


    public VideoBackGroundEntity getVideoBackGroundEntity() {
        return videoBackGroundEntity;
    }

    public void setVideoBackGroundEntity(VideoBackGroundEntity videoBackGroundEntity) {
        this.videoBackGroundEntity = videoBackGroundEntity;
    }

    public List<MusicInfoEntity> getMusicInfoEntities() {
        return musicInfoEntities;
    }

    public List<RecordAudioEntity> getRecordAudioEntities() {
        return recordAudioEntities;
    }

    public List<StickerInfoEntity> getStickerInfoEntities() {
        return stickerInfoEntities;
    }

    public List<WaterMarkerInfoEntity> getWaterMarkerInfoEntities() {
        return waterMarkerInfoEntities;
    }

    public List<SubtitleInfoEntity> getSubtitleInfoEntities() {
        return subtitleInfoEntities;
    }

    public void setMusicInfoEntities(List<MusicInfoEntity> musicInfoEntities) {
        this.musicInfoEntities = musicInfoEntities;
    }

    public void setRecordAudioEntities(List<RecordAudioEntity> recordAudioEntities) {
        this.recordAudioEntities = recordAudioEntities;
    }

    public void setStickerInfoEntities(List<StickerInfoEntity> stickerInfoEntities) {
        this.stickerInfoEntities = stickerInfoEntities;
    }

    public void setWaterMarkerInfoEntities(List<WaterMarkerInfoEntity> waterMarkerInfoEntities) {
        this.waterMarkerInfoEntities = waterMarkerInfoEntities;
    }

    public void setSubtitleInfoEntities(List<SubtitleInfoEntity> subtitleInfoEntities) {
        this.subtitleInfoEntities = subtitleInfoEntities;
    }

    public void addMusic(MusicInfoEntity music) {
        musicInfoEntities.add(music);
    }

    public void addRecord(RecordAudioEntity record) {
        recordAudioEntities.add(record);
    }

    public void addSticker(StickerInfoEntity sticker) {
        stickerInfoEntities.add(sticker);
    }

    public void addWaterMarker(WaterMarkerInfoEntity waterMarker) {
        waterMarkerInfoEntities.add(waterMarker);
    }

    public void addSubtitle(SubtitleInfoEntity subtitle) {
        subtitleInfoEntities.add(subtitle);
    }


    public void changeSubTitleStyle(LSOBitmapLayer lsoBitmapLayer, TextInfo textInfo) {
        if (lsoBitmapLayer == null) {
            return;
        }
        for (SubtitleInfoEntity subtitleInfoEntity : subtitleInfoEntities) {
            // Compares the tag with equals and stops at the first match, so only one subtitle is
            // restyled even if several share the layer. Each entry checked before the match must
            // have a non-null tag, and no match leaves the list unchanged.
            if (subtitleInfoEntity.getTag().equals(lsoBitmapLayer)) {
                subtitleInfoEntity.setTextInfo(textInfo);
                LogUtils.d("修改了字幕的样式-----》");
                return;
            }
        }
    }

    public void deleteMusic(LSOAudioLayer lsoAudioLayer) {
        Iterator<MusicInfoEntity> iterator = musicInfoEntities.iterator();
        while (iterator.hasNext()) {
            // Matches by reference identity on the tag and keeps looping, so every entry tied to
            // this layer is removed. Deleting through the iterator avoids a
            // ConcurrentModificationException from changing the list during the loop. The other
            // delete methods follow the same pattern.
            if (iterator.next().getTag() == lsoAudioLayer) {
                LogUtils.d("删除了音乐-----》");
                iterator.remove();
            }
        }
    }

    public void deleteRecord(LSOAudioLayer lsoAudioLayer) {
        Iterator<RecordAudioEntity> iterator = recordAudioEntities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTag() == lsoAudioLayer) {
                LogUtils.d("删除了录音-----》");
                iterator.remove();
            }
        }
    }

    public void deleteWaterMarker(LSOLayer lsoBitmapLayer) {
        Iterator<WaterMarkerInfoEntity> iterator = waterMarkerInfoEntities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTag() == lsoBitmapLayer) {
                LogUtils.d("删除了水印-----》");
                iterator.remove();
            }
        }
    }

    public void deleteSticker(LSOLayer lsoBitmapLayer) {
        Iterator<StickerInfoEntity> iterator = stickerInfoEntities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTag() == lsoBitmapLayer) {
                LogUtils.d("删除了贴纸-----》");
                iterator.remove();
            }
        }
    }

    public void deleteSubtitle(LSOLayer lsoBitmapLayer) {
        Iterator<SubtitleInfoEntity> iterator = subtitleInfoEntities.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getTag() == lsoBitmapLayer) {
                LogUtils.d("删除了字幕-----》");
                iterator.remove();
            }
        }
    }


    public void clearData() {
        // Lists are cleared in place, not replaced, so any list a caller got from a getter becomes
        // empty as well.
        clipInfoEntityList.clear();
        videoBackGroundEntity = null;
        musicInfoEntities.clear();
        stickerInfoEntities.clear();
        subtitleInfoEntities.clear();
        waterMarkerInfoEntities.clear();
        recordAudioEntities.clear();
        // Also resets the clip media list held by SelectMediaDataUtils, passing null rather than
        // an empty list.
        SelectMediaDataUtils.getInstance().setClipMediaList(null);
    }

    /**
     * 初始化草稿箱数据
     */
    public void initDraftsData(DraftRecordEntity draftRecordEntity) {
        // addAll appends to the current list: with two clips already held and three in the draft,
        // the list ends at five. Each JSON field must hold an array, because Gson returns null for
        // a null or empty string and addAll(null) throws NullPointerException.
        clipInfoEntityList.addAll(GsonUtils.getGson().fromJson(draftRecordEntity.getClipInfoList(), new TypeToken<List<ClipInfoEntity>>() {
        }.getType()));
        LogUtils.d("草稿箱素材片段的数量：" + clipInfoEntityList.size());

        musicInfoEntities.addAll(GsonUtils.getGson().fromJson(draftRecordEntity.getMusicInfo(), new TypeToken<List<MusicInfoEntity>>() {
        }.getType()));
        LogUtils.d("草稿箱音乐的数量：" + musicInfoEntities.size());

        stickerInfoEntities.addAll(GsonUtils.getGson().fromJson(draftRecordEntity.getStickerInfo(), new TypeToken<List<StickerInfoEntity>>() {
        }.getType()));
        LogUtils.d("草稿箱贴纸的数量：" + stickerInfoEntities.size());

        subtitleInfoEntities.addAll(GsonUtils.getGson().fromJson(draftRecordEntity.getSubtitleInfo(), new TypeToken<List<SubtitleInfoEntity>>() {
        }.getType()));
        LogUtils.d("草稿箱字幕的数量：" + subtitleInfoEntities.size());

        recordAudioEntities.addAll(GsonUtils.getGson().fromJson(draftRecordEntity.getRecordInfo(), new TypeToken<List<RecordAudioEntity>>() {
        }.getType()));
        LogUtils.d("草稿箱录音的数量：" + recordAudioEntities.size());

        waterMarkerInfoEntities.addAll(GsonUtils.getGson().fromJson(draftRecordEntity.getWaterMarkerInfo(), new TypeToken<List<WaterMarkerInfoEntity>>() {
        }.getType()));
        LogUtils.d("草稿箱水印的数量：" + waterMarkerInfoEntities.size());

        // The background is the only part guarded against a null or empty string. Without one,
        // videoBackGroundEntity keeps its previous value, which is null after clearData.
        if (!TextUtils.isEmpty(draftRecordEntity.getBackGroundInfo())) {
            videoBackGroundEntity = GsonUtils.getGson().fromJson(draftRecordEntity.getBackGroundInfo(), new TypeToken<VideoBackGroundEntity>() {
            }.getType());
            LogUtils.d("草稿箱背景数据：" + GsonUtils.toJson(videoBackGroundEntity));
        }

    }


}
