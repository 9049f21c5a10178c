/*
 * Flat, mutable record of one saved draft, with scalar metadata beside text fields that carry each
 * part of the editor state. The class never parses or checks these strings; writers must fill them
 * and readers must decode them, and any field left unset reads back as null.
 */
package com.zenvatro.lib_data.entity.videomodel;

/**
 * A saved editor session: its type, name, cover and, as JSON, its clips, background, music, recordings, watermarks, stickers and subtitles.
 */
public class DraftRecordEntity {
    /**
     * Starts at 0 until set; the class gives it no other meaning.
     */
    private long id;
    private String draftType;
    private String draftsName;
    /**
     * Stored as a path string only; the file it names is not checked here.
     */
    private String coverPath;
    /**
     * A long starting at 0; the class never stamps it itself, it changes only through
     * setModifyTime.
     */
    private long modifyTime;
    /**
     * Despite the name this is a single String, not a List; each Info field below is likewise one
     * string per part, null when that part was never set.
     */
    private String clipInfoList;
    private String backGroundInfo;
    private String musicInfo;
    private String recordInfo;
    private String waterMarkerInfo;
    private String stickerInfo;
    private String subtitleInfo;

    public DraftRecordEntity() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDraftType() {
        return draftType;
    }

    public void setDraftType(String draftType) {
        this.draftType = draftType;
    }

    public String getDraftsName() {
        return draftsName;
    }

    public void setDraftsName(String draftsName) {
        this.draftsName = draftsName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public long getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(long modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getClipInfoList() {
        return clipInfoList;
    }

    public void setClipInfoList(String clipInfoList) {
        this.clipInfoList = clipInfoList;
    }

    public String getBackGroundInfo() {
        return backGroundInfo;
    }

    public void setBackGroundInfo(String backGroundInfo) {
        this.backGroundInfo = backGroundInfo;
    }

    public String getMusicInfo() {
        return musicInfo;
    }

    public void setMusicInfo(String musicInfo) {
        this.musicInfo = musicInfo;
    }

    public String getRecordInfo() {
        return recordInfo;
    }

    public void setRecordInfo(String recordInfo) {
        this.recordInfo = recordInfo;
    }

    public String getWaterMarkerInfo() {
        return waterMarkerInfo;
    }

    public void setWaterMarkerInfo(String waterMarkerInfo) {
        this.waterMarkerInfo = waterMarkerInfo;
    }

    public String getStickerInfo() {
        return stickerInfo;
    }

    public void setStickerInfo(String stickerInfo) {
        this.stickerInfo = stickerInfo;
    }

    public String getSubtitleInfo() {
        return subtitleInfo;
    }

    public void setSubtitleInfo(String subtitleInfo) {
        this.subtitleInfo = subtitleInfo;
    }

}
