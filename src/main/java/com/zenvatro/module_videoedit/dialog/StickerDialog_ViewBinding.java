/*
 * Finds the indicator and the two sticker RecyclerViews by id in the dialog's view tree and stores
 * them in StickerDialog's fields. unbind clears them and refuses a second call.
 */
package com.zenvatro.module_videoedit.dialog;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class StickerDialog_ViewBinding extends BaseVideoEditorDialog_ViewBinding {
  private StickerDialog target;

  @UiThread
  public StickerDialog_ViewBinding(StickerDialog target) {
    // Binds against the decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StickerDialog_ViewBinding(StickerDialog target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has the wrong type.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.loveStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.loveStickerRecyclerView, "field 'loveStickerRecyclerView'", RecyclerView.class);
    target.emojiStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.emojiStickerRecyclerView, "field 'emojiStickerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    StickerDialog target = this.target;
    // target is cleared at once, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.loveStickerRecyclerView = null;
    target.emojiStickerRecyclerView = null;

    // The base class clears its own fields after these.
    super.unbind();
  }
}
