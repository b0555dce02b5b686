/*
 * Describes one request by path, headers, optional JSON body and the type to parse the answer
 * into. execute resolves the path through ApiUrls, sets the headers, writes the body if there is
 * one, checks the status and parses the reply with one shared Gson.
 */
package network;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import config.ApiUrls;

/**
 * One request to the API: a GET, or a POST of a JSON body, answered with JSON.
 */
public class ApiCall {
    private static final Gson GSON = new Gson();
    private final String url;
    private final Map<String, ?> headers;
    private final Object body;
    private final Type responseType;

    public ApiCall(String url, Map<String, ?> headers, Object body, Type responseType) {
        this.url = url;
        this.headers = headers;
        this.body = body;
        this.responseType = responseType;
    }

    /**
     * Runs the request on the calling thread and returns the parsed response.
     */
    public Object execute() throws IOException {
        // Blocking network I/O, so execute has to run off the main thread.
        HttpURLConnection connection = (HttpURLConnection) new URL(ApiUrls.resolve(url)).openConnection();
        for (Map.Entry<String, ?> header : headers.entrySet()) {
            // Values of any type are sent as their String.valueOf text.
            connection.setRequestProperty(header.getKey(), String.valueOf(header.getValue()));
        }
        // A body turns the request into a POST sent as UTF-8 JSON; without one the connection
        // stays a GET.
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // The writer is closed before the status is read, since reading the status is what
            // sends the request and waits for the answer.
            try (Writer writer = new OutputStreamWriter(connection.getOutputStream(), StandardCharsets.UTF_8)) {
                GSON.toJson(body, writer);
            }
        }
        // Any status of 400 or more becomes an IOException carrying code and message, for example
        // 404 Not Found.
        if (connection.getResponseCode() >= 400) {
            throw new IOException(connection.getResponseCode() + " " + connection.getResponseMessage());
        }
        try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            // Gson parses into responseType; an empty reply body yields null.
            return GSON.fromJson(reader, responseType);
        }
    }
}
