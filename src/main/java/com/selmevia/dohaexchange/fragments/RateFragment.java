package com.selmevia.dohaexchange.fragments;

import com.selmevia.dohaexchange.R;

/**
 * The Rates tab. MainActivity sets the bar's title when the tab is selected.
 */
public class RateFragment extends TitledFragment {

    public RateFragment() {
        super(R.string.exchange_rates, false);
    }

    public static RateFragment newInstance() {
        return new RateFragment();
    }
}
