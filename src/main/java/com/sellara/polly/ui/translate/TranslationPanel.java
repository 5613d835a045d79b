/*
 * Renders a Translation into four text rows found in the given view: the query, a pronunciation
 * line, basic explanations and web explanations. The constructor looks up the rows and hides the
 * three optional ones. bind fills the query row and shows each optional row only when its data is
 * present. A result whose error code is not "0", or whose query is blank, sets only the only_word
 * string. The explanation rows are built as small HTML strings and rendered through Html.fromHtml.
 */
package com.sellara.polly.ui.translate;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import com.sellara.polly.R;
import com.sellara.polly.dto.Basic;
import com.sellara.polly.dto.KeyValuePair;
import com.sellara.polly.dto.Translation;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class TranslationPanel {
  @NotNull
  private final TextView queryText;
  @NotNull
  private final TextView pronounceText;
  @NotNull
  private final TextView explainsText;
  @NotNull
  private final TextView webText;

  public final void bind(@NotNull Translation tran) {
    Intrinsics.checkParameterIsNotNull(tran, "tran");
    CharSequence text;
    // Intrinsics.areEqual tolerates a null error code, which then counts as failure like any code
    // other than "0".
    if (Intrinsics.areEqual(tran.getErrorCode(), "0")) {
      text = (CharSequence)tran.getQuery();
      boolean queryBlank;
      if (text != null && !StringsKt.isBlank(text)) {
        queryBlank = false;
      } else {
        queryBlank = true;
      }

      if (!queryBlank) {
        this.queryText.setText((CharSequence)tran.getQuery());
        text = (CharSequence)tran.getUkPhonetic();
        boolean phoneticBlank;
        if (text != null && !StringsKt.isBlank(text)) {
          phoneticBlank = false;
        } else {
          phoneticBlank = true;
        }

        // The pronunciation row appears only when both the UK and the US phonetics are non-blank;
        // with only one present, it stays hidden.
        if (!phoneticBlank) {
          text = (CharSequence)tran.getUsPhonetic();
          if (text != null && !StringsKt.isBlank(text)) {
            phoneticBlank = false;
          } else {
            phoneticBlank = true;
          }

          if (!phoneticBlank) {
            // For UK "a" and US "b", this shows 英 /a/, a wide space, then 美 /b/.
            this.pronounceText.setText((CharSequence)("英 /" + tran.getUkPhonetic() + "/　美 /" + tran.getUsPhonetic() + '/'));
            this.pronounceText.setVisibility(View.VISIBLE);
          }
        }

        Basic basic = tran.getBasic();
        ArrayList explains;
        StringBuilder sb;
        Iterator iterator;
        if (basic != null) {
          explains = basic.getExplains();
          // A null or empty explains list leaves the row hidden.
          if (explains != null && explains.size() != 0) {
            this.explainsText.setVisibility(View.VISIBLE);
            sb = new StringBuilder(explains.size());
            sb.append("<font color='#eb6100'>基本释义：</font><br/>");
            iterator = explains.iterator();

            while(iterator.hasNext()) {
              String e = (String)iterator.next();
              // Every entry is followed by a break, and the trailing one is stripped below. So
              // ["x","y"] renders as the heading, then x and y on separate lines.
              sb.append(e + "<br/>");
            }

            TextView explainsView = this.explainsText;
            String html = sb.toString();
            Intrinsics.checkExpressionValueIsNotNull(html, "sb.toString()");
            explainsView.setText(Html.fromHtml(StringsKt.removeSuffix(html, (CharSequence)"<br/>")));
            this.explainsText.setVisibility(View.VISIBLE);
          }
        }

        explains = tran.getWeb();
        // Each web item gives a colored key, a wide space, every value followed by "；", and then a
        // break. For key k with values [p, q], the line reads k p；q；.
        if (explains != null && explains.size() > 0) {
          sb = new StringBuilder(explains.size());
          sb.append("<font color='#eb6100'>网络释义：</font><br/>");
          iterator = explains.iterator();

          while(iterator.hasNext()) {
            KeyValuePair item = (KeyValuePair)iterator.next();
            sb.append("<font color='#35a1d4'>" + (String)item.getKey() + "</font>　");
            // Each item's value is cast to an ArrayList of strings; any other type fails with
            // ClassCastException.
            Iterator valueIterator = ((ArrayList)item.getValue()).iterator();

            while(valueIterator.hasNext()) {
              String value = (String)valueIterator.next();
              sb.append(value + "；");
            }

            sb.append("<br/>");
          }

          // Unlike the explains row, the final break is kept here.
          this.webText.setText(Html.fromHtml(sb.toString()));
          this.webText.setVisibility(View.VISIBLE);
        }
        return;
      }
    }

    // Reached for an error code other than "0" or for a blank query; the optional rows keep
    // whatever visibility they had.
    this.queryText.setText(R.string.only_word);
  }

  /**
   * Hides the optional rows; bind shows each again when it has content.
   */
  private final void hideOptionalViews() {
    this.pronounceText.setVisibility(View.GONE);
    this.explainsText.setVisibility(View.GONE);
    this.webText.setVisibility(View.GONE);
  }

  /**
   * The view must contain query, pronounce, explains and web TextViews; a missing one fails the
   * non-null check.
   */
  public TranslationPanel(@NotNull View view) {
    Intrinsics.checkParameterIsNotNull(view, "view");
    this.view = view;
    View found = this.view.findViewById(R.id.query);
    Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.query)");
    this.queryText = (TextView)found;
    found = this.view.findViewById(R.id.pronounce);
    Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.pronounce)");
    this.pronounceText = (TextView)found;
    found = this.view.findViewById(R.id.explains);
    Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.explains)");
    this.explainsText = (TextView)found;
    found = this.view.findViewById(R.id.web);
    Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.web)");
    this.webText = (TextView)found;
    hideOptionalViews();
  }

  @NotNull
  private final View view;
}
