/*
 * Downloads an image through Glide into a local file, reads only its header to pick a file
 * extension, then copies that file into the public Pictures directory, tells the media scanner
 * about it and returns a Uri for it. fetchImageBox produces the ImageBox that saveImageToGallery
 * consumes. Both report their outcome as a DataResult2 success or a fail with a fixed message
 * instead of throwing.
 */
package com.sellara.polly.ui.gallery

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.View
import android.webkit.MimeTypeMap
import androidx.core.content.FileProvider
import com.bumptech.glide.Glide
import com.sellara.polly.App
import com.sellara.polly.dto.ImageBox
import com.sellara.polly.dto.x.DataResult2
import java.io.File
import java.util.Date

object GalleryImageHelper {

    /**
     * Blocks the calling thread on submit().get() until the download finishes. Any Throwable,
     * including interruption, becomes a fail result.
     */
    fun fetchImageBox(view: View, imageUrl: String): DataResult2<ImageBox> {
        return try {
            val request = Glide.with(view.context).downloadOnly()
            request.load(imageUrl)
            val file: File = request.submit().get()
            // With inJustDecodeBounds, decodeFile allocates no pixels and returns null, but it
            // still fills outMimeType; for example "image/png" maps to "png".
            val imageOptions = BitmapFactory.Options().apply {
                inJustDecodeBounds = true
            }
            BitmapFactory.decodeFile(file.path, imageOptions)
            val mime = imageOptions.outMimeType
            var imageExt = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
            // Falls back to "jpg" when the header gives no MIME type or the type has no known
            // extension.
            if (imageExt == null) imageExt = "jpg"
            DataResult2.success(ImageBox(file, imageExt))
        } catch (e: Throwable) {
            e.printStackTrace()
            DataResult2.fail("遇到了未知的错误...")
        }
    }

    fun saveImageToGallery(image: ImageBox): DataResult2<Uri> {
        val file = image.file
        val imageDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val targetFile = File(imageDirectory, buildFileName(image.ext))
        try {
            // overwrite = true, so two saves stamped with the same millisecond replace each other.
            file.copyTo(targetFile, overwrite = true)
            //tell gallery update
            val intentSCAN = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            val uri: Uri = Uri.fromFile(targetFile)
            intentSCAN.data = uri
            App.application.sendBroadcast(intentSCAN)
            val uri2 = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                FileProvider.getUriForFile(App.application, "com.sellara.polly.provider", targetFile)
            else
                uri
            return DataResult2.success(uri2)
        } catch (e: Exception) {
            e.printStackTrace()
            return DataResult2.fail("遇到了未知的错误...")
        }
    }

    private fun buildFileName(ext: String): String {
        // For example, a time of 1234 and ext "png" give "Polly1234.png".
        return "Polly" + Date().time + "." + ext
    }

}
