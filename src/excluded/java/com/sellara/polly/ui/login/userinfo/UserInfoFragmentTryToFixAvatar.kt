/*
 * Shows the signed-in user's profile as a list (a Float entry, then avatar, nick name and gender
 * rows) built from User.info, and lets the user edit it through dialogs. Nick name and gender
 * edits call vm.edit on a single-thread executor. On success they write the new value into the
 * UserInfo and republish it with User.setUserInfo, which the User.info observer turns into a
 * rebuilt list and an adapter refresh. Failures are posted to the main thread as a Snackbar with a
 * retry action. Avatar changes chain three steps: choosePic starts an image picker,
 * onActivityResult hands the picked uri to corpAvatar, and the crop result goes to saveAvatar.
 */
package com.sellara.polly.ui.login.userinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.provider.MediaStore
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.Gender
import com.sellara.polly.dto.UserInfo
import com.sellara.polly.ui.login.AccountViewModel
import com.sellara.polly.util.User
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.concurrent.Executors
import kotlin.jvm.JvmStatic

class UserInfoFragmentTryToFixAvatar : Fragment() {
    
    companion object {
        /**
         * These values are startActivityForResult request codes, and CHOOSE_PIC and TAKE_PIC are
         * also compared with the item index in the avatar dialog. CROP_SMALL_PICTURE is used only
         * as a request code.
         */
        const val CHOOSE_PIC = 0
        const val TAKE_PIC = 1
        const val CROP_SMALL_PICTURE = 2
        
        @JvmStatic
        fun newInstance(): UserInfoFragmentTryToFixAvatar {
            return UserInfoFragmentTryToFixAvatar()
        }
        
    }
    
    /**
     * Assigned in initVm, then read from the executor thread by saveGender and saveNickName.
     */
    private lateinit var vm: AccountViewModel
    
    private lateinit var recycler: RecyclerView
    /**
     * Both are assigned only in choosePic. corpAvatar reads tempUri, so it must run after
     * choosePic on the same instance, or the lateinit access throws.
     */
    private lateinit var tempFile: File
    private lateinit var tempUri: Uri
    
    /**
     * This same instance is handed to UserInfoAdapter in initUi. reInitDataList mutates it in
     * place, and notifyDataSetChanged then redraws from it.
     */
    private val list = ArrayList<Any>(10)
    
    /**
     * One thread, so edits run one at a time in the order they were submitted.
     */
    private val executor = Executors.newSingleThreadExecutor()
    /**
     * A no-argument Handler binds to the looper of the thread that constructs the fragment. The
     * sayResult posts rely on that being the main thread.
     */
    private val handler = Handler()
    
    private lateinit var loading: AlertDialog
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_user_info, container, false)
        // recycler must be found before initUi, and the list filled before the adapter is created
        // from it. Observers are bound last.
        findView(view)
        reInitDataList()
        initUi()
        initVm(view)
        
        bindObserver()
        return view
    }
    
    /**
     * Both observers use the fragment as lifecycle owner, so they stop delivering once it is
     * destroyed.
     */
    private fun bindObserver() {
        User.info.observe(this) { info ->
            if (list.isNotEmpty() && info != null) {
                reInitDataList()
                recycler.adapter?.notifyDataSetChanged()
            }
        }
        
        User.isLoginLiveData().observe(this) { isLogin ->
            if (isLogin == true) return@observe
            // A null value is ignored. Only an explicit logout closes the host activity.
            if (isLogin == false) {
                activity?.finish()
            }
        }
    }
    
    private fun initVm(view: View) {
        vm = ViewModelProviders.of(this).get(AccountViewModel::class.java)
    }
    
    private fun initUi() {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = UserInfoAdapter(list)
        // Built from recycler's context and not cancelable by back or an outside tap.
        loading = AlertDialog.Builder(recycler.context)
            .setMessage(R.string.editing)
            .setCancelable(false)
            .create()
    }
    
    private fun reInitDataList() {
        val info = User.info.value
        // Clear first so repeated calls don't duplicate rows. Order: a Float entry at index 0,
        // then the avatar, nick name and gender rows.
        list.clear()
        list.add(0f)
        
        list.add(avatar(info))
        list.add(nickName(info))
        list.add(gender())
    }
    
    private fun avatar(info: UserInfo?): ItemUserInfoAvatarVH.Model {
        // The click reference hands onAvatarClick both the clicked view and this model.
        return ItemUserInfoAvatarVH.Model(
            "avatar",
            getString(R.string.avatar),
            info?.avatar,
            ::onAvatarClick)
    }
    
    private fun onAvatarClick(view: View, model: ItemUserInfoAvatarVH.Model) {
        // There is a single item, so which is always 0 and maps to CHOOSE_PIC.
        val items = arrayOf<CharSequence>(getString(R.string.photo_album))
        AlertDialog.Builder(view.context)
            .setItems(items) { _, which ->
                when (which) {
                    TAKE_PIC -> {
                    }
                    CHOOSE_PIC -> {
                        choosePic()
                    }
                    else -> {
                    }
                }
            }.show()
    }
    
    private fun nickName(info: UserInfo?): ItemUserInfoVH.Model {
        return ItemUserInfoVH.Model(
            "nick_name",
            getString(R.string.nick_name),
            info?.nickName,
            ::onNickNameClick)
    }
    
    private fun gender(): ItemUserInfoVH.Model {
        return ItemUserInfoVH.Model(
            "gender",
            getString(R.string.gender),
            getGender(),
            ::onGenderClick)
    }
    
    private fun onGenderClick(view: View, model: ItemUserInfoVH.Model) {
        // Without user info no dialog opens. The checked item is info.gender used as an index into
        // unknown, male, female. Gender 2 checks female, matching getGender's mapping.
        val info = User.info.value ?: return
        AlertDialog.Builder(view.context)
            .setSingleChoiceItems(arrayOf(getString(R.string.unknown), getString(R.string.male), getString(R.string.female)), info.gender) { dialog, which ->
                saveGender(which)
                // cancel closes the dialog once a choice has been saved or sent.
                dialog.cancel()
            }.show()
    }
    
    internal fun saveGender(@Gender gender: Int) {
        val info = User.info.value ?: return
        // An unchanged value sends no request.
        if (gender == info.gender) return
        executor.execute {
            // vm.edit runs on the executor, off the main thread. Info is only changed and
            // republished on success, and any thrown error counts as a failure.
            try {
                // info is the object read from User.info.value when saveGender was called. Only
                // after success is its gender changed, and that same object is then republished.
                val isSuccess = vm.edit(info.nickName, gender)
                if (isSuccess) {
                    info.gender = gender
                    User.setUserInfo(info)
                }
                // The Int argument selects the gender overload of sayResult.
                sayResult(isSuccess, gender)
            } catch (e: Throwable) {
                sayResult(false, gender)
            }
        }
    }
    
    private fun sayResult(result: Boolean, gender: Int) {
        // Posted through handler because Snackbar touches views. Success shows nothing; the retry
        // action resends the same value.
        handler.post {
            // nothing
            if (result) return@post
            Snackbar.make(recycler, R.string.save_failed, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry) { saveGender(gender) }
                .setActionTextColor(Color.YELLOW)
                .show()
        }
    }
    
    @SuppressLint("InflateParams")
    private fun onNickNameClick(view: View, model: ItemUserInfoVH.Model) {
        // Inflated with a null root, since the AlertDialog supplies the parent, hence the lint
        // suppression.
        val editView = layoutInflater.inflate(R.layout.edit_nick_name, null)
        val editNickName = editView.findViewById<AppCompatEditText>(R.id.nick_name)
        // The positive button saves whatever text the field holds when it is pressed.
        val dialog = AlertDialog.Builder(view.context)
            .setTitle(getString(R.string.set_your_nick_name))
            .setView(editView)
            .setPositiveButton(getString(R.string.ok)) { _, _ ->
                saveNickName(editNickName.text)
            }.setNegativeButton(R.string.cancel, null)
            .create()
        
        val info = User.info.value
        // Prefilled with the current nick name. The field stays empty when info is null.
        editNickName.setText(info?.nickName)
        // Done closes the dialog and saves, the same as the positive button. Returning true
        // consumes the action.
        editNickName.setOnEditorActionListener { _, actionId, event ->
            if (EditorInfo.IME_ACTION_DONE == actionId) {
                dialog.cancel()
                saveNickName(editNickName.text)
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }
        dialog.show()
    }
    
    internal fun saveNickName(nickNameEditable: Editable?) {
        val info = User.info.value ?: return
        // Null or whitespace-only input is dropped without a request.
        if (nickNameEditable.isNullOrBlank()) return
        // The text is taken here, before the executor runs, so later typing does not change what
        // is sent.
        val nickName = nickNameEditable.toString()
        // The comparison is case-sensitive, so "Ann" against "ann" still sends a request.
        if (nickName == info.nickName) return
        executor.execute {
            try {
                // The current gender is sent unchanged, so only the nick name is edited.
                val isSuccess = vm.edit(nickName, info.gender)
                if (isSuccess) {
                    info.nickName = nickName
                    User.setUserInfo(info)
                }
                // The Editable argument selects the nick name overload. The retry passes this same
                // Editable, so it resends whatever text the object holds at that moment.
                sayResult(isSuccess, nickNameEditable)
            } catch (e: Throwable) {
                sayResult(false, nickNameEditable)
            }
        }
    }
    
    private fun sayResult(result: Boolean, editable: Editable?) {
        // Like the gender overload, it posts to the main thread and stays silent on success.
        handler.post {
            if (result) return@post
            Snackbar.make(recycler, R.string.save_failed, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry) { saveNickName(editable) }
                .setActionTextColor(Color.YELLOW)
                .show()
        }
    }
    
    private fun getGender(): String {
        val info = User.info.value
        return if (info != null) {
            when (info.gender) {
                // Any value other than 1 or 2 is shown as unknown.
                1 -> getString(R.string.male)
                2 -> getString(R.string.female)
                else -> getString(R.string.unknown)
            }
        } else {
            getString(R.string.unknown)
        }
    }
    
    private fun findView(view: View) {
        // Must run before anything reads the lateinit recycler.
        recycler = view.findViewById(R.id.recycler)
    }
    
    /**
     * On success the avatar comes from result.data. The retry action resubmits the same intent.
     */
    private fun sayResult(result: DataResult<String>, file: Intent?) {
        // Unlike the other overloads this one does not post through handler. Since it touches
        // views, callers must already be on the main thread.
        if (result.succeeded) {
            // With no user info, a successful result is dropped without any message.
            val info = User.info.value ?: return
            info.avatar = result.data
            User.setUserInfo(info)
        } else {
            Snackbar.make(recycler, R.string.save_failed, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry) { saveAvatar(file) }
                .setActionTextColor(Color.YELLOW)
                .show()
        }
    }
    
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed pickers return here and are ignored.
        if (Activity.RESULT_OK != resultCode) return
        // CHOOSE_PIC passes the picked content uri on to cropping, and CROP_SMALL_PICTURE passes
        // the whole result intent to saveAvatar.
        when (requestCode) {
            TAKE_PIC -> {
                
            }
            
            CHOOSE_PIC ->
                corpAvatar(data?.data)
            
            CROP_SMALL_PICTURE ->
                saveAvatar(data)
        }
        
        super.onActivityResult(requestCode, resultCode, data)
    }
    
    private fun choosePic() {
        // The path is fixed, so each call reuses the same file in the public DCIM directory.
        tempFile = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
            "polly_avatar_temp.jpg")
        
        // mkdir creates only one missing directory level.
        if (!tempFile.parentFile.exists())
            tempFile.parentFile.mkdir()
        // The file is removed only when the VM exits normally.
        tempFile.deleteOnExit()
        
        tempUri = if (Build.VERSION.SDK_INT >= 24) {
            FileProvider.getUriForFile(context!!, "com.sellara.polly.provider",
                tempFile)
        } else {
            Uri.fromFile(tempFile)
        }
        
        // The picker returns the chosen image's uri in data.data. corpAvatar crops that uri, while
        // tempUri is only the output target.
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
            putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        }
        
        startActivityForResult(intent, CHOOSE_PIC)
    }
    
    private fun corpAvatar(imageUri: Uri?) {
        val intent = Intent("com.android.camera.action.CROP").apply {
            setDataAndType(imageUri, "image/*")
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            // Crop to a 1:1 square scaled to 200x200. With return-data false the result is written
            // to tempUri instead of being returned as a bitmap in the intent.
            putExtra("crop", "true")
            putExtra("aspectX", 1)
            putExtra("aspectY", 1)
            putExtra("outputX", 200)
            putExtra("outputY", 200)
            putExtra("return-data", false)
            putExtra(MediaStore.EXTRA_OUTPUT, tempUri)
            putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString())
        }
        // MATCH_DEFAULT_ONLY lists the activities that an implicit startActivityForResult with
        // this intent could resolve to.
        val resInfoList =
            context!!.packageManager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY)
        
        // Let every crop activity read and write the temp file
        for (resolveInfo in resInfoList) {
            val packageName = resolveInfo.activityInfo.packageName
            context!!.grantUriPermission(packageName, tempUri,
                Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        try {
            startActivityForResult(intent, CROP_SMALL_PICTURE)
        } catch (e: ActivityNotFoundException) {
            // If no activity handles the crop action, a message is shown with no retry action.
            Snackbar.make(recycler, R.string.save_failed, Snackbar.LENGTH_LONG).show()
        }
    }
    
    private fun saveAvatar(data: Intent?) {
    }
    
}
