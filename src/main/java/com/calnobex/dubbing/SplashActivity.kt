/*
 * Shows a four-page ViewPager introduction, binding each page from a lazily built list through
 * deployAdapter with its own dot indicator and button. A click on the button moves to the next
 * page, or on the last page opens MainActivity and finishes this activity. Once the adapter is set
 * up it writes "start_flag" as false to Quick, the value StartActivity reads to choose between
 * this screen and MainActivity.
 */
package com.calnobex.dubbing

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import com.calnobex.dubbing.entities.SplashData
import com.calnobex.dubbing.extensions.invisible
import com.calnobex.dubbing.extensions.show
import com.calnobex.dubbing.recycler.deployAdapter
import com.calnobex.dubbing.tools.Quick
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_splash.*

@AndroidEntryPoint(BaseActivity::class)
class SplashActivity : Hilt_SplashActivity() {

    // Injected by Hilt during super.onCreate, so initialView can use it only after that call,
    // which is the order onCreate keeps.
    @Inject
    lateinit var quick: Quick

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        initialView()
    }

    // Four pages give a lastIndex of 3, so only the fourth page's button leaves the screen, which
    // is why its label differs from the other three.
    private val splashPages: ArrayList<SplashData> by lazy {
        arrayListOf(
            SplashData(R.drawable.button_bg, "海量模板", "一键制作精致简历", "下一页"),
            SplashData(R.drawable.button_bg, "名师课堂", "资深面试官解密技巧", "下一页"),
            SplashData(R.drawable.button_bg, "简历上新", "最新简历模版紧跟潮流 ", "下一页"),
            SplashData(R.drawable.button_bg, "轻松拿offer", "面试小技巧助你前程似锦", "立即体验"),
        )
    }

    private fun initialView() {
        viewPager.deployAdapter<SplashData>(R.layout.item_splash, BR.splash) {
            dataList = splashPages
            onConvert { holder, _, position ->
                holder.convertView.findViewById<LinearLayout>(R.id.pointLayout).show()
                // Every bind first resets all four dots to nor before selecting one, so a reused
                // view never keeps the selection of an earlier page.
                with(holder.convertView) {
                    findViewById<ImageView>(R.id.point0).setImageResource(R.drawable.nor)
                    findViewById<ImageView>(R.id.point1).setImageResource(R.drawable.nor)
                    findViewById<ImageView>(R.id.point2).setImageResource(R.drawable.nor)
                    findViewById<ImageView>(R.id.point3).setImageResource(R.drawable.nor)
                    when (position) {
                        0 -> findViewById<ImageView>(R.id.point0).setImageResource(R.drawable.sel)
                        1 -> findViewById<ImageView>(R.id.point1).setImageResource(R.drawable.sel)
                        2 -> findViewById<ImageView>(R.id.point2).setImageResource(R.drawable.sel)
                        else -> {
                            findViewById<LinearLayout>(R.id.pointLayout).invisible()
                            findViewById<ImageView>(R.id.point3).setImageResource(R.drawable.sel)
                        }
                    }
                    findViewById<Button>(R.id.button).setOnClickListener {
                        // The listener captures this page's position; for example, a click on page
                        // 1 calls setCurrentItem(2), while on page 3, which equals lastIndex, it
                        // starts MainActivity.
                        if (position == dataList?.lastIndex) {
                            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                            finish()
                        } else {
                            viewPager.setCurrentItem(position + 1)
                        }
                    }
                }
            }
        }
        // Written once per creation right after the adapter is deployed, not on the final click,
        // so the flag is cleared even if the user leaves before the last page.
        quick.encode("start_flag", false)
    }

}
