/*
 * Finds the indicator and the two RecyclerViews by id in the dialog's view tree and stores them in
 * SpecialEffectDialog's fields. unbind clears them and refuses a second call.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class SpecialEffectDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private SpecialEffectDialog target;

  @UiThread
  public SpecialEffectDialog_ViewBinding(SpecialEffectDialog target) {
    // Uses the decor view, so the dialog's content must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SpecialEffectDialog_ViewBinding(SpecialEffectDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the requested type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.loveStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.loveStickerRecyclerView, "field 'loveStickerRecyclerView'", RecyclerView.class);
    target.emojiStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.emojiStickerRecyclerView, "field 'emojiStickerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    SpecialEffectDialog target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.loveStickerRecyclerView = null;
    target.emojiStickerRecyclerView = null;

    // The base class's fields are cleared after this class's own.
    super.unbind();
  }
}
