/*
 * Shows one gallery image in a fragment, rendering GIFs through a GifImageView and other images
 * through a zoomable SubsamplingScaleImageView. Its arguments carry the ImageHolder, a ColorObject
 * and a feed id. ImageViewModel loads the file, and its LiveData drive the placeholder, the
 * visible view and save reporting. Save results are forwarded to the hosting activity, which must
 * implement IGalleryInteract.
 */
package com.sellara.polly.ui.gallery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.sellara.polly.R
import com.sellara.polly.dto.ColorObject
import com.sellara.polly.dto.ImageHolder
import com.sellara.polly.dto.Status
import com.sellara.polly.ui.common.FullPageViewHolder
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import pl.droidsonroids.gif.GifDrawable
import pl.droidsonroids.gif.GifImageView

class ImageFragment : Fragment() {
	companion object {
		const val TAG = "ImageFragment"
		const val IMAGE = "_image"

		/**
		 * Arguments are written only here, under the keys initParam reads back; a fragment created
		 * another way has null arguments and fails in onCreateView.
		 */
		@JvmStatic
		fun newInstance(holder: ImageHolder, colorObject: ColorObject, feedId: Int) =
				ImageFragment().apply {
					arguments = Bundle().apply {
						putSerializable(IMAGE, holder)
						putSerializable("color", colorObject)
						putInt("feed-id", feedId)
					}
				}
	}

	private lateinit var _image: SubsamplingScaleImageView
	private lateinit var _gif: GifImageView
	private lateinit var _fullPagePlaceholder: FullPageViewHolder
	private lateinit var _vm: ImageViewModel
	private lateinit var _holder: ImageHolder
	private lateinit var _color: ColorObject
	private var _feedId: Int = 0
	private lateinit var _interact: IGalleryInteract

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val ret = inflater.inflate(R.layout.fragment_image, container, false)
		// The cast throws if the host activity doesn't implement IGalleryInteract.
		_interact = activity as IGalleryInteract
		// Order matters: initUi reads _color set from the arguments, bindObserver needs _vm, and
		// the load is requested only after the observers are attached.
		initParam()
		initUi(ret)
		initVm()
		bindObserver()
		_vm.requestReload(ret, _holder.originUri, _holder.isBadUrl())
		return ret
	}

	/**
	 * The outcome arrives later through fileSaveState rather than as a return value.
	 */
	fun requestSaveImage() {
		_vm.requestSave()
	}

	private fun bindObserver() {
		_vm.loadingState.observe(this, Observer { state ->
			state ?: return@Observer
			when (state.status) {
				// Both image views are hidden while loading; the data observer makes the right one
				// visible again.
				Status.LOADING -> {
					_gif.visibility = View.GONE
					_image.visibility = View.GONE
					_fullPagePlaceholder.loading()
				}
				Status.SUCCEEDED -> {
					_fullPagePlaceholder.gone()
				}
				Status.FAILED -> _fullPagePlaceholder.error()
			}
		})
		_vm.data.observe(this, Observer {
			it ?: return@Observer
			// The holder decides which view is shown; the other stays hidden from the loading
			// step.
			if (_holder.isGif()) {
				_gif.visibility = View.VISIBLE
				_gif.setImageDrawable(GifDrawable(it.path))
			} else {
				_image.visibility = View.VISIBLE
				_image.setImage(ImageSource.uri(it.path))
			}
		})
		_vm.fileSaveState.observe(this, Observer {
			it ?: return@Observer
			when (it.status) {
				Status.LOADING -> _interact.onSaving()
				// The Uri is read from the view model when success is reported, not from the state
				// object.
				Status.SUCCEEDED -> _interact.onSaved(_vm.sharedUri)
				Status.FAILED -> _interact.onFailed(it.msg)
			}
		})
	}

	private fun initVm() {
		// Scoped to this fragment, so each page gets its own view model.
		_vm = ViewModelProviders.of(this).get(ImageViewModel::class.java)
	}

	private fun initParam() {
		arguments!!.apply {
			_holder = getSerializable(IMAGE) as ImageHolder
			_color = getSerializable("color") as ColorObject
			_feedId = getInt("feed-id")
		}
	}

	private fun initUi(view: View) {
		_image = view.findViewById(R.id.image)
		_gif = view.findViewById(R.id.gif)
		// Retry repeats the initial load with the same address and bad-url flag; the ring color
		// comes from the passed ColorObject.
		_fullPagePlaceholder = FullPageViewHolder(view.findViewById<View>(R.id.fullPagePlaceholder), {
					_vm.requestReload(it, _holder.originUri, _holder.isBadUrl())
			}, ringColor = _color.abstract())
	}
}
