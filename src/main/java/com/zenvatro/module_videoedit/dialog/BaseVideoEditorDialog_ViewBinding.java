/*
 * Looks up the title text and the cancel and confirm icons by id under the given root and assigns
 * them to the dialog. unbind sets them to null and refuses a second call.
 * Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class BaseVideoEditorDialog_ViewBinding implements Unbinder {
      private BaseVideoEditorDialog target;

      public BaseVideoEditorDialog_ViewBinding(BaseVideoEditorDialog target) {
            // Uses the window's decor view as the search root, so the content view must already be
            // set.
            this(target, target.getWindow().getDecorView());
      }

      public BaseVideoEditorDialog_ViewBinding(BaseVideoEditorDialog target, View source) {
            this.target = target;

            target.tvDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvDialogTitle, "field 'tvDialogTitle'", TextView.class);
            target.ivCancel = Utils.findRequiredViewAsType(source, R.id.ivCancel, "field 'ivCancel'", ImageView.class);
            target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.ivConfirm, "field 'ivConfirm'", ImageView.class);
      }

      @Override
      public void unbind() {
            BaseVideoEditorDialog target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            // Clearing the target first makes any later unbind hit the exception above.
            this.target = null;

            target.tvDialogTitle = null;
            target.ivCancel = null;
            target.ivConfirm = null;
      }
}
