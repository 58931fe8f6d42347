/*
 * Sends each menu row to its action by view id. About starts an activity, and logout and
 * unregister are handed to MainActivity. Change password and E-KYC go through openOverMenu, which
 * records the More depth in the session and then swaps the menu out in a transaction that can be
 * undone.
 */
package com.selmevia.dohaexchange.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selmevia.dohaexchange.R;
import com.selmevia.dohaexchange.activities.AboutActivity;
import com.selmevia.dohaexchange.activities.MainActivity;
import com.selmevia.dohaexchange.heplers.SessionManager;

/**
 * The More tab's menu. Change password and E-KYC open over the menu in morefragment_container, on
 * the back stack at More depth 31, so MainActivity's back handling returns to the menu.
 */
public class MoreFragment extends Fragment implements View.OnClickListener {

    /**
     * Used only to record the More depth before an inner screen opens.
     */
    private SessionManager session;

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more, container, false);
        session = new SessionManager(getActivity());

        view.findViewById(R.id.txt_about).setOnClickListener(this);
        view.findViewById(R.id.txt_change_password).setOnClickListener(this);
        view.findViewById(R.id.txt_ekyc).setOnClickListener(this);
        view.findViewById(R.id.txt_logout).setOnClickListener(this);
        view.findViewById(R.id.txt_unregister).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
            case R.id.txt_change_password:
                openOverMenu(new ForgetPasswordFragment());
                break;
            case R.id.txt_ekyc:
                openOverMenu(EKYCFragment.newInstance());
                break;
            case R.id.txt_logout:
                ((MainActivity) getActivity()).logoutUser();
                break;
            case R.id.txt_unregister:
                ((MainActivity) getActivity()).unregisterDevice();
                break;
        }
    }

    private void openOverMenu(Fragment fragment) {
        // The depth is set before the transaction, so Back already sees 31 once the inner screen
        // shows.
        session.setPageFlagMore(31);
        // replace removes the menu, and addToBackStack lets a pop put it back.
        getFragmentManager().beginTransaction()
                .replace(R.id.morefragment_container, fragment)
                .addToBackStack(null).commit();
    }
}
