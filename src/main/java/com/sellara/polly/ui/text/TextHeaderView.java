/*
 * Fills a text's header layout with a title, an optional cover image, an optional author line, a
 * source line joining feed name, relative time and word count, and optional keywords. The
 * constructor looks up every child view once, routes cover clicks through CoverClickListener to
 * the stored cover callback, and sets start or centered alignment. bind writes everything from a
 * Text, while the read count arrives separately through setReadCount, so the two can be called in
 * either order.
 */
package com.sellara.polly.ui.text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellara.polly.R;
import com.sellara.polly.dto.Color2;
import com.sellara.polly.entity.Text;
import com.sellara.polly.tasks.DateFormatter;
import com.sellara.polly.tasks.UiHelper;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TextHeaderView {
   @NotNull
   private final LinearLayout view;
   @NotNull
   private final Color2 summaryColor;
   /**
    * Used only in the constructor: true aligns the title, author and keywords to the start edge,
    * and false centers them.
    */
   private final boolean alignLeft;
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> coverClickListener;
   @NotNull
   private final ImageView coverView;
   @NotNull
   private final TextView titleView;
   @NotNull
   private final TextView authorView;
   @NotNull
   private final TextView sourceView;
   @NotNull
   private final TextView readCountView;
   @NotNull
   private final TextView keywordsView;

   private final String formatWordCount(int wordCount) {
      // Example: 1500 words gives " / 1.5千字"; zero words gives an empty string, so no separator is
      // left dangling.
      String formatted = this.formatCount(wordCount);
      if (formatted != null) {
         return " / " + formatted + "字";
      }

      return "";
   }

   // Abbreviates a count with the thousand / ten-thousand units, null for zero
   private final String formatCount(int count) {
      if (count == 0) {
         return null;
      }
      // Below 1000 the raw number is used, e.g. 999 stays "999".
      if (count < 1000) {
         return String.valueOf(count);
      }
      if (count < 10000) {
         kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
         // Divides by 1000 as a float and keeps one decimal, e.g. 1500 gives "1.5千"; values near
         // 10000 round up, so 9999 gives "10.0千".
         Object[] args = new Object[]{count / 1000.0F};
         // String.format without a Locale uses the default one, so the decimal separator can
         // differ with the device locale.
         String formatted = String.format("%.1f千", Arrays.copyOf(args, args.length));
         Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
         return formatted;
      }

      kotlin.jvm.internal.StringCompanionObject stringCompanion = kotlin.jvm.internal.StringCompanionObject.INSTANCE;
      // From 10000 up the count is shown in ten-thousands, e.g. 12345 gives "1.2万" and 25000 gives
      // "2.5万".
      Object[] args = new Object[]{count / 10000.0F};
      String formatted = String.format("%.1f万", Arrays.copyOf(args, args.length));
      Intrinsics.checkExpressionValueIsNotNull(formatted, "java.lang.String.format(format, *args)");
      return formatted;
   }

   @Nullable
   public final kotlin.jvm.functions.Function0<kotlin.Unit> getCoverClickListener() {
      return this.coverClickListener;
   }

   @SuppressLint({"SetTextI18n"})
   public final void setReadCount(int readCount) {
      // Counts below 1 leave whatever the view already shows; the number is written in full, e.g.
      // 1234 gives " / 1234阅读", not abbreviated like the word count.
      if (readCount >= 1) {
         this.readCountView.setText(" / " + readCount + "阅读");
      }

   }

   public final void bind(@NotNull Text text) {
      Intrinsics.checkParameterIsNotNull(text, "it");
      this.titleView.setText(text.getTitle());
      String thumbnail = text.getThumbnail();
      // A null or blank thumbnail hides the cover. Otherwise it loads into the cover
      // with UiHelper's loading and cross-fade options.
      if (thumbnail == null || StringsKt.isBlank((CharSequence) thumbnail)) {
         this.coverView.setVisibility(View.GONE);
      } else {
         this.coverView.setVisibility(View.VISIBLE);
         com.bumptech.glide.RequestBuilder<Drawable> request = com.bumptech.glide.Glide.with(this.view).load(text.getThumbnail());
         request.apply(UiHelper.INSTANCE.getLoadingOptions());
         request.transition(UiHelper.INSTANCE.getCrossFadeOptions());
         Intrinsics.checkExpressionValueIsNotNull(request.into(this.coverView), "Glide.with(view)\n       …             .into(cover)");
      }

      String extra = text.getExtra();
      // The author line shows only when extra is non-blank and not equal to the feed name, so the
      // feed name is not shown twice.
      boolean extraBlank = extra == null || StringsKt.isBlank((CharSequence) extra);
      if (!extraBlank && !Intrinsics.areEqual((Object) text.getExtra(), (Object) text.getFeedName())) {
         this.authorView.setText(text.getExtra());
         this.authorView.setVisibility(View.VISIBLE);
      } else {
         this.authorView.setVisibility(View.GONE);
      }

      // Example shape: feed name + " / " + relative time + " / 1.5千字"; with zero words the line
      // ends at the time.
      this.sourceView.setText(text.getFeedName() + " / " + DateFormatter.INSTANCE.formatRelative(text.getCreateTime()) + this.formatWordCount(text.getWordCount()));
      String keywords = text.getKeywords();
      // Keywords follow the same rule as the cover: null or blank hides the view.
      if (keywords != null && !StringsKt.isBlank((CharSequence) keywords)) {
         this.keywordsView.setText(text.getKeywords());
         this.keywordsView.setVisibility(View.VISIBLE);
      } else {
         this.keywordsView.setVisibility(View.GONE);
      }

   }

   public TextHeaderView(@NotNull LinearLayout view, @NotNull Color2 summaryTextColor, boolean alignLeft, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> coverClickListener) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      Intrinsics.checkParameterIsNotNull(summaryTextColor, "summaryTextColor");
      this.view = view;
      this.summaryColor = summaryTextColor;
      this.alignLeft = alignLeft;
      this.coverClickListener = coverClickListener;
      View found = view.findViewById(R.id.title);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.title)");
      this.titleView = (TextView) found;
      found = view.findViewById(R.id.author);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.author)");
      this.authorView = (TextView) found;
      found = view.findViewById(R.id.feedNameAndTime);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.feedNameAndTime)");
      this.sourceView = (TextView) found;
      found = view.findViewById(R.id.readCount);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.readCount)");
      this.readCountView = (TextView) found;
      found = view.findViewById(R.id.keywords);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.keywords)");
      this.keywordsView = (TextView) found;
      found = view.findViewById(R.id.cover);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.cover)");
      this.coverView = (ImageView) found;
      // The listener is installed even while the cover is hidden; it reads the callback at click
      // time through getCoverClickListener.
      this.coverView.setOnClickListener(new CoverClickListener(this));
      if (this.alignLeft) {
         // 8388611 is Gravity.START and text alignment 2 is TEXT_ALIGNMENT_TEXT_START; the source
         // and read count views keep their layout alignment.
         view.setGravity(8388611);
         this.titleView.setTextAlignment(2);
         this.keywordsView.setTextAlignment(2);
         this.authorView.setTextAlignment(2);
      } else {
         // 17 is Gravity.CENTER and 4 is TEXT_ALIGNMENT_CENTER.
         view.setGravity(17);
         this.titleView.setTextAlignment(4);
         this.keywordsView.setTextAlignment(4);
         this.authorView.setTextAlignment(4);
      }

   }
}
