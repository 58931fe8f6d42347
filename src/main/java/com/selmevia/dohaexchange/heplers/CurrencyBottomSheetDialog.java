/*
 * Shows a bottom sheet with three currency names passed in through the fragment arguments and
 * reports the tapped one back to the target fragment. setupDialog inflates the sheet, wires the
 * listeners and fills the three labels, and a tap dismisses the sheet and then calls onItemClick
 * with that label's string.
 */
package com.selmevia.dohaexchange.heplers;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selmevia.dohaexchange.R;

public class CurrencyBottomSheetDialog extends BottomSheetDialogFragment implements View.OnClickListener{
    private TextView txt_currency1;
    private TextView txt_currency2;
    private TextView txt_currency3;

    /**
     * Taken from the target fragment, which must be set and implement ItemClickListener: a wrong
     * type throws ClassCastException in setupDialog, and with no target this stays null, so a tap
     * fails.
     */
    ItemClickListener itemClickListener;

    private String currency1;
    private String currency2;
    private String currency3;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        View contentView = View.inflate(getContext(), R.layout.currency_dialog, null);
        dialog.setContentView(contentView);
        txt_currency1 = contentView.findViewById(R.id.txt_currency1);
        txt_currency2 = contentView.findViewById(R.id.txt_currency2);
        txt_currency3 = contentView.findViewById(R.id.txt_currency3);

        initListener();

        // Arguments must be set with the keys currency1, currency2 and currency3; with no
        // arguments at all mBundle is null and the next line throws.
        Bundle mBundle = getArguments();
        currency1 = mBundle.getString("currency1");
        currency2 = mBundle.getString("currency2");
        currency3 = mBundle.getString("currency3");

        txt_currency1.setText(currency1);
        txt_currency2.setText(currency2);
        txt_currency3.setText(currency3);
    }

    private void initListener() {
        itemClickListener = (ItemClickListener) getTargetFragment();
        txt_currency1.setOnClickListener(this);
        txt_currency2.setOnClickListener(this);
        txt_currency3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_currency1:
                dismiss();
                itemClickListener.onItemClick(currency1);
                break;
            case R.id.txt_currency2:
                dismiss();
                itemClickListener.onItemClick(currency2);
                break;
            case R.id.txt_currency3:
                dismiss();
                itemClickListener.onItemClick(currency3);
                break;
        }
    }
}
