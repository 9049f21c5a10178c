// Stand-in for Matisse's picker screen (com.zhihu.android:matisse, not served): lists the device
// media store's videos and/or images by name, newest first; a tap picks one (up to the maximum)
// and returns the picked paths.
package com.zhihu.matisse.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

public class MatisseActivity extends Activity {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_VIDEO = "video";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_MAX = "max";
    public static final String EXTRA_THEME = "theme";

    private final ArrayList<String> names = new ArrayList<>();
    private final ArrayList<String> paths = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int theme = getIntent().getIntExtra(EXTRA_THEME, 0);
        if (theme != 0) setTheme(theme);
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_VIDEO, false)) load(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        if (getIntent().getBooleanExtra(EXTRA_IMAGE, false)) load(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            picked.add(paths.get(position));
            // The result goes back only when the maximum is reached; leaving with fewer picks
            // gives RESULT_CANCELED, unlike Matisse, whose apply button returns any picked set.
            if (picked.size() >= getIntent().getIntExtra(EXTRA_MAX, 1)) {
                setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH, picked));
                finish();
            }
        });
        setContentView(list);
    }

    private void load(Uri uri) {
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        try (Cursor cursor = getContentResolver().query(uri, projection, null, null,
                MediaStore.MediaColumns.DATE_ADDED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                names.add(cursor.getString(0));
                paths.add(cursor.getString(1));
            }
        }
    }
}
