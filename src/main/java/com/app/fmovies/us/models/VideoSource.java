/*
 * One playable URL with its type and the quality title shown for it.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;

public class VideoSource implements Serializable {
    public String url;
    public String type;
    public String qualityTitle;
}
