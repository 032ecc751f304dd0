package com.lordavel.spintoearnmoney.wincash;

/**
 * A user's score as written to Firebase.
 */
public class Bulk_Carry_Post {

    public Bulk_Carry_Post(String score) {
        this.score = score;
    }


    public String score;
}
