/*
 * Fetches and shows the logged-in customer's beneficiaries, then returns the one picked.
 * onCreateView sets the bar title, gives the list a layout manager and starts getBeneficiaries.
 * The reply fills the list with an adapter that reports taps to onItemClick. Two things must hold:
 * the host activity must be MainActivity, since it is cast to that type, and whoever opens this
 * fragment must set a target fragment to receive the choice.
 */
package com.selmevia.dohaexchange.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.adapter.TransferBeneficiaryAdapter;
import com.selmevia.dohaexchange.heplers.CallFailure;
import com.selmevia.dohaexchange.heplers.SessionManager;
import com.selmevia.dohaexchange.heplers.SweetAlertDialog.SweetAlertDialog;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryData;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryItem;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryList;
import com.selmevia.dohaexchange.rest.ApiClient;
import com.selmevia.dohaexchange.rest.ApiInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the session customer's beneficiaries over Home. A tap hands the chosen one to the target
 * fragment's onActivityResult, under its request code with RESULT_OK and the extra
 * "BeneficiaryItem", then goes back as the Back key does.
 */
public class HomeBeneficiaryListFragment extends Fragment implements TransferBeneficiaryAdapter.OnBeneficiaryClick {

    /**
     * Set in onCreateView and filled later by the reply callback.
     */
    private RecyclerView recyclerView;
    private SessionManager session;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_beneficiary_list, container, false);
        // Must exist before getBeneficiaries reads the session id and customer code.
        session = new SessionManager(getActivity());

        // The cast throws ClassCastException under any host other than MainActivity.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity.getSupportActionBar() != null) {
            mainActivity.getSupportActionBar().setDisplayShowCustomEnabled(true);
            mainActivity.getSupportActionBar().setCustomView(R.layout.layout_simple_toolbar);
            TextView title = mainActivity.getSupportActionBar().getCustomView().findViewById(R.id.title);
            title.setText(getString(R.string.beneficiary));
        }

        recyclerView = view.findViewById(R.id.beneficiary_list);
        // A RecyclerView lays out nothing without a layout manager, so it is set before the
        // adapter arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        getBeneficiaries();
        return view;
    }

    private void getBeneficiaries() {
        ApiInterface apiService = ApiClient.getClient().create(ApiInterface.class);
        // Both values come from what the MPIN login stored in the session.
        BeneficiaryData beneficiaryData = new BeneficiaryData(session.getSessionId(), session.getCustCode());

        apiService.GetBeneficiary(beneficiaryData).enqueue(new Callback<BeneficiaryList>() {
            @Override
            public void onResponse(Call<BeneficiaryList> call, Response<BeneficiaryList> response) {
                // The reply can arrive after the fragment has left its activity. getString and
                // getActivity would then fail or return null, so the reply is dropped.
                if (!isAdded()) {
                    return;
                }
                // An HTTP error status leaves no body: it reads as an unknown status.
                String statusCode = response.body() == null || response.body().getStatusCode() == null ? "" : response.body().getStatusCode().trim();
                if (statusCode.equals("200")) {
                    // This fragment is passed in as the click listener, which is how a tap reaches
                    // onItemClick.
                    recyclerView.setAdapter(new TransferBeneficiaryAdapter(getActivity(), response.body().getResponse(), HomeBeneficiaryListFragment.this));
                } else if (statusCode.equals("404")) {
                    // An unknown session: the same end as Home's calls.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("Oops...")
                            .setContentText(getString(R.string.session_expired))
                            .setConfirmText("OK")
                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sDialog) {
                                    // The dialog closes before the session ends, so it does not
                                    // stay over the next screen.
                                    sDialog.dismissWithAnimation();
                                    ((MainActivity) getActivity()).sessionOut();
                                }
                            })
                            .show();
                } else {
                    // For other codes, the server's message is shown when a body exists and the
                    // generic text when it does not. No confirm action is set, so the list simply
                    // stays empty.
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText(getString(R.string.oops))
                            .setContentText(response.body() == null ? getString(R.string.wrong) : response.body().getMessage())
                            .show();
                }
            }

            @Override
            public void onFailure(Call<BeneficiaryList> call, Throwable t) {
                // The same detach check as in onResponse applies before the snackbar is shown.
                if (isAdded()) {
                    CallFailure.show(getActivity(), t);
                }
            }
        });
    }

    @Override
    public void onItemClick(int position, List<BeneficiaryItem> items) {
        Intent data = new Intent();
        data.putExtra("BeneficiaryItem", items.get(position));
        // This calls the target's method directly, so it runs at once, before this fragment is
        // popped. getTargetFragment must have been set or this throws.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, data);
        // The Back path pops this fragment and shows the screen that opened it again.
        getActivity().onBackPressed();
    }
}
