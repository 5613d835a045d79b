/*
 * Wraps the password login layout: it finds the user name and password fields, avatar, new-user
 * checkbox and two buttons, wires their listeners and loads a default avatar with Glide. A login
 * click validates the fields, disables the inputs and passes a LoginVm to the login or register
 * callback picked by the checkbox; the fragment later calls showError or showMessage, both of
 * which re-enable the inputs. Losing focus on either field runs that field's check, and the
 * checkbox switches the button between login and register styling. The package's listener classes
 * reach private members through the static accessors taking the instance as $this.
 */
package com.sellara.polly.ui.login.pwdLogin;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.sellara.polly.R;
import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.tasks.UiHelper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class LoginFormView {

  /**
   * Layout root supplied by the fragment, used for view lookups, string and color resources and
   * the Glide request.
   */
  @NotNull
  private final View rootView;
  private final AppCompatEditText userNameInput;
  private final AppCompatEditText passwordInput;
  private final ImageView avatarImage;
  private final AppCompatCheckBox newUserCheckBox;
  private final AppCompatButton loginButton;
  private final AppCompatButton forgetPwdButton;
  /**
   * The five interactive controls that setInputEnabled switches together; the avatar is not among
   * them.
   */
  private final ArrayList<View> inputViews;

  public LoginFormView(
      @NotNull View view,
      @NotNull Function1<? super LoginVm, Unit> onLoginClick,
      @NotNull Function1<? super LoginVm, Unit> onRegisterClick,
      @NotNull Function1<? super String, Unit> onForgetPwdClick) {

    Intrinsics.checkParameterIsNotNull(view, "view");
    Intrinsics.checkParameterIsNotNull(onLoginClick, "onLoginClick");
    Intrinsics.checkParameterIsNotNull(onRegisterClick, "onRegisterClick");
    Intrinsics.checkParameterIsNotNull(onForgetPwdClick, "onForgetPwdClick");
    rootView = view;

    View view1 = rootView.findViewById(R.id.txtUserName);
    // Each lookup is checked for null, so a layout missing any of these ids fails here with an
    // exception instead of at first use.
    Intrinsics.checkExpressionValueIsNotNull(view1, "view.findViewById(R.id.txtUserName)");
    userNameInput = (AppCompatEditText) view1;

    AppCompatEditText appCompatEditText = rootView.findViewById(R.id.txtPwd);
    Intrinsics.checkExpressionValueIsNotNull(appCompatEditText, "view.findViewById(R.id.txtPwd)");
    passwordInput = appCompatEditText;

    ImageView imageView = rootView.findViewById(R.id.avatar);
    Intrinsics.checkExpressionValueIsNotNull(imageView, "view.findViewById(R.id.avatar)");
    avatarImage = imageView;

    AppCompatCheckBox appCompatCheckBox = rootView.findViewById(R.id.checkNewUserRegister);
    Intrinsics.checkExpressionValueIsNotNull(
        appCompatCheckBox, "view.findViewById(R.id.checkNewUserRegister)");
    newUserCheckBox = appCompatCheckBox;

    AppCompatButton button = rootView.findViewById(R.id.btnLogin);
    Intrinsics.checkExpressionValueIsNotNull(button, "view.findViewById(R.id.btnLogin)");
    loginButton = button;

    AppCompatButton appCompatButton = rootView.findViewById(R.id.btnForgetPassword);
    Intrinsics.checkExpressionValueIsNotNull(
        appCompatButton, "view.findViewById(R.id.btnForgetPassword)");
    forgetPwdButton = appCompatButton;
    inputViews =
        CollectionsKt.arrayListOf(
            new View[] {userNameInput, passwordInput, newUserCheckBox, loginButton, forgetPwdButton});

    // Each listener holds a reference to this object and uses the static accessors below to reach
    // its private state.
    newUserCheckBox.setOnClickListener(new ModeToggleClickListener(this));

    userNameInput.setOnFocusChangeListener(new UserNameFocusListener(this));
    passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
    passwordInput.setOnEditorActionListener(new ImeDoneListener(this));
    // Both callbacks go to the single login button; LoginClickListener chooses between them at
    // click time from the checkbox.
    loginButton.setOnClickListener(new LoginClickListener(this, onLoginClick, onRegisterClick));
    forgetPwdButton.setOnClickListener(new ForgetPasswordClickListener(this, onForgetPwdClick));

    // Loads a fixed default avatar image into the avatar view, using the cross-fade options from
    // UiHelper.
    RequestBuilder<Drawable> requestBuilder =
        Glide.with(rootView)
            .load(
                "https://assets.example/logos/images/default_avatar_big.png");
    requestBuilder.transition(UiHelper.INSTANCE.getCrossFadeOptions());
    requestBuilder.into(avatarImage);
  }

  /**
   * Static bridge methods like this one let the listener classes in the package call private
   * members of the given instance.
   */
  public static final boolean validateInputOf(LoginFormView $this) {
    return $this.validateInput();
  }

  public static final AppCompatButton getLoginButton(LoginFormView $this) {
    return $this.loginButton;
  }

  public static final LoginVm getLoginVm(LoginFormView $this) {
    return $this.readLoginVm();
  }

  public static final boolean validatePasswordOf(LoginFormView $this) {
    return $this.validatePassword();
  }

  public static final boolean isLoginModeOf(LoginFormView $this) {
    return $this.isLoginMode();
  }

  public static final boolean validateUserNameOf(LoginFormView $this) {
    return $this.validateUserName();
  }

  public static final AppCompatEditText getUserNameInput(LoginFormView $this) {
    return $this.userNameInput;
  }

  public static final void showLoginMode(LoginFormView $this) {
    $this.showLoginButton();
  }

  public static final void showRegisterMode(LoginFormView $this) {
    $this.showRegisterButton();
  }

  /**
   * Re-enables the inputs before showing a short Snackbar anchored on the user name field, undoing
   * the lock set by LoginClickListener.
   */
  public final void showError(@NotNull String msg) {
    Intrinsics.checkParameterIsNotNull(msg, "msg");

    setInputEnabled(true);
    Snackbar.make(userNameInput, msg, Snackbar.LENGTH_SHORT).show();
  }

  public static final void setInputEnabledFor(LoginFormView $this, boolean enabled) {
    $this.setInputEnabled(enabled);
  }

  /**
   * Does the same as showError here: inputs are re-enabled and a short Snackbar is shown.
   */
  public final void showMessage(@NotNull String msg) {
    Intrinsics.checkParameterIsNotNull(msg, "msg");

    setInputEnabled(true);
    Snackbar.make(userNameInput, msg, Snackbar.LENGTH_SHORT).show();
  }

  private final boolean validateInput() {
    // True means invalid; because of the short-circuiting ||, the password is only checked when
    // the user name passes, so one attempt shows at most one message.
    return validateUserName() || validatePassword();
  }

  private final boolean validateUserName() {
    CharSequence username = userNameInput.getText();
    // Blank means empty or whitespace only, so "   " is rejected, but the name is not trimmed and
    // is sent exactly as typed.
    boolean nullOrEmpty = username == null || StringsKt.isBlank(username);
    if (nullOrEmpty) {
      String string = rootView.getResources().getString(R.string.user_name_is_required);

      Intrinsics.checkExpressionValueIsNotNull(
          string, "view.resources.getString\u2026ng.user_name_is_required)");
      showMessage(string);
      return true;
    }
    return false;
  }

  private final boolean validatePassword() {
    Editable text = passwordInput.getText();
    // The password is trimmed before the checks, so "  abc  " is measured as "abc".
    CharSequence username = text != null ? StringsKt.trim(text) : null;
    boolean emptyPwd = username == null || StringsKt.isBlank(username);
    if (emptyPwd) {
      String string = rootView.getResources().getString(R.string.pwd_is_required);

      Intrinsics.checkExpressionValueIsNotNull(
          string, "view.resources.getString(R.string.pwd_is_required)");
      showError(string);
      return true;
    }

    int length = username.length();

    // Minimum of 6 characters after trimming: "abcde" gives the pwd_need_6_chars message, "abcdef"
    // passes.
    if (length < 6) {
      String pwdShort = rootView.getResources().getString(R.string.pwd_need_6_chars);

      Intrinsics.checkExpressionValueIsNotNull(
          pwdShort, "view.resources.getString\u2026.string.pwd_need_6_chars)");
      showError(pwdShort);

      return true;
    }

    return false;
  }

  /**
   * A checked new-user box means register mode; unchecked means login mode.
   */
  private final boolean isLoginMode() {
    return !newUserCheckBox.isChecked();
  }

  /**
   * Reads both fields without trimming and throws NullPointerException when either Editable is
   * null; the callbacks then add feed ids to the returned object.
   */
  private final LoginVm readLoginVm() {
    Editable text = userNameInput.getText();
    if (text == null) {
      Intrinsics.throwNpe();
    }
    String string = text.toString();

    Editable editable = passwordInput.getText();
    if (editable == null) {
      Intrinsics.throwNpe();
    }

    return new LoginVm(string, editable.toString(), null);
  }

  private final void showLoginButton() {
    // Login styling sets the login label, a green tint and a visible forgot-password button.
    loginButton.setText(rootView.getResources().getString(R.string.login));
    loginButton.setBackgroundTintList(
        ColorStateList.valueOf(rootView.getResources().getColor(R.color.green_primary)));
    forgetPwdButton.setVisibility(View.VISIBLE);
  }

  private final void showRegisterButton() {
    // Register styling sets the register label, a blue tint, and hides the forgot-password button
    // with GONE so it takes no space.
    loginButton.setText(rootView.getResources().getString(R.string.register));
    loginButton.setBackgroundTintList(
        ColorStateList.valueOf(rootView.getResources().getColor(R.color.blue_primary)));
    forgetPwdButton.setVisibility(View.GONE);
  }

  /**
   * Applies the same enabled state to every view in inputViews.
   */
  private final void setInputEnabled(boolean enabled) {
    for (View view : inputViews) {

      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      view.setEnabled(enabled);
    }
  }
}
