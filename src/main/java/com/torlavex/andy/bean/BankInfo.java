/*
 * Pairs a bank's display name with its code; nothing here links the two, so both must be set from
 * the same entry.
 */
package com.torlavex.andy.bean;

/**
 * A bank the card form offers.
 */
public class BankInfo {
    private String bank_name;
    private String bank_code;

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_code() {
        return bank_code;
    }

    public void setBank_code(String bank_code) {
        this.bank_code = bank_code;
    }
}
