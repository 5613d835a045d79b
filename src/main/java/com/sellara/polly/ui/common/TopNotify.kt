/*
 * Shows a message in a text view with a fade and slight scale-in, then hides it after a fixed
 * pause; every public message method funnels into show, which restarts both animations together.
 */
package com.sellara.polly.ui.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import com.sellara.polly.R

//
// 一个小的展示条，显示在内容视图的上方，用于更新和报错提醒
//
class TopNotify(
        private val view: TextView, @ColorInt
        private val primaryColor: Int = view.resources.getColor(R.color.colorAccent)
) {
    companion object {
        private const val duration = 200L
    }

    private val showAnimator = AnimatorSet().apply {
        this.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0f, 0.95f),
                ObjectAnimator.ofFloat(view, "scaleX", 0.95f, 1f),
                ObjectAnimator.ofFloat(view, "scaleY", 0.95f, 1f)
        )
        this.interpolator = DecelerateInterpolator()
        this.duration = 200L
    }
    /**
     * Starts together with the show animation but waits 1250 ms, so the bar stays fully shown for
     * about 1050 ms after its 200 ms fade-in, then fades out over 100 ms.
     */
    private val hideAnimator = AnimatorSet().apply {
        this.playTogether(
                ObjectAnimator.ofFloat(view, "alpha", 0.95f, 0f),
                ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.95f),
                ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.95f)
        )
        this.interpolator = AccelerateInterpolator()
        this.duration = 100L
        this.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) { }

            // Only a finished hide sets the view to GONE, which is also what makes visible report
            // false.
            override fun onAnimationEnd(animation: Animator?) { view.visibility = View.GONE }

            override fun onAnimationCancel(animation: Animator?) { }

            override fun onAnimationStart(animation: Animator?) { }

        })
        this.startDelay = 1250L
    }

    val visible: Boolean get() = (view.visibility == View.VISIBLE)

    fun info(msg: String) { show(msg, primaryColor) }

    fun noMore() { info(view.resources.getString(R.string.no_more_new)) }

    fun newItemCount(count: Int) { info(view.resources.getString(R.string.new_data_count, count)) }

    fun error() { error(view.resources.getString(R.string.something_wrong)) }

    fun error(msg: String) { show(msg, primaryColor) }

    /**
     * 此过程是原子的
     */
    @Synchronized
    private fun show(msg: String, @ColorInt color: Int) {
        // If a message is still up, the running show is cancelled and end() jumps the hide to its
        // final state, whose listener sets GONE just before the view is made visible again below.
        if (visible) {
            if (showAnimator.isRunning) showAnimator.cancel()
            hideAnimator.end()
        }
        view.setBackgroundColor(color)
        view.text = msg
        view.visibility = View.VISIBLE
        // Both animators restart from the beginning, so a new message always gets the full delay.
        showAnimator.start()
        hideAnimator.start()
    }

}
