package com.selmevia.dohaexchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.selmevia.dohaexchange.activities.RegisterActivity;
import com.selmevia.dohaexchange.activities.UploadDocumentActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Job 7: KYC documents captured and uploaded as one chain. */
public class KycUploadTest extends AppTestSupport {

    @Before
    public void camera() {
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            info.activityInfo.packageName = "com.example.camera";
            info.activityInfo.name = "Camera";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
    }

    @Test
    public void capturedDocumentsUploadAsOneChainThenRegisterOpens() throws Exception {
        UploadDocumentActivity upload = launch(signIn(KYC_MOBILE, KYC_ID_NO));
        byte[] front = capture(upload, R.id.addFrontID, "front");
        byte[] back = capture(upload, R.id.addBackID, "back");
        byte[] video = capture(upload, R.id.addVideoID, "video");

        click(upload, R.id.upload);
        cn.pedant.SweetAlert.SweetAlertDialog done = answeredAlert();
        assertEquals("Document upload successful", done.getContentText());
        assertEquals("1", session().getDocUploaded());
        assertArrayEquals(front, server.document("C1002", "IDFront"));
        assertArrayEquals(back, server.document("C1002", "IDBack"));
        assertArrayEquals(video, server.document("C1002", "IDVIDEO"));

        confirm(done);
        assertEquals(RegisterActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Taps the add button (the video one through its instructions dialog) and answers the camera
     * intent: the "camera" writes the file behind EXTRA_OUTPUT and returns RESULT_OK.
     */
    static byte[] capture(Activity activity, int addButton, String content) throws Exception {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(activity, addButton);
        if (addButton == R.id.addVideoID) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        }
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
        // The provider maps the Pictures dir to "pictures/": the uri ends with the file's name.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(file.toPath(), bytes);
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(output));
        return bytes;
    }
}
