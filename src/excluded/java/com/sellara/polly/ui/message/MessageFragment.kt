/*
 * Inflates the message layout, wraps its full-page placeholder view in a FullPageViewHolder and
 * calls nothing() on it as the screen's only setup.
 */
package com.sellara.polly.ui.message

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.sellara.polly.R
import com.sellara.polly.ui.common.FullPageViewHolder

class MessageFragment : Fragment() {

  private lateinit var fullPagePlaceholder: FullPageViewHolder

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_message, container, false).apply {
      // Must run before initUi, because initUi reads the lateinit holder, and reading it before
      // assignment throws UninitializedPropertyAccessException.
      findViews(this)
      initUi()
    }
  }

  private fun initUi() {
    fullPagePlaceholder.nothing()
  }

  private fun findViews(view: View) {
    with(FullPageViewHolder.Companion) {
      fullPagePlaceholder = FullPageViewHolder(view.findViewById(R.id.fullPagePlaceholder))
    }
  }

}
