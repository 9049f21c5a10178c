/*
 * Runs the whole app inside Robolectric for interactive use. run starts the stub server, seeds it
 * and the fake device, launches the app and then loops over commands. Each command is followed by
 * settle, which advances the main looper with real time until the visible texts stop changing, and
 * by show, which prints them and paints every window into a PNG. followActivities keeps the
 * activity stack by hand from the shadows' recorded starts, and windows reads what the window
 * manager has on screen.
 */
package com.calnobex.dubbing.host

import android.app.Activity
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.findNavController
import com.alibaba.android.arouter.launcher.ARouter
import com.calnobex.dubbing.R
import com.calnobex.stubserver.ClipRoute
import com.calnobex.stubserver.StubServer
import com.fenghuajueli.libbasecoreui.utils.SelectMediaDataUtils
import java.io.File
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The app's host for the README's start (not a test: surefire runs only *Test classes). Robolectric
 * launches the manifest's launcher activity in a fresh app, beside the stub server; the user's
 * actions and the device's parts come as commands on standard input:
 *
 *   tap TEXT|ID        tap the visible view showing TEXT, or with id ID
 *   type ID TEXT       type TEXT into the field ID
 *   back               the Back key
 *   show               only show the screen
 *   wait SECONDS       let the app work that long (downloads, exports)
 *   relaunch           launch the app again; its stored data is kept
 *   media FILE         put a video, audio or image file into the device's media store
 *   mic FILE           the audio file the microphone records from now on
 *   quit
 *
 * After each command it prints the visible texts, pages' addresses and ids, and saves the screen as
 * <out>/NNN.png (out: -Dhost.out, default target/screens).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = [DeviceMicrophone::class, DeviceMediaRetriever::class])
class AppHost {

    /**
     * The activity stack, bottom to top; top() is its last element.
     */
    private val activities = mutableListOf<ActivityController<out Activity>>()
    private val out = File(System.getProperty("host.out", "target/screens")).apply { mkdirs() }
    /**
     * shot numbers the saved screens; toasts counts the toasts already printed.
     */
    private var shot = 0
    private var toasts = 0

    @Test
    fun run() {
        val server = StubServer.startAll(File(out, "server"))
        // Set before the app is launched, so the address is already in place when the app starts.
        System.setProperty("dubbing.server", server.url())
        // the clip server's files: a short clip for each row of the app's catalogue
        val clips = ClipRoute(server)
        // drop(1) skips the header row; column 1 of each remaining row is passed to the clip
        // server as a clip name.
        RuntimeEnvironment.getApplication().assets.open("dubbing.tsv").bufferedReader().readLines().drop(1)
            .forEach { row -> clips.addClip(row.split('\t')[1], 4.0) }
        DeviceMediaStore.install()
        DeviceCodecs.install()
        // the user allows every permission the app asks for
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(*app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions)
        launch()
        // Up to 3 s for the first screen to settle before it is shown.
        settle(3000)
        show()
        val input = System.`in`.bufferedReader()
        while (true) {
            // End of input ends the session like quit; blank lines and lines starting with # are
            // skipped.
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty() || line.startsWith("#")) continue
            println("> $line")
            // The first word is the command and the rest is its argument, empty when there is
            // none.
            val word = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            // Every command is followed by up to 3 s of settling, except wait, which has already
            // done its own.
            var wait = 3000L
            try {
                // Besides the documented commands: go NAME navigates the top activity's nav host
                // to the action or destination id of that name. route PATH FILE... sets the picked
                // clips from the files and opens the ARouter path. touch X Y and drag X Y X2 Y2
                // take pixels of the saved image, shifted into the topmost touchable window. drag
                // ID FROM TO drags across a view by fractions of its width.
                when (word) {
                    "tap" -> tap(rest)
                    "go" -> top()!!.let { it.findNavController(R.id.nav_host_fragment).navigate(it.resources.getIdentifier(rest, "id", it.packageName)) }
                    "route" -> rest.split(' ').let { words ->
                        // the video editor's caller (README): the picked clips, then the route
                        SelectMediaDataUtils.getInstance().clipMediaList = words.drop(1).map { DeviceMediaStore.picked(File(it)) }.toMutableList()
                        ARouter.getInstance().build(words[0]).navigation(top())
                    }
                    "touch" -> rest.split(' ').map { it.toFloat() }.let { (x, y) -> touched().let { (root, ox, oy) -> touch(root, x - ox, y - oy) } }
                    "drag" -> rest.split(' ').let { w ->
                        if (w.size == 4) w.map { it.toFloat() }.let { (x, y, x2, y2) ->
                            touched().let { (root, ox, oy) -> drag(root, x - ox, y - oy, x2 - ox, y2 - oy) }
                        } else drag(find(w[0]), w[1].toFloat(), w[2].toFloat())
                    }
                    "type" -> (find(rest.substringBefore(' ')) as EditText).setText(rest.substringAfter(' ', ""))
                    "back" -> top()?.onBackPressed()
                    "show" -> {}
                    "wait" -> { settle((rest.toDouble() * 1000).toLong(), untilStill = false); wait = 0 }
                    "relaunch" -> { activities.reversed().forEach { it.pause().stop().destroy() }; activities.clear(); launch() }
                    "media" -> println("media: ${DeviceMediaStore.add(File(rest))}")
                    "mic" -> System.setProperty(DeviceMicrophone.PROPERTY, File(rest).absolutePath)
                    "quit" -> break
                    else -> println("unknown command: $word")
                }
            } catch (e: Exception) {
                // A failing command prints its error and the loop carries on, still settling and
                // showing the screen.
                println("error: $e")
            }
            // settle(0) returns at once, since its end time has already passed.
            settle(wait)
            show()
        }
        server.stop()
    }

    private fun launch() {
        val app = RuntimeEnvironment.getApplication()
        // The launch intent names the manifest's launcher activity.
        start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
    }

    private fun start(intent: Intent) {
        // An intent with no component isn't resolved; it is printed and dropped.
        val className = intent.component?.className ?: run { println("(no activity for $intent)"); return }
        // The current top is paused and stopped, as when a new activity covers it on a device.
        activities.lastOrNull()?.pause()?.stop()
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(className) as Class<out Activity>
        // setup takes the new activity through create, start and resume until it is visible.
        activities += Robolectric.buildActivity(cls, intent).setup()
    }

    private fun top(): Activity? = activities.lastOrNull()?.get()

    /** Runs the app until the screen stops changing (or for the given time at most). */
    private fun settle(maxMillis: Long, untilStill: Boolean = true) {
        val end = System.currentTimeMillis() + maxMillis
        var last = ""
        var same = 0
        // With untilStill false, the count of unchanged samples is ignored and the loop runs for
        // the full time.
        while (System.currentTimeMillis() < end && (same < 5 || !untilStill)) {
            // the main looper's clock goes with real time, so the app's delays and countdowns run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            frame()
            followActivities()
            Thread.sleep(100)
            val now = describe()
            // still for half a second, after at least one (animations end)
            if (now == last && System.currentTimeMillis() > end - maxMillis + 1000) same++ else { same = 0; last = now }
        }
    }

    /** The display's frame: each window is drawn, which runs the views' scrollers (drawer slides, pagers). */
    private fun frame() {
        for ((root, _) in windows()) {
            // windows() keeps only windows wider than 0, but a height of 0 would still reach
            // createBitmap, which rejects it, hence at least 1.
            val bitmap = Bitmap.createBitmap(root.width, maxOf(root.height, 1), Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            bitmap.recycle()
        }
    }

    /** Starts what the activities started, closes what finished and hands results back. */
    private fun followActivities() {
        // A copy, because start appends to activities inside the loop.
        for (controller in activities.toList()) {
            val started = shadowOf(controller.get()).nextStartedActivityForResult ?: continue
            start(started.intent)
            // The new activity is keyed to its caller and intent, so its result can be handed back
            // when it finishes.
            pending[activities.last().get()] = controller.get() to started.intent
        }
        val finished = activities.filter { it.get().isFinishing }
        for (controller in finished) {
            val activity = controller.get()
            // Checked before destroy and removal change what top() returns.
            val wasTop = activity === top()
            controller.pause().stop().destroy()
            activities.remove(controller)
            // A finished activity that was started here returns its result code and data to its
            // caller.
            pending.remove(activity)?.let { (caller, intent) ->
                shadowOf(caller).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
            if (wasTop) activities.lastOrNull()?.restart()?.start()?.resume()
        }
        if (finished.isNotEmpty() && activities.isEmpty()) println("(the app closed)")
    }

    /**
     * Maps each started activity to its caller and intent; filled by followActivities.
     */
    private val pending = mutableMapOf<Activity, Pair<Activity, Intent>>()

    private fun windows(): List<Pair<View, WindowManager.LayoutParams>> {
        // The window list is read by reflection from WindowManagerGlobal's hidden mViews and
        // mParams, two parallel lists that zip pairs by index.
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        fun <T> field(name: String) = global.getDeclaredField(name).apply { isAccessible = true }.get(instance) as List<T>
        return field<View>("mViews").zip(field<WindowManager.LayoutParams>("mParams"))
            .filter { (view, _) -> view.isShown && view.width > 0 && ownerOf(view).let { it == null || it === top() } }
            .sortedBy { (_, params) -> params.type } // z-order: the activity's window below its dialogs
    }

    /** The activity a window belongs to (the activities below the top one are hidden by it). */
    private fun ownerOf(root: View): Activity? = activities.map { it.get() }.firstOrNull { it.window.decorView === root }
        ?: generateSequence(root.context) { (it as? ContextWrapper)?.baseContext }.firstNotNullOfOrNull { it as? Activity }

    private fun visibleViews(view: View, into: MutableList<View>) {
        // INVISIBLE and GONE views are skipped with all their children; the rest come depth-first,
        // parents before children.
        if (view.visibility != View.VISIBLE) return
        into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) visibleViews(view.getChildAt(i), into)
    }

    private fun idName(view: View) =
        if (view.id != View.NO_ID && view.id ushr 24 != 0) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null

    private fun describe(): String {
        val lines = mutableListOf<String>()
        for ((root, _) in windows()) {
            val views = mutableListOf<View>()
            visibleViews(root, views)
            for (view in views) {
                val id = idName(view)
                // An empty text falls back to the hint, and a WebView shows its URL.
                val text = (view as? TextView)?.let { if (it.text.isNullOrEmpty()) it.hint else it.text }?.toString()
                    ?: (view as? WebView)?.url
                if (id == null && text.isNullOrBlank()) continue
                // Newlines are flattened so each view stays on one line; the joined string is also
                // what settle compares between passes.
                lines += listOfNotNull(id?.let { "#$it" }, text?.takeIf { it.isNotBlank() }?.let { "\"${it.replace('\n', ' ')}\"" })
                    .joinToString(" ")
            }
        }
        return lines.joinToString("\n")
    }

    /** A finger's tap at the middle of what shows the text (or a link's own click, for a link in a text). */
    private fun tap(target: String) {
        val views = mutableListOf<View>()
        // Reversed so that views of the topmost window are searched first.
        windows().reversed().forEach { (root, _) -> visibleViews(root, views) }
        // An exact text match wins over an id or content description, which in turn wins over a
        // text that merely contains the target.
        val view = views.firstOrNull { (it as? TextView)?.text?.toString()?.trim() == target }
            ?: views.firstOrNull { idName(it) == target || it.contentDescription?.toString() == target }
            ?: views.firstOrNull { (it as? TextView)?.text?.contains(target) == true }
            ?: throw IllegalArgumentException("nothing shows \"$target\"")
        val text = (view as? TextView)?.text
        // For a link inside a Spanned text, the span's own onClick runs, since a tap at the view's
        // middle may miss the link.
        if (text is Spanned && text.indexOf(target) >= 0) {
            val start = text.indexOf(target)
            text.getSpans(start, start + target.length, ClickableSpan::class.java).firstOrNull()?.let { it.onClick(view); return }
        }
        // a finger scrolls what it taps into view first
        view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
        // Lets the scroll apply before the position is read.
        shadowOf(Looper.getMainLooper()).idle()
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val x = at[0] + view.width / 2f
        // The point is in window coordinates and goes to that window's root view.
        touch(view.rootView, x, at[1] + view.height / 2f)
    }

    private fun touch(root: View, x: Float, y: Float) {
        val now = SystemClock.uptimeMillis()
        // A down and an up 50 ms apart at one point, which views treat as a click.
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    /** A finger's drag across the view's middle, from and to fractions of its width. */
    private fun drag(view: View, from: Float, to: Float) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val y = at[1] + view.height / 2f
        // A from of 0 and a to of 1 drag from the view's left edge to its right edge.
        drag(view.rootView, at[0] + view.width * from, y, at[0] + view.width * to, y)
    }

    /** A finger's drag from one point of the screen to another, in ten steps. */
    private fun drag(root: View, x: Float, y: Float, x2: Float, y2: Float) {
        val start = SystemClock.uptimeMillis()
        // Twelve events, 30 ms apart: a DOWN at the start, MOVEs at tenths of the way for steps 1
        // to 10, and an UP at the end point; with x at 0 and x2 at 100, step 5 is at 50.
        for (step in 0..11) {
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 11 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            val f = step.coerceAtMost(10) / 10f
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 30L, action, x + (x2 - x) * f, y + (y2 - y) * f, 0))
        }
    }

    private fun find(id: String): View {
        val views = mutableListOf<View>()
        windows().reversed().forEach { (root, _) -> visibleViews(root, views) }
        // Searches visible views only, topmost window first.
        return views.firstOrNull { idName(it) == id } ?: throw IllegalArgumentException("no view #$id")
    }

    /** Where a window sits on the saved screen: the activity's fills it, a dialog's by its gravity. */
    private fun origin(root: View, params: WindowManager.LayoutParams): Pair<Float, Float> {
        val screen = top()?.window?.decorView
        // The activity's own window, or any window when there is no activity, sits at the origin.
        if (screen == null || root === screen) return 0f to 0f
        // Gravity without a horizontal or vertical part centres the window: on the 720 px wide
        // screen of the configured xhdpi 360 dp, a 600 px dialog starts at x 60.
        val x = when (params.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.LEFT -> 0; Gravity.RIGHT -> screen.width - root.width; else -> (screen.width - root.width) / 2
        }
        val y = when (params.gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 0; Gravity.BOTTOM -> screen.height - root.height; else -> (screen.height - root.height) / 2
        }
        return x.toFloat() to y.toFloat()
    }

    /** The topmost window a finger reaches (a toast takes none), and where it sits on the saved screen. */
    private fun touched(): Triple<View, Float, Float> {
        // windows() is sorted bottom to top, so last is the topmost touchable one; with none, last
        // throws and the command prints an error.
        val (root, params) = windows().last { (_, p) -> p.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0 }
        return origin(root, params).let { (x, y) -> Triple(root, x, y) }
    }

    private fun show() {
        val screen = top()?.window?.decorView
        println("--- ${top()?.javaClass?.simpleName ?: "(no activity)"}")
        println(describe())
        // Only a toast shown since the last print is printed, and only once.
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount()
            // a toast with its own view (blankj's ToastUtils) shows the text of its views
            val views = mutableListOf<View>().also { list -> ShadowToast.getLatestToast().view?.let { visibleViews(it, list) } }
            println("toast: ${ShadowToast.getTextOfLatestToast() ?: views.mapNotNull { (it as? TextView)?.text }.joinToString(" ")}")
        }
        // Without a laid-out top window, only the text is printed and no screenshot is saved.
        if (screen == null || screen.width == 0) return
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        for ((root, params) in windows()) {
            canvas.save()
            if (root !== screen) {
                // Each non-activity window dims everything drawn before it, like a dialog's scrim.
                canvas.drawColor(Color.argb(96, 0, 0, 0))
                origin(root, params).let { (x, y) -> canvas.translate(x, y) }
            }
            root.draw(canvas)
            canvas.restore()
        }
        // Files are numbered 001, 002 and onward, one per show.
        val file = File(out, "%03d.png".format(++shot))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }
}
