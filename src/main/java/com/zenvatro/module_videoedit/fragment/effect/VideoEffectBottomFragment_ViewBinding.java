/*
 * Binding class for VideoEffectBottomFragment. The constructor resolves the tab indicator and the
 * two effect lists as required views of the given types and assigns them to the fragment, failing
 * if any of them is missing. No click listeners are attached here, because the fragment wires its
 * own adapters. unbind nulls all three fields and throws IllegalStateException if it is called
 * again.
 */
package com.zenvatro.module_videoedit.fragment.effect;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoEffectBottomFragment_ViewBinding implements Unbinder {
  private VideoEffectBottomFragment target;

  public VideoEffectBottomFragment_ViewBinding(VideoEffectBottomFragment target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
    target.loveStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.loveStickerRecyclerView, "field 'loveStickerRecyclerView'", RecyclerView.class);
    target.emojiStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.emojiStickerRecyclerView, "field 'emojiStickerRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VideoEffectBottomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.loveStickerRecyclerView = null;
    target.emojiStickerRecyclerView = null;
  }
}
