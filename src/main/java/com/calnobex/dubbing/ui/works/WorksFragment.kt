/*
 * Lists saved works in a two-column grid, and tapping one opens the edit screen for that file.
 * initialView starts the load through the view model. The result does not come back as a return
 * value: it arrives through the works LiveData that initialSubscribe observes. Each emitted list
 * goes to initialRecyclerView, which shows the empty hint or binds the grid.
 */
package com.calnobex.dubbing.ui.works

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.BR
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.dubbing.extensions.show
import com.calnobex.dubbing.recycler.deployAdapter
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(BaseFragment::class)
class WorksFragment: Hilt_WorksFragment() {
    override fun getLayout() = R.layout.works_fragment

    private val viewModel:WorksViewModel by viewModels()
    override fun initialView() {
        requireView().findViewById<Toolbar>(R.id.mineToolbar).apply {
            setPadding(0, statusHeight(),0,0)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        // The returned Job is ignored, and results come only through viewModel.works.
        viewModel.obtainWorks()
    }

    override fun initialSubscribe() {
        // Because the observer is bound to viewLifecycleOwner, it stops with the view, so
        // requireView inside the callback has a view.
        viewModel.works.observe(viewLifecycleOwner){ initialRecyclerView(it) }
    }

    private fun initialRecyclerView(works:List<WorksInfo>){
        Log.v("works",works.toString())
        // On an empty list no adapter is bound, and only the hint is shown.
        if(works.isEmpty()){
            requireView().findViewById<TextView>(R.id.emptyHit).show()
            return
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(
                layoutId = R.layout.item_works,
                variableId = BR.worksInfo){
            setLayoutManger(GridLayoutManager(requireContext(),2))
            // The adapter is given a mutable copy, not the list from LiveData.
            setDataList(works.toMutableList())
            // The file's absolute path is passed as the "path" argument to the edit screen.
            onItemClick{ _: View, worksInfo: WorksInfo, _: Int ->
                findNavController().navigate(R.id.action_worksFragment_to_editFragment, bundleOf("path" to worksInfo.path))
            }
        }
    }
}
