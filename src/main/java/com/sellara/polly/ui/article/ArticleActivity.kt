/*
 * Shows the article screen for one feed. onCreate reads the Feed that createIntent put in the
 * "feed" extra. When night mode is off and the feed has a non-blank color, that color tints the
 * action bar and, on Lollipop and later, the status and navigation bars. The content fragment
 * comes from ArticleSubscriptionFragment.factory and the layout from R.layout.activity_article.
 */
package com.sellara.polly.ui.article

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import com.sellara.polly.R
import com.sellara.polly.dto.Color2
import com.sellara.polly.entity.Feed
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.ui.SingleFragment2Activity

class ArticleActivity : SingleFragment2Activity() {

    private lateinit var feed: Feed

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // feed is assigned before the early returns, so it is set even in night mode. The cast
        // fails if the intent lacks the extra, so launch this screen through createIntent.
        feed = intent.getSerializableExtra("feed") as Feed
        if (Settings.nightMode) return
        val color = feed.color
        if (color.isNullOrBlank()) return
        val color2 = Color2(feed.color!!)
        supportActionBar?.setBackgroundDrawable(ColorDrawable(color2.color))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.run {
                // The system bars only paint statusBarColor and navigationBarColor with this flag
                // set and translucent status cleared.
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = color2.color
                navigationBarColor = color2.color
            }
        }
    }

    companion object IntentFactory {
        // The explore lists reach this factory as ArticleActivity.factory.
        @JvmField
        val factory: IntentFactory = this

        fun createIntent(context: Context, feed: Feed): Intent {
            val intent = Intent(context, ArticleActivity::class.java)
            intent.putExtra("feed", feed)
            return intent
        }
    }

    override fun createFragment(): ArticleSubscriptionFragment {
        return ArticleSubscriptionFragment.factory.create()
    }

    override fun getLayoutId(): Int = R.layout.activity_article

}
