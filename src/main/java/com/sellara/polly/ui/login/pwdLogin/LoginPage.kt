/*
 * Drives the login form views. A checkbox switches between login and register modes, the inputs
 * are validated, and a LoginVm built from the fields goes to whichever callback matches the mode.
 * Submitting disables every control in controlList, and only errorName or errorPwd enables them
 * again. The validators return true when they found an error, and they have already shown it by
 * then.
 */
package com.sellara.polly.ui.login.pwdLogin

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatEditText
import com.sellara.polly.R
import com.sellara.polly.dto.LoginVm
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.snackbar.Snackbar

class LoginPage(val view: View,
                onLoginClick: (LoginVm) -> Unit,
                onRegisterClick: (LoginVm) -> Unit,
                onForgetPwdClick: (String?) -> Unit) {

	private val txtUserName: AppCompatEditText = view.findViewById(R.id.txtUserName)
	private val txtPwd: AppCompatEditText = view.findViewById(R.id.txtPwd)
	private val avatar: ImageView = view.findViewById(R.id.avatar)
	private val checkNewUserRegister: AppCompatCheckBox = view.findViewById(R.id.checkNewUserRegister)
	private val btnLogin: AppCompatButton = view.findViewById(R.id.btnLogin)
	private val btnForgetPassword: AppCompatButton = view.findViewById(R.id.btnForgetPassword)
	/**
	 * Login mode is the unchecked state of the register checkbox.
	 */
	val currentIsLogin: Boolean
		get() = !checkNewUserRegister.isChecked
	private val controlList = arrayListOf<View>(
		txtUserName, txtPwd, checkNewUserRegister, btnLogin, btnForgetPassword)

	/**
	 * A new object is built on each read from the current, untrimmed field text, with null as its
	 * third value.
	 */
	private val loginVm: LoginVm
		get() = LoginVm(txtUserName!!.text!!.toString(), txtPwd!!.text!!.toString(), null)

	init {
		// The checkbox toggles before its click listener runs, so a box that is now checked
		// switches to register styling.
		checkNewUserRegister.setOnClickListener {
			if (!currentIsLogin)
				showRegister()
			else
				showLogin()
		}

		// Checking on focus loss shows an error snackbar before any submit.
		txtUserName.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				checkUserName()
			}
		}
		txtPwd.setOnFocusChangeListener { _, hasFocus ->
			if (!hasFocus) {
				checkPwd()
			}
		}

		// IME "done" action submits the form
		txtPwd.setOnEditorActionListener { _, actionId, _ ->
			when (actionId) {
				6 -> {
					btnLogin!!.callOnClick()
					true
				}
				else -> false
			}
		}

		btnLogin.setOnClickListener {
			// A validation error leaves the form enabled, and no callback is called.
			if (check()) return@setOnClickListener
			// Controls stay disabled until errorName or errorPwd enables them again.
			enableAll(false)
			if (currentIsLogin) {
				onLoginClick(loginVm)
			} else {
				onRegisterClick(loginVm)
			}
		}

		// Passes the untrimmed user name, or null if the field has no text.
		btnForgetPassword.setOnClickListener { onForgetPwdClick(txtUserName.text?.toString()) }


		Glide.with(view).load("https://assets.example/images/default_avatar_big.png")
			.transition(DrawableTransitionOptions.withCrossFade())
			.into(avatar)
	}


	private fun showLogin() {
		btnLogin.text = view.resources.getString(R.string.login)
		btnLogin.backgroundTintList = ColorStateList.valueOf(view.resources!!.getColor(R.color.green_primary))
		btnForgetPassword.visibility = View.VISIBLE
	}

	private fun showRegister() {
		btnLogin.text = view.resources.getString(R.string.register)
		btnLogin.backgroundTintList = ColorStateList.valueOf(view.resources!!.getColor(R.color.blue_primary))
		btnForgetPassword.visibility = View.GONE
	}


	/**
	 * The parameter defaults to true, which is how the error methods restore the form.
	 */
	private fun enableAll(boolean: Boolean = true) {
		for (view in controlList) {
			view.isEnabled = boolean
		}
	}

	fun errorName(msg: String) {
		enableAll()
		Snackbar.make(txtUserName, msg, -1).show()
	}

	/**
	 * The fragment calls this with no argument for every failed login, which shows the combined
	 * name-or-password message.
	 */
	fun errorPwd(msg: String = view.resources.getString(R.string.name_or_pwd_error)) {
		enableAll()
		// The snackbar is anchored on the user-name field even for password errors.
		Snackbar.make(txtUserName, msg, -1).show()
	}


	private fun check(): Boolean {
		// The || short-circuits, so a bad name skips the password check and only one snackbar
		// appears. For example, an empty name with a 3-character password shows only the
		// name-required message.
		return checkUserName() || checkPwd()
	}

	private fun checkPwd(): Boolean {
		val text = txtPwd!!.text?.trim()
		when {
			text.isNullOrBlank() -> {
				val msg = view.resources.getString(R.string.pwd_is_required)
				errorPwd(msg)
			}
			// Length is measured after trimming, so " abc12 " counts as 5 characters and fails the
			// 6-character minimum.
			text.length < 6 -> {
				val msg = view.resources.getString(R.string.pwd_need_6_chars)
				errorPwd(msg)
			}
			else -> return false
		}
		// Reached only from the two error branches.
		return true
	}

	private fun checkUserName(): Boolean {
		val text = txtUserName!!.text?.trim()
		when {
			// The name is only checked for blankness, with no length rule.
			text.isNullOrBlank() -> {
				val msg = view.resources.getString(R.string.user_name_is_required)
				errorName(msg)
				return true
			}
			else -> return false
		}
	}


}
