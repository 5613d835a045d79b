/*
 * Shows a single comment fragment for one article, tinted with a color that travels in the
 * launching intent. createIntent puts the Article and Color2 into the extras under the keys
 * "article" and "color". onCreate reads them back and colors the action bar, and on Lollipop and
 * later the status and navigation bars, unless night mode is on. It then finishes early if there
 * is no article. createFragment passes the article and color to CommentFragment.newInstance.
 */
package com.sellara.polly.ui.comment

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import com.sellara.polly.dto.Color2
import com.sellara.polly.entity.Article
import com.sellara.polly.tasks.Settings.INSTANCE as Settings
import com.sellara.polly.ui.SingleFragmentActivity

class CommentActivity : SingleFragmentActivity() {
    private var article: Article? = null
    private lateinit var color: Color2

    companion object {
        fun createIntent(article: Article, context: Context, color: Color2): Intent {
            val intent = Intent(context, CommentActivity::class.java)
            intent.putExtra("article", article)
            intent.putExtra("color", color)
            return intent
        }
    }

    override fun createFragment(): Fragment {
        // The color is read again from the intent extra, while the article comes from the field
        // set in onCreate.
        return CommentFragment.newInstance(article!!, intent.getSerializableExtra("color") as Color2)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        article = intent.getSerializableExtra("article") as Article
        color = intent.getSerializableExtra("color") as Color2
        // In night mode no tint is applied, so the bars keep their theme colors.
        if (!Settings.nightMode) {
            supportActionBar?.setBackgroundDrawable(ColorDrawable(color.color))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                // The translucent status flag has to be cleared, or the statusBarColor set below
                // has no effect.
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                window.statusBarColor = color.color
                window.navigationBarColor = color.color
            }
        }
        if (article == null) {
            finish()
            return
        }
        // super.onCreate runs only after the extras have been read, so the article field is
        // already set by then.
        super.onCreate(savedInstanceState)
    }
}
