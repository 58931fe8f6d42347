/*
 * Lets a customer capture photos of the front and back of an identity document plus a short video,
 * then uploads the three as multipart requests tagged with the customer code and ID number. Each
 * capture writes to a temp file made by createImageFile, and onActivityResult puts the result into
 * the front, back or video slot chosen by selectedViewCode, which the click handler sets before
 * launching the camera. Uploads run as a chain: once the server answers with any status,
 * uploadFront starts uploadBack, which starts uploadVideo, while a network failure stops the chain
 * at that step. Retry icons re-run a single step with isRetry set, so nothing further is chained.
 * The three success flags are shared by all the callbacks; when all three reach 1 the session is
 * marked as uploaded, and the video step also shows a dialog that leads to RegisterActivity.
 */
package com.selmevia.dohaexchange.activities;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.androidadvance.topsnackbar.TSnackbar;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.heplers.FetchPath;
import com.selmevia.dohaexchange.heplers.PermissionUtils;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.KycMessage.KycMessageItem;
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
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class UploadDocumentActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code for the storage permission; onRequestPermissionsResult asks again under this
     * code while the answer is not a single grant.
     */
    public static final int REQUEST_PERMISSION = 100;
    /**
     * Request code that onActivityResult treats as a gallery pick, reading the chosen image from
     * the returned data URI.
     */
    public static final int RESULT_LOAD_IMAGE = 222;
    /**
     * Request code for video capture, used both by the dialog button in showAlertDialog and by the
     * branch in onActivityResult that reads videoFilePath.
     */
    public static int RESULT_LOAD_VIDEO = 333;
    public static final String ARG_PAGE = "ARG_PAGE";
    /**
     * Request code for photo capture from openCameraIntent; its result is read from imageFilePath,
     * not from the returned intent.
     */
    private static final int REQUEST_CAPTURE_IMAGE = 200;
    private static final int MY_CAMERA_REQUEST_CODE = 110;
    /**
     * Request code for the combined camera and storage request made in onCreate; denials under it
     * are only logged.
     */
    private static final int PERMISSION_ALL = 1;
    /**
     * Static, so the 600 ms debounce in isInvalidClick is shared by every instance and survives
     * recreation of this screen.
     */
    private static long mLastClickTime;
    private static final String pageTitle = "Electronic KYC";
    /**
     * When 1, the alert-message callbacks return before showing any error snackbar.
     */
    private static int checkFlagView;
    private int mPageNo;

    private SessionManager session;

    /**
     * Target slot for the next capture: 1 front, 2 back, 3 video, 0 after a remove. For image
     * results onActivityResult fills the front slot only for 1 and the back slot for any other
     * value.
     */
    private int selectedViewCode = 0;
    /**
     * Filled from the media query after a video capture; the upload check looks at videoURI, not
     * at this field.
     */
    private String selectedVideoPath = null;
    /**
     * Non-null marks the front slot as filled for the upload check; it is set and cleared together
     * with frontURI.
     */
    private String selectedFrontIDPath = null;
    private String selectedBackIDPath = null;
    private SweetAlertDialog uploadDialog = null;
    /**
     * Sources the upload steps read their files from. They are set in onActivityResult and nulled
     * by the remove handlers, including the calls those handlers get after a successful upload.
     */
    private Uri frontURI = null;
    private Uri backURI = null;
    private Uri videoURI = null;

    private VideoView selectedVideoItem;
    private LinearLayout selectedVideoView, selectedFrontIdView, selectedBackIdView;
    private ImageView addFrontID, addBackID, addVideoID, selectedFrontIDImage, selectedBackIDImage;
    private EditText inputIDNumber;
    private TextView removeFrontText, removeBackText, removeVideoText, identityTitle, videoProofTitle, idBackText;
    private View view;
    private Button uploadButton;

    /**
     * Per-part upload state: 1 after a 200 response, -1 before any attempt and after a failed one.
     * Removing a slot does not reset these.
     */
    private int succesFront = -1;
    private int successBack = -1;
    private int successVideo = -1;

    private TextView frontIDStatus,backIDStatus,videoIDStatus;
    private ProgressBar frontProgress,backProgress,videoProgress;
    private ImageView retryFront,retryBack,retryVideo;

    /**
     * Taken from the launching intent and sent as the CustomerCode part of every upload.
     */
    private String customer_code = null;

    /**
     * Absolute paths of the latest temp files from createImageFile. The camera writes into them,
     * and they are saved across recreation so onActivityResult can still find the capture.
     */
    String imageFilePath;
    String videoFilePath;
    /**
     * Header text; getKycAlertMessage appends one numbered line per server item, and
     * showAlertDialog shows the result before video recording.
     */
    String kycAlertMessage = "Follow the instructions :- \n\n";

    /**
     * Binds every view, wires the click handlers, asks for any missing camera or storage
     * permission and restores the capture state saved in onSaveInstanceState.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features have to be requested before setContentView, or Android throws, so the
        // no-title and full-screen setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.fragment_ekyc);

        identityTitle = findViewById(R.id.identityText);

        idBackText = findViewById(R.id.idBackText);

        videoProofTitle = findViewById(R.id.videoProofTitle);

        removeFrontText = findViewById(R.id.removeFrontText);
        removeBackText = findViewById(R.id.removeBackText);
        removeVideoText = findViewById(R.id.removeVideoText);

        inputIDNumber = findViewById(R.id.inputIDNumber);

        addFrontID = findViewById(R.id.addFrontID);
        addBackID = findViewById(R.id.addBackID);
        addVideoID = findViewById(R.id.addVideoID);

        selectedFrontIDImage = findViewById(R.id.selectedFrontIDImage);
        selectedBackIDImage = findViewById(R.id.selectedBackIDImage);
        selectedVideoItem = findViewById(R.id.selectedVideoItem);

        selectedFrontIdView = findViewById(R.id.selectedFrontIdView);
        selectedBackIdView = findViewById(R.id.selectedBackIdView);
        selectedVideoView = findViewById(R.id.selectedVideoView);

        uploadButton = findViewById(R.id.upload);

        frontIDStatus = findViewById(R.id.frontIDStatus);
        backIDStatus = findViewById(R.id.backIDStatus);
        videoIDStatus = findViewById(R.id.videoIDStatus);

        frontProgress = findViewById(R.id.frontIDProgress);
        backProgress = findViewById(R.id.backIDProgress);
        videoProgress = findViewById(R.id.videoIDProgress);

        retryFront = findViewById(R.id.frontRefresh);
        retryBack = findViewById(R.id.backRefresh);
        retryVideo = findViewById(R.id.videoRefresh);

        // The view fields are assigned above before these run, because initListners attaches
        // handlers to them and fills the ID field.
        initViews();
        initListners();

        // Asked on every creation while either permission is missing; onRequestPermissionsResult
        // only logs the denied names under PERMISSION_ALL.
        String[] PERMISSIONS = {
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA
        };

        if(!PermissionUtils.hasPermissions(this, PERMISSIONS)){
            ActivityCompat.requestPermissions(this, PERMISSIONS, PERMISSION_ALL);
        }

        // Restores the temp file paths and target slot so a camera result delivered to a recreated
        // screen still reaches the right slot.
        if (savedInstanceState != null) {
            imageFilePath = savedInstanceState.getString("imageFilePath");
            videoFilePath = savedInstanceState.getString("videoFilePath");
            selectedViewCode = savedInstanceState.getInt("selectedViewCode");
        }
    }

    /**
     * A capture may outlive this screen (it rotated or the app was let go meanwhile), so the file
     * the camera writes and the slot it fills are kept for onActivityResult.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("imageFilePath", imageFilePath);
        outState.putString("videoFilePath", videoFilePath);
        outState.putInt("selectedViewCode", selectedViewCode);
    }

    /**
     * Creates the session helper, puts a custom title in the action bar when one exists and starts
     * the asynchronous fetch of the video instructions.
     */
    public void initViews() {
        session = new SessionManager(this);

        if (getSupportActionBar() != null) {
            getSupportActionBar().show();
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_vector);
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            TextView title = getSupportActionBar().getCustomView().findViewById(R.id.title);
            title.setText("Upload E-KYC Documents");
        }

        getKycAlertMessage();
    }

    /**
     * Registers this activity as the handler for the three add icons, three remove links, the
     * upload button and three retry icons, then prefills the ID number from the intent. The field
     * stays editable, and each upload step reads its text again when it runs.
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

        customer_code = getIntent().getStringExtra("customer_code");
        String id_no = getIntent().getStringExtra("id_no");

        inputIDNumber.setText(id_no);
    }

    /**
     * Asks for camera and storage separately, each under its own request code, so
     * onRequestPermissionsResult can tell the two answers apart.
     */
    private void requestRequiredPermissions() {
        if (checkSelfPermission(Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.CAMERA},
                    MY_CAMERA_REQUEST_CODE);
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    REQUEST_PERMISSION);
        }
    }

    /**Called with the result of a permission request**/
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Each request code gets its own handling. The camera answer shows a toast, the combined
        // request only logs, and the storage answer re-asks until it is granted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_CAMERA_REQUEST_CODE:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "camera permission granted", Toast.LENGTH_LONG).show();
                else {
                    Toast.makeText(this, "camera permission denied", Toast.LENGTH_LONG).show();
                }
                break;
            // Builds a newline-separated list of denied permission names and logs it as it grows.
            // An empty result array, which Android returns when the request is interrupted, takes
            // the else branch instead.
            case PERMISSION_ALL:
                if ( grantResults.length > 0) {
                    String names = "";
                    for(int i = 0; i < permissions.length; i++){
                        String per = permissions[i];
                        if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                            names += "\n" + per;
                            Log.e("Permission denied", "Name:"+names);
                        }
                    }
                }else{
                    Log.e("Permission Granted", "Name:");
                }
                return;
            // Any answer other than exactly one grant issues the same storage request again.
            case REQUEST_PERMISSION:
                if((grantResults.length != 1) || (grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
                    // Permission denied, ask again.
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
                }
        }
    }


    /**
     * Single handler for every registered view, chosen by view id. The upload callbacks also call
     * it directly with a remove link to empty a slot after success.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Recording does not start here; the instruction dialog's button launches the camera
            // once the user has read it.
            case R.id.addVideoID:
                hideSoftKeyboard();
                // A second tap within 600 ms of the last accepted one is dropped, which keeps a
                // double tap from opening two cameras.
                if(isInvalidClick()) {
                    return;
                }
                showAlertDialog();
                break;
            case R.id.addFrontID:
                try{
                    hideSoftKeyboard();
                    if(isInvalidClick()) {
                        return;
                    }
                    // The slot is chosen before the camera opens, because onActivityResult reads
                    // selectedViewCode to decide which preview and URI to fill.
                    selectedViewCode = 1;
                    openCameraIntent();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case R.id.addBackID:
                hideSoftKeyboard();
                if(isInvalidClick()) {
                    return;
                }

                selectedViewCode = 2;
                openCameraIntent();
                break;
            // Returns the video slot to empty: picker icon shown, preview hidden, path and URI
            // nulled. The success flag is left as it is.
            case R.id.removeVideoText:
                hideSoftKeyboard();
                selectedViewCode = 0;
                addVideoID.setVisibility(View.VISIBLE);
                selectedVideoView.setVisibility(View.GONE);
                selectedVideoItem.setVideoURI(null);
                selectedVideoPath = null;
                videoURI = null;
                break;
            case R.id.removeFrontText:
                hideSoftKeyboard();
                selectedViewCode = 0;
                addFrontID.setVisibility(View.VISIBLE);
                selectedFrontIdView.setVisibility(View.GONE);
                selectedFrontIDImage.setImageBitmap(null);
                selectedFrontIDPath = null;
                frontURI = null;
                break;
            case R.id.removeBackText:
                hideSoftKeyboard();
                selectedViewCode = 0;
                addBackID.setVisibility(View.VISIBLE);
                selectedBackIdView.setVisibility(View.GONE);
                selectedBackIDImage.setImageBitmap(null);
                selectedBackIDPath = null;
                backURI = null;
                break;
            case R.id.upload:
                hideSoftKeyboard();
                // The ID number is checked first and all three media second. Front and back count
                // as present through their path fields, the video through its URI.
                if(inputIDNumber.getText().toString().trim().length() == 0) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "ID cannot be empty", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                }else if(selectedFrontIDPath == null || selectedBackIDPath == null || videoURI == null) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Select any ID image/video to upload", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                }else{
                    // Disabled for the whole run. Callbacks that end a failing run turn it back
                    // on, and after all three parts succeed it stays off.
                    uploadButton.setEnabled(false);
                    startUploading();

                }
                break;
            // A retry re-sends only that part with isRetry set, so its callbacks do not start the
            // next step.
            case R.id.frontRefresh:
                uploadFront(true);
                break;
            case R.id.backRefresh:
                uploadBack(true);
                break;
            case R.id.videoRefresh:
                uploadVideo(true);
                break;
        }
    }

    /**
     * Closes any open upload dialog, then starts the chain with the front image; the back and
     * video steps are started from its callbacks.
     */
    private void startUploading() {
        Log.e(getClass().getName(), "Starting...");
        if(uploadDialog != null) {
            uploadDialog.cancel();
            uploadDialog.dismissWithAnimation();
        }
        // Front upload chains to back, which chains to video
        uploadFront(false);
    }

    /**
     * Sends the front image as the "Image" part with DocType "IDFront". With isRetry false, any
     * server response goes on to uploadBack; a network failure ends the run there.
     */
    private void uploadFront(final boolean isRetry) {
        // While the request is in flight only the spinner is visible, and the picker, status text
        // and retry icon are hidden.
        frontProgress.setVisibility(View.VISIBLE);
        addFrontID.setVisibility(View.INVISIBLE);
        frontIDStatus.setVisibility(View.GONE);
        retryFront.setVisibility(View.GONE);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String id_no = inputIDNumber.getText().toString().trim();

        Log.e(getClass().getName(), "Uploading FRONTID image...");
        Log.e(getClass().getName(), "frontURI..." + frontURI.toString());
        // Camera captures store a URI parsed from the absolute file path, so getPath() returns
        // that file's path.
        File file = new File(frontURI.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Image", file.getName(), requestFile);

        RequestBody doc_type_body = RequestBody.create(MediaType.parse("text/plain"), "IDFront");
        RequestBody customer_code_body = RequestBody.create(MediaType.parse("text/plain"), customer_code);
        // The ID number is read and trimmed at send time, so an edit made before a retry goes out
        // with that retry.
        RequestBody id_no_body = RequestBody.create(MediaType.parse("text/plain"), id_no);

        HashMap<String,RequestBody> map = new HashMap<>();
        map.put("DocType", doc_type_body);
        map.put("CustomerCode", customer_code_body);
        map.put("IDNO", id_no_body);

        Call<ResponseBody> call = apiService.uploadMedia(body, map);
        // Retrofit on Android runs these callbacks on the main thread, which lets them update the
        // views directly.
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statuscode = response.code();

                Log.e(getClass().getName(), "Response " + String.valueOf(response.body()));
                // Only exactly 200 counts as success. Any other code, including another 2xx such
                // as 201, takes the failed branch.
                if (statuscode == 200) {
                    Log.e(getClass().getName(), "Success " + String.valueOf(response.body()));

                    // The back upload is started before this slot's views are updated, so both
                    // parts can be in flight at once.
                    if(!isRetry) {
                        uploadBack(false);
                    }

                    // Empties the slot (preview, path, URI, selectedViewCode) through the remove
                    // handler. The lines below then hide the picker icon again and show the
                    // status, so the same image cannot be sent twice without a new capture.
                    onClick(removeFrontText);

                    succesFront = 1;
                    // Set on the line above, so a front retry that succeeds after the back and
                    // video marks the documents uploaded.
                    if (successVideo == 1 && successBack == 1 && succesFront == 1) {
                        session.setDocUploaded("1");
                    }
                    addFrontID.setVisibility(View.INVISIBLE);
                    frontIDStatus.setVisibility(View.VISIBLE);
                    frontIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_green));
                    frontIDStatus.setText("Upload Success");
                    frontProgress.setVisibility(View.GONE);
                    retryFront.setVisibility(View.GONE);


                } else {
                    addFrontID.setVisibility(View.GONE);
                    frontIDStatus.setVisibility(View.VISIBLE);
                    frontIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    frontIDStatus.setText("Upload Failed");
                    frontProgress.setVisibility(View.GONE);
                    retryFront.setVisibility(View.VISIBLE);

                    succesFront = -1;

                    // The button is re-enabled on every failure path that ends the run, so the
                    // whole upload can be started again; while the chain goes on, its later steps
                    // do that. After all three parts succeed it stays disabled.
                    if (!isRetry) {
                        uploadBack(false);
                    } else {
                        uploadButton.setEnabled(true);
                    }
                }


            }

            // A network-level failure does not start the back upload. It ends the run here and
            // re-enables the button so the whole upload can be started again.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                succesFront = -1;

                addFrontID.setVisibility(View.GONE);
                frontIDStatus.setVisibility(View.VISIBLE);
                frontIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                frontIDStatus.setText("Upload Failed");
                frontProgress.setVisibility(View.GONE);
                retryFront.setVisibility(View.VISIBLE);

                uploadButton.setEnabled(true);
                // ConnectException and UnknownHostException share one message, and any unlisted
                // error type gets the generic one.
                if (t instanceof HttpException) {
                    // HTTP errors are not reported to the user
                } else if (t instanceof SocketTimeoutException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof IllegalStateException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof ConnectException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof UnknownHostException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                }
            }
        });

    }

    /**
     * Sends the back image with DocType "IDBack" in the same way as the front. With isRetry false
     * it starts uploadVideo after any server response, but not after a network failure.
     */
    private void uploadBack(final boolean isRetry) {
        backProgress.setVisibility(View.VISIBLE);
        addBackID.setVisibility(View.INVISIBLE);
        backIDStatus.setVisibility(View.GONE);
        retryBack.setVisibility(View.GONE);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String id_no = inputIDNumber.getText().toString().trim();

        Log.e(getClass().getName(), "Uploading BACKID image...");
        Log.e(getClass().getName(), "backURI..." + backURI.toString());
        File file = new File(backURI.getPath());
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Image", file.getName(), requestFile);

        RequestBody doc_type_body = RequestBody.create(MediaType.parse("text/plain"), "IDBack");
        RequestBody customer_code_body = RequestBody.create(MediaType.parse("text/plain"), customer_code);
        RequestBody id_no_body = RequestBody.create(MediaType.parse("text/plain"), id_no);

        HashMap<String,RequestBody> map = new HashMap<>();
        map.put("DocType", doc_type_body);
        map.put("CustomerCode", customer_code_body);
        map.put("IDNO", id_no_body);

        Call<ResponseBody> call = apiService.uploadMedia(body, map);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                int statuscode = response.code();

                Log.e(getClass().getName(), "Response " + String.valueOf(response.body()));
                if (statuscode == 200) {
                    Log.e(getClass().getName(), "Success " + String.valueOf(response.body()));

                    // Set before the check, since the front and video flags may already be 1 from
                    // earlier steps or retries.
                    successBack = 1;
                    // Set on the line above, so a back retry that succeeds after the front and
                    // video marks the documents uploaded.
                    if (successVideo == 1 && successBack == 1 && succesFront == 1) {
                        session.setDocUploaded("1");
                    }

                    // Clears the back slot through the remove handler; the status lines below then
                    // take over the visible state.
                    onClick(removeBackText);

                    if(!isRetry) {
                        uploadVideo(false);
                    }

                    addBackID.setVisibility(View.INVISIBLE);
                    backIDStatus.setVisibility(View.VISIBLE);
                    backIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_green));
                    backIDStatus.setText("Upload Success");
                    retryBack.setVisibility(View.GONE);
                    backProgress.setVisibility(View.GONE);
                    retryBack.setVisibility(View.GONE);


                } else {
                    // The video upload is started even when the back was rejected, so one rejected
                    // image does not keep the video from being sent.
                    if(!isRetry) {
                        uploadVideo(false);
                    }

                    successBack = -1;

                    addBackID.setVisibility(View.GONE);
                    backIDStatus.setVisibility(View.VISIBLE);
                    backIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    backIDStatus.setText("Upload Failed");
                    retryBack.setVisibility(View.VISIBLE);
                    backProgress.setVisibility(View.GONE);
                    retryBack.setVisibility(View.VISIBLE);

                    // The video step still running re-enables it if that fails.
                    if (isRetry) {
                        uploadButton.setEnabled(true);
                    }
                }
            }

            // A network failure stops the chain before the video part and re-enables the button
            // for a new run.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Log.e("Error", t.toString());

                successBack = -1;

                addBackID.setVisibility(View.GONE);
                backIDStatus.setVisibility(View.VISIBLE);
                backIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                backIDStatus.setText("Upload Failed");
                retryBack.setVisibility(View.VISIBLE);
                backProgress.setVisibility(View.GONE);
                retryBack.setVisibility(View.VISIBLE);

                uploadButton.setEnabled(true);
                if (t instanceof HttpException) {
                    // HTTP errors are not reported to the user
                } else if (t instanceof SocketTimeoutException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof IllegalStateException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof ConnectException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else if (t instanceof UnknownHostException) {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                } else {
                    TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
                    snackbar.show();
                }

            }
        });

    }

    /**
     * Last step of the chain: sends the video as the "Video" part with DocType "IDVIDEO" and
     * starts nothing after it. Its success branch alone shows the completion dialog.
     */
    private void uploadVideo(final boolean isRetry) {
        videoProgress.setVisibility(View.VISIBLE);
        addVideoID.setVisibility(View.INVISIBLE);
        videoIDStatus.setVisibility(View.GONE);
        retryVideo.setVisibility(View.GONE);

        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        String id_no = inputIDNumber.getText().toString().trim();

        Log.e(getClass().getName(), "Uploading Video ...");
        Log.e(getClass().getName(), "videoURI..." + videoURI.toString());

        FetchPath.getPath(this, videoURI);

        // videoURI was parsed from the absolute temp-file path in onActivityResult, so getPath()
        // names the recorded file.
        File file = new File(videoURI.getPath());

        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("Video", file.getName(), requestFile);

        RequestBody doc_type_body = RequestBody.create(MediaType.parse("text/plain"), "IDVIDEO");
        RequestBody customer_code_body = RequestBody.create(MediaType.parse("text/plain"), customer_code);
        RequestBody id_no_body = RequestBody.create(MediaType.parse("text/plain"), id_no);

        HashMap<String,RequestBody> map = new HashMap<>();
        map.put("DocType", doc_type_body);
        map.put("CustomerCode", customer_code_body);
        map.put("IDNO", id_no_body);

        final Call<ResponseBody> call = apiService.uploadMedia(body, map);
        // The catch covers only exceptions thrown by enqueue itself; asynchronous errors arrive in
        // onFailure instead.
        try {
            call.enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    int statuscode = response.code();

                    Log.e(getClass().getName(), "Response " + String.valueOf(response.body()));
                    // The completion dialog and the session mark both need all three flags. A
                    // front or back retry that completes the set later only marks the session,
                    // with no dialog.
                    if (statuscode == 200) {
                        Log.e(getClass().getName(), "Success " + String.valueOf(response.body()));

                        onClick(removeVideoText);

                        successVideo = 1;

                        addVideoID.setVisibility(View.INVISIBLE);
                        videoIDStatus.setVisibility(View.VISIBLE);
                        videoIDStatus.setText("Upload Success");
                        videoIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.color_green));
                        videoProgress.setVisibility(View.GONE);
                        retryVideo.setVisibility(View.GONE);

                        if (successVideo == 1 && successBack == 1 && succesFront == 1) {
                            session.setDocUploaded("1");
                            displayUploadSuccess();
                        }
                    } else {
                        successVideo = -1;

                        addVideoID.setVisibility(View.GONE);
                        videoIDStatus.setVisibility(View.VISIBLE);
                        videoIDStatus.setText("Upload failed");
                        videoIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(),
                                R.color.colorRed));
                        videoProgress.setVisibility(View.GONE);
                        retryVideo.setVisibility(View.VISIBLE);

                        // The chain ends here, so a rejected video turns the button back on for a
                        // new run.
                        uploadButton.setEnabled(true);
                    }
                }

                // Same error-to-message mapping as the image steps; the button is re-enabled
                // because no later step follows.
                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    successVideo = -1;

                    addVideoID.setVisibility(View.GONE);
                    videoIDStatus.setVisibility(View.VISIBLE);
                    videoIDStatus.setText("Upload failed");
                    videoIDStatus.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.colorRed));
                    videoProgress.setVisibility(View.GONE);
                    retryVideo.setVisibility(View.VISIBLE);

                    uploadButton.setEnabled(true);
                    if (t instanceof HttpException) {
                        // HTTP errors are not reported to the user
                    } else if (t instanceof SocketTimeoutException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof IllegalStateException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof ConnectException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof UnknownHostException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            });
        }catch  (Exception e) {
            TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
            snackbar.show();
        }

    }

    /**
     * Routes each returned result into a slot by request code. Photo results go to front when
     * selectedViewCode is 1 and to back otherwise; video results always fill the video slot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The camera was given EXTRA_OUTPUT, so the image is read from the file at imageFilePath
        // and the returned intent is not used.
        if (requestCode == REQUEST_CAPTURE_IMAGE) {
            if (resultCode == RESULT_OK) {
                Log.e("Image file path", "Path:" + imageFilePath);
                File file = new File(imageFilePath);
                // When the remembered file is gone, the slot is left unchanged and nothing is
                // shown.
                if (file.exists()) {
                    Uri uri = Uri.parse(imageFilePath);
                    Bitmap sourceBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                    if (selectedViewCode == 1) {
                        addFrontID.setVisibility(View.GONE);
                        selectedFrontIdView.setVisibility(View.VISIBLE);

                        selectedFrontIDImage.setImageBitmap(sourceBitmap);
                        // For a plain path string this equals imageFilePath. Only its being
                        // non-null matters to the upload check.
                        selectedFrontIDPath = new File(uri.toString()).getPath();
                        frontURI = uri;
                    } else {
                        addBackID.setVisibility(View.GONE);
                        selectedBackIdView.setVisibility(View.VISIBLE);

                        selectedBackIDImage.setImageBitmap(sourceBitmap);
                        selectedBackIDPath = new File(uri.toString()).getPath();
                        backURI = uri;
                    }
                }
            } else {
                Log.e("Image file path", "User canceled the action:" + imageFilePath);
            }

        } else if (requestCode == RESULT_LOAD_IMAGE) {
            // A gallery pick returns a content URI, and the bitmap is decoded through the content
            // resolver.
            if (data != null && data.getData() != null) {
                Uri sourceUri = data.getData();
                Log.e("Image URI", "String:" + sourceUri.toString());
                Log.e("Image URI", "Path:" + sourceUri.getPath());
                try {
                    Bitmap sourceBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(sourceUri));
                    if (selectedViewCode == 1) {
                        addFrontID.setVisibility(View.GONE);
                        selectedFrontIdView.setVisibility(View.VISIBLE);

                        selectedFrontIDImage.setImageBitmap(sourceBitmap);
                        selectedFrontIDPath = new File(sourceUri.toString()).getPath();
                        frontURI = sourceUri;
                    } else {
                        addBackID.setVisibility(View.GONE);
                        selectedBackIdView.setVisibility(View.VISIBLE);

                        selectedBackIDImage.setImageBitmap(sourceBitmap);
                        selectedBackIDPath = new File(sourceUri.toString()).getPath();
                        backURI = sourceUri;

                        Log.e("Image URI", "file Path:" + selectedBackIDPath);
                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            } else {
                // Only the front preview is set here. No path or URI is stored, so the upload
                // check still treats the slot as empty.
                Log.e("Data else", "Data is null");
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                    selectedFrontIDImage.setImageBitmap(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropper result is taken from the intent before the result code is checked; only
            // RESULT_OK fills a slot.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri sourceUri = result.getUri();
                Log.e("Image URI", "String:" + sourceUri.toString());
                Log.e("Image URI", "Path:" + sourceUri.getPath());
                try {
                    Bitmap sourceBitmap = BitmapFactory.decodeStream(getContentResolver().openInputStream(sourceUri));
                    if (selectedViewCode == 1) {
                        addFrontID.setVisibility(View.GONE);
                        selectedFrontIdView.setVisibility(View.VISIBLE);

                        selectedFrontIDImage.setImageBitmap(sourceBitmap);
                        selectedFrontIDPath = new File(sourceUri.toString()).getPath();
                        frontURI = sourceUri;
                    } else {
                        addBackID.setVisibility(View.GONE);
                        selectedBackIdView.setVisibility(View.VISIBLE);

                        selectedBackIDImage.setImageBitmap(sourceBitmap);
                        selectedBackIDPath = new File(sourceUri.toString()).getPath();
                        backURI = sourceUri;

                    }
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }else if(requestCode == RESULT_LOAD_VIDEO){
            Log.e("Load Video", "result activity");
            if (resultCode == RESULT_OK) {
                Log.e("Image file path", "Path:" + videoFilePath);
                File file = new File(videoFilePath);
                if (file.exists()) {
                    // Parsing a bare absolute path gives a URI with no scheme whose path is the
                    // file path; uploadVideo relies on this when it builds its File.
                    Uri uri = Uri.parse(videoFilePath);

                    selectedVideoItem.setVideoPath(String.valueOf(uri));
                    selectedVideoItem.start();

                    addVideoID.setVisibility(View.GONE);
                    selectedVideoView.setVisibility(View.VISIBLE);

                    videoURI = uri;

                    selectedVideoPath = getPath(uri);
                }
            }

            // Cancelling or a failed recording both show the retry snackbar.
            if (resultCode != RESULT_OK) {
                TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Sorry please try again", TSnackbar.LENGTH_LONG);
                snackbar.show();
            }
        }
    }

    /**
     * Looks up the media DATA column for the URI and returns the first row's value, or null when
     * the resolver gives no cursor.
     */
    public String getPath(Uri uri) {
        String[] projection = { MediaStore.Images.Media.DATA };
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            int column_index = cursor
                    .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } else
            return null;
    }

    /**
     * Wraps a string as a multipart form-data body, the same role the text/plain parts play in the
     * upload steps.
     */
    private RequestBody createPartFromString(String descriptionString) {
        return RequestBody.create(
                MultipartBody.FORM, descriptionString);
    }

    /**
     * Builds a file part whose media type comes from the content resolver and whose file name is
     * the last path segment of the URI string.
     */
    private MultipartBody.Part prepareFilePart(String partName, Uri fileUri) {
        File file = new File(fileUri.toString());

        Log.e(getClass().getName(), "" + MediaType.parse(getContentResolver().getType(fileUri)));
        Log.e(getClass().getName(), "" + MediaType.parse(getContentResolver().getType(fileUri)));
        // create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(
                        MediaType.parse(
                                getContentResolver().getType(fileUri)), file);

        // MultipartBody.Part is used to send also the actual file name
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }


    /**
     * Hides the keyboard through the focused view's window token; when nothing has focus, nothing
     * happens.
     */
    public void hideSoftKeyboard() {
        // Check if no view has focus:
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Debounces taps against the shared static timestamp. Example: accepted at 1000 ms, a tap at
     * 1400 ms gives 400 < 600 and is rejected without moving the timestamp, and a tap at 1700 ms
     * gives 700 and is accepted, storing 1700.
     */
    public static boolean isInvalidClick() {
        if (SystemClock.elapsedRealtime() - mLastClickTime < 600) {
            return true;
        }
        mLastClickTime = SystemClock.elapsedRealtime();
        return false;
    }

    /**
     * Builds the dialog as a progress type and switches it to success before showing it.
     * Confirming opens RegisterActivity with NEW_TASK and CLEAR_TASK, which drops this screen from
     * the back stack.
     */
    private void displayUploadSuccess() {
        final SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pDialog.setTitleText(getString(R.string.success))
                .setContentText("Document upload successful")
                .setConfirmText("OK")
                .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
        pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pDialog.dismissWithAnimation();
                Intent intent = new Intent(UploadDocumentActivity.this, RegisterActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }).show();

    }

    /**
     * The action bar's up arrow behaves like the back button.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Creates an empty file named IMG_ plus a yyyyMMdd_HHmmss stamp, an underscore and the random
     * part File.createTempFile adds, ending in the given suffix. A suffix equal to ".mp4",
     * ignoring case, records the path as videoFilePath, and any other suffix records it as
     * imageFilePath. Both kinds go to the app's external pictures directory; when that is null,
     * createTempFile falls back to the default temp directory.
     */
    private File createImageFile(String type) throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "IMG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, /* prefix */ "" + type, /* suffix */ storageDir /* directory */);
        // Remember the path so the capture result can be read in onActivityResult

        if(type.equalsIgnoreCase(".mp4")){
            videoFilePath = image.getAbsolutePath();
        }else{
            imageFilePath = image.getAbsolutePath();
        }

        return image;
    }

    /**
     * Launches photo capture only when some app can handle it. The file is shared as a
     * FileProvider content URI, because Android from API 24 rejects file URIs passed to other
     * apps.
     */
    private void openCameraIntent() {
        Log.e("Open Cam", "1233");
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(pictureIntent.resolveActivity(getPackageManager()) != null){
            //Create a file to store the image
            try {
                File photoFile = createImageFile(".jpg");
                if (photoFile != null) {
                    Uri photoURI = FileProvider.getUriForFile(this,
                            "com.selmevia.dohaexchange.provider",
                            photoFile);
                    pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                    startActivityForResult(pictureIntent, REQUEST_CAPTURE_IMAGE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }else{
            Log.e("Open Cam", "null");
        }
    }

    /**
     * Fetches the video instructions once at start-up and appends each item as "code. message" on
     * its own line to kycAlertMessage. When the request fails or hasn't finished yet, the dialog
     * shows only the header.
     */
    public void getKycAlertMessage() {
        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            Call<KycMessageList> call = apiService.getKYCAlertMessage();
            call.enqueue(new Callback<KycMessageList>() {
                @Override
                public void onResponse(Call<KycMessageList> call, Response<KycMessageList> response) {
                    if(response.isSuccessful()) {
                        KycMessageList kycMessagelist = response.body();
                        // The status string is tested with contains, not equals; when the test
                        // fails, the header text is kept.
                        if(kycMessagelist.getStatusCode().contains("200")) {
                            List<KycMessageItem> kycMessageItemList = kycMessagelist.getResponse();
                            for (int val = 0; val < kycMessageItemList.size(); val++) {
                                kycAlertMessage = kycAlertMessage + kycMessageItemList.get(val).getAlertMsgCode() + ". " + kycMessageItemList.get(val).getAlertMessage() + "\n";
                            }
                        }else {
                            if (checkFlagView == 1)
                                return;
                        }
                    } else {
                        // An HTTP error shows the response's reason phrase as the snackbar text.
                        TSnackbar.make(findViewById(android.R.id.content), response.message(), TSnackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<KycMessageList> call, Throwable t) {
                    if (checkFlagView == 1)
                        return;
                    if (t instanceof SocketTimeoutException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof IllegalStateException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof ConnectException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else if (t instanceof UnknownHostException) {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    } else {
                        TSnackbar snackbar = TSnackbar.make(findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG);
                        snackbar.show();
                    }
                }
            });
        }catch (Exception ex) {
            // ignored: the default alert message is kept
        }
    }

    /**
     * Shows the instructions in a non-cancelable dialog, so the only way out is its button. That
     * button marks the video slot and starts recording into a new ".mp4" temp file.
     */
    public void showAlertDialog(){
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.custom_alert);

        TextView text = dialog.findViewById(R.id.text_dialog);
        text.setText(kycAlertMessage);

        Button dialogButton = dialog.findViewById(R.id.btn_dialog);
        dialogButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Code 3 marks the video slot; video results are routed by request code, so this
                // value only keeps image results off the front slot.
                selectedViewCode = 3;
                Intent pictureIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                if(pictureIntent.resolveActivity(getPackageManager()) != null){
                    //Create a file to store the video
                    try {
                        File photoFile = createImageFile(".mp4");
                        if (photoFile != null) {
                            // This local URI is only handed to the camera. The field videoURI is
                            // set later in onActivityResult from videoFilePath.
                            Uri videoURI = FileProvider.getUriForFile(UploadDocumentActivity.this,
                                    "com.selmevia.dohaexchange.provider",
                                    photoFile);
                            pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, videoURI);
                            // EXTRA_DURATION_LIMIT is in seconds, so recording stops after ten
                            // seconds.
                            pictureIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 10);
                            startActivityForResult(pictureIntent, RESULT_LOAD_VIDEO);
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }else{
                    Log.e("Open Video Cam", "null");
                }
            }
        });
        dialog.show();
    }
}
