package lib.login.pay.loginpaylib

import android.content.Context
import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.calnobex.dubbing.extensions.hide as goneView
import com.calnobex.dubbing.extensions.show as visibleView
import com.calnobex.dubbing.recycler.RecyclerAdapter
import com.calnobex.dubbing.recycler.deployAdapter as deployRecyclerAdapter

/**
 * extension function of context ,init custom toolbar
 *
 * @param view activity's rootview
 * @param title title of center
 * @param submit right text
 * @param colorRes color of left icon and texts
 * @param actionBack listener for left icon
 * @param actionSubmit listener for right text
 */
fun Context.initCustomToolbar(
    view: View,
    title: String = "",
    submit: String = "",
    colorRes: Int? = null,
    titleAppearanceResId: Int? = null,
    submitAppearanceResId: Int? = null,
    topMargin: Float = 0f,
    actionBack: (() -> Unit)? = null,
    actionSubmit: (() -> Unit)? = null
) {
    // With a null actionBack, the back area still takes clicks but does nothing.
    view.findViewById<LinearLayout>(R.id.toolbar_back).setOnClickListener { actionBack?.invoke() }
    colorRes?.let {
        view.findViewById<AppCompatImageView>(R.id.iv_left).imageTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, it))
    }
    view.findViewById<AppCompatTextView>(R.id.toolbar_title).apply {
        text = title
        // A text appearance overrides colorRes. colorRes only colours the title when no appearance
        // is given.
        if (titleAppearanceResId == null) {
            colorRes?.apply {
                setTextColor(ContextCompat.getColor(this@initCustomToolbar, this))
            }
        } else {
            setTextAppearance(this@initCustomToolbar, titleAppearanceResId)
        }
    }

    view.findViewById<AppCompatTextView>(R.id.toolbar_submit).apply {
        text = submit
        if (submitAppearanceResId == null) {
            colorRes?.apply {
                setTextColor(ContextCompat.getColor(this@initCustomToolbar, this))
            }
        } else {
            setTextAppearance(this@initCustomToolbar, submitAppearanceResId)
        }

        setOnClickListener { actionSubmit?.invoke() }
    }
    // The root view's layout params must be MarginLayoutParams, or this cast throws. topMargin is
    // in dp, so 8 at density 2.0 gives 16 px, truncated to an Int.
    view.updateLayoutParams<ViewGroup.MarginLayoutParams> {
        this.topMargin = dp2px(topMargin).toInt()
    }
}

fun Context.dp2px(value: Float): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, this.resources.displayMetrics)
}

// Another JVM name: it would clash with Context.dp2px(value).
@JvmName("dp2pxOf")
fun dp2px(context: Context, value: Float): Float = context.dp2px(value)

fun View.show() = visibleView()

fun View.hide() = goneView()

/**
 * A RecyclerAdapter of layout rows set up by block (dataList, layoutManger, onConvert,
 * onItemClick), attached to this list.
 */
@OptIn(kotlin.experimental.ExperimentalTypeInference::class)
fun <T> RecyclerView.deployAdapter(
    @LayoutRes layout: Int,
    @BuilderInference block: RecyclerAdapter<T>.() -> Unit
): RecyclerAdapter<T> = deployRecyclerAdapter(layout, RecyclerAdapter.NO_VARIABLE, block)

/**
 * getIdentifier returns 0 when no resource with this name and type exists in this package.
 */
fun Context.getResouseId(name: String, resDirName: String = "id"): Int {
    return resources.getIdentifier(name, resDirName, packageName)
}
