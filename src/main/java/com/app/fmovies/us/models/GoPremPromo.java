/*
 * Plain holder for the go-premium card: four text lines, button text, logo, link and package name,
 * plus flags for whether it shows and to which users.
 */
package com.app.fmovies.us.models;

/**
 * The go-premium card of the config.
 */
public class GoPremPromo {
    public boolean enabled;
    public boolean forAll;
    public boolean premiumOnly;
    public boolean freeOnly;
    public String line1;
    public String line2;
    public String line3;
    public String line4;
    public String buttonText;
    public String logoUrl;
    public String link;
    public String packageName;
}
