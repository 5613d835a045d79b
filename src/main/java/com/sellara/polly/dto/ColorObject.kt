/*
 * Turns an IColorObject's optional color strings into color ints, falling back to the app's
 * blue_primary resource. Color.parseColor throws on unparseable strings, so bad input fails
 * construction.
 */
package com.sellara.polly.dto

import android.graphics.Color
import com.sellara.polly.App
import com.sellara.polly.R
import java.io.Serializable

@Suppress("PropertyName")
class ColorObject(colorObject: IColorObject) : Serializable {
    private val _default: Int =
            App.application.resources.getColor(R.color.blue_primary)
    private var _primary: Int = _default
    private var _abstract: Int = _default
    private var _link: Int = _default

    /**
     * The abstract and link colors are read only when a primary color is set. A value of "-"
     * copies the primary: color "#FF0000" with linkColor "-" makes link() return "#FF0000".
     */
    init {
        if (!colorObject.color.isNullOrBlank()) {
            this._primary = Color.parseColor(colorObject.color!!)
            if (!colorObject.abstractColor.isNullOrBlank()) {
                this._abstract = if (colorObject.abstractColor == "-") this._primary else Color.parseColor(
                        colorObject.abstractColor)
            }
            if (!colorObject.linkColor.isNullOrBlank()) {
                this._link = if (colorObject.linkColor == "-") this._primary else Color.parseColor(
                        colorObject.linkColor)
            }
        }
    }

    fun primary() = this._primary
    fun abstract() = this._abstract
    fun notify() = abstract()
    /**
     * Masks off alpha and formats the remaining RGB as six uppercase hex digits, so 0xFF1E88E5
     * becomes "#1E88E5".
     */
    fun link():String = String.format("#%06X", 0xFFFFFF and this._link)
}
