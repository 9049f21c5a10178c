/*
 * Shows a DialogFragment with a message, a progress bar and a result icon, driven by the LoadState
 * values passed to updateState. Start shows the dialog in the host fragment's child fragment
 * manager and puts off the first layout until the window appears. Loading, Fail and Complete
 * change the view only while the dialog is showing, but every state is stored. A state that
 * arrives before the window appears is therefore replayed by the show callback. The dialog cannot
 * be cancelled while loading and becomes cancelable on Fail or Complete.
 */
package com.calnobex.tinyview.load

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.calnobex.tinyview.R

/** The defaults are for the fragment manager, which makes the dialog again after a rotation. */
class LoadDialog(private val fragment: Fragment = Fragment(), private val name: String = "") : DialogFragment() {
    /**
     * Holds the last state received; the show callback reads it to replay anything that arrived
     * after Start.
     */
    private var state: LoadState = LoadState.Complete()
    /**
     * Assigned by a Start update and run from the dialog's show listener.
     */
    private var onDialogShow: (() -> Unit)? = null
    private var onDialogDismiss: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A transparent window background leaves only the inflated layout's own drawing visible.
        dialog?.run { window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
        return inflater.inflate(R.layout.dialog_load_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The listeners read the fields when they fire, so a lambda assigned after this point
        // still runs.
        dialog?.setOnShowListener { onDialogShow?.invoke() }
        dialog?.setOnDismissListener { onDialogDismiss?.invoke() }
        // One made again is no one's: its screen shows states in a new one.
        if (savedInstanceState != null) dismiss()
    }


    fun updateState(state: LoadState) {
        this.state = state
        // False while the dialog does not exist yet, as before the first show.
        val isShow = dialog?.isShowing ?: false
        when (state) {
            is LoadState.Loading -> {
                if (isShow) {
                    Log.d("TAG", "updateState: Loading")
                    // Progress sets the bar's value directly, so Loading(40) sets the bar to 40.
                    requireView().findViewById<TextView>(R.id.messageText).text = state.message
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingBar)
                        .progress = state.progress
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingBar)
                        .visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.completeImage).visibility =
                        View.INVISIBLE
                }
            }
            is LoadState.Fail -> {
                if (isShow) {
                    // Once the task has failed, the user may dismiss the dialog.
                    isCancelable = true
                    requireView().findViewById<TextView>(R.id.messageText).text = state.message
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingBar).visibility =
                        View.INVISIBLE
                    requireView().findViewById<ImageView>(R.id.completeImage).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.completeImage)
                        .setImageResource(R.drawable.ic_baseline_priority_fail)
                }
            }
            is LoadState.Start -> {
                // A second Start while the dialog is showing changes nothing on screen; only the
                // stored state is replaced.
                if (!isShow) {
                    show(fragment.childFragmentManager, name)
                    // The view is only available once the dialog has been shown
                    onDialogShow = {
                        isCancelable = false
                        requireView().findViewById<TextView>(R.id.messageText).text = state.message
                        requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingBar).visibility =
                            View.VISIBLE
                        requireView().findViewById<ImageView>(R.id.completeImage).visibility =
                            View.INVISIBLE
                        // A state that came before the dialog showed (a quick failure) shows now.
                        if (this.state !is LoadState.Start) updateState(this.state)
                    }
                }
            }
            is LoadState.Complete -> {
                if (isShow) {
                    // A finished task lets the user dismiss the dialog again.
                    isCancelable = true
                    requireView().findViewById<ContentLoadingProgressBar>(R.id.loadingBar).visibility =
                        View.INVISIBLE
                    requireView().findViewById<TextView>(R.id.messageText).text = state.message
                    requireView().findViewById<ImageView>(R.id.completeImage).visibility =
                        View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.completeImage)
                        .setImageResource(R.drawable.ic_baseline_check_right)
                }
            }
        }
    }
}
