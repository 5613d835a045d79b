/*
 * Drives swipe and drag gestures for favorite rows through ItemTouchHelper, and forwards each
 * completed swipe to a SwipeListener along with the row's adapter position. Only
 * FavoriteViewHolder rows get movement flags; every other holder gets zero flags, so it cannot be
 * picked up. While a row moves, the selection, drawing and clearing hooks hand only the holder's
 * foreground view to the default UI util. That view is translated and reset while the rest of the
 * row stays in place underneath.
 */
package com.sellara.polly.ui.favorite;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class FavoriteSwipeCallback extends ItemTouchHelper.SimpleCallback {

  public interface SwipeListener {
    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position);
  }

  /**
   * Receives every completed swipe; it is supplied once, through the constructor.
   */
  private SwipeListener swipeListener;

  public FavoriteSwipeCallback(
      int dragDirs,
      int swipeDirs,
      SwipeListener listener) {

    super(dragDirs, swipeDirs);
    this.swipeListener = listener;
  }

  @Override
  public int convertToAbsoluteDirection(
      int flags,
      int layoutDirection) {

    return super.convertToAbsoluteDirection(flags, layoutDirection);
  }

  @Override
  public boolean onMove(
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView.ViewHolder viewHolder,
      @NonNull RecyclerView.ViewHolder target) {

    return true;
  }

  @Override
  public void onSwiped(
      @NonNull RecyclerView.ViewHolder viewHolder,
      int direction) {

    // The position is read when the swipe completes and can be RecyclerView.NO_POSITION if the
    // adapter changed since the last layout; it is passed on unchanged.
    swipeListener.onItemSwiped(viewHolder, direction, viewHolder.getAdapterPosition());
  }

  @Override
  public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
    // ItemTouchHelper passes a null holder when the selection ends, so there is no foreground view
    // to lift then.
    if (viewHolder == null || !(viewHolder instanceof FavoriteViewHolder)) {
      return;
    }

    var name = ((FavoriteViewHolder) viewHolder).getForegroundView();
    getDefaultUIUtil().onSelected(name);
  }

  @Override
  public void onChildDraw(
      @NonNull Canvas c,
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView.ViewHolder holder,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive) {

    var name = ((FavoriteViewHolder) holder).getForegroundView();
    getDefaultUIUtil().onDraw(c, recyclerView, name, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public void onChildDrawOver(
      @NonNull Canvas c,
      @NonNull RecyclerView recyclerView,
      RecyclerView.ViewHolder holder,
      float dX,
      float dY,
      int actionState,
      boolean isCurrentlyActive) {

    var name = ((FavoriteViewHolder) holder).getForegroundView();
    getDefaultUIUtil().onDrawOver(c, recyclerView, name, dX, dY, actionState, isCurrentlyActive);
  }

  @Override
  public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder holder) {
    var name = ((FavoriteViewHolder) holder).getForegroundView();
    getDefaultUIUtil().clearView(name);
  }

  @Override
  public int getMovementFlags(
      @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView.ViewHolder holder) {

    // Directions come from the drag and swipe flags given to the constructor; zero flags keep
    // other holder types fixed in place.
    if (holder instanceof FavoriteViewHolder) {
      return super.getMovementFlags(recyclerView, holder);
    } else {
      return makeMovementFlags(0, 0);
    }
  }
}
