/*
 * Rebuilds the fragment's rows when the session's user info changes, then redraws the whole list.
 */
package com.sellara.polly.ui.login.userinfo;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.UserInfo;

import org.jetbrains.annotations.Nullable;

final class UserInfoObserver<T> implements Observer<UserInfo> {
   final UserInfoFragment owner;

   @Override
   public final void onChanged(@Nullable UserInfo model) {
      // An empty list means onCreateView has not filled it yet, and a null user is skipped. In
      // both cases the current rows are left as they are.
      if(!UserInfoFragment.access$getItems$p(owner).isEmpty() && model != null) {
         UserInfoFragment.access$refreshItems(owner);
         RecyclerView.Adapter adapter = UserInfoFragment.getRecycler(owner).getAdapter();
         if(adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }

   }

   UserInfoObserver(UserInfoFragment owner) {
      this.owner = owner;
   }
}
