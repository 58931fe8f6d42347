package com.selmevia.dohaexchange.model;

/**
 * One row of the local user table: the customer's name and three currency codes, stored at MPIN
 * login and read by Home.
 */
public class UserModel {
    private String custCode;
    private String name;
    private String currency_code1;
    private String currency_code2;
    private String currency_code3;

    public UserModel(String custCode, String name, String currency_code1, String currency_code2, String currency_code3) {
        this.custCode = custCode;
        this.name = name;
        this.currency_code1 = currency_code1;
        this.currency_code2 = currency_code2;
        this.currency_code3 = currency_code3;
    }

    public String getCustCode() {
        return custCode;
    }

    public String getName() {
        return name;
    }

    public String getCurrency_code1() {
        return currency_code1;
    }

    public String getCurrency_code2() {
        return currency_code2;
    }

    public String getCurrency_code3() {
        return currency_code3;
    }
}
