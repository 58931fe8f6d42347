package com.selmevia.dohaexchange.fragments;

import com.selmevia.dohaexchange.R;

/**
 * Opened from Home's shortcuts over the home screen.
 */
public class HistoryFragment extends TitledFragment {

    public HistoryFragment() {
        super(R.string.my_transfers, true);
    }
}
