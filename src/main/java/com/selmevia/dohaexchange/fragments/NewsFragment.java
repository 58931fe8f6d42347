package com.selmevia.dohaexchange.fragments;

import com.selmevia.dohaexchange.R;

/**
 * Opened from Home's shortcuts over the home screen.
 */
public class NewsFragment extends TitledFragment {

    public NewsFragment() {
        super(R.string.news, true);
    }
}
