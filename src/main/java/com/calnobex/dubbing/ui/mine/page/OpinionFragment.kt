/*
 * Feedback screen whose submit button shows a progress dialog, waits a fixed two seconds and then
 * shows a success dialog. The toolbar back arrow pops the navigation stack. The wait runs in the
 * fragment's lifecycleScope, so the coroutine is tied to the fragment's lifecycle rather than
 * outliving it.
 */
package com.calnobex.dubbing.ui.mine.page

import android.app.ProgressDialog
import android.widget.Button

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController

import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment

import dagger.hilt.android.AndroidEntryPoint

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@AndroidEntryPoint(BaseFragment::class)
class OpinionFragment : Hilt_OpinionFragment() {
    override fun getTitle(): String {
        return getString(R.string.title_opinion)
    }

    override fun getLayout(): Int = R.layout.fragment_opinion

    override fun initialView() {

        // 设置返回按钮图标和点击事件
        toolbar?.apply {
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
        val commitBtn = requireView().findViewById<Button>(R.id.commitBtn)
        commitBtn.setOnClickListener {
            // Each tap starts its own coroutine. ProgressDialog.show with this signature is not
            // cancelable, so the dialog covers the screen while it waits.
            lifecycleScope.launch {
                // 显示进度条对话框
                val progressDialog = ProgressDialog.show(
                    context,
                    "",
                    "提交中..."
                )
                // Nothing is sent. The two-second pause alone comes before the success message.
                // The dialog is dismissed also when leaving cancels the pause.
                try {
                    delay(2000)
                } finally {
                    progressDialog.dismiss()
                }
                // Reached only when delay completes normally. A cancellation thrown from delay
                // passes through finally and skips this builder, so requireContext is not called
                // after the fragment is gone.
                AlertDialog.Builder(requireContext())
                    .setMessage("提交成功")
                    .setPositiveButton("确认", null).show()
            }
        }
    }
}
