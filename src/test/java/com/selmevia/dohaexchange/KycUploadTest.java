/*
 * Runs the KYC document screen through capture and upload. A camera app is registered before each
 * test. capture() taps an add button, writes bytes to the file named in the camera intent and
 * returns RESULT_OK. The upload button then sends front, back and video in a chain. Tests check
 * each document's status text and retry button after a refusal, and that DocUploaded stays unset
 * while a document is failed. They also check that a capture survives the screen being recreated,
 * and the 600 ms tap window used by UploadDocumentActivity and EKYCFragment.
 */
package com.selmevia.dohaexchange;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.selmevia.dohaexchange.activities.RegisterActivity;
import com.selmevia.dohaexchange.activities.UploadDocumentActivity;
import com.selmevia.dohaexchange.fragments.EKYCFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** KYC documents captured and uploaded as one chain. */
public class KycUploadTest extends AppTestSupport {

    @Before
    public void installCamera() {
        // Registered before every test so the image and video capture intents have an app to
        // resolve to.
        cameraApp();
    }

    /** A camera app that answers the image and video capture intents. */
    static void cameraApp() {
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE}) {
            ResolveInfo info = new ResolveInfo();
            info.activityInfo = new ActivityInfo();
            // Resolution only needs a package and class name; Robolectric starts nothing from
            // them.
            info.activityInfo.packageName = "com.example.camera";
            info.activityInfo.name = "Camera";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(action), info);
        }
    }

    @Test
    public void capturedDocumentsUploadAsOneChainThenRegisterOpens() throws Exception {
        // signIn for the KYC customer returns the upload screen's intent, which launch starts.
        UploadDocumentActivity upload = launch(signIn(KYC_MOBILE, KYC_ID_NO));
        File front = capture(upload, R.id.addFrontID, "front".getBytes(StandardCharsets.UTF_8));
        File back = capture(upload, R.id.addBackID, "back".getBytes(StandardCharsets.UTF_8));
        File video = capture(upload, R.id.addVideoID, "video".getBytes(StandardCharsets.UTF_8));

        // One tap uploads all three documents in turn, and the success alert follows the last one.
        click(upload, R.id.upload);
        cn.pedant.SweetAlert.SweetAlertDialog done = answeredAlert();
        assertEquals("Document upload successful", done.getContentText());
        assertEquals("1", session().getDocUploaded());
        // The server keeps each upload by customer code and document kind, so each is compared
        // with the bytes the camera wrote.
        assertArrayEquals(Files.readAllBytes(front.toPath()), server.document("C1002", "IDFront"));
        assertArrayEquals(Files.readAllBytes(back.toPath()), server.document("C1002", "IDBack"));
        assertArrayEquals(Files.readAllBytes(video.toPath()), server.document("C1002", "IDVIDEO"));

        confirm(done);
        // Confirming the success alert starts RegisterActivity.
        assertEquals(RegisterActivity.class.getName(), shadowOf(upload).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedVideoIsRetriedAndThenFinishesTheChain() throws Exception {
        // The video below is 11 * 1024 * 1024 = 11,534,336 bytes.
        UploadDocumentActivity upload = launch(signIn(KYC_MOBILE, KYC_ID_NO));
        capture(upload, R.id.addFrontID, "front".getBytes(StandardCharsets.UTF_8));
        capture(upload, R.id.addBackID, "back".getBytes(StandardCharsets.UTF_8));
        // Over the stand-in's 10 MB bound for videos.
        File video = capture(upload, R.id.addVideoID, new byte[11 * 1024 * 1024]);

        // Front and back succeed and the video is refused: its status reads Upload failed, a retry
        // shows, upload stays enabled and DocUploaded stays unset.
        click(upload, R.id.upload);
        TextView videoStatus = upload.findViewById(R.id.videoIDStatus);
        waitFor(() -> videoStatus.getVisibility() == View.VISIBLE);
        assertEquals("Upload failed", videoStatus.getText().toString());
        assertEquals("Upload Success", ((TextView) upload.findViewById(R.id.frontIDStatus)).getText().toString());
        assertEquals("Upload Success", ((TextView) upload.findViewById(R.id.backIDStatus)).getText().toString());
        assertEquals(View.VISIBLE, upload.findViewById(R.id.videoRefresh).getVisibility());
        assertTrue(upload.findViewById(R.id.upload).isEnabled());
        assertNull(session().getDocUploaded());

        // Shrinking the file before the retry lets the video go through, which ends the chain with
        // the success alert and DocUploaded 1.
        Files.write(video.toPath(), "short video".getBytes(StandardCharsets.UTF_8));
        click(upload, R.id.videoRefresh);
        assertEquals("Document upload successful", answeredAlert().getContentText());
        assertEquals("1", session().getDocUploaded());
    }

    @Test
    public void aFrontRefusedOnceAndRetriedMarksTheDocumentsUploaded() throws Exception {
        UploadDocumentActivity upload = launch(signIn(KYC_MOBILE, KYC_ID_NO));
        capture(upload, R.id.addFrontID, "front".getBytes(StandardCharsets.UTF_8));
        capture(upload, R.id.addBackID, "back".getBytes(StandardCharsets.UTF_8));
        capture(upload, R.id.addVideoID, "video".getBytes(StandardCharsets.UTF_8));

        // The server refuses the IDFront upload once, so the chain goes on to back and video and
        // the front's retry then succeeds.
        withFirstUploadRefused("IDFront", () -> {
            click(upload, R.id.upload);
            TextView frontStatus = upload.findViewById(R.id.frontIDStatus);
            TextView videoStatus = upload.findViewById(R.id.videoIDStatus);
            // The video status showing means the chain went past the failed front to its end.
            waitFor(() -> videoStatus.getVisibility() == View.VISIBLE);
            assertEquals("Upload Failed", frontStatus.getText().toString());
            assertEquals("Upload Success", videoStatus.getText().toString());
            assertEquals(View.VISIBLE, upload.findViewById(R.id.frontRefresh).getVisibility());

            click(upload, R.id.frontRefresh);
            waitFor(() -> frontStatus.getText().toString().equals("Upload Success"));
        });
        // DocUploaded is set once the retried front completes the set.
        assertEquals("1", session().getDocUploaded());
    }

    @Test
    public void aCaptureOutlivesTheScreenBeingCreatedAgain() throws Exception {
        ActivityController<UploadDocumentActivity> controller = Robolectric.buildActivity(UploadDocumentActivity.class, signIn(KYC_MOBILE, KYC_ID_NO)).setup();
        // A second on the clock lets the tap pass the 600 ms guard.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(controller.get(), R.id.addFrontID);
        ShadowActivity.IntentForResult camera;
        // Started activities without the output extra, such as a permission request, are skipped
        // until the camera intent turns up.
        do {
            camera = shadowOf(controller.get()).getNextStartedActivityForResult();
        } while (!camera.intent.hasExtra(MediaStore.EXTRA_OUTPUT));
        // The screen is created again (as a rotation does) while the camera is open.
        controller.recreate();
        // The camera intent from before recreation still names the file, and returning it to the
        // new instance shows the front preview and the back add button.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.write(new File(controller.get().getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment()).toPath(),
                "front".getBytes(StandardCharsets.UTF_8));
        shadowOf(controller.get()).callOnActivityResult(camera.requestCode, Activity.RESULT_OK, new Intent().setData(output));
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.selectedFrontIdView).getVisibility());
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.addBackID).getVisibility());
    }

    @Test
    public void anAddTapWithin600msOfTheLastAcceptedOneIsIgnored() {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        // This tap is accepted, and the next one 400 ms later falls inside 600 ms and is refused.
        assertFalse(UploadDocumentActivity.isInvalidClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(400));
        assertTrue(UploadDocumentActivity.isInvalidClick());
        // The ignored tap did not move the window: 650 ms after the accepted one.
        ShadowSystemClock.advanceBy(Duration.ofMillis(250));
        assertFalse(UploadDocumentActivity.isInvalidClick());

        // EKYCFragment keeps its own time: its first call passes right after
        // UploadDocumentActivity accepted one, and 599 ms later is still inside its window.
        assertFalse(EKYCFragment.isInvalidClick());
        ShadowSystemClock.advanceBy(Duration.ofMillis(599));
        assertTrue(EKYCFragment.isInvalidClick());
    }

    /**
     * Taps the add button (the video one through its instructions dialog) and answers the camera
     * intent: the "camera" writes the file behind EXTRA_OUTPUT and returns RESULT_OK.
     */
    static File capture(Activity activity, int addButton, byte[] content) throws Exception {
        // A second on the clock keeps each capture's tap clear of the guard set by the one before.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(activity, addButton);
        // The video button first shows an instructions dialog, whose button leads on to the
        // camera.
        if (addButton == R.id.addVideoID) {
            ShadowDialog.getLatestDialog().findViewById(R.id.btn_dialog).performClick();
        }
        // The screen's permission request may come first.
        Intent camera;
        do {
            camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        } while (!camera.hasExtra(MediaStore.EXTRA_OUTPUT));
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The provider maps the Pictures dir to "pictures/": the uri ends with the file's name.
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), output.getLastPathSegment());
        Files.write(file.toPath(), content);
        // The result goes to the activity with the uri as data, as a camera app would send it.
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(output));
        // The file is returned so callers can compare or rewrite its bytes.
        return file;
    }
}
