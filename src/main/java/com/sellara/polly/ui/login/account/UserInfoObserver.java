/*
 * Puts each non-null UserInfo from the session into the header slot of the fragment's list and
 * redraws the whole list. It relies on buildItems having filled the list first; with fewer than
 * two entries, the set call throws IndexOutOfBoundsException. Null values are ignored.
 */
package com.sellara.polly.ui.login.account;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.UserInfo;

import org.jetbrains.annotations.Nullable;

final class UserInfoObserver<T> implements Observer<UserInfo> {
    @Override
    public final void onChanged(@Nullable UserInfo it) {
        if (it == null) {
            return;
        } else {
            // index 1 is the user header row
            AccountFragment.access$getItems$p(this.fragment).set(1, it);
            RecyclerView.Adapter adapter = AccountFragment.access$getRecycler$p(this.fragment).getAdapter();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }

        }
    }

    UserInfoObserver(AccountFragment fragment) {
        this.fragment = fragment;
    }

    final AccountFragment fragment;
}
