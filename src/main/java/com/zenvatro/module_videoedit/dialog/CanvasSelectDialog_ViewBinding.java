/*
 * Finds the three views that CanvasSelectDialog declares with @BindView and assigns them to its
 * fields, after the base binding has bound the shared dialog views. unbind clears them again.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CanvasSelectDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private CanvasSelectDialog target;

  public CanvasSelectDialog_ViewBinding(CanvasSelectDialog target) {
    // With no root view given, the search runs in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public CanvasSelectDialog_ViewBinding(CanvasSelectDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and names
    // the field in the message.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.loveStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.loveStickerRecyclerView, "field 'loveStickerRecyclerView'", RecyclerView.class);
    target.emojiStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.emojiStickerRecyclerView, "field 'emojiStickerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CanvasSelectDialog target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.loveStickerRecyclerView = null;
    target.emojiStickerRecyclerView = null;

    super.unbind();
  }
}
