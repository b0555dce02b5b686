/*
 * Label, URL and format of one subtitle file, parsed from JSON.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;

public class SubtitleItem implements Serializable {
    public String label;
    public String url;
    public String format;
}
