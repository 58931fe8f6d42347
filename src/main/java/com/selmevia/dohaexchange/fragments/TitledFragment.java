package com.selmevia.dohaexchange.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.selmevia.dohaexchange.R;

/**
 * A screen whose content the app does not describe: it shows its title and nothing more. A screen
 * opened over Home also puts the title in the bar; Back returns from it through MainActivity.
 */
public abstract class TitledFragment extends Fragment {

    private final int titleRes;
    private final boolean titleInBar;

    protected TitledFragment(int titleRes, boolean titleInBar) {
        this.titleRes = titleRes;
        this.titleInBar = titleInBar;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = (TextView) inflater.inflate(R.layout.fragment_titled, container, false);
        view.setText(titleRes);

        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (titleInBar && actionBar != null) {
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setCustomView(R.layout.layout_simple_toolbar);
            TextView title = actionBar.getCustomView().findViewById(R.id.title);
            title.setText(titleRes);
        }
        return view;
    }
}
