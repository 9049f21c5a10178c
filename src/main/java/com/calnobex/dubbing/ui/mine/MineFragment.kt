/*
 * Supplies the title string and layout resource that BaseFragment asks for and leaves view setup
 * empty. It also holds a private cache-clear routine that waits one second on the main dispatcher
 * and then shows a completion dialog.
 */
package com.calnobex.dubbing.ui.mine

import androidx.appcompat.app.AlertDialog

import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class MineFragment : Hilt_MineFragment() {
    override fun getTitle(): String {
        return resources.getString(R.string.title_mine)
    }

    override fun getLayout(): Int = R.layout.mine_fragment

    override fun initialView() {

    }

    private fun clearCache() {
        // Main dispatcher so the dialog is built on the UI thread once the one-second wait ends.
        GlobalScope.launch(Dispatchers.Main) {
            delay(1000)
            AlertDialog.Builder(requireContext())
                .setMessage("清理缓存完成")
                .setPositiveButton("确认", null).show()
        }
    }
}
