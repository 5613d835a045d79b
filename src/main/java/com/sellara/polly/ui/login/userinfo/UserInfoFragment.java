/*
 * Shows and edits the signed-in user's avatar, nickname and gender as rows of a RecyclerView,
 * using the current value of UserSession's info as the source. onCreateView builds the row list,
 * wraps it in an adapter and starts observing the session, so later info changes rebuild the same
 * list in place. Row clicks come back through small handler classes and static accessors. Edits
 * run on a cached thread pool, and postSetGender and postSetNickName return outcomes to the
 * fragment's thread through a Handler. Avatar editing chains a permission request, a gallery pick,
 * a copy, a crop and an upload, linked by request codes 0 and 2.
 */
package com.sellara.polly.ui.login.userinfo;

import kotlin.io.FilesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.R;
import com.sellara.polly.dto.DataResult;
import com.sellara.polly.dto.Gender;
import com.sellara.polly.dto.UserInfo;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.tasks.permission.PermissionUtils;
import com.sellara.polly.tasks.permission.request.CustomPermsTask;
import com.sellara.polly.ui.login.userinfo.crop.CropActivity;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class UserInfoFragment extends Fragment {
   /**
    * Assigned in findRecycler. setupRecycler and the accessors throw while it is still null.
    */
   private RecyclerView recycler;
   /**
    * Built in setupRecycler with the editing message and set not cancelable. It is shown while an
    * avatar upload runs.
    */
   private AlertDialog loadingDialog;
   private HashMap viewCache;
   /**
    * The adapter receives this list by reference. buildItems clears and refills this same list, so
    * the adapter sees the new rows after a notify.
    */
   private final ArrayList<Object> items = new ArrayList<>(10);
   private AccountRepository state = AccountRepository.INSTANCE;
   /**
    * Runs the gender, nickname and upload tasks off the UI thread, creating threads as needed.
    */
   private final ExecutorService executor = Executors.newCachedThreadPool();
   /**
    * Bound to the looper of the thread that constructs the fragment. The post methods use it to
    * get back onto that thread.
    */
   private final Handler handler = new Handler();
   public static final UserInfoFragment.Companion Companion = new UserInfoFragment.Companion(null);

   @Override
   public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
      // -1 is the platform's OK result. Any other result code returns early, which also skips the
      // super call.
      if(resultCode != -1) {
         return;
      }
      // Code 0 comes from openGallery and leads to the crop step. Code 2 comes from the crop
      // intent started in handlePickedImage and starts the upload.
      switch(requestCode) {
      case 0:
         this.handlePickedImage(data);
         break;
      case 2:
         this.startUpload();
      }

      super.onActivityResult(requestCode, resultCode, data);
   }

   @Override
   @Nullable
   public View onCreateView(@NotNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      View view = inflater.inflate(R.layout.fragment_user_info, container, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "view");
      // Order matters here. The recycler must be found before setupRecycler reads it, and the list
      // is filled before the adapter wraps it, so the first layout already has every row.
      this.findRecycler(view);
      this.buildItems();
      this.setupRecycler();
      this.onViewReady(view);
      // Observers are registered last, after the adapter exists, because an info change reaches
      // getRecycler and the adapter.
      this.observeViewModel();
      return view;
   }

   /**
    * Builds the avatar row from a user that may be null. A null user or a null avatar leaves the
    * image to AvatarItem's default.
    */
   private final AvatarViewHolder.AvatarItem createAvatarItem(UserInfo model) {
      String title = this.getString(R.string.avatar);
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.avatar)");
      String avatar = model != null ? model.getAvatar() : null;
      AvatarClickHandler action = new AvatarClickHandler(this);
      return new AvatarViewHolder.AvatarItem("avatar", title, avatar, action);
   }

   /**
    * Builds the nickname row. With no user the value is null and the row shows no text.
    */
   private final TextItemViewHolder.TextItem createNickNameItem(UserInfo model) {
      String title = this.getString(R.string.nick_name);
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.nick_name)");
      String nickName = model != null ? model.getNickName() : null;
      NickNameItemClickHandler action = new NickNameItemClickHandler(this);
      return new TextItemViewHolder.TextItem("nick_name", title, nickName, action);
   }

   /**
    * Builds the gender row. Its value is the localized label from getGenderLabel, not the raw
    * code.
    */
   private final TextItemViewHolder.TextItem createGenderItem() {
      String title = this.getString(R.string.gender);
      Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.gender)");
      String label = this.getGenderLabel();
      GenderItemClickHandler action = new GenderItemClickHandler(this);
      return new TextItemViewHolder.TextItem("gender", title, label, action);
   }

   /**
    * Maps the session's gender code to a label: 1 is male, 2 is female, and any other code or no
    * user gives unknown. For example, a code of 2 yields the female string.
    */
   private final String getGenderLabel() {
      UserInfo info = (UserInfo)UserSession.INSTANCE.getInfo().getValue();
      if(info != null) {
         Intrinsics.checkExpressionValueIsNotNull(info, "User.info.value ?: retur\u2026tString(R.string.unknown)");
         String label;
         switch(info.getGender()) {
         case 1:
            label = this.getString(R.string.male);
            Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.male)");
            break;
         case 2:
            label = this.getString(R.string.female);
            Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.female)");
            break;
         default:
            label = this.getString(R.string.unknown);
            Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.unknown)");
         }
         return label;
      }

      String label = this.getString(R.string.unknown);
      Intrinsics.checkExpressionValueIsNotNull(label, "getString(R.string.unknown)");
      return label;
   }

   private final void setupRecycler() {
      // Each read of recycler repeats the uninitialized check, so findRecycler must have run
      // first.
      RecyclerView view = this.recycler;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
         throw null;
      } else {
         Context context = this.getContext();
         view.setLayoutManager(new LinearLayoutManager(context));
         view = this.recycler;
         if(view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            throw null;
         } else {
            ArrayList<Object> list = this.items;
            view.setAdapter(new UserInfoAdapter(list));
            ViewGroup group = this.recycler;
            if(group == null) {
               Intrinsics.throwUninitializedPropertyAccessException("recycler");
               throw null;
            } else {
               // The loading dialog uses the recycler's context, so it can only be created once
               // the view exists. startUpload depends on it.
               Context dialogContext = group.getContext();
               AlertDialog dialog = (new AlertDialog.Builder(dialogContext)).setMessage(R.string.editing).setCancelable(false).create();
               Intrinsics.checkExpressionValueIsNotNull(dialog, "AlertDialog\n            \u2026                .create()");
               this.loadingDialog = dialog;
            }
         }
      }
   }

   private final void buildItems() {
      // Reads the session's info once so all three rows reflect the same snapshot.
      UserInfo model = (UserInfo)UserSession.INSTANCE.getInfo().getValue();
      // Clearing first keeps the list at exactly four entries however often it is rebuilt.
      this.items.clear();
      ArrayList<Object> list = this.items;
      // The first entry is a Float 0, not a row model. The list is typed Object so it can hold
      // that entry next to the two item types.
      list.add(Float.valueOf(0.0F));
      list.add(this.createAvatarItem(model));
      list.add(this.createNickNameItem(model));
      list.add(this.createGenderItem());
   }

   private final void onViewReady(View view) {
   }

   private final void observeViewModel() {
      // Both observers follow the view's lifecycle. Info changes rebuild the rows, and a login
      // state of false finishes the activity.
      UserSession.INSTANCE.getInfo().observe(this.getViewLifecycleOwner(), new UserInfoObserver<>(this));
      UserSession.INSTANCE.getIsLoginLiveData().observe(this.getViewLifecycleOwner(), new LoginFinishObserver<>(this));
   }

   /**
    * Offers a single choice, the photo album. The click handling lives in ConfirmDialogListener.
    */
   private final void showAvatarOptions(View view) {
      String[] options = new String[]{this.getString(R.string.photo_album)};
      (new AlertDialog.Builder(view.getContext())).setItems(options, new ConfirmDialogListener(this)).show();
   }

   /**
    * Asks for external storage write and read access through PermissionUtils, and the callback
    * then opens the avatar options for the clicked view. Both getActivity reads throw if the
    * fragment is detached.
    */
   private final void requestStoragePermission(View view, AvatarViewHolder.AvatarItem model) {
      PermissionUtils permissions = PermissionUtils.INSTANCE;
      FragmentActivity activity = this.getActivity();
      if(activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         Intrinsics.checkExpressionValueIsNotNull(activity, "this.activity!!");
         FragmentActivity taskActivity = this.getActivity();
         if(taskActivity == null) {
            Intrinsics.throwNpe();
            throw null;
         } else {
            Intrinsics.checkExpressionValueIsNotNull(taskActivity, "this.activity!!");
            String[] perms = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
            StoragePermissionCallback callback = new StoragePermissionCallback(this, view);
            permissions.requestPermissions(activity, new CustomPermsTask(taskActivity, perms, "", true, callback));
         }
      }
   }

   /**
    * Does nothing when there is no user.
    */
   private final void showGenderDialog(View view, TextItemViewHolder.TextItem model) {
      UserInfo info = (UserInfo)UserSession.INSTANCE.getInfo().getValue();
      if(info != null) {
         Intrinsics.checkExpressionValueIsNotNull(info, "User.info.value ?: return");
         // The option order matches the gender codes: index 0 is unknown, 1 is male and 2 is
         // female. This lets the current code preselect its own entry and lets the clicked index
         // be passed on as the new code.
         String[] options = new String[]{this.getString(R.string.unknown), this.getString(R.string.male), this.getString(R.string.female)};
         (new AlertDialog.Builder(view.getContext())).setSingleChoiceItems(options, info.getGender(), new GenderDialogClickListener(this)).show();
      }

   }

   /**
    * The value is the dialog index, used directly as a gender code. Picking the entry already
    * selected, say index 1 when the stored code is 1, queues nothing. Any other index hands the
    * current info and the new code to a GenderUpdateTask.
    */
   private final void setGender(@Gender int value) {
      UserInfo model = (UserInfo)UserSession.INSTANCE.getInfo().getValue();
      if(model != null) {
         Intrinsics.checkExpressionValueIsNotNull(model, "User.info.value ?: return");
         if(value != model.getGender()) {
            this.executor.execute(new GenderUpdateTask(this, model, value));
         }
      }

   }

   /**
    * Posts the outcome to the Handler so the follow-up runnable runs on the fragment's thread
    * rather than on the worker.
    */
   private final void postSetGender(boolean succeeded, @Gender int value) {
      this.handler.post(new SaveFailedSnackbarRunnable(this, succeeded, value));
   }

   /**
    * Drops null input, input flagged by the kotlin.text.StringsKt.a check, and names equal to the current one.
    * Only a changed name starts a save.
    */
   private final void setNickName(Editable value) {
      UserInfo model = (UserInfo)UserSession.INSTANCE.getInfo().getValue();
      if(model != null) {
         boolean blank;
         // isBlank treats whitespace-only text as blank, so input of three spaces is ignored just
         // like null.
         if(value != null && !StringsKt.isBlank(value)) {
            blank = false;
         } else {
            blank = true;
         }

         if(!blank) {
            // The name is converted to a String so the comparison with the stored nickname is by
            // content. For example, typing "Ann" when the stored name is "Ann" queues nothing.
            String newName = value.toString();
            if(!Intrinsics.areEqual((Object)newName, (Object)model.getNickName())) {
               // The task receives the new name, the current info and the original Editable.
               this.executor.execute(new NicknameUpdateTask(this, newName, model, value));
            }
         }
      }

   }

   /**
    * Works the same way as postSetGender, but carries the edited text instead of a code.
    */
   private final void postSetNickName(boolean succeeded, Editable value) {
      this.handler.post(new EditSaveFailedSnackbarRunnable(this, succeeded, value));
   }

   @SuppressLint({"InflateParams"})
   private final void showNickNameDialog(View view, TextItemViewHolder.TextItem model) {
      // Inflated without a parent, which the InflateParams suppression permits. The AlertDialog
      // provides the container.
      View dialogView = this.getLayoutInflater().inflate(R.layout.edit_nick_name, null);
      AppCompatEditText editText = (AppCompatEditText)dialogView.findViewById(R.id.nick_name);
      // OK hands the field to NickNameDialogClickListener, and cancel only closes the dialog.
      AlertDialog alertDialog = (new AlertDialog.Builder(view.getContext())).setTitle(this.getString(R.string.set_your_nick_name)).setView(dialogView).setPositiveButton(this.getString(R.string.ok), new NickNameDialogClickListener(this, editText)).setNegativeButton(R.string.cancel, null).create();
      Intrinsics.checkExpressionValueIsNotNull(alertDialog, "AlertDialog.Builder(view\u2026                .create()");
      UserInfo info = (UserInfo)UserSession.INSTANCE.getInfo().getValue();
      // The field is pre-filled with the current nickname. With no user it starts empty.
      editText.setText(info != null ? info.getNickName() : null);
      // The done key also submits, through NickNameEditorActionListener, which needs the built
      // dialog in order to close it.
      editText.setOnEditorActionListener(new NickNameEditorActionListener(this, alertDialog, editText));
      alertDialog.show();
   }

   private final void findRecycler(View view) {
      // Throws if the layout has no recycler view, so the field is never left null after this.
      View found = view.findViewById(R.id.recycler);
      Intrinsics.checkExpressionValueIsNotNull(found, "view.findViewById(R.id.recycler)");
      this.recycler = (RecyclerView)found;
   }

   private final void startUpload() {
      // Requires setupRecycler to have created the dialog. The dialog is shown before the upload
      // task is queued, and because it is not cancelable the screen stays blocked until the dialog
      // is dismissed.
      Dialog dialog = this.loadingDialog;
      if(dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loading");
         throw null;
      } else {
         dialog.show();
         this.executor.execute(new AvatarUploadTask(this));
      }
   }

   private final void handleSaveResult(DataResult<String> result) {
      // On success, the returned data becomes the avatar of the current info, which is then saved
      // through UserSession. With no user, the result is dropped.
      if(result.getSucceeded()) {
         UserInfo info = (UserInfo)UserSession.INSTANCE.getInfo().getValue();
         if(info == null) {
            return;
         }

         Intrinsics.checkExpressionValueIsNotNull(info, "User.info.value ?: return");
         info.setAvatar(result.getData());
         UserSession.INSTANCE.saveUser(info);
      } else {
         // On failure, a long snackbar with a yellow retry action is shown on the recycler.
         RecyclerView view = this.recycler;
         if(view != null) {
            // Retry goes through SaveButtonClickListener.
            Snackbar.make(view, R.string.save_failed, Snackbar.LENGTH_LONG).setAction(R.string.retry, new SaveButtonClickListener(this)).setActionTextColor(Color.YELLOW).show();
         } else {
            Intrinsics.throwUninitializedPropertyAccessException("recycler");
            throw null;
         }
      }
   }

   private final void openGallery() {
      // Requests any image type through a content picker. The result comes back to
      // onActivityResult under code 0.
      Intent intent = new Intent("android.intent.action.GET_CONTENT");
      intent.setType("image/*");
      this.startActivityForResult(intent, 0);
   }

   private final void handlePickedImage(Intent result) {
      // A missing intent or URI ends silently. A URI that can't be resolved to a file path shows
      // the failure snackbar.
      if(result != null) {
         Uri data = result.getData();
         if(data != null) {
            // A detached fragment has no context and throws here.
            Context context = this.getContext();
            if(context == null) {
               Intrinsics.throwNpe();
               throw null;
            } else {
               String source = ShareManagerInitializer.getPathFromUri(context, data);
               if(source == null) {
                  this.showPickFailed();
                  return;
               }
               File sourceFile = new File(source);
               // The picked image is copied to a fixed file name in the public Pictures directory
               // so the crop step works on a file URI. The copy overwrites any earlier temp file
               // and uses an 8192-byte buffer.
               File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
               File file = new File(picturesDir, "polly_avatar_temp");
               file.deleteOnExit();
               try {
                  FilesKt.copyTo(sourceFile, file, true, 8192);
               } catch (Exception e) {
                  this.showPickFailed();
                  return;
               }
               Uri fileUri = Uri.fromFile(file);
               Intrinsics.checkExpressionValueIsNotNull(fileUri, "Uri.fromFile(file)");
               CropActivity.Companion crop = CropActivity.Companion;
               Context cropContext = this.getContext();
               if(cropContext == null) {
                  Intrinsics.throwNpe();
                  throw null;
               } else {
                  Intrinsics.checkExpressionValueIsNotNull(cropContext, "context!!");
                  // The crop result arrives as code 2, which starts the upload.
                  this.startActivityForResult(crop.createIntent(cropContext, fileUri), 2);
               }
            }
         }
      }

   }

   private void showPickFailed() {
      // Unlike the accessors, this method checks for a null recycler and does nothing in that
      // case.
      if(this.recycler != null) {
         Snackbar.make(this.recycler, R.string.save_failed, Snackbar.LENGTH_LONG).show();
      }
   }

   public void _$_clearFindViewByIdCache() {
      if(this.viewCache != null) {
         this.viewCache.clear();
      }

   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
      // Clears the cached views once the view is gone, so none of them outlive it.
      this._$_clearFindViewByIdCache();
   }

   /**
    * Static accessors from here down give the package's listener, observer and task classes access
    * to private members. The recycler and loading dialog accessors throw while those fields are
    * unset.
    */
   public static final void invokeOpenGallery(UserInfoFragment fragment) {
      fragment.openGallery();
   }

   public static final Handler getHandler(UserInfoFragment fragment) {
      return fragment.handler;
   }

   public static final ArrayList access$getItems$p(UserInfoFragment fragment) {
      return fragment.items;
   }

   public static final AlertDialog getLoadingDialog(UserInfoFragment fragment) {
      AlertDialog dialog = fragment.loadingDialog;
      if(dialog == null) {
         Intrinsics.throwUninitializedPropertyAccessException("loading");
         throw null;
      } else {
         return dialog;
      }
   }

   public static final RecyclerView getRecycler(UserInfoFragment fragment) {
      RecyclerView view = fragment.recycler;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("recycler");
         throw null;
      } else {
         return view;
      }
   }

   public static final AccountRepository getState(UserInfoFragment fragment) {
      return fragment.state;
   }

   /**
    * Only rebuilds the list. Callers must notify the adapter afterwards, as UserInfoObserver does.
    */
   public static final void access$refreshItems(UserInfoFragment fragment) {
      fragment.buildItems();
   }

   public static final void invokeStartUpload(UserInfoFragment fragment) {
      fragment.startUpload();
   }

   public static final void access$requestStoragePermission(UserInfoFragment fragment, View view, AvatarViewHolder.AvatarItem model) {
      fragment.requestStoragePermission(view, model);
   }

   public static final void access$showNickNameDialog(UserInfoFragment fragment, View view, TextItemViewHolder.TextItem model) {
      fragment.showNickNameDialog(view, model);
   }

   public static final void access$showGenderDialog(UserInfoFragment fragment, View view, TextItemViewHolder.TextItem model) {
      fragment.showGenderDialog(view, model);
   }

   public static final void access$setGender(UserInfoFragment fragment, @Gender int value) {
      fragment.setGender(value);
   }

   public static final void access$setNickName(UserInfoFragment fragment, Editable value) {
      fragment.setNickName(value);
   }

   public static final void invokeHandleSaveResult(UserInfoFragment fragment, DataResult result) {
      fragment.handleSaveResult(result);
   }

   public static final void access$showAvatarOptions(UserInfoFragment fragment, View view) {
      fragment.showAvatarOptions(view);
   }

   public static final void invokeSetNickNameAsync(UserInfoFragment fragment, boolean succeeded, Editable value) {
      fragment.postSetNickName(succeeded, value);
   }

   public static final void invokeSetGenderAsync(UserInfoFragment fragment, boolean succeeded, @Gender int value) {
      fragment.postSetGender(succeeded, value);
   }

   public static final class Companion {
      @NotNull
      public final UserInfoFragment newInstance() {
         return new UserInfoFragment();
      }

      private Companion() {
      }

      public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
         this();
      }
   }
}
