/*
 * Shows the view model's fixed category list as plain text rows and, on a tap, navigates to the
 * video screen with that category's pid and its name as the title.
 */
package com.calnobex.dubbing.ui.collect

import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.dubbing.recycler.deployAdapter
import dagger.hilt.android.AndroidEntryPoint

/**
 * Lists the clip categories; a tap opens the video screen on that category's videos.
 */
@AndroidEntryPoint(BaseFragment::class)
class CollectFragment : Hilt_CollectFragment() {
    private val viewModel: CollectViewModel by viewModels()

    override fun getLayout() = R.layout.collect_fragment

    override fun initialView() {
        requireView().findViewById<Toolbar>(R.id.mineToolbar).apply {
            // Top padding equal to the status bar height keeps the toolbar's content below the
            // status bar.
            setPadding(0, statusHeight(), 0, 0)
            setNavigationOnClickListener { findNavController().navigateUp() }
        }
        // No binding variable is given, so rows use the platform layout, whose root is the
        // TextView that onConvert fills.
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter<String>(android.R.layout.simple_list_item_1) {
            // A copy is passed because the adapter keeps the very list it is given.
            setDataList(viewModel.categories.toMutableList())
            onConvert { holder, category, _ -> (holder.convertView as TextView).text = category }
            onItemClick { _, category, _ ->
                findNavController().navigate(R.id.action_collectFragment_to_videoFragment,
                    bundleOf("pid" to viewModel.pid(category), "title" to category))
            }
        }
    }
}
