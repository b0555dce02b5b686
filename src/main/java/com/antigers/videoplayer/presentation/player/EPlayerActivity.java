/*
 * Holds static fields that other screens write before opening the player or casting to it. Their
 * contents live as long as the process and are shared by every instance.
 */
package com.antigers.videoplayer.presentation.player;

import androidx.appcompat.app.AppCompatActivity;

import com.app.fmovies.us.models.MovieDetail;
import com.app.fmovies.us.models.PlayerVideo;

import java.util.ArrayList;
import java.util.List;

/**
 * The player module's screen. The detail screen fills these before it starts or casts.
 */
public class EPlayerActivity extends AppCompatActivity {
    public static final List<PlayerVideo> subtitleTracks = new ArrayList<>();
    public static MovieDetail castMovie;
}
