/*
 * Downloads an image into Glide's cache on a background pool, publishing the file and load
 * progress as LiveData, and later copies that file into the public Pictures directory.
 * requestReload must succeed before requestSave, because saving copies the file kept in _file; a
 * successful save also sets fileName and sharedUri. Each request is ignored while its own state is
 * LOADING.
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
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.sellara.polly.App
import com.sellara.polly.dto.NetworkState
import com.sellara.polly.util.LoggerFactory
import com.bumptech.glide.Glide

import java.io.File
import java.util.Date
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class ImageViewModel : ViewModel() {
    private val _logger = LoggerFactory.create(this)
    /**
     * Each download or copy runs on a pool thread, so results reach observers through postValue.
     */
    private val _executor: ExecutorService = Executors.newCachedThreadPool()

    private val _loadingState = MutableLiveData<NetworkState>()
    val loadingState: LiveData<NetworkState>
        get() = _loadingState

    private val _fileSaveState = MutableLiveData<NetworkState>()
    val fileSaveState: LiveData<NetworkState>
        get() = _fileSaveState

    // 外部条件
    private val _data = MutableLiveData<File>()
    val data: LiveData<File>
        get() = _data

    // 内部条件
    private var _file: File? = null
    /**
     * Uninitialized until a save succeeds; reading it or fileName before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharedUri: Uri
    lateinit var fileName: String

    /**
     * 请求重新加载
     */
    fun requestReload(view: View, imageUrl: String, isBadUrl: Boolean) {
        if (isBadUrl) {
            _loadingState.postValue(NetworkState.error())
            return
        }

        // 防重入
        if (_loadingState.value != null && _loadingState.value == NetworkState.LOADING) return

        // Set directly rather than posted, so the LOADING guard above sees it on an immediate
        // second call; setValue requires the main thread.
        _loadingState.value = NetworkState.LOADING

        _executor.execute {
            try {
                // submit().get() blocks the worker until the file is on disk; any failure,
                // including an unreachable URL, ends in the catch below.
                val file = Glide.with(view.context)
                    .downloadOnly()
                    .load(imageUrl)
                    .submit()
                    .get()
                _file = file
                _loadingState.postValue(NetworkState.LOADED)
                _data.postValue(file)
            } catch (e: Exception) {
                _logger.e("Glide 下载文件失败", e)
                _loadingState.postValue(NetworkState.error())
            }
        }
    }

    /**
     * 请求保存文件
     */
    fun requestSave() {
        // 防重入
        if (_fileSaveState.value != null && _fileSaveState.value == NetworkState.LOADING) return

        if (_file == null) {
            // With no successful download yet, nothing is copied and LOADING is never set.
            _fileSaveState.postValue(NetworkState.error("图片还没加载好呢"))
            return
        }

        _fileSaveState.value = NetworkState.LOADING

        _executor.execute {
            // 获取文件
            val storePath = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES
            )
            val tmpFile = _file!!
            // The millisecond timestamp gives each save a new name, so saving one image twice
            // yields two files.
            fileName = this.getFileName(file = tmpFile)
            val targetFile = File(storePath, fileName)

            try {
                // 将已下载的文件拷贝进 target 中
                tmpFile.copyTo(target = targetFile, overwrite = true)
                // 发送广播
                val intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val uri = Uri.fromFile(targetFile)
                intent.data = uri
                App.application.sendBroadcast(intent)

                // From Android N on, file URIs can't be handed to other apps, so a content URI is
                // built through the FileProvider authority.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    sharedUri = FileProvider.getUriForFile(
                        App.application,
                        "com.sellara.polly.provider",
                        targetFile
                    )
                } else {
                    sharedUri = uri
                }

                _fileSaveState.postValue(NetworkState.LOADED)
            } catch (e: Exception) {
                e.printStackTrace()
                _fileSaveState.postValue(NetworkState.error())
            }
        }
    }

    /**
     * 根据图片类型选择保存的文件扩展名
     */
    private fun getFileName(file: File): String {
        // inJustDecodeBounds makes decodeFile read only the header and fill outMimeType without
        // allocating pixels; image/png maps to png, giving a name like Polly<millis>.png.
        val options = BitmapFactory.Options()
        // 不获取图片，仅获取图片类型信息
        options.inJustDecodeBounds = true
        // 获取图片类型：image/png, image/jpeg, image/gif......
        BitmapFactory.decodeFile(_file!!.path, options)
        // 获取图片格式 png, jpeg, gif......
        val imageType = MimeTypeMap.getSingleton().getExtensionFromMimeType(options.outMimeType)

        return "Polly${Date().time}.${imageType}"
    }
}
