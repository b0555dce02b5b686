/*
 * Config holder for the web promo: audience flags, enabled and hidden switches, a height in dp,
 * timing values, the page URLs and the script.
 */
package com.app.fmovies.us.models;

/**
 * The web promo of the config: a page shown in the screen, with a script run in it.
 */
public class WebPromo {
    public boolean enabled;
    public boolean forAll;
    public boolean premiumOnly;
    public boolean freeOnly;
    public boolean hidden;
    public int heightDp;
    public int interval;
    public int delaySeconds;
    public String url;
    public String fullscreenUrl;
    public String script;
}
