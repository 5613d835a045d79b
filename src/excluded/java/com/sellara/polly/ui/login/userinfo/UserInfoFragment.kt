/*
 * Shows the signed-in user's avatar, nickname and gender as rows in a RecyclerView and edits them
 * through dialogs. The rows live in one mutable list that is rebuilt from User.info, and an
 * observer on User.info refreshes the adapter after each save. Nickname and gender changes call
 * vm.edit on a background executor, write the changed UserInfo back through User.setUserInfo on
 * success, and post a retry Snackbar to the main thread on failure. An avatar change takes two
 * activity results: the picked image is copied to a fixed temp file, cropped in CropActivity, then
 * uploaded with vm.editAvatar.
 */
package com.sellara.polly.ui.login.userinfo

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sellara.polly.R
import com.sellara.polly.dto.DataResult
import com.sellara.polly.dto.Gender
import com.sellara.polly.dto.UserInfo
import com.sellara.polly.ui.login.AccountViewModel
import com.sellara.polly.ui.login.userinfo.crop.CropActivity
import com.sellara.polly.util.User
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.util.concurrent.Executors
import kotlin.io.copyTo

class UserInfoFragment : Fragment() {
    /**
     * This same instance is handed to UserInfoAdapter, so reInitDataList clears and refills it in
     * place rather than replacing it. It holds mixed types: a Float 0f first, then the avatar,
     * nickname and gender models.
     */
    private  val list = ArrayList<Any>(10)
    internal lateinit var recycler: RecyclerView
    internal lateinit var loading: AlertDialog
    /**
     * Runs the blocking vm calls off the main thread; a cached pool lets overlapping saves run at
     * the same time.
     */
    private val executor = Executors.newCachedThreadPool()
    /**
     * Created without a Looper, so it binds to the constructing thread's looper; background
     * results are posted through it before any dialog or Snackbar is touched.
     */
    internal val handler = Handler()
    internal lateinit var vm: AccountViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Order matters: findView sets the lateinit recycler before initUi uses it, and
        // reInitDataList fills the list before the adapter is attached.
        val view = inflater.inflate(R.layout.fragment_user_info, container, false)
        findView(view)
        reInitDataList()
        initUi()
        return view.apply {
            initVm(this)
            bindObserver()
        }
    }

    private fun bindObserver() {
        User.info.observe(this, Observer {
            // Ignores updates before the rows exist and ignores a null user, which leaves the old
            // rows on screen.
            if (list.isEmpty() || it == null) return@Observer

            reInitDataList()
            recycler.adapter?.notifyDataSetChanged()
        })

        User.isLoginLiveData().observe(this, Observer {
            // Only an explicit false finishes the host activity; null and true do nothing.
            if (it == null || it == true)
                return@Observer

            if (it == false)
                activity?.finish()


        })
    }

    private fun initVm(view: View) {
        vm = ViewModelProviders.of(this).get(AccountViewModel::class.java)
    }

    private fun initUi() {
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.adapter = UserInfoAdapter(list)
        // Not cancelable, so the user cannot dismiss it during an upload; only saveAvatar's posted
        // callbacks close it.
        loading = AlertDialog.Builder(recycler.context)
            .setMessage(R.string.editing)
            .setCancelable(false)
            .create()
    }

    private fun reInitDataList() {
        // A null user still yields the rows, with null avatar and nickname and an "unknown"
        // gender.
        val it = User.info.value
        list.clear()
        list.add(0f)
        list.add(avatar(it))
        list.add(nickName(it))
        list.add(gender())
    }

    private fun avatar(it: UserInfo?) = ItemUserInfoAvatarVH.Model(
        "avatar",
        getString(R.string.avatar),
        it?.avatar
    ) { view: View, _: ItemUserInfoAvatarVH.Model ->
        onAvatarClick(view)
    }


    private fun onAvatarClick(view: View) {
        val items = arrayOf<CharSequence>(getString(R.string.photo_album))
        AlertDialog.Builder(view.context)
            .setItems(items) { _, which ->
                if (which == 0)
                    choosePic()
            }.show()
    }

    private fun choosePic() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "image/*"
        // The picked content comes back through onActivityResult under CHOOSE_PIC.
        startActivityForResult(intent, CHOOSE_PIC)
    }

    private fun nickName(it: UserInfo?) = ItemUserInfoVH.Model(
        "nick_name", getString(R.string.nick_name),
        it?.nickName
    ) { view: View, _: ItemUserInfoVH.Model ->
        onNickNameClick(view)
    }

    private fun gender() = ItemUserInfoVH.Model(
        "gender", getString(R.string.gender),
        getGender()
    ) { view: View, _: ItemUserInfoVH.Model ->
        onGenderClick(view)
    }

    private fun onGenderClick(view: View) {
        val info = User.info.value ?: return

        val items = arrayOf<CharSequence>(
            getString(R.string.unknown),
            getString(R.string.male),
            getString(R.string.female)
        )

        // The item order unknown/male/female matches getGender's 0/1/2 mapping, so the tapped
        // index is used directly as the gender value; tapping "female" gives which = 2 and calls
        // saveGender(2).
        AlertDialog.Builder(view.context).setSingleChoiceItems(
            items,
            info.gender
        ) { di, which ->
            saveGender(which)
            di.cancel()
        }.show()
    }

    @SuppressLint("InflateParams")
    private fun onNickNameClick(view: View) {
        // Null parent because the dialog supplies the container, which is why the inflate lint
        // warning is suppressed.
        val layout = layoutInflater.inflate(R.layout.edit_nick_name, null)
        val editText = layout.findViewById<AppCompatEditText>(R.id.nick_name)

        val dialog = AlertDialog.Builder(view.context)
            .setTitle(getString(R.string.set_your_nick_name))
            .setView(layout).setPositiveButton(getString(R.string.ok)) { _, _ ->
                saveNickName(editText.text)
            }.setNegativeButton(R.string.cancel, null)
            .create()

        val it = User.info.value
        editText.setText(it?.nickName)
        editText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Pressing Done on the keyboard closes the dialog and saves, the same as the OK
                // button.
                dialog.cancel()
                saveNickName(editText.text)
                return@setOnEditorActionListener true
            }

            return@setOnEditorActionListener false
        }
        dialog.show()
    }

    internal fun saveNickName(nickNameEditable: Editable?) {
        // No request is sent when there is no user, when the input is blank or when the name is
        // unchanged.
        val info = User.info.value ?: return
        if (nickNameEditable.isNullOrBlank())
            return
        val nickName = nickNameEditable.toString()
        if (nickName == info.nickName)
            return


        executor.execute {
            try {
                // The edit sends both fields, so the current gender goes along with the new name.
                val result = vm.edit(nickName, info.gender)
                if (result) {
                    // The shared UserInfo is changed in place and then set again, so the User.info
                    // observer rebuilds the rows.
                    info.nickName = nickName
                    User.setUserInfo(info)
                }
                sayResult(result, nickNameEditable)
            } catch (t: Throwable) {
                sayResult(false, nickNameEditable)
            }
        }
    }

    /**
     * Retry passes the same Editable from the dialog's field, so it resends whatever text that
     * field now holds.
     */
    private fun sayResult(result: Boolean, editable: Editable?) {
        handler.post {
            if (!result) {
                Snackbar.make(recycler, R.string.save_failed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry) {
                        saveNickName(editable)
                    }
                    .setActionTextColor(Color.YELLOW)
                    .show()
            }
        }
    }

    /**
     * Follows the same flow as saveNickName and sends the current nickname with the new gender.
     */
    internal fun saveGender(@Gender gender: Int) {
        val info = User.info.value ?: return
        if (gender == info.gender)
            return

        executor.execute {
            try {
                val result = vm.edit(info.nickName, gender)
                if (result) {
                    info.gender = gender
                    User.setUserInfo(info)
                }

                sayResult(result, gender)
            } catch (t: Throwable) {
                sayResult(false, gender)
            }
        }
    }


    /**
     * Overload chosen by the Int parameter; its retry repeats saveGender with the same value.
     */
    private fun sayResult(result: Boolean, @Gender gender: Int) {
        handler.post {
            if (!result) {
                Snackbar.make(recycler, R.string.save_failed, Snackbar.LENGTH_LONG)
                    .setAction(R.string.retry) {
                        saveGender(gender)
                    }
                    .setActionTextColor(Color.YELLOW)
                    .show()
            }
        }
    }

    /**
     * 1 maps to male and 2 to female; 0 and any other value show as unknown.
     */
    private fun getGender(): String {
        val info = User.info.value

        return if (info != null) {
            when (info.gender) {
                1 -> getString(R.string.male)
                2 -> getString(R.string.female)
                else -> getString(R.string.unknown)
            }
        } else {
            getString(R.string.unknown)
        }
    }

    private fun findView(view: View) {
        recycler = view.findViewById(R.id.recycler)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled picks or crops are dropped. TAKE_PIC has no branch, so a result under that
        // code is ignored.
        if (resultCode != Activity.RESULT_OK)
            return

        when (requestCode) {
            CHOOSE_PIC -> cropAvatar(data)
            CROP_SMALL_PICTURE -> saveAvatar()
        }


        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Uploads the same fixed path that cropAvatar handed to CropActivity, so the crop result must
     * be written back to that file.
     */
    private fun saveAvatar() {
        loading.show()
        executor.execute {
            val file =
                File(
                    Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES
                    ),
                    "polly_avatar_temp"
                )

            // A missing file is reported as a failed DataResult on the main thread, which also
            // offers a retry.
            if (!file.exists()) {
                handler.post {
                    loading.cancel()
                    sayResult(DataResult(false, null, null))
                }
                return@execute
            }

            val result = vm.editAvatar(file)
            // deleteOnExit only schedules removal when the process ends. After a failed upload the
            // file stays, so a retry can upload it again.
            if (result.succeeded) file.deleteOnExit()
            handler.post {
                loading.cancel()
                sayResult(result)
            }
        }
    }

    /**
     * On success the returned data becomes the avatar value; the failure Snackbar's retry runs the
     * whole upload again.
     */
    internal fun sayResult(result: DataResult<String>) {
        if (result.succeeded) {
            val it = User.info.value ?: return
            it.avatar = result.data
            User.setUserInfo(it)
        } else {
            Snackbar.make(recycler, R.string.save_failed, Snackbar.LENGTH_LONG)
                .setAction(R.string.retry) {
                    saveAvatar()
                }
                .setActionTextColor(Color.YELLOW)
                .show()
        }
    }

    private fun cropAvatar(origin: Intent?) {
        if (origin?.data == null) return

        // The picked content Uri is resolved to a file path by FileUtil.getPath, and the copy runs
        // on the main thread.
        val file = FileUtil.getPath(context!!, origin.data!!).run {
            File(this)
        }
        val tempFile =
            File(
                Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES
                ),
                "polly_avatar_temp"
            ).apply { deleteOnExit() }

        // Overwrite is true, so a temp file left from an earlier pick is replaced.
        file.copyTo(tempFile, true)

        val uri = Uri.fromFile(tempFile)
        startActivityForResult(CropActivity.newInstance(context!!, uri), CROP_SMALL_PICTURE)
    }


    /**
     * Request codes that onActivityResult uses to tell the picker result from the crop result.
     */
    companion object {
        const val CHOOSE_PIC = 0
        const val TAKE_PIC = 1
        const val CROP_SMALL_PICTURE = 2

        @JvmStatic
        fun newInstance() = UserInfoFragment()
    }
}
