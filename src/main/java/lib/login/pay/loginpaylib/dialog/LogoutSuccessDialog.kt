/*
 * Runs a logout countdown inside a dialog fragment. Each new view starts a four-second
 * CountDownTimer. Its ticks and its finish are posted as messages to handler, which updates the
 * countdown text or reports the end. release() drops queued messages, cancels the timer and quits
 * handlerThread. It runs on each exit path and again in onDestroyView, so no queued message
 * outlives the view. Callers learn the outcome only through mOnClickListener.
 */
package lib.login.pay.loginpaylib.dialog

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import lib.login.pay.loginpaylib.R

/**
 * Shows a four-second countdown, then reports onFinish and dismisses itself. The close button or
 * Back reports onCancel instead. Every exit path calls release() before dismissing.
 */
class LogoutSuccessDialog : DialogFragment() {
    companion object {
        const val TIP_DIALOG = "tip_dialog"
        /**
         * These are the message what codes: ONTICK carries the remaining milliseconds in obj as a
         * Long, and ONFINISH carries nothing.
         */
        const val ONTICK = 0
        const val ONFINISH = 1
    }

    private var jumpCountDownTimer: JumpCountDownTimer? = null

    /**
     * The caller sets this after creation; it is a plain field, so a re-created fragment has no
     * listener and its exits only dismiss.
     */
    var mOnClickListener: OnClickListener? = null

    private val handlerThread by lazy {
        HandlerThread("LogoutSuccessDialogHandlerThread").apply {
            start()
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that first reads this lazy
     * property; the timer callbacks and button handlers that read it run on the main thread.
     */
    private val handler: Handler by lazy {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                if (msg.what == ONTICK) {
                    // Integer division floors the seconds, so 3,995 ms left shows 3. view!! throws
                    // once the view is gone, which is why release() empties the queue before the
                    // view is destroyed.
                    view!!.findViewById<AppCompatTextView>(R.id.tv_coundown_time).text =
                        getString(R.string.logout_back, (msg.obj as Long / 1000).toString())
                } else if (msg.what == ONFINISH) {
                    mOnClickListener?.onFinish(this@LogoutSuccessDialog)
                    release()
                    dismiss()
                }

            }
        }
    }

    override fun onStart() {
        super.onStart()
        setStyle(STYLE_NO_TITLE,android.R.style.Theme_DeviceDefault_Light_Dialog_MinWidth)
        val dialog = dialog
        if (dialog != null) {
            // Outside taps would close the dialog without any listener call, so they are turned
            // off.
            dialog.setCanceledOnTouchOutside(false)
            val dm = DisplayMetrics()
            requireActivity().windowManager.defaultDisplay.getMetrics(dm)
            val window = dialog.window
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

                window.attributes = window.attributes.apply {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                    height= ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            // 设置监听，按Back键取消dialog,按其他键不做响应
            dialog.setOnKeyListener(object : DialogInterface.OnKeyListener {
                override fun onKey(dialogInterface: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        mOnClickListener?.onCancel(this@LogoutSuccessDialog)
                        release()
                        dialog.dismiss()
                    }
                    // Returning false leaves every key, Back included, to the dialog's default
                    // handling after the listener runs.
                    return false
                }
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val view = inflater.inflate(R.layout.logout_success_dialog, container, false)
        view.findViewById<AppCompatButton>(R.id.btn_close).setOnClickListener {
            mOnClickListener?.onCancel(this@LogoutSuccessDialog)
            release()
            dismiss()
        }
        startCountDown()
        return view
    }

    // The countdown starts again with the next view.
    override fun onDestroyView() {
        release()
        super.onDestroyView()
    }

    //开始倒计时
    private fun startCountDown() {
        // Cancelling any earlier timer keeps at most one countdown posting messages.
        jumpCountDownTimer?.cancel()
        jumpCountDownTimer = JumpCountDownTimer((4 * 1000).toLong(), 1000)
        jumpCountDownTimer!!.start()
    }

    inner class JumpCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Ticks and the finish are queued as messages instead of touching the view directly, so
         * release() can drop any still pending with one call.
         */
        override fun onTick(millisUntilFinished: Long) {
            handler.sendMessage(handler.obtainMessage().apply {
                what = ONTICK
                obj = millisUntilFinished
            })
        }

        override fun onFinish() {
            handler.sendMessage(handler.obtainMessage().apply {
                what = ONFINISH
            })
        }
    }

    /**
     * Each exit path calls this, and onDestroyView calls it again, so every step also runs on a
     * timer and thread already stopped.
     */
    internal fun release() {
        // A null token removes every queued callback and message on this handler.
        handler.removeCallbacksAndMessages(null)
        jumpCountDownTimer?.cancel()
        handlerThread.quit()
    }

    interface OnClickListener {
        fun onFinish(dialog: LogoutSuccessDialog)
        fun onCancel(dialog: LogoutSuccessDialog)
    }
}
