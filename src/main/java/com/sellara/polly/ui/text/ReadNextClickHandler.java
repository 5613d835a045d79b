/*
 * Switches the fragment to an article picked from the read-next list: it saves reading progress,
 * resets the scroll, removes the pick from the list, announces the switch, reloads data and
 * rebinds the holder to the next entry.
 */
package com.sellara.polly.ui.text;

import android.view.View;

import com.sellara.polly.dto.event.MultipleEvent;
import com.sellara.polly.entity.Article;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.article.ArticleViewHolder;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

import org.greenrobot.eventbus.EventBus;
import org.jetbrains.annotations.NotNull;

final class ReadNextClickHandler extends Lambda implements Function2 {
    final TextFragment activity;
    /**
     * Shared reference to the read-next view holder; it may be empty, in which case no rebinding
     * happens.
     */
    final Ref.ObjectRef activityRef;

    ReadNextClickHandler(TextFragment activity, Ref.ObjectRef activityRef) {
        super(2);
        this.activity = activity;
        this.activityRef = activityRef;
    }

    @Override
    public Object invoke(Object o, Object o1) {
        onReadNextClicked((View) o, (Article) o1);
        return Unit.INSTANCE;
    }

    public final void onReadNextClicked(@NotNull View view, @NotNull Article article) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(article, "article");
        // The percentage is scrollY over the total scroll range times 100, e.g. scrolled 500 of a
        // 2000 pixel range gives 25.
        UiHelper.INSTANCE.saveReadPosition(
                activity.getArticle().getId(),
                ((float) TextFragment.access$getScrollView$p(activity).getScrollY())
                        / ((float) TextFragment.access$getScrollView$p(activity).computeVerticalScrollRange()) * 100,
                activity.executor
        );
        // Scrolling back to the top happens before the new content loads, so the next article
        // starts at its beginning.
        TextFragment.access$getScrollView$p(activity).scrollTo(0, 0);
        ArrayList<Article> nextList = activity.getNextList();
        if (nextList != null) {
            nextList.remove(article);
        }
        // Posted before setArticle, so the event carries the old article first and the picked one
        // second.
        EventBus.getDefault().post(new MultipleEvent("read_next", activity.getArticle(), article));
        activity.setArticle(article);
        TextFragment.access$initData(activity, false);
        if (activity.getNextList() != null) {
            ArrayList<Article> nextList1 = activity.getNextList();
            // Only rebinds when the list still has entries; after removal an empty list leaves the
            // holder unchanged.
            if (nextList1 == null || nextList1.size() != 0) {
                ArticleViewHolder prevHolder = (ArticleViewHolder) activityRef.element;
                if (prevHolder != null) {
                    ArrayList<Article> nextList2 = activity.getNextList();
                    if (nextList2 == null) {
                        Intrinsics.throwNpe();
                    }
                    Article next = nextList2.get(0);
                    Intrinsics.checkExpressionValueIsNotNull(next, "nextList!![0]");
                    prevHolder.bind(next);
                }
            }
        }
    }
}
