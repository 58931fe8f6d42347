/*
 * Builds the payment request body that Gson writes, mapping fields to the keys PUN, Amount,
 * PaymentDescription and TransactionRequestDate. The three constructors fill different subsets,
 * and fields they skip stay null. Gson with default settings leaves null fields out, so new
 * PaymentRequestData("P1") serializes as {"PUN":"P1"}.
 */
package com.selmevia.dohaexchange.model.Payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentRequestData {


    @SerializedName("PUN")
    @Expose
    private String paymentUniqueNo;
    /**
     * Amount is a String, so it is written exactly as given: "150.00" stays "150.00", with no
     * numeric formatting or rounding.
     */
    @SerializedName("Amount")
    @Expose
    private String amount;
    @SerializedName("PaymentDescription")
    @Expose
    private String paymentDescription;
    @SerializedName("TransactionRequestDate")
    @Expose
    private String transactionRequestDate;


    public PaymentRequestData( String paymentUniqueNo,String amount, String paymentDescription, String transactionRequestDate) {

        this.paymentUniqueNo = paymentUniqueNo;
        this.amount = amount;
        this.paymentDescription = paymentDescription;
        this.transactionRequestDate = transactionRequestDate;
    }


    public PaymentRequestData( String paymentUniqueNo) {
        this.paymentUniqueNo = paymentUniqueNo;
    }


    /**
     * Leaves description and date null, so with default Gson settings the body carries only PUN
     * and Amount.
     */
    public PaymentRequestData(String pun, String amount) {
        this.paymentUniqueNo = pun;
        this.amount = amount;
    }

    public String getPaymentUniqueNo() {
        return paymentUniqueNo;
    }

    public void setPaymentUniqueNo(String paymentUniqueNo) {
        this.paymentUniqueNo = paymentUniqueNo;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPaymentDescription() {
        return paymentDescription;
    }

    public void setPaymentDescription(String paymentDescription) {
        this.paymentDescription = paymentDescription;
    }

    public String getTransactionRequestDate() {
        return transactionRequestDate;
    }

    public void setTransactionRequestDate(String transactionRequestDate) {
        this.transactionRequestDate = transactionRequestDate;
    }

}
