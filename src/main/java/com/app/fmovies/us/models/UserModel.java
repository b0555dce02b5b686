/*
 * Holds the signed-in account's email address, its only field.
 */
package com.app.fmovies.us.models;

/**
 * The signed-in account.
 */
public class UserModel {
    public String email;
}
