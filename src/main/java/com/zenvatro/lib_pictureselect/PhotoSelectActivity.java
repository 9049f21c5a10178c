package com.zenvatro.lib_pictureselect;

import android.content.ContentUris;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zenvatro.lib_pictureselect.config.PhotoConfig;
import com.zenvatro.lib_pictureselect.constants.MediaType;
import com.zenvatro.lib_pictureselect.entity.SelectMediaEntity;
import com.zenvatro.lib_pictureselect.utils.FileQUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The picker: lists the device media store's pictures and/or videos, newest first; taps select (up
 * to the maximum), the confirm button hands the selection (at least the minimum) to the builder's
 * listener. On Android Q and later each chosen item is first copied into the app's files
 * (androidQPath), the path the editors read.
 */
public class PhotoSelectActivity extends AppCompatActivity {
    private final List<SelectMediaEntity> items = new ArrayList<>();
    private final List<SelectMediaEntity> selected = new ArrayList<>();
    private ListView listView;
    private Button confirm;
    private PhotoSelectorBuilder config;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        config = PhotoSelectorBuilder.current;
        if (config == null) {
            finish();
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        confirm = new Button(this);
        confirm.setOnClickListener(v -> confirm());
        listView = new ListView(this);
        root.addView(confirm);
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        if (config.mode != PhotoConfig.Mode.VIDEO) query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaType.Type.IMAGE);
        if (config.mode != PhotoConfig.Mode.PHOTO) query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaType.Type.VIDEO);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<SelectMediaEntity>(this, android.R.layout.simple_list_item_multiple_choice, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView t = (TextView) super.getView(position, convertView, parent);
                t.setText(items.get(position).getMediaName());
                return t;
            }
        });
        listView.setOnItemClickListener((parent, view, position, id) -> toggle(position));
        updateConfirm();
    }

    public List<SelectMediaEntity> getItems() {
        return items;
    }

    private void query(Uri contentUri, MediaType.Type type) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION};
        try (Cursor c = getContentResolver().query(contentUri, columns, MediaStore.MediaColumns.SIZE + " > ?",
                new String[]{"0"}, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (c == null) return;
            while (c.moveToNext()) {
                long id = c.getLong(0);
                SelectMediaEntity e = new SelectMediaEntity(ContentUris.withAppendedId(contentUri, id), c.getString(1),
                        null, c.getString(3), type == MediaType.Type.VIDEO ? c.getLong(7) : 0, c.getString(2),
                        c.getLong(4), c.getInt(5), c.getInt(6));
                e.setType(type);
                items.add(e);
            }
        } catch (RuntimeException ignored) {
            // no media store on this device
        }
    }

    /** A tap on the item at position. */
    public void toggle(int position) {
        SelectMediaEntity e = items.get(position);
        if (selected.remove(e)) {
            listView.setItemChecked(position, false);
        } else if (selected.size() < config.maxCount) {
            selected.add(e);
            listView.setItemChecked(position, true);
        } else {
            listView.setItemChecked(position, false);
            Toast.makeText(this, "最多选择" + config.maxCount + "个", Toast.LENGTH_SHORT).show();
        }
        updateConfirm();
    }

    private void updateConfirm() {
        confirm.setText(getString(android.R.string.ok) + " (" + selected.size() + "/" + config.maxCount + ")");
        confirm.setEnabled(selected.size() >= config.minCount);
    }

    /** The confirm button. */
    public void confirm() {
        if (selected.size() < config.minCount) return;
        File dir = new File(getExternalFilesDir(null) != null ? getExternalFilesDir(null) : getFilesDir(), "picked");
        for (SelectMediaEntity e : selected) {
            if (e.getAndroidQPath() == null) {
                String copy = FileQUtils.moveFileToPrivate(this, e.getUri(), dir.getPath());
                e.setAndroidQPath(copy.isEmpty() ? e.getPath() : copy);
            }
        }
        PhotoSelectorBuilder builder = config;
        PhotoSelectorBuilder.current = null;
        finish();
        if (builder.listener != null) builder.listener.onResult(new ArrayList<>(selected));
    }
}
