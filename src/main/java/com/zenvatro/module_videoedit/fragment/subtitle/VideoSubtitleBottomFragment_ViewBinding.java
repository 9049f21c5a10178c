/*
 * Binds the subtitle fragment's three buttons and gives each one a click listener that forwards to
 * the fragment's onClick. unbind clears the fields and removes all three listeners. Each button is
 * required in the layout, and construction throws if one is missing or is not a LinearLayout.
 */
package com.zenvatro.module_videoedit.fragment.subtitle;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvatro.module_videoedit.R;

public class VideoSubtitleBottomFragment_ViewBinding implements Unbinder {
    private VideoSubtitleBottomFragment target;
    /**
     * Each button view is kept separately so unbind can detach its listener; the shared local
     * variable is overwritten for every button.
     */
    private View llNewSubtitleView;
    private View llSubtitleStyleView;
    private View llDeleteView;

    public VideoSubtitleBottomFragment_ViewBinding(final VideoSubtitleBottomFragment target, View source) {
        this.target = target;

        // One local is reused for all three lookups, so the value is stored in a field right after
        // each cast.
        View view;

        // Each button follows the same steps: find the required view, cast it into the fragment's
        // field, store it, then attach the forwarding listener.
        view = Utils.findRequiredView(source, R.id.llNewSubtitle, "field 'llNewSubtitle' and method 'onClick'");
        target.llNewSubtitle = Utils.castView(view, R.id.llNewSubtitle, "field 'llNewSubtitle'", LinearLayout.class);
        llNewSubtitleView = view;
        // Debouncing filters rapid repeated clicks, and onClick then tells the buttons apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.llSubtitleStyle, "field 'llSubtitleStyle' and method 'onClick'");
        target.llSubtitleStyle = Utils.castView(view, R.id.llSubtitleStyle, "field 'llSubtitleStyle'", LinearLayout.class);
        llSubtitleStyleView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });

        view = Utils.findRequiredView(source, R.id.llDelete, "field 'llDelete' and method 'onClick'");
        target.llDelete = Utils.castView(view, R.id.llDelete, "field 'llDelete'", LinearLayout.class);
        llDeleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        VideoSubtitleBottomFragment target = this.target;
        // A second unbind throws because target is already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNewSubtitle = null;
        target.llSubtitleStyle = null;
        target.llDelete = null;

        // Listeners are removed before the views are dropped, so the buttons no longer call into a
        // fragment whose bindings are cleared.
        this.llNewSubtitleView.setOnClickListener(null);
        this.llNewSubtitleView = null;
        this.llSubtitleStyleView.setOnClickListener(null);
        this.llSubtitleStyleView = null;
        this.llDeleteView.setOnClickListener(null);
        this.llDeleteView = null;
    }
}
