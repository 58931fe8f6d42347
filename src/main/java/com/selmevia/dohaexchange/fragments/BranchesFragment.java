package com.selmevia.dohaexchange.fragments;

import com.selmevia.dohaexchange.R;

/**
 * Opened from Home's shortcuts over the home screen.
 */
public class BranchesFragment extends TitledFragment {

    public BranchesFragment() {
        super(R.string.branches, true);
    }
}
