/*
 * Builds a complete HTML page for an article from the reading settings and two colors. Small
 * helpers each turn one setting into a CSS value, and buildHeader interpolates them into an inline
 * stylesheet that ends at the opening body tag. render then appends the optional summary, the
 * content wrapped in the polly div, a script and the footer. Settings are read each time a helper
 * runs, so a page reflects the settings at render time, and the script's set functions restyle a
 * loaded page without rebuilding it. At load the script also hands the list of non-SVG image URLs
 * to window.myListener, so that object must already exist in the page, or the call throws.
 */
package com.sellara.polly.ui.text

import android.os.Environment
import com.sellara.polly.dto.Color2
import com.sellara.polly.entity.Text
import com.sellara.polly.tasks.Settings.INSTANCE as Settings

/**
 * 把"设置 + 文章内容"转换成完整的 HTML 字符串。
 */
object ArticleHtmlBuilder {

    // 字间距
    fun letterSpacing(spacing: Int = Settings.letterSpacing): String =
        if (spacing != 0) "${spacing * 0.01}em" else "0.01em"

    /**
     * The setting is a percentage added on top of 1em, so 0 gives 0 * 0.01 + 1 = "1.0em" and 50
     * gives "1.5em".
     */
    fun lineHeight(height: Int = Settings.lineHeight): String = "${height * 0.01 + 1}em"
    /**
     * Returns a bare number; the stylesheet appends "mm", so a setting of 10 becomes "1.0" and
     * then "1.0mm" of padding on both .summary and .polly.
     */
    fun padding(padding: Int = Settings.charPadding): String = (padding * 0.1).toString()
    /**
     * The result is in millimetres, with 3 as the floor for a setting of 0. The stylesheet and
     * setTextSize both append "mm".
     */
    fun fontSize(size: Int = Settings.textSize): Float = size * 0.2f + 3
    /**
     * Feeds text-decoration-line on links; with "none", the link color and dashed style set beside
     * it have no visible effect.
     */
    fun textDecorationLine(underline: Boolean = Settings.showLinkUnderLine): String =
        if (underline) "underline" else "none"

    /**
     * Style of the 2px border drawn around images inside links; "none" hides the border, though
     * its color is still computed.
     */
    fun borderStyle(dashed: Boolean = Settings.showLinkImgBorder): String =
        if (dashed) "dashed" else "none"

    /**
     * Returns a whole declaration or an empty string, so the p rule stays valid CSS when indent is
     * off.
     */
    private fun textIndent(): String =
        if (Settings.textIndent) "text-indent: 2em;" else ""

    /**
     * Same pattern as textIndent, and applied to body, div and p together.
     */
    private fun textAlign(justify: Boolean = Settings.textJustify): String =
        if (justify) "text-align:justify;" else ""

    /**
     * Alpha is 0 in both modes, so paragraphs inside a blockquote let the blockquote's own
     * background show through.
     */
    private fun transparentColor(nightMode: Boolean = Settings.nightMode): String =
        if (nightMode) "rgba(79,79,79,0)" else "rgba(241,241,241,0)"

    /**
     * Used for the summary text: textColor in night mode, otherwise the accent color.
     */
    private fun pickColor(color: Color2, textColor: Color2): String =
        if (Settings.nightMode) textColor.colorString else color.colorString

    /**
     * Names the family that fontFace declares; both compare the font to "default", so they switch
     * on and off together.
     */
    private fun fontFamily(): String =
        if (Settings.font == "default") "" else "font-family:'customFont';"

    /**
     * Night mode takes precedence over changeColor, and the fixed blue applies only when neither
     * holds. The result colors link text, the underline and the border of linked images.
     */
    fun linkColor(
        color: Color2, changeColor: Boolean = Settings.changeLinkColor,
        textColor: Color2
    ) =
        if (Settings.nightMode) textColor.colorString else if (changeColor) color.colorString else "#0577EA"

    /**
     * Applied to every element through the * rule, so it is the base text color.
     */
    fun cssColor(
        textColor: Color2,
    ): String = textColor.colorString

    /**
     * In night mode the accent color is ignored in favour of a fixed half-transparent gray. This
     * value is shared by blockquote and .summary backgrounds.
     */
    private fun backgroundColor(
        nightMode: Boolean = Settings.nightMode,
        color: Color2
    ): String = if (nightMode) "rgba(79,79,79,0.5)" else color.rgbaString()

    /**
     * Left border of blockquotes; night mode uses the same gray as backgroundColor, so border and
     * fill match.
     */
    private fun borderColor(
        nightMode: Boolean = Settings.nightMode,
        color: Color2
    ): String = if (nightMode) "rgba(79,79,79,0.5)" else color.rgbaString(0.8f)

    private fun fontFace(): String {
        return if (Settings.font == "default") {
            ""
        } else {
            val externalStorageDirectory = Environment.getExternalStorageDirectory()
            "\n" +
                    "@font-face {\n" +
                    "    font-family: \"customFont\";\n" +
                    "    src: url('file://${externalStorageDirectory.absolutePath}/fonts/${Settings.font}.ttf');\n" +
                    "}"
        }
    }

    /** HTML 头部（包含内联 CSS），返回到 <body> 标签的起始。 */
    fun buildHeader(
        textColor: Color2,
        color: Color2
    ): String = """
<!DOCTYPE html>
<html lang='en'>
<head>
    <meta charset='UTF-8'>
    <meta name='viewport' content='width=device-width, initial-scale=1.0'>
    <meta http-equiv='X-UA-Compatible' content='ie=edge' charset=utf-8" >
    <style>
        ${fontFace()}
        * {
            color:${cssColor(textColor)};
            line-height:${lineHeight()};
            letter-spacing:${letterSpacing()};
            ${fontFamily()}
            }
        html,body {
            padding-left:0;
            padding-right:0;
            margin-left:0;
            margin-right:0;
        }
        img {
            max-width: 100%;
			display: block;
            margin: auto;
        }
        .hide{
            display: none;
        }
        figure{
            margin: 0;

        }
        p {
            ${textIndent()}
        }

        a{
            color: ${
        linkColor(
            color,
            textColor = textColor
        )
    };
            text-decoration-line: ${textDecorationLine()};
            text-decoration-color: ${
        linkColor(
            color,
            textColor = textColor
        )
    };
            text-decoration-style: dashed;
        }
        a img{
            border : 2px ${borderStyle()} ${
        linkColor(
            color,
            textColor = textColor
        )
    };
		}

        body,div,p{
            font-size: ${fontSize()}mm;
            ${textAlign()}
        }

        blockquote {
            padding-left: 1em;
            padding-right: 1em;
            padding-top: 1em;
            padding-bottom: 1em;
            margin: 0;
            border-left: 3px solid ${
        borderColor(
            color = color
        )
    };
            background-color: ${
        backgroundColor(
            color = color
        )
    };
        }

        blockquote p {
            padding: 0;
            margin: 0;
            text-indent: 0px;
            background-color: ${transparentColor()};
        }
        .polly>img{
            margin-bottom:1em;
        }
        .summary{
            color: ${
        pickColor(
            color,
            textColor
        )
    };
            background-color: ${
        backgroundColor(
            color = color
        )
    };
            padding: ${padding()}mm;
        }
        .polly{
            padding: ${padding()}mm;
        }
        mark{
            background: none
        }
    </style>
</head>
<body>""".trimIndent()

    /**
     * 把 text 渲染成完整 HTML 字符串。
     * 内嵌脚本提供排版调整函数，并把图片列表交给 window.myListener。
     */
    fun render(
        text: Text,
        color: Color2,
        textColor: Color2
    ): String =
        buildHeader(textColor, color) +
                summaryBlock(text.summary) +
                "<div class='polly'>" +
                text.content +
                "</div>" +
                "<script>" + """
let ps = document.getElementsByTagName("p")
let divs = document.getElementsByTagName("div")
let tags = document.getElementsByTagName('*')
function setTextSize(size) {
    document.body.style['fontSize']= size + 'mm'
    for (let i = 0; i < ps.length; i++) {
        ps[i].style['fontSize'] = size + 'mm'
    }

    for (let i = 0; i < divs.length; i++) {
        divs[i].style['fontSize'] = size + 'mm'
    }
}
function setLetterSpacing(spacing) {
    for (let i = 0; i < tags.length; i++) {
        tags[i].style['letterSpacing'] = spacing
    }

}
function setCharPadding(padding) {
    let summary=document.getElementsByClassName('summary')
    if(summary.length!=0){
        summary[0].style['padding']= padding+'mm'
    }
    document.getElementsByClassName('polly')[0].style['padding']= padding+'mm'
}

function setLineHeight(height) {
    for (let i = 0; i < tags.length; i++) {
        tags[i].style['lineHeight'] = height
    }
}


let list = document.getElementsByTagName("img")
let imgs = []
for (let i = 0; i < list.length; i++) {
    if (list[i].src.endsWith(".svg") || list[i].src.includes(".svg?")) {
        continue
    }
    let index = imgs.length
    list[i].onclick = function () {
        window.myListener.openGallery(index)
    }
    imgs.push(list[i].src)
}
window.myListener.saveImgs(imgs)
""" + "</script>" +
                footer()

    /**
     * A null, empty or whitespace-only summary yields no element, which is why setCharPadding
     * checks the summary list length before use. Otherwise s is inserted as raw HTML.
     */
    private fun summaryBlock(s: String?): String =
        if (s.isNullOrBlank()) "" else "<div class='summary'>$s</div>"

    /**
     * With showNext on, only the closing tags are emitted; otherwise a centered gray end-of-text
     * marker precedes them.
     */
    fun footer(): String =
        if (Settings.showNext) "</body></html>" else
            "<div style='text-align:center;font-size:0.9em;color:gray;margin-top:1em';>~&nbsp;&nbsp;全文完&nbsp;&nbsp;~</div></body></html>"
}
