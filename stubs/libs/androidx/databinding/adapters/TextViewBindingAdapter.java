// Stand-in for the data-binding runtime (androidx.databinding, not served): android:text binding.
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    public static void setText(TextView view, CharSequence text) {
        // Text with the same characters but other spans is not set again here, while the
        // data-binding library compares Spanned text with equals and sets it.
        if (!TextUtils.equals(view.getText(), text == null ? "" : text)) view.setText(text);
    }
}
