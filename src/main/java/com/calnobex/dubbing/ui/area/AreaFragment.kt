/*
 * Shows one area's dubbing items in a two-column grid split into three category tabs, loads
 * missing thumbnails and durations in the background, and gates opening the load screen. The area
 * argument picks the three tab categories and the title image. The view model's LiveData delivers
 * a map keyed by area; its entry for this area fills list, and updateData copies the entries
 * matching the selected tab's category into the adapter. Each bind fills the name, any cached
 * duration and any bundled cover, then queues a LoadThumbTask on a single background thread for
 * whatever is still missing. Tasks are tracked by adapter position in map and cancelled on
 * recycle, on every data refresh and on destroy.
 */
package com.calnobex.dubbing.ui.area

import android.net.Uri
import android.util.SparseArray
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.fenghuajueli.lib_ad.AdShowUtils
import com.calnobex.dubbing.LoadThumbTask
import com.calnobex.dubbing.R
import com.calnobex.dubbing.base.BaseFragment
import com.calnobex.dubbing.constants.getMapAreaAiqingPic
import com.calnobex.dubbing.constants.getMapAreaGaoxiaoPic
import com.calnobex.dubbing.constants.getMapAreaKehuanPic
import com.calnobex.dubbing.constants.getMapAreaLianaiPic
import com.calnobex.dubbing.constants.getMapAreaRexuePic
import com.calnobex.dubbing.constants.getMapAreaXijuPic
import com.calnobex.dubbing.db.entities.Dubbing
import com.calnobex.dubbing.extensions.runPermissions
import com.calnobex.dubbing.extensions.statusHeight
import com.calnobex.dubbing.log.VideoUtil
import com.calnobex.dubbing.recycler.RecyclerAdapter
import com.calnobex.dubbing.recycler.RecyclerViewHolder
import com.calnobex.dubbing.recycler.deployAdapter
import com.orhanobut.logger.Logger
import dagger.hilt.android.AndroidEntryPoint
import io.paperdb.Paper
import java.io.File
import java.util.concurrent.Executors
import lib.login.pay.loginpaylib.user.checkFreeTimes
import lib.login.pay.loginpaylib.user.checkVip
import lib.login.pay.loginpaylib.user.entity.UserInfo

@AndroidEntryPoint(BaseFragment::class)
class AreaFragment : Hilt_AreaFragment() {


    /**
     * Read once on first use. A missing argument yields an empty string, which takes the second
     * branch in tabTitle and the second title image.
     */
    private val area by lazy {
        requireArguments().getString("area", "")
    }

    /**
     * Holds every item for this area from the latest emission; the adapter only ever holds the
     * subset matching the selected tab.
     */
    private val list = arrayListOf<Dubbing>()

    override fun getLayout() = R.layout.area_fragment


    @CategoryType
    private val tabTitle by lazy {
        // Exactly three entries, one per tab view. Each string is both the tab label and the
        // kind_scd value that items are filtered by, so it must match the data.
        if (area == "电影专区") arrayListOf(AreaFragment.CategoryType.TYPE_ROMANCE, AreaFragment.CategoryType.TYPE_SCI_FI_MOVIE, AreaFragment.CategoryType.TYPE_COMEDY)
        else arrayListOf(AreaFragment.CategoryType.TYPE_WARM_BLOODED, AreaFragment.CategoryType.TYPE_FUNNY, AreaFragment.CategoryType.TYPE_LOVE_CATEGORY)
    }

    /**
     * Index into tabTitle, kept in 0..2 by the tab click listeners. It also drives getAreaPic and
     * the free-item rule in the click handler.
     */
    var tabSelectIndex = 0

    private val viewModel: AreaViewModel by viewModels()

    override fun initialView() {
        // Must run first: it assigns the lateinit adapter, which updateTab uses through updateData
        // at the end of this method.
        initialRecyclerView()


        requireView().findViewById<Toolbar>(R.id.mineToolbar).apply {
            // Top padding equal to the status bar height keeps the toolbar content below the
            // status bar.
            setPadding(0, statusHeight(), 0, 0)
            setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }

        requireView().findViewById<ImageView>(R.id.titleImage)
            .setImageResource(if (area == "电影专区") R.drawable.aa_ys_bt else R.drawable.aa_dm_bt)
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab1).setOnClickListener {
            tabSelectIndex = 0
            updateTab()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab2).setOnClickListener {
            tabSelectIndex = 1
            updateTab()
        }
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab3).setOnClickListener {
            tabSelectIndex = 2
            updateTab()
        }

        // Only starts the load; the results arrive through dubbingsLiveData in initialSubscribe.
        viewModel.obtainDubbingByArea(area)


        setTabTitle()

        updateTab()

    }

    /**
     * Returns the bundled cover map for the selected tab, keyed by item name. An unmatched
     * category falls back to the Aiqing map.
     */
    private fun getAreaPic() = when (tabTitle[tabSelectIndex]) {
        AreaFragment.CategoryType.TYPE_COMEDY -> getMapAreaXijuPic()
        AreaFragment.CategoryType.TYPE_LOVE_CATEGORY -> getMapAreaLianaiPic()
        AreaFragment.CategoryType.TYPE_FUNNY -> getMapAreaGaoxiaoPic()
        AreaFragment.CategoryType.TYPE_ROMANCE -> getMapAreaAiqingPic()
        AreaFragment.CategoryType.TYPE_WARM_BLOODED -> getMapAreaRexuePic()
        AreaFragment.CategoryType.TYPE_SCI_FI_MOVIE -> getMapAreaKehuanPic()
        else -> getMapAreaAiqingPic()
    }

    private fun setTabTitle() {
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab1).text = tabTitle[0]
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab2).text = tabTitle[1]
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab3).text = tabTitle[2]
    }

    private fun updateTab() {
        // Styles exactly one tab as selected, then refills the adapter for the new category.
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab1).updateTextState(tabSelectIndex == 0)
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab2).updateTextState(tabSelectIndex == 1)
        requireView().findViewById<AppCompatTextView>(R.id.tv_tab3).updateTextState(tabSelectIndex == 2)
        updateData()
    }

    private fun TextView.updateTextState(isSelected: Boolean) {
        if (isSelected) {
            setBackgroundResource(R.drawable.ic_aa_fenlei_sel)
            setTextColor(ContextCompat.getColor(context, R.color.tab14162D))
        } else {
            background = null
            setTextColor(ContextCompat.getColor(context, R.color.tab50FFFFFF))
        }
    }

    override fun initialSubscribe() {

        // A null emission is ignored and keeps the current list. An area missing from the map
        // leaves the list empty after clear.
        viewModel.dubbingsLiveData.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            list.clear()
            it[area]?.let { dubbings -> list.addAll(dubbings) }
            updateData()
        }

    }

    private fun updateData() {

        // Cancels the tasks tracked for the old items first, because the same positions are about
        // to show different items.
        release()

        adapter.dataList.clear()
        // Example: in a non-movie area with the second tab selected, only items whose kind_scd
        // equals TYPE_FUNNY are shown.
        adapter.dataList.addAll(list.filter { it.kind_scd == tabTitle[tabSelectIndex] })
        adapter.notifyDataSetChanged()

    }

    override fun onResume() {
        super.onResume()
        // Both values come from Paper's default book, and ad_switch reads as false when it was
        // never written.
        val userInfo: UserInfo? = Paper.book().read("user_info")
        val adSwitch: Boolean = Paper.book().read("ad_switch", false)
        // No interstitial when the ad switch is on or the user is a VIP
        if (adSwitch || userInfo?.vip_info?.isVip() == true) return
        if (AdShowUtils.getInstance().canLoadChaPing("NewChaPing")) {
            AdShowUtils.getInstance().loadNewInteractionAd(requireActivity(), "NewChaPing")
        }

    }

    /**
     * Has one worker thread, so thumbnail and duration jobs run one after another in submission
     * order.
     */
    private val singleThreadExecutor = Executors.newSingleThreadExecutor()

    /**
     * Assigned in initialRecyclerView. Reading it before initialView has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: RecyclerAdapter<Dubbing>


    /**
     * Holds the category strings used as tab labels and compared with Dubbing.kind_scd. As an
     * annotation it only marks tabTitle.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class CategoryType {
        companion object {
            const val TYPE_WARM_BLOODED = "热血类"
            const val TYPE_FUNNY = "搞笑类"
            const val TYPE_LOVE_CATEGORY = "恋爱类"
            const val TYPE_ROMANCE = "爱情片"
            const val TYPE_SCI_FI_MOVIE = "科幻片"
            const val TYPE_COMEDY = "喜剧片"
        }
    }

    private fun initialRecyclerView()
    {
        adapter = requireView().findViewById<RecyclerView>(R.id.recyclerView).deployAdapter(R.layout.item_dubbing) {
            layoutManger = GridLayoutManager(requireContext(), 2)
            onConvert { holder, item, position ->

                holder.convertView.findViewById<TextView>(R.id.tv_name).text = item.name
                // Duration text is cached in Paper under the item name. A null value means it is
                // not known yet, and then loadImgOrDuration is asked to compute it.
                val duration = Paper.book().read<String>(item.name)
                holder.convertView.findViewById<TextView>(R.id.tv_duration).text = duration
                // A bundled cover for this name skips image loading; needLoadImg is true only when
                // the map has no entry.
                val resId = getAreaPic()[item.name]
                resId?.let {
                    holder.convertView.findViewById<ImageView>(R.id.iv_fengmian).setImageResource(it)
                }
                loadImgOrDuration(item, position, holder, duration == null, resId == null)
            }
            // When a view is recycled, the task tracked under its adapter position is cancelled
            // and removed.
            onRecycled { holder: RecyclerViewHolder ->
                val previousTask = map[holder.adapterPosition]
                previousTask?.run {
                    cancel(true)
                    map.remove(holder.adapterPosition)
                }
            }
            // Access depends on the position within the filtered tab. Position 0 in the first tab
            // opens directly, any other position below 4 goes through checkFreeTimes, and position
            // 4 or above goes through checkVip. For example, position 0 in the second tab uses
            // checkFreeTimes, and position 5 in any tab uses checkVip. Every path passes the item
            // to the load screen under the key dubbing.
            onItemClick { view, item, position ->
                Logger.d("onItemClick--> ${item.oss_file}")
                runPermissions { //申请运行权限
                    if (position == 0 && tabSelectIndex == 0) { //免费
                        findNavController().navigate(
                            R.id.action_areaFragment_to_loadFragment,
                            bundleOf("dubbing" to item)
                        )
                    } else {
                        //前4个方案免费
                        if (position < 4) {
                            view.checkFreeTimes(false, {
                                findNavController().navigate(
                                    R.id.action_areaFragment_to_loadFragment,
                                    bundleOf("dubbing" to item)
                                )
                            })
                        } else {//后面方案会员可用
                            view.checkVip(false, {
                                findNavController().navigate(
                                    R.id.action_areaFragment_to_loadFragment,
                                    bundleOf("dubbing" to item)
                                )
                            })
                        }
                    }
                }


            }
        }

    }
    /**
     * Holds live tasks keyed by adapter position, at most one per position. Entries are replaced
     * on rebind, removed on recycle and cleared by release.
     */
    internal val map = SparseArray<LoadThumbTask>()
    /**
     * Fills what the bind could not take from caches: the cover through Glide, plus a background
     * LoadThumbTask handed the cover and duration views.
     */
    internal fun loadImgOrDuration(item: Dubbing, position: Int, holder: RecyclerViewHolder, needLoadDuration: Boolean, needLoadImg: Boolean) {
        val file=VideoUtil.getFile(context,"${item.name}.png")
        LogUtils.d("视频缩略图缓存 $position--->${file.absolutePath}"+"needDuration--neddImag$needLoadDuration--$needLoadImg")
        // Glide loads the local thumbnail file when it exists, and default_pic otherwise.
        if (needLoadImg)Glide.with(this).load(if (!file.exists()) R.drawable.default_pic else file)
            .error(R.drawable.default_pic) //异常时候显示的图片
            .placeholder(R.drawable.default_pic) //加载成功前显示的图片
            .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存源资源和转换后的资源
            .into(holder.convertView.findViewById<ImageView>(R.id.iv_fengmian))
        // Nothing is queued when both the duration and the cover are already available.
        if (needLoadDuration || needLoadImg)
        {
            // Any earlier task for this position is cancelled before the new one replaces it in
            // map.
            val previousTask = map[holder.adapterPosition]
            // 取消之前的线程
            previousTask?.cancel(true)
            val loadBitmapTask = LoadThumbTask()
            map.put(holder.adapterPosition, loadBitmapTask)
            singleThreadExecutor.execute {
                // Builds the local copy path from the URI path of oss_file; for example, a path of
                // /clips/a.mp4 gives the cache dir plus /video/clips/a.mp4. If that file cannot be
                // read, the remote oss_file is used instead.
                val cachedPath=VideoUtil.getCacheDir(context)+"/video"+ Uri.parse(item.oss_file).path
                val uri = if(!File(cachedPath).canRead())item.oss_file else cachedPath
                LogUtils.d("loadThumbTask $position--->$uri")
                // The task of this job, so a job still queued when release() cancels it drops its
                // result instead of writing into a holder that now shows another item.
                VideoUtil.loadBitmap(loadBitmapTask, context,
                    uri,
                    holder.convertView.findViewById(R.id.iv_fengmian),
                    item.name, holder.convertView.findViewById(R.id.tv_duration), needLoadDuration,needLoadImg)
            }
        }
    }


    /**
     * Called before every data refresh and on destroy. It cancels every tracked task and then
     * empties map.
     */
    fun release() {
        for (i in 0 until map.size()) {
            val key = map.keyAt(i)
            val loadBitmapTask = map[key]
            loadBitmapTask?.cancel(true)// 如果 Task 在任务队列中 将会被取消，如果任务正在执行，此方法被调用的时候将接收一个中断，当然这个调用需要稍做处理
        }
        map.clear()
    }

    override fun onDestroy() {
        // Cancels the tracked tasks before the executor is stopped.
        release()
        // Jobs already queued still run (and drop their results); the thread then ends.
        singleThreadExecutor.shutdown()
        super.onDestroy()
    }

}
