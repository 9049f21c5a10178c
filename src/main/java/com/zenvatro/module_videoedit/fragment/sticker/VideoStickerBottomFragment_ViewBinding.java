/*
 * Fills the sticker fragment's four view fields from its layout and wires the delete button's
 * clicks to the fragment's onClick. unbind clears the fields and removes that click listener. All
 * four views are required, and a missing id throws during construction.
 */
package com.zenvatro.module_videoedit.fragment.sticker;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class VideoStickerBottomFragment_ViewBinding implements Unbinder {
    private VideoStickerBottomFragment target;

    /**
     * Kept so unbind can remove the delete button's click listener.
     */
    private View view;


    public VideoStickerBottomFragment_ViewBinding(final VideoStickerBottomFragment target, View source) {
        this.target = target;

        View view;
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magicIndicator, "field 'magicIndicator'", MagicIndicator.class);
        target.loveStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.loveStickerRecyclerView, "field 'loveStickerRecyclerView'", RecyclerView.class);
        target.emojiStickerRecyclerView = Utils.findRequiredViewAsType(source, R.id.emojiStickerRecyclerView, "field 'emojiStickerRecyclerView'", RecyclerView.class);

        // The delete button is looked up as a plain view and then cast, because the same view also
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.tvDeleteSticker, "field 'tvDeleteSticker' and method 'onClick'");
        target.tvDeleteSticker = Utils.castView(view, R.id.tvDeleteSticker, "field 'tvDeleteSticker'", TextView.class);
        this.view = view;
        // ButterKnife's debouncing listener filters rapid repeated clicks before passing the click
        // on to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        VideoStickerBottomFragment target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.magicIndicator = null;
        target.loveStickerRecyclerView = null;
        target.emojiStickerRecyclerView = null;
        target.tvDeleteSticker = null;

        // Removing the listener means the button no longer refers to the fragment through the
        // captured target.
        this.view.setOnClickListener(null);
        this.view = null;

    }
}
