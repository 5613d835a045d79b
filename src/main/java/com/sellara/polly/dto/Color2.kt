/*
 * Holds a color as both an int and a hex string, built from the theme primary color, an int or a
 * parseable string, and derives translucent variants.
 */
package com.sellara.polly.dto

import android.content.Context
import android.graphics.Color
import android.view.View
import com.sellara.polly.App
import com.sellara.polly.tasks.UiHelper.INSTANCE as UiHelper
import java.io.Serializable

class Color2 : Serializable {
    var color: Int
    var colorString: String

    constructor() {
        color = defaultColor
        colorString = getColorString(color)
    }

    constructor(view: View): this(view.context)

    constructor(context: Context): this(UiHelper.getPrimaryColor(context))

    constructor(color: Int) {
        this.color = color
        colorString = getColorString(this.color)
    }

    constructor(colorString: String) {
        color = Color.parseColor(colorString)
        this.colorString = colorString
    }

    fun alpha(alpha: Float = 0.1f): Int {
        return getColorWithAlpha(alpha, color)
    }

    fun rgbaString(alpha: Float = 0.1f): String {
        return "rgba(${Color.red(color)},${Color.green(color)},${Color.blue(color)},$alpha)"
    }

    companion object {

        val defaultColor = UiHelper.getPrimaryColor(App.application)

        fun getColorString(color: Int): String {
            // Masks off alpha, so 0xFF3F51B5 becomes "#3F51B5"; the six digits are zero-padded.
            return String.format("#%06X", 0xFFFFFF and color)
        }

        fun getColorWithAlpha(alpha: Float, baseColor: Int): Int {
            // Alpha 0.1 gives 25 after truncation, shifted to 0x19000000; out-of-range inputs
            // clamp to 0..255.
            val a = Math.min(255, Math.max(0, (alpha * 255).toInt())) shl 24
            val rgb = 0x00ffffff and baseColor
            // The alpha byte and the RGB bits never overlap, so adding them equals OR-ing them.
            return a + rgb
        }

    }

}
