/*
 * Shows a result screen for a video: its score, a percentile line, its thumbnail, a back button
 * and a link on to an article screen. The values come lazily from the fragment arguments, so they
 * are read only once initialView first uses them.
 */
package com.calnobex.dubbing.ui.fraction

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.findNavController
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.tinyview.video.loadVideoThumbnail

class FractionFragment:BaseFragment() {

    /**
     * Missing arguments fall back to an empty path, a score of 60 and a range of 10.
     */
    private val path:String by lazy { requireArguments().getString("path","") }
    private val fraction:Int by lazy { requireArguments().getInt("fraction",60) }
    private val range:Int by lazy { requireArguments().getInt("range",10) }

    override fun getLayout(): Int {
        return R.layout.fraction_fragment
    }

    /**
     * Uses view!!, so this must run only after the view is created.
     */
    override fun initialView() {
        view!!.findViewById<TextView>(R.id.fractionText).run {
            text=fraction.toString()
        }

        view!!.findViewById<TextView>(R.id.positionText).run {
            // The range is shown as a percentage, so a range of 10 shows as 10%.
            text="超越了全球${range}%用户"
        }

        view!!.findViewById<ImageView>(R.id.videoImage).run {
            loadVideoThumbnail(path)
        }

        view!!.findViewById<ImageView>(R.id.backImage).setOnClickListener {
            findNavController().navigateUp()

        }

        view!!.findViewById<ImageView>(R.id.raidersImage).run {
            setOnClickListener {
                findNavController().navigate(R.id.action_fractionFragment_to_articleFragment)
            }
        }
    }

}
