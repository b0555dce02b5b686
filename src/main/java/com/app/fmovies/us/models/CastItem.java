/*
 * A cast member's name and an image reference that CastListAdapter loads through ImageLoader.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;

/**
 * A member of a title's cast.
 */
public class CastItem implements Serializable {
    public String name;
    public String image;
}
