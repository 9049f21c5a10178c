/*
 * Shows a horizontal strip of filters under the video editor and applies the tapped filter to the
 * concat video layer of the first connected layer. initView binds the views, then stops early when
 * there are no connected layers, which leaves the list with no adapter. Otherwise it stores the
 * target layer and the margin, and only then wires the adapter, click listener and spacing
 * decoration, because both the listener and the decoration read those fields.
 */
package com.zenvatro.module_videoedit.fragment.filter;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ConvertUtils;
import com.fenghuajueli.libbasecoreui.listener.OnListClickListener;
import com.zenvatro.lib_data.entity.videomodel.FilterBean;
import com.zenvatro.module_videoedit.R;
import com.zenvatro.module_videoedit.R2;
import com.zenvatro.module_videoedit.adapter.FilterSelectAdapter;
import com.zenvatro.module_videoedit.fragment.BaseVideoEditorFragment;
import com.zenvatro.module_videoedit.utils.ConfigDataUtils;
import com.lansosdk.box.LSOLayer;

public class VideoFilterBottomFragment extends BaseVideoEditorFragment {
    /**
     * Layer that every filter tap is applied to; it is set once in initView from the first
     * connected layer.
     */
    private LSOLayer currentFilterLayer;
    @BindView(R2.id.transitionRecyclerView)
    RecyclerView transitionRecyclerView;
    private FilterSelectAdapter filterSelectAdapter;
    /**
     * Gap in pixels, converted from 16dp in initView, that the item decoration puts around list
     * items.
     */
    private int margin = 0;
    private LinearLayoutManager linearLayoutManager;

    @Override
    public void initView(Bundle savedInstanceState) {
        ButterKnife.bind(this, getContentView());
        // With no layers there is nothing to filter, so setup stops here and the list is never
        // filled.
        if (connectLayers == null || connectLayers.size() == 0) {
            return;
        }
        currentFilterLayer = connectLayers.get(0).getLsoConcatVideoLayer();
        margin = ConvertUtils.dp2px(16);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        transitionRecyclerView.setLayoutManager(linearLayoutManager);
        // Tiles come from getFilterBeanList, but the click below indexes getFilters by the same
        // position, so both lists must keep the same order and length.
        filterSelectAdapter = new FilterSelectAdapter(getActivity(), ConfigDataUtils.getFilterBeanList(getActivity()));
        filterSelectAdapter.setOnListClickListener(new OnListClickListener<FilterBean>() {
            @Override
            public void itemClick(int position, FilterBean filterBean) {
                currentFilterLayer.setFilter(ConfigDataUtils.getFilters(getActivity()).get(position));
            }
        });
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Only the first item gets a left gap and every item gets a right gap, so there is
                // one margin at each end and between neighbours, never two; with a margin of 48px
                // that is 48px everywhere.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.left = margin;
                } else {
                    outRect.left = 0;
                }
                outRect.right = margin;
            }
        };
        // The divider drawable set here is drawn by DividerItemDecoration inside the offsets
        // computed above.
        dividerItemDecoration.setDrawable(getActivity().getDrawable(R.drawable.shape_split_line_bg));
        transitionRecyclerView.addItemDecoration(dividerItemDecoration);
        transitionRecyclerView.setAdapter(filterSelectAdapter);
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_filter_bottom;
    }
}
