/*
 * Factory of ApiCall descriptions, one per endpoint; nothing is sent until the caller runs execute
 * on the returned call.
 */
package network;

import com.app.fmovies.us.models.EpisodeItem;
import com.app.fmovies.us.models.MovieDetail;
import com.app.fmovies.us.models.VideoResponse;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * The API's calls. A relative URL is taken from the config's base URL.
 */
public class ApiInterface {

    public ApiCall getVideoDetail(String url, HashMap<String, Object> headers) {
        // No body, so this is a GET with the caller's headers, parsed as a MovieDetail.
        return new ApiCall(url, headers, null, MovieDetail.class);
    }

    public ApiCall getTrailerDetail(String url, HashMap<String, Object> headers) {
        // Same request shape as getVideoDetail; only the URL passed in differs.
        return new ApiCall(url, headers, null, MovieDetail.class);
    }

    public ApiCall getPlayerSource(String url, HashMap<String, Object> body, String token) {
        // Posts the body with the token as the Authorization header and parses a VideoResponse.
        return new ApiCall(url, Collections.singletonMap("Authorization", token), body, VideoResponse.class);
    }

    public ApiCall getEpisodeSource(String url, HashMap<String, Object> body, String token) {
        return new ApiCall(url, Collections.singletonMap("Authorization", token), body, VideoResponse.class);
    }

    public ApiCall getSeasonEpisodes(String url, HashMap<String, Object> body) {
        // The anonymous TypeToken subclass keeps the List<EpisodeItem> element type, so Gson
        // builds EpisodeItem objects rather than maps.
        return new ApiCall(url, Collections.emptyMap(), body, new TypeToken<List<EpisodeItem>>() {
        }.getType());
    }

    public ApiCall updateFavourite(String url, HashMap<String, List<String>> body) {
        // Parsed as Object, so any JSON reply is accepted.
        return new ApiCall(url, Collections.emptyMap(), body, Object.class);
    }

    public ApiCall sendReport(String url, HashMap<String, Object> body) {
        return new ApiCall(url, Collections.emptyMap(), body, Object.class);
    }
}
