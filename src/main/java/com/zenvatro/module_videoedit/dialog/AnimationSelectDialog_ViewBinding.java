/*
 * Binds the dialog's animation list and duration slider to views by id, and clears them on unbind.
 * It chains to the base binding for the title and buttons. The single-argument constructor roots
 * the lookup at the window's decor view, so the content view must already be set.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class AnimationSelectDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
      private AnimationSelectDialog target;

      public AnimationSelectDialog_ViewBinding(AnimationSelectDialog target) {
            this(target, target.getWindow().getDecorView());
      }

      public AnimationSelectDialog_ViewBinding(AnimationSelectDialog target, View source) {
            // The base binding runs first and assigns the title and the two icons.
            super(target, source);

            this.target = target;

            target.transitionRecyclerView = Utils.findRequiredViewAsType(source, R.id.transitionRecyclerView, "field 'transitionRecyclerView'", RecyclerView.class);
            target.durationSeekBar = Utils.findRequiredViewAsType(source, R.id.durationSeekBar, "field 'durationSeekBar'", SeekBar.class);
      }

      @Override
      public void unbind() {
            AnimationSelectDialog target = this.target;
            // The target is cleared on the first call, so a second unbind fails here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.transitionRecyclerView = null;
            target.durationSeekBar = null;

            // Subclass fields are cleared before the base class clears its own.
            super.unbind();
      }
}
