package com.app.fmovies.us.activities.api;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen of the app outside the title detail screen; only started from it here.
 */
public class NewSearchActivity extends AppCompatActivity {
}
