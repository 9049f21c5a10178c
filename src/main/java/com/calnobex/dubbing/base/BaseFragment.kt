/*
 * Base fragment that subclasses fill in with a layout id and optional hooks. After the view is
 * inflated, it sets up the toolbar, then runs initialSubscribe, then initialView. On every resume
 * it reapplies the immersive status bar, using the style chosen by stateDark.
 */
package com.calnobex.dubbing.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.github.zackratos.ultimatebar.UltimateBar
import com.google.android.material.appbar.AppBarLayout
import com.calnobex.dubbing.R
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.dubbing.tools.Quick
import javax.inject.Inject

abstract class BaseFragment : Fragment() {

    var appBarLayout: AppBarLayout? = null
    var toolbar: Toolbar? = null

    @Inject
    lateinit var quick: Quick

    abstract fun getLayout(): Int

    open fun stateDark(): Boolean = false

    open fun getTitle(): String = getString(R.string.title_empty)

    open fun initialView() {}

    open fun initialSubscribe() {}


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(getLayout(), container, false)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialToolbar(view)
        // Subscriptions are set up before initialView runs, so anything initialView starts already
        // has its observers in place.
        initialSubscribe()
        initialView()
    }


    override fun onResume() {
        super.onResume()
        // This runs on each resume, so returning to this fragment restores its own dark or light
        // status-bar style.
        UltimateBar.with(requireActivity())
            .statusDark(stateDark())
            .create()
            .immersionBar()
    }


    private fun initialToolbar(view: View) {
        // If the layout has no headLayout, both fields stay null and the toolbar steps below do
        // nothing.
        appBarLayout = view.findViewById(R.id.headLayout)
        // The top padding equals the status bar height, so the toolbar sits below the immersive
        // status bar.
        appBarLayout?.setPadding(0, statusHeight(), 0, 0)
        toolbar = appBarLayout?.findViewById(R.id.toolbar)
        toolbar?.title = getTitle()
    }


    fun toast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

}
