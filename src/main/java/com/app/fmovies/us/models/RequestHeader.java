/*
 * Name and value pair of one request header, parsed from JSON with the sources.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;

/**
 * A header the player sends with each request for a source.
 */
public class RequestHeader implements Serializable {
    public String name;
    public String value;
}
