/*
 * Lets the user crop an image given by a file Uri passed in the start intent. createIntent stores
 * the Uri under "uri", and onCreate reads it back, decodes the file into a bitmap for the KropView
 * and wires the OK button. SaveCropClickListener gets the activity and the Uri, and it reaches the
 * crop view through getKropView. The up button closes the screen.
 */
package com.sellara.polly.ui.login.userinfo.crop

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import com.fenrozo.android.krop.KropView
import com.sellara.polly.R
import com.sellara.polly.tasks.Settings.INSTANCE as Settings

class CropActivity : AppCompatActivity() {

    private lateinit var kropView: KropView
    private lateinit var okButton: Button

    companion object {
        fun createIntent(context: Context, uri: Uri): Intent {
            val intent = Intent(context, CropActivity::class.java)
            // The key "uri" must match the one read in onCreate.
            intent.putExtra("uri", uri)
            return intent
        }

        // SaveCropClickListener reads the view through this.
        @JvmStatic
        fun getKropView(activity: CropActivity) = activity.kropView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // setTheme runs before super.onCreate so the theme applies to the views inflated next; in
        // night mode the activity's default theme stays.
        if (!Settings.nightMode) {
            setTheme(Settings.themeStyle)
        }
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        setContentView(R.layout.activity_crop)
        kropView = findViewById(R.id.krop)
        val uri = intent.getParcelableExtra<Parcelable>("uri") as Uri
        // Only uri.path is used, so the Uri must point to a local file; decodeFile gives null if
        // the file cannot be decoded.
        val bitmap = BitmapFactory.decodeFile(uri.path)
        kropView.setBitmap(bitmap)
        okButton = findViewById(R.id.ok)
        okButton.setOnClickListener(SaveCropClickListener(this, uri))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            // Up navigation closes the activity, and the super result is still returned.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
