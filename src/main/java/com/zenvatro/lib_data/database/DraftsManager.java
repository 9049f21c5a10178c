/*
 * Maps DraftRecordEntity to one row of the drafts table. The database assigns id and this code
 * sets modify_time. The ten text fields travel through TEXT_COLUMNS, texts() and listAll's
 * setters, which must list them in the same order. Inserts and updates stamp modify_time, so
 * listAll returns the newest edits first.
 */
package com.zenvatro.lib_data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.zenvatro.lib_data.entity.videomodel.DraftRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The drafts table: insert, update, delete and list, newest first. Values always go in as
 * parameters.
 */
public class DraftsManager extends SQLiteOpenHelper {
    private static final String TABLE = "drafts";
    /**
     * Column order is shared by onCreate, values() and listAll. Adding a field means adding it
     * here and at the same index in texts() and in the setters.
     */
    private static final String[] TEXT_COLUMNS = {"draft_type", "drafts_name", "cover_path", "clip_info_list",
            "back_ground_info", "music_info", "record_info", "water_marker_info", "sticker_info", "subtitle_info"};
    private final Context context;

    public DraftsManager(Context context) {
        super(context, "video_drafts.db", null, 1);
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Builds id INTEGER PRIMARY KEY AUTOINCREMENT and modify_time INTEGER NOT NULL, then each
        // text column as TEXT.
        StringBuilder sql = new StringBuilder("CREATE TABLE " + TABLE + " (id INTEGER PRIMARY KEY AUTOINCREMENT, modify_time INTEGER NOT NULL");
        for (String c : TEXT_COLUMNS) sql.append(", ").append(c).append(" TEXT");
        db.execSQL(sql.append(')').toString());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    private static String[] texts(DraftRecordEntity e) {
        return new String[]{e.getDraftType(), e.getDraftsName(), e.getCoverPath(), e.getClipInfoList(),
                e.getBackGroundInfo(), e.getMusicInfo(), e.getRecordInfo(), e.getWaterMarkerInfo(),
                e.getStickerInfo(), e.getSubtitleInfo()};
    }

    private static ContentValues values(DraftRecordEntity e) {
        ContentValues v = new ContentValues();
        // modify_time is NOT NULL, so an unset time (0 or less) is replaced by the current time.
        v.put("modify_time", e.getModifyTime() > 0 ? e.getModifyTime() : System.currentTimeMillis());
        String[] t = texts(e);
        for (int i = 0; i < TEXT_COLUMNS.length; i++) v.put(TEXT_COLUMNS[i], t[i]);
        return v;
    }

    public boolean insertData(DraftRecordEntity e) {
        if (e == null) return false;
        // Stamping the entity first makes the row and the object carry the same time.
        if (e.getModifyTime() <= 0) e.setModifyTime(System.currentTimeMillis());
        long id = getWritableDatabase().insert(TABLE, null, values(e));
        // insert returns -1 on failure. On success the new row id is written back, so later update
        // and delete calls find the row.
        if (id < 0) return false;
        e.setId(id);
        return true;
    }

    public boolean updateData(DraftRecordEntity e) {
        // AUTOINCREMENT ids start at 1, so an id of 0 or less marks an entity that was never
        // inserted.
        if (e == null || e.getId() <= 0) return false;
        // Every update restamps the time, which moves the draft to the top of listAll.
        e.setModifyTime(System.currentTimeMillis());
        return getWritableDatabase().update(TABLE, values(e), "id = ?", new String[]{String.valueOf(e.getId())}) > 0;
    }

    public boolean delete(DraftRecordEntity e) {
        if (e == null || e.getId() <= 0) return false;
        return getWritableDatabase().delete(TABLE, "id = ?", new String[]{String.valueOf(e.getId())}) > 0;
    }

    public List<DraftRecordEntity> listAll() {
        List<DraftRecordEntity> list = new ArrayList<>();
        // Equal times fall back to id order, newest row first. try-with-resources closes the
        // cursor even if a column lookup throws.
        try (Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "modify_time DESC, id DESC")) {
            while (c.moveToNext()) {
                DraftRecordEntity e = new DraftRecordEntity();
                e.setId(c.getLong(c.getColumnIndexOrThrow("id")));
                e.setModifyTime(c.getLong(c.getColumnIndexOrThrow("modify_time")));
                String[] t = new String[TEXT_COLUMNS.length];
                for (int i = 0; i < t.length; i++) t[i] = c.getString(c.getColumnIndexOrThrow(TEXT_COLUMNS[i]));
                e.setDraftType(t[0]);
                e.setDraftsName(t[1]);
                e.setCoverPath(t[2]);
                e.setClipInfoList(t[3]);
                e.setBackGroundInfo(t[4]);
                e.setMusicInfo(t[5]);
                e.setRecordInfo(t[6]);
                e.setWaterMarkerInfo(t[7]);
                e.setStickerInfo(t[8]);
                e.setSubtitleInfo(t[9]);
                list.add(e);
            }
        }
        return list;
    }
}
