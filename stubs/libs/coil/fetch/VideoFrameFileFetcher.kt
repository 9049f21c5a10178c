// Stand-in for coil-video's VideoFrameFileFetcher (io.coil-kt:coil-video 0.x, not served): a local
// video file fetched as its first frame.
package coil.fetch

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.media.MediaMetadataRetriever
import coil.bitmappool.BitmapPool
import coil.decode.DataSource
import coil.decode.Options
import coil.size.Size
import java.io.File

class VideoFrameFileFetcher(private val context: Context) : Fetcher<File> {

    override fun handles(data: File) = data.isFile

    override fun key(data: File) = "${data.path}:${data.lastModified()}"

    /**
     * Size and options are ignored and the frame is not scaled, while coil-video scales it to the
     * size asked.
     */
    override suspend fun fetch(pool: BitmapPool, data: File, size: Size, options: Options): FetchResult {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(data.path)
            val frame = retriever.frameAtTime ?: throw IllegalStateException("no frame in $data")
            return DrawableResult(BitmapDrawable(context.resources, frame), false, DataSource.DISK)
        } finally {
            retriever.release()
        }
    }
}
