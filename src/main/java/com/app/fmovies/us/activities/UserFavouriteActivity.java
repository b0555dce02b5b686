package com.app.fmovies.us.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the app outside the title detail screen; only started from it here.
 */
public class UserFavouriteActivity extends AppCompatActivity {
}
