/*
 * Builds a share menu inside a given root view: a grid of seven share targets, each pairing an
 * icon, a title string and an optional callback, plus a cancel view wired to the cancel callback.
 * The constructor finds the recycler and cancel views, builds the fixed item list from the stored
 * callbacks, then sets up the grid. The grid's column count is the width reported by
 * UiHelper.getScreenWidthDp divided by 90. Callbacks are set once at construction, and any of them
 * may be null.
 */
package com.sellara.polly.ui.text;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.ShareItem;
import com.sellara.polly.tasks.UiHelper;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShareMenuView {
   @NotNull
   private final View rootView;
   private final View cancelView;
   private final RecyclerView recyclerView;
   /**
    * Fixed at construction; its order is the order the targets appear in the grid.
    */
   @NotNull
   private final ArrayList<ShareItem> items;
   /**
    * Each of the seven target callbacks goes into exactly one ShareItem when items is built, and
    * is not read again by this class.
    */
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> weChatListener;
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> timelineListener;
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> favoriteListener;
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> qqListener;
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> qzoneListener;
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> copyLinkListener;
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> moreListener;
   /**
    * The only callback not placed in a ShareItem; it is exposed through getCancelListener for the
    * cancel view's click listener.
    */
   @Nullable
   private final kotlin.jvm.functions.Function0<kotlin.Unit> cancelListener;

   private final int computeColumnCount() {
      UiHelper uiHelper = UiHelper.INSTANCE;
      Resources resources = this.recyclerView.getResources();
      Intrinsics.checkExpressionValueIsNotNull(resources, "recycler.resources");
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      Intrinsics.checkExpressionValueIsNotNull(displayMetrics, "recycler.resources.displayMetrics");
      return this.columnsForWidth(uiHelper.getScreenWidthDp(displayMetrics));
   }

   private final void setupRecycler() {
      // The span count is computed only here, so a later change in width does not update the grid.
      this.recyclerView.setLayoutManager(new GridLayoutManager(this.rootView.getContext(), this.computeColumnCount()));
      this.recyclerView.setAdapter(new ShareItemAdapter(this.items));
   }

   @Nullable
   public final kotlin.jvm.functions.Function0<kotlin.Unit> getCancelListener() {
      return this.cancelListener;
   }

   // One column per 90 units of width
   public final int columnsForWidth(int width) {
      // Integer division truncates: 360 gives 4 columns, 411 gives 4, 600 gives 6, and any width
      // under 90 gives 0.
      return width / 90;
   }

   public ShareMenuView(@NotNull View view, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> weChatListener, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> timelineListener, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> favoriteListener, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> qqListener, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> qzoneListener, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> copyLinkListener, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> moreListener, @Nullable kotlin.jvm.functions.Function0<kotlin.Unit> cancelListener) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      this.rootView = view;
      this.weChatListener = weChatListener;
      this.timelineListener = timelineListener;
      this.favoriteListener = favoriteListener;
      this.qqListener = qqListener;
      this.qzoneListener = qzoneListener;
      this.copyLinkListener = copyLinkListener;
      this.moreListener = moreListener;
      this.cancelListener = cancelListener;
      // The views are looked up before the items and the recycler are set up, since setupRecycler
      // uses the recycler field.
      View found = this.rootView.findViewById(R.id.recycler);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.recycler)");
      this.recyclerView = (RecyclerView) found;
      found = this.rootView.findViewById(R.id.cancel);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.cancel)");
      this.cancelView = found;
      // The items are built after the callback fields are assigned so each ShareItem receives the
      // passed callback; More comes before Copy link here, unlike the constructor's parameter
      // order.
      this.items = CollectionsKt.arrayListOf(new ShareItem[]{new ShareItem(R.drawable.ic_wechat, R.string.we_chat, this.weChatListener), new ShareItem(R.drawable.ic_wechat_timeline, R.string.we_chat_timeline, this.timelineListener), new ShareItem(R.drawable.ic_wechat_favorite, R.string.we_chat_favorite, this.favoriteListener), new ShareItem(R.drawable.ic_qq, R.string.qq, this.qqListener), new ShareItem(R.drawable.ic_qzone, R.string.qzone, this.qzoneListener), new ShareItem(R.drawable.ic_more, R.string.more, this.moreListener), new ShareItem(R.drawable.ic_link, R.string.copy_share_link, this.copyLinkListener)});
      this.cancelView.setOnClickListener(new ShareMenuClickListener(this));
      // Runs last, once items exists, because the adapter is created over that list.
      this.setupRecycler();
   }
}
