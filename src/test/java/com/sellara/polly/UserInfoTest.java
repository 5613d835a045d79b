package com.sellara.polly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.sellara.polly.dto.LoginVm;
import com.sellara.polly.dto.UserInfo;
import com.sellara.polly.repo.AccountRepository;
import com.sellara.polly.repo.UserSession;
import com.sellara.polly.ui.login.userinfo.UserInfoActivity;
import com.sellara.polly.ui.login.userinfo.crop.CropActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserInfoTest {
    static {
        TestServer.server.getClass();
    }

    @org.junit.Before
    public void freshSharedState() {
        TestServer.freshSharedState();
    }

    private static UserInfo user() {
        return UserSession.INSTANCE.getInfo().getValue();
    }

    private static View row(UserInfoActivity activity, int title) {
        RecyclerView list = activity.findViewById(R.id.recycler);
        String text = activity.getString(title);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView rowTitle = list.getChildAt(i).findViewById(R.id.title);
            if (rowTitle != null && text.contentEquals(rowTitle.getText())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void nicknameGenderAndACroppedAvatarAreSaved() throws Exception {
        AppStartTest.onExecutor(() -> AccountRepository.INSTANCE.register(new LoginVm("profile1", "secret1", Collections.emptyList())));
        AccountRepository.INSTANCE.refreshUserInfo();
        TestServer.waitFor(() -> user() != null);
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();

        row(activity, R.string.nick_name).performClick();
        AlertDialog nickDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) nickDialog.findViewById(R.id.nick_name)).setText("Reader");
        nickDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> "Reader".equals(user().getNickName()));

        row(activity, R.string.gender).performClick();
        AlertDialog genderDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(genderDialog.getListView()).performItemClick(1);
        TestServer.waitFor(() -> user().getGender() == 1);

        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        row(activity, R.string.avatar).performClick();
        AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(options.getListView()).performItemClick(0);
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        Intent cropIntent = Shadows.shadowOf(activity).getNextStartedActivity();
        CropActivity crop = Robolectric.buildActivity(CropActivity.class, cropIntent).setup().get();
        crop.findViewById(R.id.ok).performClick();
        assertTrue(crop.isFinishing());
        Shadows.shadowOf(activity).receiveResult(cropIntent, Activity.RESULT_OK, null);
        TestServer.waitFor(() -> user().getAvatar() != null);
        assertNotNull(user().getAvatar());
    }
}
