/*
 * Runs a home screen where two linked amount fields convert between the user's currency and the
 * chosen beneficiary's currency through a rate-and-charge service call, while tiles open branch,
 * news, history and beneficiary screens. onCreateView sets up the toolbar, starts the
 * welcome-message and beneficiary requests, binds views, loads the user's currencies from the
 * local database and wires the listeners. Typing in either field, gated by the shared focuseView
 * value, calls getRateCharge in mode L or F. Its callback writes the converted amount into the
 * other field and updates a rate label. The transfer tile hands the beneficiary, amount and mode
 * to MainActivity.viewPager, and onResume may offer fingerprint use once.
 */
package com.selmevia.dohaexchange.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.androidadvance.topsnackbar.TSnackbar;
import com.basgeekball.awesomevalidation.AwesomeValidation;
import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.heplers.CurrencyBottomSheetDialog;
import com.selmevia.dohaexchange.heplers.ItemClickListener;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryData;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryItem;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryList;
import com.selmevia.dohaexchange.model.RateCharge.RateChargeData;
import com.selmevia.dohaexchange.model.RateCharge.RateChargeDataItem;
import com.selmevia.dohaexchange.model.RateCharge.RateChargeResultList;
import com.selmevia.dohaexchange.model.UserModel;
import com.selmevia.dohaexchange.model.WelcomeMessageContent;
import com.selmevia.dohaexchange.model.WelcomeMessageResponse;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;
import com.selmevia.dohaexchange.sql.DatabaseManager;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends Fragment implements View.OnClickListener, ItemClickListener {

    private View view;
    /**
     * Bundle key for the page number that newInstance stores; it is always 1 here.
     */
    public static final String ARG_PAGE = "ARG_PAGE";
    // Text that parses as a number: digits with an optional fraction, or a bare one like ".5".
    private static final String NUMBER_PATTERN = "\\d+\\.?\\d*|\\.\\d+";
    /**
     * Fresco views: simpleDraweeView plays the animated transfer button, and toCountryFlag loads
     * the beneficiary's flag from a URI path sent by the server.
     */
    SimpleDraweeView simpleDraweeView, toCountryFlag;
    private ImageView img_branches, img_news, img_calculator, img_choose_beneficiary, imgChat;
    private TextView txt_beneficiary;
    private TextView txt_branches, txt_news, txt_calculator, txt_currency_calc;
    private EditText eTxtAmountFrom, eTxtAmountTo;
    private ImageView fromCountryFlag;
    private LinearLayout layoutMyTransfer;
    private RelativeLayout layout_currency_from;
    private LinearLayout layout_calculator;
    private TextView txt_from_currency, txt_to_currency;
    private ImageView imageView_my_transfer;
    private TextView txt_my_transfer;
    private LinearLayout layout_branches, layout_news;
    private SessionManager session;
    private int mPageNo;
    /**
     * Service number of the selected beneficiary. It is sent with every rate request and also
     * stored in the session.
     */
    private String servNO;
    /**
     * Name of the first beneficiary from the server list. After a transfer starts, the beneficiary
     * label goes back to this name.
     */
    private String firstBenfName;
    /**
     * Request code given to the beneficiary picker as its target request code. onActivityResult
     * acts only on this code.
     */
    private int REQUEST_CODE = 100;
    /**
     * Beneficiary whose data goes to the transfer page. It is set to the first server entry at
     * load and replaced by the picker result.
     */
    BeneficiaryItem beneficiaryItem;
    /**
     * Static, so it lasts across fragment instances. It lets only the first successful beneficiary
     * load fetch the one-unit rate, and no code in this class resets it.
     */
    private static int checkPageiew = 0;
    private AwesomeValidation awesomeValidation;
    /**
     * The user's three currency codes from the local database, passed to the currency bottom sheet
     * as its choices.
     */
    private String currencyCode1, currencyCode2, currencyCode3;
    /**
     * Kept as fields so the dialogs' own button handlers can dismiss them.
     */
    private AlertDialog alertDialog = null, alertDialogWelcome = null;
    /**
     * Message from the welcome service. It is empty when the call fails or returns no 200 status,
     * and showAlert then hides the message view.
     */
    private String serverWelcomeMessage = null;

    /**
     * Static marker of the amount field that has focus: 1 for From, 2 for To, 0 for neither. The
     * text watchers request a conversion only for the focused field, so text written by a rate
     * callback into the other field does not start a request back.
     */
    private static int focuseView = 0;

    /**
     * Builds the fragment with ARG_PAGE set to 1 in its arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        args.putInt(ARG_PAGE, 1);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated root is kept in a field because initViews and showAlert look up children
        // through it later.
        view = inflater.inflate(R.layout.home_fragment, container, false);
        session = new SessionManager(getActivity());


        // The custom toolbar layout is set here before initViews runs, because initViews finds the
        // chat icon inside that custom view.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().show();
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(true);
            ((MainActivity) getActivity()).getSupportActionBar().setElevation(0);
            ((MainActivity) getActivity()).getSupportActionBar().setCustomView(R.layout.layout_toolbar);
        }


        // The welcome request only enqueues a call, so its dialog appears later, once the reply
        // arrives. The next three calls must keep this order: setValues and initListners use the
        // views that initViews binds.
        getWelcomeText();
        initViews();
        setValues();
        initListners();
        // Loads the beneficiary list. Its callback picks the default beneficiary and makes the
        // first one-unit rate request.
        getBeneficiary();


        // Records when From gains or loses focus, so From's watcher can tell typing apart from
        // text the To rate callback writes.
        eTxtAmountFrom.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focuseView = 1;

                } else {
                    focuseView = 0;
                }

            }
        });

        // Converts as the user types in From. "12." passes isValidWholeAmount, parses as 12 for
        // validNum, is trimmed to "12" and sent as "12.0" in mode L. Text that starts with 0 or
        // parses below 1 starts no request.
        eTxtAmountFrom.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!s.equals("")) {
                    if (isValidAmount(s.toString()) || isValidWholeAmount(s.toString())) {
                        if (validNum(s.toString())) {
                            if (focuseView == 1) {
                                String amount = sanitizeString(s.toString());
                                amountType = "L";
                                getRateCharge(amount, "L", true);
                            }

                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                        }
                                    }, 500);

                        }


                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {

                                    }
                                }, 500);
                    }
                }

                // Emptying From while it has focus also empties To, half a second later.
                if ((s.toString().isEmpty()) && focuseView == 1) {
                    new Handler(Looper.getMainLooper()).postDelayed(
                            new Runnable() {

                                @Override
                                public void run() {
                                    eTxtAmountTo.setText("");
                                }
                            }, 500);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Repeats the From check on each key release and returns false, so the key still reaches
        // the field. An invalid or empty amount clears To after 500 ms.
        eTxtAmountFrom.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(event.getAction() == KeyEvent.ACTION_UP) {


                    // The condition short-circuits, so validNum's parseDouble only runs on text
                    // that one of the regexes has accepted as a number.
                    String amount = eTxtAmountFrom.getText().toString();
                    if (!amount.equals("") && (isValidAmount(amount.toString()) || isValidWholeAmount(amount.toString()))
                            && validNum(amount.toString())) {
                        String amounts = sanitizeString(amount.toString());
                        amountType = "L";
                        getRateCharge(amounts, "L", true);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountTo.setText("");
                                    }
                                }, 500);

                    }
                }

                // After a delete, an amount below 1 such as "0.5" clears the To field 500 ms
                // later. Text that is no number, such as a lone dot, is not parsed.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(eTxtAmountFrom.getText().toString().matches(NUMBER_PATTERN) && Double.parseDouble(eTxtAmountFrom.getText().toString()) < 1)
                    {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountTo.setText("");
                                    }
                                }, 500);
                    }


                }

                return false;
            }
        });



        // The Go action on the keyboard gives the same checks as a key release: it converts a
        // valid amount, or clears To for invalid text or a value below 1.
        eTxtAmountFrom.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String amount = eTxtAmountFrom.getText().toString();
                    if (!amount.equals("") && (isValidAmount(amount.toString()) || isValidWholeAmount(amount.toString()))
                            && validNum(amount.toString())) {
                        String amounts = sanitizeString(amount.toString());
                        amountType = "L";
                        getRateCharge(amounts, "L", true);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountTo.setText("");
                                    }
                                }, 500);

                    }

                    if(eTxtAmountFrom.getText().toString().matches(NUMBER_PATTERN) && Double.parseDouble(eTxtAmountFrom.getText().toString()) < 1)
                    {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountTo.setText("");
                                    }
                                }, 500);
                    }
                }


                return false;
            }
        });


        // The To field's focus tracking, the mirror of From's, with 2 as its marker.
        eTxtAmountTo.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    focuseView = 2;

                } else {
                    focuseView = 0;
                }
            }
        });

        // Converts as the user types in To, sending the amount in mode F so the service returns
        // the matching From amount.
        eTxtAmountTo.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if (!s.equals("")) {
                    if (isValidAmount(s.toString()) || isValidWholeAmount(s.toString())) {
                        if (validNum(s.toString())) {
                            if (focuseView == 2) {
                                String amount = sanitizeString(s.toString());
                                amountType = "F";

                                getRateCharge(amount, "F", true);
                            }

                        } else {
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new Runnable() {

                                        @Override
                                        public void run() {

                                        }
                                    }, 500);

                        }
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {

                                    }
                                }, 500);

                        // Empty text fails both patterns and reaches this branch, so emptying To
                        // while it has focus clears From after 500 ms.
                        if ((s.toString().isEmpty()) && focuseView == 2) {
                            new Handler(Looper.getMainLooper()).postDelayed(
                                    new Runnable() {

                                        @Override
                                        public void run() {
                                            eTxtAmountFrom.setText("");
                                        }
                                    }, 500);
                        }
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {

            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Key releases in To get the same handling as in From, but they request mode F and clear
        // From when the amount is invalid.
        eTxtAmountTo.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                if(event.getAction() == KeyEvent.ACTION_UP) {


                    String amount = eTxtAmountTo.getText().toString();
                    if (!amount.equals("") && (isValidAmount(amount.toString()) || isValidWholeAmount(amount.toString()))
                            && validNum(amount.toString())) {
                        String amounts = sanitizeString(amount.toString());
                        amountType = "F";
                        getRateCharge(amounts, "F", true);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountFrom.setText("");
                                    }
                                }, 500);

                    }
                }

                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if(eTxtAmountTo.getText().toString().matches(NUMBER_PATTERN) && Double.parseDouble(eTxtAmountTo.getText().toString()) < 1)
                    {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountFrom.setText("");
                                    }
                                }, 500);
                    }


                }

                return false;
            }
        });


        // The Go action in To follows From's editor handling, in mode F.
        eTxtAmountTo.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_GO) {
                    String amount = eTxtAmountTo.getText().toString();
                    if (!amount.equals("") && (isValidAmount(amount.toString()) || isValidWholeAmount(amount.toString()))
                            && validNum(amount.toString())) {
                        String amounts = sanitizeString(amount.toString());
                        amountType = "F";
                        getRateCharge(amounts, "F", true);
                    } else {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountFrom.setText("");
                                    }
                                }, 500);

                    }

                    if(eTxtAmountTo.getText().toString().matches(NUMBER_PATTERN) && Double.parseDouble(eTxtAmountTo.getText().toString()) < 1)
                    {
                        new Handler(Looper.getMainLooper()).postDelayed(
                                new Runnable() {

                                    @Override
                                    public void run() {
                                        eTxtAmountFrom.setText("");
                                    }
                                }, 500);
                    }
                }


                return false;
            }
        });


        return view;
    }


    /**
     * Offers the fingerprint dialog only if all three hold: fingerprint is not yet enabled, the
     * user was never asked, and checkIfDeviceSupportFingerPrint found enrolled fingerprints.
     */
    private void checkFingerPrint() {

        if (!session.isFingerprintEnabled()) {
            if (!session.isFingetprintChecked()) {
                if (session.getIsDeviceSupportFingerprint()) {
                    fingerprintConfirmationDialog();
                }
            }
        }

    }


    /**
     * Marks the prompt as asked before showing it, so the dialog comes up once at most, however it
     * is closed.
     */
    private void fingerprintConfirmationDialog() {
        session.setFingerprintChecked(true);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.layout_fingerprint_dialog, null);
        dialogBuilder.setView(dialogView);

        TextView txtEnableFingerprint = dialogView.findViewById(R.id.txt_enable_fingerprint);
        TextView btnCancel = dialogView.findViewById(R.id.txt_cancel);


        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });
        txtEnableFingerprint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enabling only sets the session flag; no fingerprint check runs here.
                session.setFingerprintEnabled(true);
                if (alertDialog != null)
                    alertDialog.dismiss();
            }
        });


        alertDialog = dialogBuilder.create();
        alertDialog.show();


    }


    /**
     * Fills the From side from the first local user row for the session's customer code, so at
     * least one row must exist. The flag drawable is found by name: a code "QAR" looks up
     * "drawable/flag_qar", and getIdentifier returns 0 if there is none, which selects
     * flag_default.
     */
    private void setValues() {

        String flagimg = null;


        List<UserModel> userModels = DatabaseManager.getUser(getActivity(), session.getCustCode());


        txt_from_currency.setText(userModels.get(0).getCurrency_code1());
        currencyCode1 = userModels.get(0).getCurrency_code1();
        currencyCode2 = userModels.get(0).getCurrency_code2();
        currencyCode3 = userModels.get(0).getCurrency_code3();
        flagimg = "drawable/flag_" + userModels.get(0).getCurrency_code1().toLowerCase();
        int imageKey = getActivity().getResources().getIdentifier(flagimg, null, getActivity().getPackageName());
        int imageKeyDef = getActivity().getResources().getIdentifier("drawable/flag_default", null, getActivity().getPackageName());

        if (imageKey != 0) {

            fromCountryFlag.setImageResource(imageKey);
        } else {

            fromCountryFlag.setImageResource(imageKeyDef);
        }


    }

    /**
     * Binds the layout's views. It also limits both amount fields with DecimalDigitsInputFilter(7,
     * 2) and gives the transfer button an auto-playing animation from a local resource.
     */
    public void initViews() {
        txt_branches = view.findViewById(R.id.txtBranches);
        img_branches = view.findViewById(R.id.imageView_branches);
        txt_news = view.findViewById(R.id.txtNews);
        img_news = view.findViewById(R.id.imageView_news);
        txt_calculator = view.findViewById(R.id.txtCalculator);
        img_calculator = view.findViewById(R.id.imageView_calculator);
        img_choose_beneficiary = view.findViewById(R.id.img_choose_beneficiary);
        txt_beneficiary = view.findViewById(R.id.txt_beneficiary);
        eTxtAmountFrom = view.findViewById(R.id.eTxt_amount_from);
        eTxtAmountTo = view.findViewById(R.id.eTxt_amount_to);
        layoutMyTransfer = view.findViewById(R.id.layout_my_transfer);
        txt_from_currency = view.findViewById(R.id.txt_from_currency);
        txt_to_currency = view.findViewById(R.id.txt_to_currency);
        layout_currency_from = view.findViewById(R.id.layout_currency_from);
        txt_currency_calc = view.findViewById(R.id.txt_currency_calc);
        layout_calculator = view.findViewById(R.id.layout_calculator);
        imageView_my_transfer = view.findViewById(R.id.imageView_my_transfer);
        txt_my_transfer = view.findViewById(R.id.txt_my_transfer);
        layout_branches = view.findViewById(R.id.layout_branches);
        layout_news = view.findViewById(R.id.layout_news);
        fromCountryFlag = view.findViewById(R.id.img_cash_from);
        toCountryFlag = view.findViewById(R.id.img_cash_to);


        // The chat icon lives in the action bar's custom view. Without an action bar imgChat stays
        // null, and initListners then fails on it.
        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            imgChat = ((MainActivity) getActivity()).getSupportActionBar().getCustomView().findViewById(R.id.img_chat);
        }

        txt_beneficiary.setPaintFlags(0);
        eTxtAmountFrom.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});
        eTxtAmountTo.setFilters(new InputFilter[]{new DecimalDigitsInputFilter(7, 2)});


        simpleDraweeView = view.findViewById(R.id.img_transfer);

        // Fresco loads app drawables through a res: URI whose path is the resource id.
        Uri uri = new Uri.Builder()
                .scheme(UriUtil.LOCAL_RESOURCE_SCHEME) // "res"
                .path(String.valueOf(R.drawable.ic_transfer_02))
                .build();


        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(uri)
                .setAutoPlayAnimations(true)
                .build();
        simpleDraweeView.setController(controller);

    }


    /**
     * Every bound tile, icon and layout uses this fragment's onClick, where cases on the view id
     * pick the action.
     */
    public void initListners() {
        txt_branches.setOnClickListener(this);
        img_branches.setOnClickListener(this);
        txt_news.setOnClickListener(this);
        img_news.setOnClickListener(this);
        txt_calculator.setOnClickListener(this);
        img_calculator.setOnClickListener(this);
        simpleDraweeView.setOnClickListener(this);
        img_choose_beneficiary.setOnClickListener(this);
        layoutMyTransfer.setOnClickListener(this);
        layout_currency_from.setOnClickListener(this);
        layout_calculator.setOnClickListener(this);
        imageView_my_transfer.setOnClickListener(this);
        txt_my_transfer.setOnClickListener(this);
        layout_branches.setOnClickListener(this);
        layout_news.setOnClickListener(this);
        imgChat.setOnClickListener(this);

        imgChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("INSIDE", "IMAGE CHAT CLICK  111");

            }
        });


    }


    /**
     * Each navigation case hides the custom toolbar view, sets page flag 11 in the session, and
     * replaces homeLayout with the target fragment on the back stack, so Back returns here.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.txtBranches:
            case R.id.imageView_branches:
            case R.id.layout_branches:


                if (((MainActivity) getActivity()).getSupportActionBar() != null) {
                    ((MainActivity) getActivity()).getSupportActionBar().show();
                    ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
                }
                session.setPageFlag(11);
                getFragmentManager().beginTransaction().replace(R.id.homeLayout, new BranchesFragment()).addToBackStack(null).commit();


                break;
            case R.id.txtNews:
            case R.id.imageView_news:
            case R.id.layout_news:


                if (((MainActivity) getActivity()).getSupportActionBar() != null) {
                    ((MainActivity) getActivity()).getSupportActionBar().show();
                    ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
                }
                session.setPageFlag(11);
                getFragmentManager().beginTransaction().replace(R.id.homeLayout, new NewsFragment()).addToBackStack(null).commit();


                break;
            case R.id.txtCalculator:
            case R.id.imageView_calculator:
            case R.id.layout_calculator:

                if (((MainActivity) getActivity()).getSupportActionBar() != null) {
                    ((MainActivity) getActivity()).getSupportActionBar().show();
                    ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
                }
                session.setPageFlag(11);
                getFragmentManager().beginTransaction().replace(R.id.homeLayout, new BeneficiaryNewFragment()).addToBackStack(null).commit();


                break;
            case R.id.img_chat:
                Log.e("INSIDE", "IMAGE CHAT CLICK");


                break;
            case R.id.img_choose_beneficiary:

                ((MainActivity) getActivity()).hideSoftKeyboard();

                if (((MainActivity) getActivity()).getSupportActionBar() != null) {
                    ((MainActivity) getActivity()).getSupportActionBar().show();
                    ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
                }
                session.setPageFlag(11);

                // The picker gets this fragment as its target with REQUEST_CODE, which is how
                // onActivityResult matches the chosen beneficiary.
                Fragment fragment = new HomeBeneficiaryListFragment();
                fragment.setTargetFragment(HomeFragment.this, REQUEST_CODE);
                getFragmentManager().beginTransaction().replace(R.id.homeLayout, fragment).addToBackStack(null).commit();


                break;
            // Starts a transfer after three checks in order: a beneficiary is shown, both amounts
            // are filled, and neither is exactly "0". Each failure shows its own top snackbar.
            case R.id.img_transfer:
                String beneficiaryName = txt_beneficiary.getText().toString().trim();
                String amountFrom = eTxtAmountFrom.getText().toString().trim();
                String amountTo = eTxtAmountTo.getText().toString().trim();
                if (TextUtils.isEmpty(beneficiaryName)) {
                    TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.choose_beneficiary), TSnackbar.LENGTH_LONG).show();
                } else {


                    if (TextUtils.isEmpty(amountFrom) || TextUtils.isEmpty(amountTo)) {
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.enter_amount), TSnackbar.LENGTH_LONG).show();

                    } else {
                        if (amountFrom.equals("0") || amountTo.equals("0")) {
                            TSnackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.enter_valid_amount), TSnackbar.LENGTH_LONG).show();
                        } else {


                            MainActivity.viewPager.setBeneficiaryItem(beneficiaryItem);
                            MainActivity.viewPager.setFromTransfer(true);

                            // The amount passed on is from the field the user last converted from:
                            // From for mode L, To for mode F, and the mode goes with it.
                            if (amountType.equals("L")) {
                                MainActivity.viewPager.setAmount(eTxtAmountFrom.getText().toString().trim());

                            } else {
                                if (amountType.equals("F")) {
                                    MainActivity.viewPager.setAmount(eTxtAmountTo.getText().toString().trim());
                                }
                            }
                            MainActivity.viewPager.setAmountType(amountType);
                            // Resets the form, then locks swiping and moves the pager to page 2,
                            // where the transfer continues.
                            txt_beneficiary.setText(firstBenfName);
                            eTxtAmountFrom.setText("");
                            eTxtAmountTo.setText("");

                            MainActivity.viewPager.setPagingEnabled(false);
                            MainActivity.viewPager.setCurrentItem(2);
                        }
                    }
                }


                break;

            case R.id.txt_my_transfer:
            case R.id.imageView_my_transfer:
            case R.id.layout_my_transfer:

                if (((MainActivity) getActivity()).getSupportActionBar() != null) {
                    ((MainActivity) getActivity()).getSupportActionBar().show();
                    ((MainActivity) getActivity()).getSupportActionBar().setDisplayShowCustomEnabled(false);
                }
                session.setPageFlag(11);
                getFragmentManager().beginTransaction().replace(R.id.homeLayout, new HistoryFragment()).addToBackStack(null).commit();


                break;

            case R.id.layout_currency_from:


                // Passes the three local currency codes to the bottom sheet and sets this fragment
                // as its target. The fragment implements ItemClickListener, and its onItemClick
                // replaces the From currency label.
                Bundle b = new Bundle();
                b.putString("currency1", currencyCode1);
                b.putString("currency2", currencyCode2);
                b.putString("currency3", currencyCode3);


                CurrencyBottomSheetDialog currencySheet = new CurrencyBottomSheetDialog();
                currencySheet.setArguments(b);
                currencySheet.setTargetFragment(HomeFragment.this, 0);
                currencySheet.show(getFragmentManager(), currencySheet.getTag());

                break;

            default:
                break;
        }
    }





    public void performSearch() {


    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Static flag set to 1 in onPause and back to 0 in onResume. Server callbacks check it so they
     * show no error dialogs while the screen is paused.
     */
    private static int checkFlagView = 0;

    @Override
    public void onPause() {
        super.onPause();

        checkFlagView = 1;


    }

    /**
     * Handles the beneficiary picker's result: on RESULT_OK, data must carry a "BeneficiaryItem"
     * parcelable.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            // The new beneficiary replaces the shown name, currency and flag. Both amounts and the
            // rate label are cleared because they belonged to the old beneficiary's currency.
            beneficiaryItem = data.getParcelableExtra("BeneficiaryItem");
            txt_beneficiary.setText(beneficiaryItem.getBenfName());
            txt_to_currency.setText(beneficiaryItem.getCurrencyCode());

            eTxtAmountFrom.getText().clear();
            eTxtAmountTo.getText().clear();
            txt_currency_calc.setText("");


            if (beneficiaryItem.getCurrencyFlagPath() != null && !beneficiaryItem.getCurrencyFlagPath().isEmpty()) {
                Uri uriFlag = Uri.parse(beneficiaryItem.getCurrencyFlagPath().trim());

                toCountryFlag.setImageURI(uriFlag);

            }

            // The service number is stored in the session right away as well as in the field.
            servNO = beneficiaryItem.getServNO();
            session.setKeyServNo(servNO);
            Log.d("ServNo ", " set serno Home" + servNO);

            // Both fields were cleared just above, so the reads below see empty text. Either
            // branch then falls through to the one-unit fetch, which refreshes only the rate
            // label.
            if (amountType == "L") {
                String amountfrm = eTxtAmountFrom.getText().toString().trim();
                if (!(amountfrm.equals("")) && isValidAmount(amountfrm) && validNum(amountfrm)) {
                    amountType = "L";
                    getRateCharge(amountfrm, "L", true);

                } else {

                    getRateCharge("1", "L", false);
                }
            } else {
                String amountto = eTxtAmountTo.getText().toString().trim();
                if (!(amountto.equals("")) && isValidAmount(amountto) && validNum(amountto)) {
                    amountType = "F";
                    getRateCharge(amountto, "F", true);

                } else {

                    getRateCharge("1", "L", false);
                }


            }

        }
    }

    /**
     * Clears the pause flag so server errors show again, and marks home in the session. The
     * fingerprint support check has to run before checkFingerPrint, which reads the support flag
     * it stores.
     */
    @Override
    public void onResume() {
        super.onResume();
        checkFlagView = 0;

        session.setHomeFlag(1);

        if (((MainActivity) getActivity()).getSupportActionBar() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
        checkIfDeviceSupportFingerPrint();
        checkFingerPrint();

    }


    /**
     * Fetches the welcome message for the session and customer. Every outcome, including network
     * failure, ends in showAlert, which shows the dialog with or without the server text.
     */
    public void getWelcomeText() {

        try {

            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            BeneficiaryData beneficiaryData = new BeneficiaryData(session.getSessionId(), session.getCustCode());

            Call<WelcomeMessageResponse> call = apiService.getWelcomeMessage(beneficiaryData);


            call.enqueue(new Callback<WelcomeMessageResponse>() {
                @Override
                public void onResponse(Call<WelcomeMessageResponse> call, Response<WelcomeMessageResponse> response) {

                    // The status is read from the response body as a string, not from the HTTP
                    // status, and compared after trimming. An HTTP error status leaves no body: it
                    // reads as an unknown status.
                    String statusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode();

                    statusCode = statusCode.trim();
                    if (statusCode.equals("200")) {


                        // On a 200 status, only the first content entry's message is used.
                        List<WelcomeMessageContent> contents = response.body().getResponse();
                        serverWelcomeMessage = contents.get(0).getMessage();


                        showAlert();


                    } else if (statusCode.equals("404")) {

                        serverWelcomeMessage = "";
                        showAlert();


                    } else {


                        serverWelcomeMessage = "";
                        showAlert();

                    }

                }

                @Override
                public void onFailure(Call<WelcomeMessageResponse> call, Throwable t) {

                    serverWelcomeMessage = "";
                    showAlert();


                }
            });
        } catch (Exception e) {

        }
    }


    /**
     * Shows the welcome dialog once per session flag: the flag is set before the dialog is built,
     * so a second reply cannot show it again.
     */
    private void showAlert() {

        // A reply that comes after the screen was left has nowhere to show.
        if (!isAdded())
            return;
        if (!session.isUserWelcomed()) {
            String userHeaderName = "";
            if (session != null) {
                session.setUserWelcomed(true);
            }


            // Greets by the first local user's name, or "User" when the database gives no row or
            // null.
            List<UserModel> userModels = DatabaseManager.getUser(getActivity(), session.getCustCode());
            if (userModels != null) {
                if (userModels.size() > 0) {
                    userHeaderName = userModels.get(0).getName();


                } else {
                    userHeaderName = "User";


                }

            } else {
                userHeaderName = "User";

            }

            ViewGroup viewGroup = view.findViewById(android.R.id.content);
            View dialogView = LayoutInflater.from(getContext()).inflate(R.layout.welcome_dialog_layout, viewGroup, false);


            TextView txtName = dialogView.findViewById(R.id.name);
            TextView txtServerText = dialogView.findViewById(R.id.serverText);


            txtName.setText("Welcome " + userHeaderName);
            Button buttonOk = dialogView.findViewById(R.id.btn_ok);
            // An empty or missing server message hides its text view, leaving only the greeting
            // and the OK button.
            if (serverWelcomeMessage != null && !serverWelcomeMessage.isEmpty()) {

                txtServerText.setText(serverWelcomeMessage);


            } else {

                txtServerText.setVisibility(View.GONE);

            }
            buttonOk.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (alertDialogWelcome != null)
                        alertDialogWelcome.dismiss();

                    if (session != null)
                        session.setUserWelcomed(true);


                }
            });


            //Now we need an AlertDialog.Builder object
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            //setting the view of the builder to our custom view that we already inflated
            builder.setView(dialogView);

            //finally creating the alert dialog and displaying it
            alertDialogWelcome = builder.create();

            alertDialogWelcome.show();

        }


    }


    /**
     * Loads the customer's beneficiaries. On a 200 status with at least one entry, the first
     * becomes the default, supplying the name, currency, service number, flag and beneficiaryItem
     * used by transfers.
     */
    public void getBeneficiary() {

        try {
            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
            BeneficiaryData beneficiaryData = new BeneficiaryData(session.getSessionId(), session.getCustCode());

            Call<BeneficiaryList> call = apiService.GetBeneficiary(beneficiaryData);
            call.enqueue(new Callback<BeneficiaryList>() {
                @Override
                public void onResponse(Call<BeneficiaryList> call, Response<BeneficiaryList> response) {

                    // An HTTP error status leaves no body: it reads as an unknown status.
                    String statusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode();

                    statusCode = statusCode.trim();
                    if (statusCode.equals("200")) {


                        List<BeneficiaryItem> beneficiaryItemList = response.body().getResponse();
                        if (beneficiaryItemList.size() > 0) {
                            firstBenfName = beneficiaryItemList.get(0).getBenfName();
                            txt_beneficiary.setText(firstBenfName);
                            txt_to_currency.setText(beneficiaryItemList.get(0).getCurrencyCode());
                            servNO = beneficiaryItemList.get(0).getServNO();
                            Log.e("servNO", ":: " + servNO);
                            beneficiaryItem = beneficiaryItemList.get(0);


                            if (beneficiaryItemList.get(0).getCurrencyFlagPath() != null && !beneficiaryItemList.get(0).getCurrencyFlagPath().isEmpty()) {

                                Uri uriFlag = Uri.parse(beneficiaryItemList.get(0).getCurrencyFlagPath());

                                toCountryFlag.setImageURI(uriFlag);

                            }


                            // Only the first successful load in the process fetches the rate for
                            // one unit in mode L, with hideAmountinField false, so just the rate
                            // label is filled.
                            if (checkPageiew == 0) {
                                checkPageiew++;
                                getRateCharge("1", "L", false);

                            }


                        }

                    } else if (statusCode.equals("404")) {


                        // A 404 means the session has expired: unless the screen is paused, a
                        // dialog's OK button logs the user out through MainActivity.sessionOut.
                        if (checkFlagView == 1)
                            return;

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText(getString(R.string.session_expired))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        ((MainActivity) getActivity()).sessionOut();

                                    }
                                })
                                .show();
                    } else {

                        if (checkFlagView == 1)
                            return;


                    }


                }

                @Override
                public void onFailure(Call<BeneficiaryList> call, Throwable t) {

                    if (checkFlagView == 1)
                        return;


                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Last conversion direction: "L" when the amount was typed in From, "F" when typed in To. The
     * transfer click reads it to pick which field's amount to send.
     */
    private String amountType;

    /**
     * Requests a conversion for amount in the given mode, L for From or F for To. When
     * hideAmountinField is true, the reply fills the other field and is handed to
     * MainActivity.viewPager. When false, only the rate label changes, as for the one-unit
     * fetches.
     */
    private void getRateCharge(String amount, final String mode, boolean hideAmountinField) {

        try {
            // Clears any error marks on both fields before each new request.
            eTxtAmountTo.setError(null);
            eTxtAmountFrom.setError(null);
            // The service gets amounts with a decimal point: "25" goes out as "25.0", and "25.5"
            // is left as it is.
            if (!amount.contains(".")) {
                amount = amount + ".0";
            }


            ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);

            // The session's service number is refreshed from the field before every request.
            session.setKeyServNo(servNO);

            RateChargeDataItem rateChargeDataItem;
            // The currency sent is the From label's current text, so a choice made in the currency
            // sheet changes later requests.
            rateChargeDataItem = new RateChargeDataItem(session.getCustCode(), servNO, mode, amount, txt_from_currency.getText().toString().trim());
            RateChargeData rateChargeData = new RateChargeData(session.getSessionId(), rateChargeDataItem);


            Call<RateChargeResultList> call = apiService.GetRateCharge(rateChargeData);
            call.enqueue(new Callback<RateChargeResultList>() {
                @Override
                public void onResponse(Call<RateChargeResultList> call, Response<RateChargeResultList> response) {

                    // An HTTP error status leaves no body: it reads as an unknown status.
                    String statusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode();

                    statusCode = statusCode.trim();
                    RateChargeResultList rateChargeResultList = response.body();
                    if (statusCode.equals("200")) {

                        // Mode L reads the foreign amount, and a negative value is shown as "0".
                        // The label reads "1 QAR = " followed by the rate and the To currency
                        // code.
                        if (mode.equals("L")) {
                            String amount = rateChargeResultList.getResponse().getFcyAmount().toString();
                            if (Float.parseFloat(amount) < 0) {

                                amount = "0";

                            }
                            Log.e("amount from server ", amount);
                            if (hideAmountinField)
                                eTxtAmountTo.setText(amount);


                            String rate = rateChargeResultList.getResponse().getDRate().toString();


                            txt_currency_calc.setText("1 QAR = " + rate + (txt_to_currency.getText().toString().trim()));


                        }
                        // Mode F reads the local amount matching the typed foreign amount, and the
                        // label gives the rate per one unit of the To currency in QAR.
                        if (mode.equals("F")) {
                            String amountFrom = rateChargeResultList.getResponse().getLocVsSndAmt().toString();
                            if (hideAmountinField)
                                eTxtAmountFrom.setText(amountFrom);

                            String rate = rateChargeResultList.getResponse().getDRate().toString();


                            txt_currency_calc.setText("1" + (txt_to_currency.getText().toString().trim()) + " = " + rate + " QAR");

                        }

                        // Only requests driven by typed amounts pass the full result to the pager,
                        // so the one-unit fetches never replace it.
                        if (hideAmountinField)
                            MainActivity.viewPager.setRateChargeResultList(rateChargeResultList);


                    } else if (statusCode.equals("201")) {

                        // A 201 status shows the server's own message. As with 404, confirming it
                        // logs the user out.
                        if (checkFlagView == 1)
                            return;


                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText(rateChargeResultList.getMessage())
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        ((MainActivity) getActivity()).sessionOut();
                                    }
                                })
                                .show();
                    } else if (statusCode.equals("404")) {

                        if (checkFlagView == 1)
                            return;


                        new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                .setTitleText("Oops...")
                                .setContentText(getString(R.string.session_expired))
                                .setConfirmText("OK")
                                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                    @Override
                                    public void onClick(SweetAlertDialog sDialog) {
                                        sDialog.dismissWithAnimation();
                                        ((MainActivity) getActivity()).sessionOut();

                                    }
                                })
                                .show();
                    } else {

                        if (checkFlagView == 1)
                            return;


                    }

                }

                // Exception types map to messages: a timeout means a slow connection,
                // IllegalStateException is treated as an unreadable response, and ConnectException
                // or UnknownHostException mean no connection. Unlike onResponse, this callback
                // does not check checkFlagView, only that the screen is still there.
                @Override
                public void onFailure(Call<RateChargeResultList> call, Throwable t) {
                    if (!isAdded())
                        return;


                    if (t instanceof SocketTimeoutException) {

                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Connection Slow! Please try again", TSnackbar.LENGTH_LONG).show();

                    } else if (t instanceof IllegalStateException)
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Server Error! Invalid response from server", TSnackbar.LENGTH_LONG).show();

                    else if (t instanceof ConnectException)
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    else if (t instanceof UnknownHostException)
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "No Connection! Please try again", TSnackbar.LENGTH_LONG).show();
                    else
                        TSnackbar.make(getActivity().findViewById(android.R.id.content), "Unknown Error! Please try again", TSnackbar.LENGTH_LONG).show();
                }
            });

        } catch (Exception e) {

        }
    }


    /**
     * Accepts amounts that start with a nonzero digit, with an optional fraction of one or more
     * digits. "10.25" passes, while "0.5", "012" and "12." fail.
     */
    public boolean isValidAmount(String text) {
        String pattern = "^[1-9]\\d*(\\.\\d+)?$";
        return text.matches(pattern);
    }

    /**
     * Like isValidAmount but allows a trailing dot with no digits after it, so "12." passes.
     * Callers accept text that matches either pattern.
     */
    public boolean isValidWholeAmount(String text) {
        String pattern = "^[1-9]\\d*(\\.)?$";
        return text.matches(pattern);

    }

    /**
     * Removes one trailing dot, so "12." becomes "12", and returns any other text unchanged.
     * Callers reach it only after the pattern checks, which reject empty text that would break the
     * substring.
     */
    public String sanitizeString(String amount) {
        String newString;
        String checkForSpecial;
        checkForSpecial = amount.substring(amount.length() - 1);
        if (!checkForSpecial.equals(".")) {
            newString = amount;
        } else {
            newString = amount.substring(0, amount.length() - 1);
        }
        return newString;

    }

    /**
     * True when the text parses to at least 1, so "1" and "12.5" pass and "0.99" fails. Text that
     * is not a number throws, so callers check the patterns first.
     */
    public boolean validNum(String a) {
        double b = Double.parseDouble(a);
        if (b >= 1) {
            return true;

        }
        return false;

    }

    /**
     * Updates the From currency label, which getRateCharge sends as the currency code.
     * currencyCode1, the sheet's first choice, stays as set in setValues.
     */
    @Override
    public void onItemClick(String item) {
        txt_from_currency.setText(item);
    }


    /**
     * Stores whether the device has enrolled fingerprints, for checkFingerPrint to read. On
     * Android M and later without USE_FINGERPRINT granted, it requests the permission with code 1
     * and returns, leaving the stored flag as it was. Below M, a device with a scanner also leaves
     * the flag unchanged.
     */
    private void checkIfDeviceSupportFingerPrint() {

        final Context mContext = getContext();
        if (mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                FingerprintManager fingerprintManager = (FingerprintManager) mContext.getSystemService(Context.FINGERPRINT_SERVICE);

                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.USE_FINGERPRINT}, 1);
                    return;
                }
                if (!fingerprintManager.hasEnrolledFingerprints()) {
                    session.setIsDeviceSupportFingerprint(false);
                } else {
                    session.setIsDeviceSupportFingerprint(true);
                }
            }
        } else {
            // Device does not possess a fingerprint scanner
            session.setIsDeviceSupportFingerprint(false);

        }
    }


    /**
     * Limits typed amounts by checking the field's text as it is before each edit, which is why
     * the constructor lowers both bounds by one. With (7, 2), "123456" matches, so a seventh digit
     * is accepted. "1234567" does not, so nothing more can be added. Likewise "12.3" accepts one
     * more digit, and "12.34" stops further input.
     */
    public class DecimalDigitsInputFilter implements InputFilter {

        Pattern mPattern;

        public DecimalDigitsInputFilter(int digitsBeforeZero, int digitsAfterZero) {
            // The possessive {0,n}+ takes up to n digits. The empty alternative and the lone-dot
            // alternative let an empty field or "." accept the first character.
            mPattern = Pattern.compile("[0-9]{0," + (digitsBeforeZero - 1) + "}+((\\.[0-9]{0," + (digitsAfterZero - 1) + "})?)||(\\.)?");

        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

            Matcher matcher = mPattern.matcher(dest);

            // Returning "" drops the incoming text, and null keeps the edit as typed.
            if (!matcher.matches())
                return "";
            return null;
        }

    }

}
