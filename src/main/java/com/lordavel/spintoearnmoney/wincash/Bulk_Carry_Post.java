package com.lordavel.spintoearnmoney.wincash;

/**
 * The constructor ignores its argument, so score stays null unless it is assigned directly.
 */
public class Bulk_Carry_Post {

    public Bulk_Carry_Post(String score) {
    }


    public String score;
}
