/*
 * Message screen whose view shows only a full-page placeholder. onCreateView inflates the layout
 * and builds an EmptyStateViewHolder around the fullPagePlaceholder view, tinted with the view's
 * primary color. It then switches that holder to its nothing state, so initPlaceholder must always
 * run before showPlaceholder.
 */
package com.sellara.polly.ui.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

import com.sellara.polly.R;
import com.sellara.polly.tasks.UiHelper;
import com.sellara.polly.ui.common.EmptyStateViewHolder;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MessageFragment extends Fragment {
  private HashMap findViewCache;
  private EmptyStateViewHolder placeholder;

  /**
   * Must run before showPlaceholder, because placeholder is only assigned here.
   */
  private final void initPlaceholder(View view) {
    Object presets = EmptyStateViewHolder.presets;
    View placeholderView = view.findViewById(R.id.fullPagePlaceholder);
    Intrinsics.checkExpressionValueIsNotNull((Object)placeholderView, "view.findViewById(R.id.fullPagePlaceholder)");
    int color = UiHelper.INSTANCE.getViewPrimaryColor(view);
    placeholder = new EmptyStateViewHolder(placeholderView, null, null, null, null, color, 30, null);
  }

  private final void showPlaceholder() {
    EmptyStateViewHolder holder = placeholder;
    // Throws if placeholder was never built, reporting it under the name fullPagePlaceholder.
    if(holder == null) Intrinsics.throwUninitializedPropertyAccessException("fullPagePlaceholder");
    holder.showNothing();
  }

  @Override
  @Nullable
  public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
    Intrinsics.checkParameterIsNotNull(inflater, "inflater");
    View view = inflater.inflate(R.layout.fragment_message, container, false);
    Intrinsics.checkExpressionValueIsNotNull(view, "view");
    initPlaceholder(view);
    showPlaceholder();
    return view;
  }

  /**
   * Empties the view lookup cache if one has been allocated, and leaves a null cache as it is.
   */
  public void _$_clearFindViewByIdCache() {
    if (findViewCache != null) {
      findViewCache.clear();
    }

  }

  @Override
  public void onDestroyView() {
    // The cache is cleared when the view is destroyed, so no entry carries over to the next view.
    super.onDestroyView();
    _$_clearFindViewByIdCache();
  }
}
