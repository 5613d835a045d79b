package com.sellara.polly.ui.login.account;

import com.sellara.polly.repo.AccountRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The work step of the logout, handed to UiHelper.runAsync together with the fragment's executor.
 * It calls AccountRepository.logout and touches no views.
 */
final class LogoutAction extends Lambda implements Function0 {
    public final void logout() {
        AccountRepository state = AccountFragment.access$getLoginState$p(this.listener.fragment);
        state.logout();
    }

    @Override
    public Object invoke() {
        this.logout();
        return Unit.INSTANCE;
    }

    LogoutAction(LogoutConfirmListener listener) {
        super(0);
        this.listener = listener;
    }

    final LogoutConfirmListener listener;
}
