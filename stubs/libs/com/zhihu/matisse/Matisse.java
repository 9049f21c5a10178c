// Stand-in for Matisse (com.zhihu.android:matisse, not served): a picker of the device's media
// store (MatisseActivity), started for a result that carries the picked files' paths.
package com.zhihu.matisse;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.ui.MatisseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class Matisse {
    private final Fragment fragment;

    private Matisse(Fragment fragment) {
        this.fragment = fragment;
    }

    public static Matisse from(Fragment fragment) {
        return new Matisse(fragment);
    }

    public SelectionCreator choose(Set<MimeType> types) {
        return new SelectionCreator(types);
    }

    public static List<String> obtainPathResult(Intent data) {
        ArrayList<String> paths = data == null ? null : data.getStringArrayListExtra(MatisseActivity.EXTRA_RESULT_SELECTION_PATH);
        return paths == null ? new ArrayList<>() : paths;
    }

    public final class SelectionCreator {
        private final Intent intent;

        SelectionCreator(Set<MimeType> types) {
            intent = new Intent(fragment.requireContext(), MatisseActivity.class)
                    .putExtra(MatisseActivity.EXTRA_VIDEO, types.contains(MimeType.VIDEO))
                    .putExtra(MatisseActivity.EXTRA_IMAGE, types.contains(MimeType.IMAGE));
        }

        /**
         * The engine is ignored because this picker lists names; Matisse uses it to draw
         * thumbnails.
         */
        public SelectionCreator imageEngine(GlideEngine engine) {
            return this;
        }

        public SelectionCreator maxSelectable(int max) {
            intent.putExtra(MatisseActivity.EXTRA_MAX, max);
            return this;
        }

        public SelectionCreator theme(int theme) {
            intent.putExtra(MatisseActivity.EXTRA_THEME, theme);
            return this;
        }

        public void forResult(int requestCode) {
            fragment.startActivityForResult(intent, requestCode);
        }
    }
}
