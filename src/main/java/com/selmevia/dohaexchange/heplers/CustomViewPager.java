/*
 * A ViewPager with a switch for swiping and a set of plain fields for a pending transfer. The
 * fields do nothing inside the pager itself. Home writes them, and TransferFragment reads them
 * through MainActivity.viewPager, so the pager acts as state shared between tabs. Nothing clears
 * them here, so a transfer stays until it is overwritten.
 */
package com.selmevia.dohaexchange.heplers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.selmevia.dohaexchange.model.Beneficiary.BeneficiaryItem;
import com.selmevia.dohaexchange.model.RateCharge.RateChargeResultList;

/**
 * The main screen's pager. Swiping between tabs follows setPagingEnabled; tabs still change
 * through setCurrentItem. It also carries the transfer that Home hands to the Transfer tab: the
 * beneficiary, the amount and its type ("L" local, "F" foreign) and the last rate result.
 */
public class CustomViewPager extends ViewPager {

    /**
     * Starts true, so swiping works until setPagingEnabled(false) is called.
     */
    private boolean pagingEnabled = true;

    private BeneficiaryItem beneficiaryItem;
    /**
     * TransferFragment reads the other fields only while this is true.
     */
    private boolean fromTransfer;
    private String amount;
    private String amountType;
    /**
     * May be null, in which case TransferFragment leaves out the rate line.
     */
    private RateChargeResultList rateChargeResultList;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With paging off, super is never called and false is returned, so the pager neither
        // handles nor consumes the drag.
        return pagingEnabled && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Not intercepting leaves the touches to child views, so taps inside a tab still work.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public BeneficiaryItem getBeneficiaryItem() {
        return beneficiaryItem;
    }

    public void setBeneficiaryItem(BeneficiaryItem beneficiaryItem) {
        this.beneficiaryItem = beneficiaryItem;
    }

    public boolean isFromTransfer() {
        return fromTransfer;
    }

    public void setFromTransfer(boolean fromTransfer) {
        this.fromTransfer = fromTransfer;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmountType() {
        return amountType;
    }

    public void setAmountType(String amountType) {
        this.amountType = amountType;
    }

    public RateChargeResultList getRateChargeResultList() {
        return rateChargeResultList;
    }

    public void setRateChargeResultList(RateChargeResultList rateChargeResultList) {
        this.rateChargeResultList = rateChargeResultList;
    }
}
