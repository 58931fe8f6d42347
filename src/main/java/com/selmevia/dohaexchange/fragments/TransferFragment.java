package com.selmevia.dohaexchange.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.heplers.CustomViewPager;
import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryItem;
import com.selmevia.dohaexchange.model.RateCharge.RateChargeResultList;

/**
 * The Transfer tab. Each time it is shown it reads the transfer that Home handed to the pager:
 * the beneficiary, the amount in the currency its type names, and the rate of that request.
 */
public class TransferFragment extends Fragment {

    private TextView txtBeneficiary, txtAmount, txtRate;

    public static TransferFragment newInstance() {
        return new TransferFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_transfer, container, false);
        txtBeneficiary = view.findViewById(R.id.txt_transfer_beneficiary);
        txtAmount = view.findViewById(R.id.txt_transfer_amount);
        txtRate = view.findViewById(R.id.txt_transfer_rate);
        showTransfer();
        return view;
    }

    /**
     * The pager shows its tabs through visibility hints, not a fresh resume.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && txtBeneficiary != null) {
            showTransfer();
        }
    }

    private void showTransfer() {
        CustomViewPager pager = MainActivity.viewPager;
        if (pager == null || !pager.isFromTransfer()) {
            return;
        }

        BeneficiaryItem beneficiary = pager.getBeneficiaryItem();
        String currency = beneficiary.getCurrencyCode();
        txtBeneficiary.setText(beneficiary.getBenfName() + " (" + currency + ")");

        // "L" amounts are in QAR, "F" amounts in the beneficiary's currency; the rate reads the
        // same way round as Home's label.
        boolean local = "L".equals(pager.getAmountType());
        txtAmount.setText(getString(R.string.amount) + ": " + pager.getAmount() + " " + (local ? "QAR" : currency));

        RateChargeResultList result = pager.getRateChargeResultList();
        if (result != null) {
            String rate = result.getResponse().getDRate();
            txtRate.setText(getString(R.string.rate) + ": " + (local ? "1 QAR = " + rate + " " + currency : "1 " + currency + " = " + rate + " QAR"));
        }
    }
}
