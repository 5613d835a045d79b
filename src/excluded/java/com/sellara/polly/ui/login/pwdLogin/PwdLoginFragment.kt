/*
 * Hosts the password login and register form. It builds a LoginPage over the inflated scroll view
 * and wires the page's login and register callbacks to AccountViewModel requests. It then reacts
 * to the login and register state LiveData: success closes the host activity, and failure is
 * passed back to the page to show. Feed ids are loaded on a background thread and attached to each
 * request.
 */
package com.sellara.polly.ui.login.pwdLogin

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.sellara.polly.R
import com.sellara.polly.dto.Status
import com.sellara.polly.ui.login.AccountViewModel
import com.sellara.polly.ui.subscription.SubscriptionViewModel
import com.sellara.polly.util.DbFac
import java.util.concurrent.Executors

class PwdLoginFragment : Fragment() {

	private lateinit var _vm: AccountViewModel
	private lateinit var _loginPage: LoginPage
	private var _subVm: SubscriptionViewModel? = null
	private val database = DbFac.db.feedDao()
	private var _feedIds: List<Int>? = null
	private val _handler = Handler()
	private val _executor = Executors.newCachedThreadPool()!!

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val view = inflater.inflate(R.layout.fragment_pwd_login, container, false)
		val scrollView = view.findViewById<View>(R.id.scrollView)
		initUi(scrollView)
		initVM()
		bindObservers()
		initLoad()
		return view
	}

	private fun initLoad() {
		// The ids stay null until this read completes; the click callbacks attach whatever value
		// _feedIds holds at click time.
		_executor.execute {
			_feedIds = database.allIds()
		}
	}

	private fun bindObservers() {
		_vm.loginState.observe(this, Observer {
			// Null states are skipped, and only SUCCEEDED and FAILED cause any action.
			it ?: return@Observer
			when (it.status) {
				Status.SUCCEEDED -> loginSucceeded()
				Status.FAILED -> _loginPage.errorPwd()
			}
		})
		_vm.registerState.observe(this, Observer {
			it ?: return@Observer
			when (it.status) {
				Status.SUCCEEDED -> loginSucceeded()
				Status.FAILED -> {
					val msg = it.msg
					// A registration failure without a message from the view model shows the
					// generic network error text instead.
					if (msg == null) {
						_loginPage.errorName(getString(R.string.network_error))
					} else
						_loginPage.errorName(msg)
				}
			}
		})
	}

	private fun loginSucceeded() {
		// Finishes the host activity 100 ms later on the main-thread handler; if the fragment has
		// been detached by then, activity is null and nothing happens.
		_handler.postDelayed({ activity?.finish() }, 100)
	}

	private fun initVM() {
		_vm = ViewModelProviders.of(this).get(AccountViewModel::class.java)
		_subVm = ViewModelProviders.of(this).get(SubscriptionViewModel::class.java)
	}

	private fun initUi(view: View) {
		// The third callback, for a forgotten password, does nothing here.
		_loginPage = LoginPage(view, { loginVm ->
			loginVm.setFeedIds(_feedIds)
			_vm.requestLogin(loginVm)
		}, { loginVm ->
			loginVm.setFeedIds(_feedIds)
			_vm.requestRegister(loginVm)
		}, {

		})
	}


	companion object {
		@JvmStatic
		fun newInstance(): PwdLoginFragment {
			return PwdLoginFragment()
		}
	}
}
