// Stand-in for the maker's base library (com.fenghuajueli.libbasecoreui): loads a picture (file path or resource)
// into an ImageView.
package com.fenghuajueli.libbasecoreui.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageLoadManager {
    public static void loadForImageView(ImageView view, String path) {
        if (view == null) return;
        Bitmap bitmap = null;
        if (path != null) {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inSampleSize = 4;
            bitmap = BitmapFactory.decodeFile(path, o);
        }
        if (bitmap != null) view.setImageBitmap(bitmap);
        else view.setImageDrawable(null);
    }

    public static void loadForImageView(ImageView view, int resId) {
        if (view != null) view.setImageResource(resId);
    }
}
