package com.sellara.polly.ui.text;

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

/**
 * Share menu: a grid of share targets plus a cancel view. Each target runs its own listener, and a
 * null listener goes into its ShareItem unchanged.
 */
public final class ShareMenuView {
   @NotNull
   private final View rootView;
   private final View cancelView;
   private final RecyclerView recyclerView;
   @NotNull
   private final ArrayList<ShareItem> items;
   @Nullable
   private final b.d.a.a_2<b.p> weChatListener;
   @Nullable
   private final b.d.a.a_2<b.p> timelineListener;
   @Nullable
   private final b.d.a.a_2<b.p> favoriteListener;
   @Nullable
   private final b.d.a.a_2<b.p> qqListener;
   @Nullable
   private final b.d.a.a_2<b.p> qzoneListener;
   @Nullable
   private final b.d.a.a_2<b.p> copyLinkListener;
   @Nullable
   private final b.d.a.a_2<b.p> moreListener;
   @Nullable
   private final b.d.a.a_2<b.p> cancelListener;

   /**
    * Columns come from the screen width in dp, not the RecyclerView's measured width, so the count
    * is known at construction before layout. Example: 411 dp gives 4 columns.
    */
   private final int computeColumnCount() {
      UiHelper uiHelper = UiHelper.INSTANCE;
      Resources resources = this.recyclerView.getResources();
      b.d.b.i.a(resources, "recycler.resources");
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      b.d.b.i.a(displayMetrics, "recycler.resources.displayMetrics");
      return this.columnsForWidth(uiHelper.getScreenWidthDp(displayMetrics));
   }

   private final void setupRecycler() {
      this.recyclerView.setLayoutManager(new GridLayoutManager(this.rootView.getContext(), this.computeColumnCount()));
      this.recyclerView.setAdapter(new ShareItemAdapter(this.items));
   }

   @Nullable
   public final b.d.a.a_2<b.p> getCancelListener() {
      return this.cancelListener;
   }

   // One column per 90 units of width
   public final int columnsForWidth(int width) {
      // Integer division floors, so 179 gives 1. Widths under 90 give 0, which GridLayoutManager
      // does not accept as a span count.
      return width / 90;
   }

   public ShareMenuView(@NotNull View view, @Nullable b.d.a.a_2<b.p> weChatListener, @Nullable b.d.a.a_2<b.p> timelineListener, @Nullable b.d.a.a_2<b.p> favoriteListener, @Nullable b.d.a.a_2<b.p> qqListener, @Nullable b.d.a.a_2<b.p> qzoneListener, @Nullable b.d.a.a_2<b.p> copyLinkListener, @Nullable b.d.a.a_2<b.p> moreListener, @Nullable b.d.a.a_2<b.p> cancelListener) {
      b.d.b.i.b(view, "view");
      this.rootView = view;
      this.weChatListener = weChatListener;
      this.timelineListener = timelineListener;
      this.favoriteListener = favoriteListener;
      this.qqListener = qqListener;
      this.qzoneListener = qzoneListener;
      this.copyLinkListener = copyLinkListener;
      this.moreListener = moreListener;
      this.cancelListener = cancelListener;
      View found = this.rootView.findViewById(R.id.recycler);
      b.d.b.i.a(found, "view.findViewById(R.id.recycler)");
      this.recyclerView = (RecyclerView) found;
      found = this.rootView.findViewById(R.id.cancel);
      b.d.b.i.a(found, "view.findViewById(R.id.cancel)");
      this.cancelView = found;
      // Grid order follows this array, so "more" sits before the copy-link item.
      this.items = b.a.j.a(new ShareItem[]{new ShareItem(R.drawable.ic_wechat, R.string.we_chat, this.weChatListener), new ShareItem(R.drawable.ic_wechat_timeline, R.string.we_chat_timeline, this.timelineListener), new ShareItem(R.drawable.ic_wechat_favorite, R.string.we_chat_favorite, this.favoriteListener), new ShareItem(R.drawable.ic_qq, R.string.qq, this.qqListener), new ShareItem(R.drawable.ic_qzone, R.string.qzone, this.qzoneListener), new ShareItem(R.drawable.ic_more, R.string.more, this.moreListener), new ShareItem(R.drawable.ic_link, R.string.copy_share_link, this.copyLinkListener)});
      this.cancelView.setOnClickListener(new ShareMenuClickListener(this));
      // Runs last because it reads recyclerView, rootView and items, all assigned above.
      this.setupRecycler();
   }
}
