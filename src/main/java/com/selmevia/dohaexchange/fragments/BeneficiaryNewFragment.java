package com.selmevia.dohaexchange.fragments;

import com.selmevia.dohaexchange.R;

/**
 * Opened from Home's shortcuts over the home screen.
 */
public class BeneficiaryNewFragment extends TitledFragment {

    public BeneficiaryNewFragment() {
        super(R.string.calculator, true);
    }
}
