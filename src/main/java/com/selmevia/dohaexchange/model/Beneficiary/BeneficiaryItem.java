/*
 * Gson builds each item from a beneficiary reply, and the Parcel constructor and writeToParcel
 * rebuild it on the other side of an intent. The two methods must handle the same fields in the
 * same order, because a Parcel stores values by position, not by name.
 */
package com.selmevia.dohaexchange.model.Beneficiary;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One beneficiary as the server sends it. Parcelable, because the chosen one travels back to Home
 * as the "BeneficiaryItem" extra. The selected flag is not part of the reply.
 */
public class BeneficiaryItem implements Parcelable {

    @SerializedName("ServNO")
    @Expose
    private String servNO;

    @SerializedName("BenfName")
    @Expose
    private String benfName;

    @SerializedName("BenfCountry")
    @Expose
    private String benfCountry;

    @SerializedName("AccountNo")
    @Expose
    private String accountNo;

    @SerializedName("BenfBank")
    @Expose
    private String benfBank;

    @SerializedName("BenfBranch")
    @Expose
    private String benfBranch;

    @SerializedName("BenfBranchOthDet")
    @Expose
    private String benfBranchOthDet;

    @SerializedName("CurrencyCode")
    @Expose
    private String currencyCode;

    @SerializedName("CurrencyFlagPath")
    @Expose
    private String currencyFlagPath;

    /**
     * Has no setter in this class and is set by no constructor but the Parcel one, so only the
     * parcel carries a value other than false.
     */
    private boolean selected;

    /**
     * Reads back in exactly the order writeToParcel writes. Swapping two reads would quietly move
     * one string into another field, for example the bank into accountNo, and would throw no
     * error.
     */
    protected BeneficiaryItem(Parcel in) {
        servNO = in.readString();
        benfName = in.readString();
        benfCountry = in.readString();
        accountNo = in.readString();
        benfBank = in.readString();
        benfBranch = in.readString();
        benfBranchOthDet = in.readString();
        currencyCode = in.readString();
        currencyFlagPath = in.readString();
        // Any byte other than zero reads as true, and writeToParcel only ever writes 1 or 0.
        selected = in.readByte() != 0;
    }

    /**
     * The nine strings go first, then the flag as one byte. Any field added here must also be read
     * at the same place in the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(servNO);
        dest.writeString(benfName);
        dest.writeString(benfCountry);
        dest.writeString(accountNo);
        dest.writeString(benfBank);
        dest.writeString(benfBranch);
        dest.writeString(benfBranchOthDet);
        dest.writeString(currencyCode);
        dest.writeString(currencyFlagPath);
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    /**
     * Zero because the item holds only strings and a byte, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcelable unmarshalling looks up a public static field named CREATOR, so this
     * field is needed to rebuild the item from the extra. newArray serves typed arrays of the
     * item.
     */
    public static final Creator<BeneficiaryItem> CREATOR = new Creator<BeneficiaryItem>() {
        @Override
        public BeneficiaryItem createFromParcel(Parcel in) {
            return new BeneficiaryItem(in);
        }

        @Override
        public BeneficiaryItem[] newArray(int size) {
            return new BeneficiaryItem[size];
        }
    };

    public String getServNO() {
        return servNO;
    }

    public String getBenfName() {
        return benfName;
    }

    public String getBenfCountry() {
        return benfCountry;
    }

    public String getAccountNo() {
        return accountNo;
    }

    public String getBenfBank() {
        return benfBank;
    }

    public String getBenfBranch() {
        return benfBranch;
    }

    public String getBenfBranchOthDet() {
        return benfBranchOthDet;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getCurrencyFlagPath() {
        return currencyFlagPath;
    }

    public boolean isSelected() {
        return selected;
    }
}
