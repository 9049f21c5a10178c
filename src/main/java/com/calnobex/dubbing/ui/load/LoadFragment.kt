/*
 * Shows download progress for one Dubbing passed in the fragment arguments, then hands the
 * resulting local file to the dubbing screen. initialView asks LoadViewModel to fetch the source.
 * initialSubscribe wires three LiveData streams: progress drives the bar, a path navigates onward
 * together with the item's name, and a message shows a prompt.
 */
package com.calnobex.dubbing.ui.load

import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.db.entities.Dubbing
import com.moos.library.HorizontalProgressView
import dagger.hilt.android.AndroidEntryPoint
import me.leefeng.promptlibrary.PromptDialog

@AndroidEntryPoint(BaseFragment::class)
class LoadFragment : Hilt_LoadFragment() {

    /**
     * Read once from the "dubbing" argument; when it is absent, no loading starts and the name
     * sent on navigation is null.
     */
    private val dubbing: Dubbing? by lazy {
        requireArguments().getParcelable("dubbing")
    }

    private val viewModel: LoadViewModel by viewModels()

    private val promptDialog: PromptDialog by lazy {
        PromptDialog(activity)
    }

    override fun initialView() {
        dubbing?.let {
            viewModel.obtainSource(it)
        }
    }

    override fun initialSubscribe() {
        viewModel.progressLiveData.observe(viewLifecycleOwner, Observer {
            val progress = requireView().findViewById<HorizontalProgressView>(R.id.progress)
            progress.setProgress(it)
        })
        viewModel.pathLiveData.observe(viewLifecycleOwner, Observer {
            findNavController().navigate(
                R.id.action_loadFragment_to_dubbingFragment,
                bundleOf(
                    "path" to it,
                    "name" to dubbing?.name,
                )
            )
        })
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            // LiveData hands its latest value to each new observer, so posting null after showing
            // keeps one message from popping up again when the view is recreated.
            if (null != it) {
                promptDialog.showInfo(it)
                viewModel.messageLiveData.postValue(null)
            }
        })
    }

    override fun onDestroy() {
        // The dialog is dismissed before the fragment is torn down so it does not outlive it.
        promptDialog.dismiss()
        super.onDestroy()
    }

    override fun getLayout(): Int = R.layout.load_fragment
}
