/*
 * Parsed API answer with main and backup source lists, subtitles and the headers each source
 * request needs.
 */
package com.app.fmovies.us.models;

import java.io.Serializable;
import java.util.List;

/**
 * The playable sources of a title, an episode or a trailer.
 */
public class VideoResponse implements Serializable {
    public List<VideoSource> sources;
    public List<VideoSource> backupSources;
    public PlayerSubtitles subtitles;
    public List<RequestHeader> headers;
}
