/*
 * Callbacks through which an image page reports saving progress, the saved file's Uri, or a
 * failure message.
 */
package com.sellara.polly.ui.gallery

import android.net.Uri

interface IGalleryInteract {
	fun onSaving()
	fun onSaved(uri: Uri)
	fun onFailed(msg: String?)
}
