/*
 * Collects a front and a back photo of an identity document plus a short video, previews each, and
 * uploads them as multipart requests tagged with the session's customer code and ID number. The
 * system camera writes each capture into a file this fragment creates beforehand, and that path is
 * kept in a field and in saved state so onActivityResult can fill the slot named by
 * selectedViewCode. The upload button starts a chain of front, then back, then video, each step
 * launched from the previous step's callback, while the retry icons resend a single slot on its
 * own. The three success flags are shared by the steps, and whichever step finds all three at 1
 * marks the session's documents as uploaded. Instructions shown before recording are fetched from
 * the server when the view is built.
 */
package com.selmevia.dohaexchange.fragments;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.heplers.FetchPath;
import com.selmevia.dohaexchange.heplers.PermissionUtils;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.KycMessage.KycMessageList;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

import static android.app.Activity.RESULT_OK;

/**
 * Serves as the click listener for every add, remove, upload and retry control, so onClick
 * dispatches on the view id. The upload callbacks also call onClick directly with a remove control
 * to reset a slot after it succeeds.
 */
public class EKYCFragment extends Fragment implements View.OnClickListener
{
    /**
     * Key under which newInstance stores the page number in the arguments bundle.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Request code for the video capture, compared against in onActivityResult; it must differ
     * from REQUEST_CAPTURE_IMAGE and from the cropper's request code.
     */
    public static int RESULT_LOAD_VIDEO = 333;
    /**
     * Request code for the photo capture started by openCameraIntent.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 200;


    private static final String pageTitle = "Electronic KYC";
    private TextView identityTitle, idBackText, videoProofTitle, removeFrontText, removeBackText, removeVideoText, frontIDStatus, backIDStatus, videoIDStatus;
    private EditText inputIDNumber;
    private int mPageNo;
    private ImageView addFrontID, addBackID, addVideoID, selectedFrontIDImage, selectedBackIDImage,retryFront,retryBack,retryVideo;
    private VideoView selectedVideoItem;
    private LinearLayout selectedFrontIdView, selectedBackIdView, selectedVideoView;
    /**
     * Names the slot the next capture fills: 1 front, 2 back, 3 video, 0 after a removal. The
     * image result branches test only for 1, so any other value, including 0, fills the back slot.
     */
    private int selectedViewCode = 0;
    /**
     * The two image paths are what the upload button checks for a photo being present; the video
     * path is filled from a content query and is not part of that check.
     */
    private String selectedVideoPath = null, selectedFrontIDPath = null, selectedBackIDPath = null;
    private View view;
    private SweetAlertDialog uploadDialog=null;
    /**
     * The URIs are what the upload steps actually read the files from, and each is cleared when
     * its slot is removed or uploads successfully; a failed upload keeps it so a retry can resend
     * the same file.
     */
    private Uri frontURI=null;
    private Uri backURI=null;
    private Uri videoURI=null;
    // Storage Permissions variables
    public static final int REQUEST_PERMISSION = 100;
    private ProgressBar  backProgress,frontProgress,videoProgress;
    /**
     * Request code for the combined storage and camera request made when the view is created.
     */
    private static final int PERMISSION_ALL = 1;
    private Button uploadButton;
    private static final String KYC_ALERT_HEADER = "Follow the instructions :- \n\n";
    /**
     * Starts as the header alone and only gains the numbered instruction lines once
     * getKycAlertMessage succeeds, so a dialog opened before then shows just the header.
     */
    String kycAlertMessage = KYC_ALERT_HEADER;
    /**
     * Each flag is -1 until its upload step gets a 200 and goes back to -1 on any failure; all
     * three being 1 is the condition for marking the documents as uploaded.
     */
    private int successFront = -1, successBack = -1, successVideo = -1;
    private SessionManager session;

    /**
     * Builds the fragment with page number 5 stored under ARG_PAGE.
     */
    public static EKYCFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, 5);
        EKYCFragment fragment = new EKYCFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending capture paths and slot saved by onSaveInstanceState, so a camera
        // result that arrives after recreation still finds its file and knows which slot to fill.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
            videoFilePath = savedInstanceState.getString("videoFilePath");
            selectedViewCode = savedInstanceState.getInt("selectedViewCode");
        }
    }

    /**
     * A capture may outlive this fragment (the screen rotated or the app was let go meanwhile), so
     * the file the camera writes and the slot it fills are kept for onActivityResult.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
        outState.putString("videoFilePath", videoFilePath);
        outState.putInt("selectedViewCode", selectedViewCode);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Every view lookup below must finish before initViews and initListners run, since both
        // use these fields.
        view = inflater.inflate(R.layout.fragment_ekyc, container, false);
        identityTitle = view.findViewById(R.id.identityText);
        idBackText = view.findViewById(R.id.idBackText);
        videoProofTitle = view.findViewById(R.id.videoProofTitle);
        removeFrontText = view.findViewById(R.id.removeFrontText);
        removeBackText = view.findViewById(R.id.removeBackText);
        removeVideoText = view.findViewById(R.id.removeVideoText);
        inputIDNumber = view.findViewById(R.id.inputIDNumber);
        addFrontID = view.findViewById(R.id.addFrontID);
        addBackID = view.findViewById(R.id.addBackID);
        addVideoID = view.findViewById(R.id.addVideoID);
        selectedFrontIDImage = view.findViewById(R.id.selectedFrontIDImage);
        selectedBackIDImage = view.findViewById(R.id.selectedBackIDImage);
        selectedVideoItem = view.findViewById(R.id.selectedVideoItem);
        selectedFrontIdView = view.findViewById(R.id.selectedFrontIdView);
        selectedBackIdView = view.findViewById(R.id.selectedBackIdView);
        selectedVideoView = view.findViewById(R.id.selectedVideoView);
        uploadButton = view.findViewById(R.id.upload);
        frontIDStatus = view.findViewById(R.id.frontIDStatus);
        backIDStatus = view.findViewById(R.id.backIDStatus);
        videoIDStatus = view.findViewById(R.id.videoIDStatus);
        frontProgress = view.findViewById(R.id.frontIDProgress);
        backProgress = view.findViewById(R.id.backIDProgress);
        videoProgress = view.findViewById(R.id.videoIDProgress);
        retryFront = view.findViewById(R.id.frontRefresh);
        retryBack = view.findViewById(R.id.backRefresh);
        retryVideo = view.findViewById(R.id.videoRefresh);
        initViews();
        initListners();
        // The camera writes into app files created by createImageFile, which is the reason camera
        // and storage access are asked for together.
        String[] PERMISSIONS = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.CAMERA,};

        // Asks only when at least one of the two is missing; the answer comes back under
        // PERMISSION_ALL.
        if (!PermissionUtils.hasPermissions(getActivity(), PERMISSIONS)) {
            ActivityCompat.requestPermissions(getActivity(), PERMISSIONS, PERMISSION_ALL);
        }
        return view;
    }

    /**
     * Fills the ID field from the session and locks it, so the ID number sent with each upload is
     * always the session's value, then starts fetching the recording instructions.
     */
    public void initViews() {
        session = new SessionManager(getActivity());
        inputIDNumber.setText(session.getKeyIdno());
        inputIDNumber.setEnabled(false);
        getKycAlertMessage();
    }


    /**
     * Routes all ten controls to this fragment's onClick.
     */
    public void initListners() {
        addFrontID.setOnClickListener(this);
        addBackID.setOnClickListener(this);
        addVideoID.setOnClickListener(this);
        removeFrontText.setOnClickListener(this);
        removeBackText.setOnClickListener(this);
        removeVideoText.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
        retryFront.setOnClickListener(this);
        retryBack.setOnClickListener(this);
        retryVideo.setOnClickListener(this);
    }

    /**
     * Asks only for storage write, and only while it is not yet granted; its answer is handled
     * under REQUEST_PERMISSION.
     */
    private void requestRequiredPermissions() {
        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        }
    }

    /**
     * Handles both request codes used by this fragment.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case PERMISSION_ALL:
                // For each entry denied, its name is appended to a running list and the list is
                // logged, so the last log line names every denied permission.
                if (grantResults.length > 0) {
                    String permissionsDenied = "";
                    for (int i = 0; i < permissions.length; i++) {
                        String per = permissions[i];
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            permissionsDenied += "\n" + per;
                            Log.e("Permission denied", "Name:" + permissionsDenied);

                        }
                    }
                } else {
                    // An empty result array lands here, which happens when the request was
                    // interrupted rather than answered.
                    Log.e("Permission Granted", "Name:");

                }
                break;
            case REQUEST_PERMISSION:
                // Anything other than a single grant asks again, so this request repeats until
                // storage write is granted.
                if (grantResults.length != 1 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                }
                break;
        }
    }

    /**
     * Sets the activity title when the page becomes the visible one.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            getActivity().setTitle(pageTitle);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addFrontID:
                // The 600 ms guard drops a second tap that would otherwise launch two camera
                // screens or two dialogs.
                if (EKYCFragment.isInvalidClick())
                    return;
                ((MainActivity) getActivity()).hideSoftKeyboard();
                // Recorded before the camera starts, because onActivityResult decides the target
                // slot from this value.
                selectedViewCode = 1;
                openCameraIntent();
                break;

            case R.id.addBackID:
                if (EKYCFragment.isInvalidClick())
                    return;
                ((MainActivity) getActivity()).hideSoftKeyboard();
                selectedViewCode = 2;
                openCameraIntent();
                break;

            case R.id.addVideoID:
                if (EKYCFragment.isInvalidClick())
                    return;
                ((MainActivity) getActivity()).hideSoftKeyboard();
                // The video capture does not start here; it starts only from the button inside the
                // instructions dialog.
                showAlertDialog();
                break;

            case R.id.removeFrontText:
                ((MainActivity) getActivity()).hideSoftKeyboard();
                // Each remove branch resets the slot code and shows the add control again, and
                // clears both the path and the URI so that neither the upload check nor the upload
                // steps can still see the old file.
                selectedViewCode = 0;
                addFrontID.setVisibility(View.VISIBLE);
                selectedFrontIdView.setVisibility(View.GONE);
                selectedFrontIDImage.setImageBitmap(null);
                selectedFrontIDPath = null;
                frontURI = null;
                break;

            case R.id.removeBackText:
                ((MainActivity) getActivity()).hideSoftKeyboard();
                selectedViewCode = 0;
                addBackID.setVisibility(View.VISIBLE);
                selectedBackIdView.setVisibility(View.GONE);
                selectedBackIDImage.setImageBitmap(null);
                selectedBackIDPath = null;
                backURI = null;
                break;

            case R.id.removeVideoText:
                ((MainActivity) getActivity()).hideSoftKeyboard();
                selectedViewCode = 0;
                addVideoID.setVisibility(View.VISIBLE);
                selectedVideoView.setVisibility(View.GONE);
                selectedVideoItem.setVideoURI(null);
                selectedVideoPath = null;
                videoURI = null;
                break;

            case R.id.upload:
                ((MainActivity) getActivity()).hideSoftKeyboard();
                // The field is locked to the session value, so this catches a session without a
                // stored ID number.
                if (inputIDNumber.getText().toString().trim().length() == 0) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "ID cannot be empty", TSnackbar.LENGTH_LONG).show();
                } else if (selectedFrontIDPath == null || selectedBackIDPath == null || videoURI== null) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Select any ID image/video to upload", TSnackbar.LENGTH_LONG).show();
                } else {
                    // Disabled for the whole chain. A failure that ends the chain turns it back on.
                    uploadButton.setEnabled(false);
                    startUploading();
                }
                break;
            // A retry hides its own icon and uploads that one slot with refreshing set to true, so
            // the chain does not continue past it.
            case R.id.frontRefresh:
                retryFront.setVisibility(View.GONE);
                uploadFront(true);
                break;
            case R.id.backRefresh:
                retryBack.setVisibility(View.GONE);
                uploadBack(true);
                break;
            case R.id.videoRefresh:
                retryVideo.setVisibility(View.GONE);
                uploadVideo(true);
                break;

        }
    }

    /**
     * Closes a leftover upload dialog if one is held, then starts the chain at the front image.
     */
    private void startUploading()
    {
        Log.e(getClass().getName(),"Starting...");

        if (uploadDialog!=null){
            uploadDialog.cancel();
            uploadDialog.dismissWithAnimation();
        }
        // The back and video uploads are started from the front's callback, so this single call
        // drives the whole chain.
        uploadFront(false);
    }

    /**
     * Uploads the front photo. With refreshing false it is the first chain step and starts the
     * back upload whatever the server answers; with true it is a single retry. frontURI must be
     * set, which the upload check ensures through the path that is always filled alongside it.
     */
    private void uploadFront(final boolean refreshing){

        // The progress bar replaces the add control while the request runs.
        frontProgress.setVisibility(View.VISIBLE);
        addFrontID.setVisibility(View.INVISIBLE);
        frontIDStatus.setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String idNo = inputIDNumber.getText().toString().trim();
        Log.e(getClass().getName(),"Uploading FRONTID image...");
        Log.e(getClass().getName(),"frontURI..."+frontURI.toString());

        // For a camera capture, frontURI was parsed from an absolute path and has no scheme, so
        // getPath returns that same file path.
        File file = new File(frontURI.getPath());

        // OkHttp streams the file contents when the request is sent, not when this body is built.
        RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The file travels in the form part named Image under its own file name.
        MultipartBody.Part fileTosend = MultipartBody.Part.createFormData("Image", file.getName(), filePart);

        // The three text parts tell the server which document this is and whose it is; the back
        // and video steps differ only in the DocType value.
        RequestBody docType = RequestBody.create(MediaType.parse("text/plain"), "IDFront");
        RequestBody cCode = RequestBody.create(MediaType.parse("text/plain"), session.getCustCode());
        RequestBody documentNo = RequestBody.create(MediaType.parse("text/plain"), idNo);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("DocType", docType);
        map.put("CustomerCode", cCode);
        map.put("IDNO", documentNo);

        // The callback runs on the main thread once the request completes, which is why it can
        // touch views directly.
        apiInterface.uploadMedia(fileTosend,map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                // The code is read first, since reading the body below consumes it.
                int statusCode = response.code();
                try {
                    // Error responses carry no body
                    if (response.body() != null) {
                        // The body string is read and then discarded, which drains the response.
                        response.body().string().trim();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                Log.e(getClass().getName(),"Response " + response);
                Log.e(getClass().getName(),"Response Body" + response.body());
                // The screen was left while the upload ran: there is nothing to show it on.
                if (!isAdded())
                    return;

                // Only exactly 200 counts as success; any other code, 201 and 204 included, takes
                // the failure branch.
                if (statusCode == 200) {
                    Log.e(getClass().getName(),"Success " + response.body());
                    // The next step starts before this slot's views are updated, and it is skipped
                    // on a retry.
                    if(!refreshing){
                        uploadBack(false);
                    }
                    // Clears the uploaded file from the slot, which also makes the add control
                    // visible; the next lines hide it again and show the status text instead.
                    onClick(removeFrontText);
                    successFront = 1;
                    // This can only be true when back and video already succeeded, for example
                    // when a retry of the front succeeds after the chain's back and video steps
                    // both returned 200.
                    if(successVideo ==1 && successBack ==1 && successFront ==1){
                        session.setDocUploaded("1");
                    }
                    addFrontID.setVisibility(View.INVISIBLE);
                    frontIDStatus.setVisibility(View.VISIBLE);
                    frontIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color_green));
                    frontIDStatus.setText("Upload Success");
                    frontProgress.setVisibility(View.GONE);
                    retryFront.setVisibility(View.GONE);

                } else {
                    // The selection is left in place, so the retry icon shown here resends the
                    // same frontURI.
                    addFrontID.setVisibility(View.GONE);
                    frontIDStatus.setVisibility(View.VISIBLE);
                    frontIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRed));
                    frontIDStatus.setText("Upload Failed");
                    frontProgress.setVisibility(View.GONE);
                    retryFront.setVisibility(View.VISIBLE);
                    successFront = -1;
                    // The chain goes on to the back, whose end turns the button back on after a
                    // failure; only a retry ends here.
                    if(!refreshing){
                        uploadBack(false);
                    } else {
                        uploadButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded())
                    return;
                // A transport failure also marks the slot failed, but unlike an HTTP error it ends
                // the whole chain: the back and video uploads are not started, so the button is
                // turned back on here.
                successFront = -1;
                addFrontID.setVisibility(View.GONE);
                frontIDStatus.setVisibility(View.VISIBLE);
                frontIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRed));
                frontIDStatus.setText("Upload Failed");
                frontProgress.setVisibility(View.GONE);
                retryFront.setVisibility(View.VISIBLE);
                uploadButton.setEnabled(true);

                // The snackbar text depends on the kind of failure, and the same mapping is
                // repeated in the other two steps.
                if (t instanceof HttpException) {
                    // HTTP errors get no snackbar
                } else if (t instanceof SocketTimeoutException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG).show();
                } else if (t instanceof IllegalStateException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG).show();
                } else if (t instanceof ConnectException) {
                    // Refused connections and unresolvable hosts get the same message.
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                } else if (t instanceof UnknownHostException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                } else {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
                }

            }
        });
    }
    /**
     * Uploads the back photo with DocType IDBack. In the chain it always hands on to the video
     * step after an HTTP response, whether or not that response succeeded; on a retry it stands
     * alone. backURI must be set, which the upload check ensures through selectedBackIDPath.
     */
    private void uploadBack(final boolean refreshing){

        backProgress.setVisibility(View.VISIBLE);
        addBackID.setVisibility(View.INVISIBLE);
        backIDStatus.setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String idNo = inputIDNumber.getText().toString().trim();
        Log.e(getClass().getName(),"Uploading BACKID image...");
        Log.e(getClass().getName(),"backURI..."+backURI.toString());

        // As with the front, a camera capture's URI has no scheme, so its path is the file path.
        File file = new File(backURI.getPath());

        RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part fileTosend = MultipartBody.Part.createFormData("Image", file.getName(), filePart);

        RequestBody docType = RequestBody.create(MediaType.parse("text/plain"), "IDBack");
        RequestBody cCode = RequestBody.create(MediaType.parse("text/plain"), session.getCustCode());
        RequestBody documentNo = RequestBody.create(MediaType.parse("text/plain"), idNo);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("DocType", docType);
        map.put("CustomerCode", cCode);
        map.put("IDNO", documentNo);

        apiInterface.uploadMedia(fileTosend,map).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                int statusCode = response.code();
                try {
                    // Error responses carry no body
                    if (response.body() != null) {
                        response.body().string().trim();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The response is logged before the isAdded check, so it is recorded even when the
                // screen is gone.
                Log.e(getClass().getName(),"Response " + response.body());
                // The screen was left while the upload ran: there is nothing to show it on.
                if (!isAdded())
                    return;

                if (statusCode == 200) {
                    Log.e(getClass().getName(),"Success " + response.body());
                    // Clears the slot's file and selection before the success views are set.
                    onClick(removeBackText);
                    successBack = 1;
                    // True here only when front and video are already 1, as after a retried back
                    // that follows a video step which has already finished successfully.
                    if(successVideo ==1 && successBack ==1 && successFront ==1){
                        session.setDocUploaded("1");
                    }
                    // In the chain, the video upload starts from here after a 200.
                    if(!refreshing){
                        uploadVideo(false);
                    }
                    addBackID.setVisibility(View.INVISIBLE);
                    backIDStatus.setVisibility(View.VISIBLE);
                    backIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color_green));
                    backIDStatus.setText("Upload Success");
                    retryBack.setVisibility(View.GONE);
                    backProgress.setVisibility(View.GONE);
                    retryBack.setVisibility(View.GONE);

                } else {
                    // An HTTP failure still hands on to the video step, whose own end re-enables
                    // the upload button.
                    if(!refreshing){
                        uploadVideo(false);
                    }
                    addBackID.setVisibility(View.GONE);
                    backIDStatus.setVisibility(View.VISIBLE);
                    backIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRed));
                    backIDStatus.setText("Upload Failed");
                    retryBack.setVisibility(View.VISIBLE);
                    backProgress.setVisibility(View.GONE);
                    retryBack.setVisibility(View.VISIBLE);
                    // The video step still running turns it back on if that fails.
                    if(refreshing){
                        uploadButton.setEnabled(true);
                    }
                    // Setting the flag to -1 keeps the all-three check false until this slot is
                    // resent successfully.
                    successBack = -1;
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (!isAdded())
                    return;
                Log.e("Error",t.toString());
                successBack = -1;
                addBackID.setVisibility(View.GONE);
                backIDStatus.setVisibility(View.VISIBLE);
                backIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRed));
                backIDStatus.setText("Upload Failed");
                retryBack.setVisibility(View.VISIBLE);
                backProgress.setVisibility(View.GONE);
                retryBack.setVisibility(View.VISIBLE);
                // A transport failure ends the chain here without starting the video upload.
                uploadButton.setEnabled(true);

                if (t instanceof HttpException) {
                    // HTTP errors get no snackbar
                } else if (t instanceof SocketTimeoutException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG).show();
                } else if (t instanceof IllegalStateException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG).show();
                } else if (t instanceof ConnectException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                } else if (t instanceof UnknownHostException) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                } else {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Uploads the recorded video as the last chain step, or alone on a retry. It is the only step
     * that shows the success dialog, and it does so only when all three flags are 1 after it
     * succeeds.
     */
    private void uploadVideo(final boolean refreshing){

        videoProgress.setVisibility(View.VISIBLE);
        addVideoID.setVisibility(View.INVISIBLE);
        videoIDStatus.setVisibility(View.GONE);
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        String idNo = inputIDNumber.getText().toString().trim();
        Log.e(getClass().getName(),"Uploading VIDEO image...");
        Log.e(getClass().getName(),"videoURI..."+videoURI.toString());

        Uri uri = videoURI;
        FetchPath.getPath(getContext(), uri);
        // videoURI was parsed from the recording's absolute path, so getPath yields that file.
        File file = new File(videoURI.getPath());

        RequestBody filePart = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The video goes in a part named Video, while the photos use Image.
        MultipartBody.Part fileTosend = MultipartBody.Part.createFormData("Video", file.getName(), filePart);

        // DocType IDVIDEO tells the server this is the video proof.
        RequestBody docType = RequestBody.create(MediaType.parse("text/plain"), "IDVIDEO");
        RequestBody cCode = RequestBody.create(MediaType.parse("text/plain"), session.getCustCode());
        RequestBody documentNo = RequestBody.create(MediaType.parse("text/plain"), idNo);

        HashMap<String, RequestBody> map = new HashMap<>();
        map.put("DocType", docType);
        map.put("CustomerCode", cCode);
        map.put("IDNO", documentNo);

        Call<ResponseBody> responseBodyCall = apiInterface.uploadMedia(fileTosend,map);

        // The try covers only building and enqueueing the call; anything the callbacks throw is
        // not caught here.
        try{
            responseBodyCall.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    int statusCode = response.code();
                    try {
                        // Error responses carry no body
                        if (response.body() != null) {
                            response.body().string().trim();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    Log.e(getClass().getName(),"Response " + response.body());
                    // The screen was left while the upload ran: there is nothing to show it on.
                    if (!isAdded())
                        return;

                    // As with the photos, only a 200 is a success.
                    if (statusCode == 200) {
                        Log.e(getClass().getName(),"Success " + response.body());
                        // Clears the video slot and stops referring to the recorded file.
                        onClick(removeVideoText);
                        addVideoID.setVisibility(View.INVISIBLE);
                        videoIDStatus.setVisibility(View.VISIBLE);
                        videoIDStatus.setText("Upload Success");
                        videoIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.color_green));
                        videoProgress.setVisibility(View.GONE);
                        retryVideo.setVisibility(View.GONE);
                        successVideo = 1;
                        // Example: if front and back both succeeded earlier in the chain, this
                        // success completes the set, the session is marked and the dialog leaves
                        // the screen; if the front failed, nothing is shown until a front retry
                        // succeeds, and that path marks the session without showing a dialog.
                        if(successVideo ==1 && successBack ==1 && successFront ==1){
                            session.setDocUploaded("1");
                            displayUploadSuccess();
                        }
                    } else {
                        // The failure text points at the recording length, as the capture is
                        // limited to 10 seconds.
                        addVideoID.setVisibility(View.GONE);
                        videoIDStatus.setVisibility(View.VISIBLE);
                        videoIDStatus.setText("Upload failed; Check the video length");
                        videoIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRed));
                        videoProgress.setVisibility(View.GONE);
                        retryVideo.setVisibility(View.VISIBLE);
                        // As the last step, every failure here ends the chain, so the button comes
                        // back on.
                        uploadButton.setEnabled(true);
                        successVideo = -1;
                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    if (!isAdded())
                        return;
                    successVideo = -1;
                    addVideoID.setVisibility(View.GONE);
                    videoIDStatus.setVisibility(View.VISIBLE);
                    videoIDStatus.setText("Upload failed; Check the video length");
                    videoIDStatus.setTextColor(ContextCompat.getColor(getContext(),R.color.colorRed));
                    videoProgress.setVisibility(View.GONE);
                    retryVideo.setVisibility(View.VISIBLE);
                    // Same as the HTTP failure branch: the chain is over, so the button is
                    // re-enabled.
                    uploadButton.setEnabled(true);

                    if (t instanceof HttpException) {
                        // HTTP errors get no snackbar
                    } else if (t instanceof SocketTimeoutException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else if (t instanceof IllegalStateException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG).show();
                    } else if (t instanceof ConnectException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else if (t instanceof UnknownHostException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
                    }

                }
            });
        }catch (Exception e) {
            // Shown when building or enqueueing the request throws.
            TSnackbar.make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Set by createImageFile just before a photo capture starts, then restored across recreation;
     * the camera result carries no path, so this field is the only link to the file.
     */
    String imageFilePath;
    /**
     * The video counterpart, set when createImageFile is given the .mp4 suffix.
     */
    String videoFilePath;
    /**
     * Handles three results: a camera photo, a cropped image, and a recorded video. Each fills a
     * preview and the fields the upload steps read.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // A canceled capture only logs; the slot keeps whatever it held before.
        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                Log.e("Image file path", "Path:" + imageFilePath);
                // The camera writes into the file created in advance; if nothing was written
                // there, no slot is changed.
                File mFile = new File(imageFilePath);
                if (mFile.exists()) {
                    // Parsing a bare absolute path gives a URI with no scheme whose getPath is the
                    // path itself, which is what the upload steps rely on.
                    Uri photoURI = Uri.parse(imageFilePath);
                    Bitmap image = BitmapFactory.decodeFile(mFile.getAbsolutePath());
                    // Any slot code other than 1 fills the back slot.
                    if (selectedViewCode == 1) {
                        addFrontID.setVisibility(View.GONE);
                        selectedFrontIdView.setVisibility(View.VISIBLE);
                        selectedFrontIDImage.setImageBitmap(image);
                        // Building a File from the URI string gives back the same path, which is
                        // what the upload check looks at.
                        File file = new File(photoURI.toString());
                        selectedFrontIDPath = file.getPath();
                        frontURI = photoURI;
                    } else {
                        addBackID.setVisibility(View.GONE);
                        selectedBackIdView.setVisibility(View.VISIBLE);
                        selectedBackIDImage.setImageBitmap(image);
                        File file = new File(photoURI.toString());
                        selectedBackIDPath = file.getPath();
                        backURI = photoURI;
                    }
                }
            } else {
                Log.e("Image file path", "User canceled the action:" + imageFilePath);
            }
        }else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The cropper's result is read from the intent before the result code is checked.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    Uri resultUri = result.getUri();
                    Bitmap bitmap = null;
                    try {
                        // The crop output is decoded through the content resolver; if it cannot be
                        // opened, neither slot changes.
                        bitmap = BitmapFactory.decodeStream(getActivity().getContentResolver().openInputStream(resultUri));
                        if (selectedViewCode == 1) {
                            addFrontID.setVisibility(View.GONE);
                            selectedFrontIdView.setVisibility(View.VISIBLE);
                            selectedFrontIDImage.setImageBitmap(bitmap);
                            File file = new File(resultUri.toString());
                            selectedFrontIDPath = file.getPath();
                            // The cropper's URI is stored as it is, and the upload step later
                            // builds its file from that URI's path.
                            frontURI = resultUri;
                        } else {
                            addBackID.setVisibility(View.GONE);
                            selectedBackIdView.setVisibility(View.VISIBLE);
                            selectedBackIDImage.setImageBitmap(bitmap);
                            File file = new File(resultUri.toString());
                            selectedBackIDPath = file.getPath();
                            backURI = resultUri;
                        }
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
        }
            else if (requestCode == RESULT_LOAD_VIDEO){
                // Only a successful recording is handled; a canceled one changes nothing.
                Log.e("Load Video","result activity");
                if (resultCode == RESULT_OK) {
                    Log.e("Image file path", "Path:" + videoFilePath);
                    // As with photos, the recorder writes into the file created before launch, so
                    // its existence shows that the capture happened.
                    File mFile = new File(videoFilePath);
                    if (mFile.exists()) {
                        // The preview starts playing at once, and videoURI is what both the upload
                        // check and the upload step use.
                        Uri videoUri = Uri.parse(videoFilePath);
                        selectedVideoItem.setVideoPath(String.valueOf(videoUri));
                        selectedVideoItem.start();
                        addVideoID.setVisibility(View.GONE);
                        selectedVideoView.setVisibility(View.VISIBLE);
                        videoURI = videoUri;
                        // Asks the content resolver for the data column of the parsed URI and
                        // keeps the answer as the video path.
                        selectedVideoPath = getPath(videoUri);
                    }

                }
            }
        }

        /**
         * Returns the data column of the first row that the resolver yields for the URI, or null
         * when the query returns no cursor.
         */
        public String getPath(Uri uri){
                String[] selProjection = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(uri, selProjection, null, null, null);
                if (cursor != null) {
                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    cursor.moveToFirst();
                    return cursor.getString(column_index);
                }else {
                    return null;
                }
            }


    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = new File(fileUri.toString());

        Log.e(getClass().getName(),""+ MediaType.parse(getContext().getContentResolver().getType(fileUri)));
        Log.e(getClass().getName(),""+ MediaType.parse(getActivity().getContentResolver().getType(fileUri)));
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(getActivity().getContentResolver().getType(fileUri)),
                        file);
        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Static, so the 600 ms window is shared by every instance and every guarded button.
     */
    private static long mLastClickTime;
    /**
     * Returns true for a tap less than 600 ms after the last accepted one, without moving the
     * mark. Example: an accepted tap at 1000 ms sets the mark; a tap at 1400 ms is rejected (400 <
     * 600); one at 1700 ms is accepted and moves the mark to 1700.
     */
    public static boolean isInvalidClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 600){
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Static, and set to 1 on the first pause of any instance; the instruction callbacks skip
     * their messages while it is 1.
     */
    private static int checkFlagView = 0;

    @Override
    public void onPause() {
        super.onPause();
        checkFlagView = 1;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilds the activity's action bar with a back arrow and a custom title view each time
        // the screen resumes.
        if (((MainActivity)getActivity()).getSupportActionBar()!=null){
            ((MainActivity)getActivity()).getSupportActionBar().show();
            ((MainActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((MainActivity)getActivity()).getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_vector);
            ((MainActivity)getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            ((MainActivity)getActivity()).getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            TextView title=((MainActivity)getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.title);
            title.setText("Electronic KYC");
        }
    }

    /**
     * Creates an empty file for the camera to write into and records its absolute path in the
     * field matching the suffix. The name is IMG_ plus a date-time stamp and an underscore,
     * followed by the random digits createTempFile adds and the suffix.
     */
    private File createImageFile(String fileType) throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        // The app's own pictures directory on external storage holds both photos and videos.
        File storageDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                "" + fileType,         /* suffix */
                storageDir      /* directory */
        );
        // The test ignores case, so .MP4 also counts as a video; any other suffix is recorded as
        // an image.
        if (fileType.equalsIgnoreCase(".mp4")) {
            videoFilePath = image.getAbsolutePath();
        }else {
            imageFilePath = image.getAbsolutePath();
        }
        return image;
    }
    /**
     * Starts the photo capture into a new file; the target slot must already be set in
     * selectedViewCode.
     */
    private void openCameraIntent() {
        Log.e("Open Cam","1233");
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        // If no camera app can handle the intent, nothing happens and no file is created.
        if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            //Create a file to store the image
            File photoFile = null;
            try {
                // If the file cannot be created, photoFile stays null and the camera is not
                // started.
                photoFile = createImageFile(".jpg");
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                // The camera app receives a content URI from the FileProvider rather than the raw
                // path, and writes the picture there.
                Uri photoURI = FileProvider.getUriForFile(getActivity(),"com.selmevia.dohaexchange.provider", photoFile);

                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(cameraIntent, REQUEST_CAPTURE_IMAGE);
            }
        }
    }

    /**
     * The dialog is built as a progress dialog and then switched to the success type before it is
     * shown.
     */
    private void displayUploadSuccess() {

        final SweetAlertDialog pDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.success)).setContentText("Document upload successful")
                .setConfirmText("OK")
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlert) {
                pDialog.dismissWithAnimation();
                // Confirming closes the dialog and goes back, which leaves the upload screen.
                getActivity().onBackPressed();
            }
        }).show();
    }
    /**
     * Rebuilds kycAlertMessage from its header with one line per entry as "<code>. <message>\n",
     * so a view created again does not list the entries twice. Example: an entry with code 1 and
     * message "Hold ID" adds "1. Hold ID\n".
     */
    public void getKycAlertMessage(){
        // Any exception while creating or enqueueing the call is swallowed, leaving
        // kycAlertMessage as it was.
        try {
            ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
            apiInterface.getKYCAlertMessage().enqueue(new Callback<KycMessageList>() {
                @Override
                public void onResponse(Call<KycMessageList> call, Response<KycMessageList> response) {
                    if (response.isSuccessful()) {
                        KycMessageList kycMessageList = response.body();
                        // The status is matched as a substring, so any status code containing 200
                        // counts as success.
                        if (kycMessageList.getStatusCode().contains("200")) {
                            // Resetting to the header before appending is what keeps the list from
                            // being doubled when the view is built again.
                            kycAlertMessage = KYC_ALERT_HEADER;
                            for(int i=0;i<kycMessageList.getResponse().size();i++){
                                kycAlertMessage +=kycMessageList.getResponse().get(i).getAlertMsgCode()+". "+
                                        kycMessageList.getResponse().get(i).getAlertMessage()+"\n";
                            }
                        } else {
                            // A non-200 status ends quietly either way: nothing is appended and no
                            // message is shown.
                            if (checkFlagView==1){
                                return;
                            }
                        }
                    }else {
                        // An unsuccessful HTTP response shows its reason phrase in a snackbar.
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), response.message(), TSnackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<KycMessageList> call, Throwable e) {
                    // After any pause has set the flag, fetch failures are not reported.
                    if (checkFlagView==1){
                        return;
                    }
                    if (e instanceof SocketTimeoutException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else if (e instanceof IllegalStateException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG).show();
                    } else if (e instanceof ConnectException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else if (e instanceof UnknownHostException) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    } else {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
                    }
                }
            });
        }catch (Exception e){}
    }

    /**
     * Shows the instructions in a dialog that cannot be dismissed by cancelling, so its button is
     * the only way out, and that button starts the recording.
     */
    public void showAlertDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert);

        TextView textInfo = dialog.findViewById(R.id.text_dialog);
        // Shows whatever the message holds at this moment, so it is just the header if the fetch
        // has not finished or has failed.
        textInfo.setText(kycAlertMessage);

        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Marks the video slot before launching, in line with the photo captures.
                selectedViewCode = 3;
                Intent videoIntent=new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                // Without an app that can record video, only a log line is written and the dialog
                // is already gone.
                if(videoIntent.resolveActivity(getContext().getPackageManager())!=null){
                    File photoFile = null;
                    try {
                        // The .mp4 suffix makes createImageFile record this file as videoFilePath,
                        // which onActivityResult later checks.
                        photoFile = createImageFile(".mp4");
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    if (photoFile != null) {
                        Uri photoURI = FileProvider.getUriForFile(getContext(),"com.selmevia.dohaexchange.provider", photoFile);

                        videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                        // Asks the recorder to stop at 10 seconds.
                        videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                        // The result comes back under RESULT_LOAD_VIDEO, where the recorded file
                        // fills the video slot.
                        startActivityForResult(videoIntent, RESULT_LOAD_VIDEO);
                    }
                }else {
                    Log.e("Open Video Cam","null");
                }
            }
        });
        dialog.show();
    }

}
