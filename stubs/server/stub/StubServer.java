package stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import strings.StringDecoder;

/**
 * Stand-in for the app's API server: a small HTTP server on this machine over data.json (titles,
 * their seasons and episodes, and the sources of each). It looks titles up by id and season,
 * keeps each title's favourite flag and stores the reports it is sent. The request keys are the
 * ones the app sends, asked of {@link StringDecoder} by the same ids.
 */
public class StubServer {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, Boolean> favourites = new HashMap<>();
    public final List<JsonObject> reports = new ArrayList<>();

    private StubServer(int port) throws IOException {
        data = JsonParser.parseReader(new InputStreamReader(StubServer.class.getResourceAsStream("/data.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/", this::handle);
        server.start();
    }

    public static StubServer start(int port) throws IOException {
        return new StubServer(port);
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The title as a list or the home screen hands it to the detail screen.
     */
    public JsonObject item(String id) {
        return title(id).getAsJsonObject("item");
    }

    private JsonObject title(String id) {
        return data.getAsJsonObject("titles").getAsJsonObject(id);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String[] path = exchange.getRequestURI().getPath().substring("/api/".length()).split("/");
        JsonObject body = "POST".equals(exchange.getRequestMethod())
                ? JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8)).getAsJsonObject()
                : null;
        JsonElement answer = null;
        switch (path[0]) {
            case "video":
                if (exchange.getRequestHeaders().getFirst(StringDecoder.decode(-79687553873470L)) != null) {
                    answer = detail(path[1]);
                }
                break;
            case "trailer":
                JsonObject trailer = new JsonObject();
                trailer.add("video", title(path[1]).get("trailer"));
                answer = trailer;
                break;
            case "player":
                // The player-source service knows some sources by their source id; for the rest it
                // answers with none, and the app asks the title's source URL.
                JsonElement sourceId = body.get(StringDecoder.decode(-79103438321214L));
                answer = sourceId == null || sourceId.isJsonNull() ? null : data.getAsJsonObject("player").get(sourceId.getAsString());
                if (answer == null) {
                    answer = new JsonObject();
                }
                break;
            case "source":
                // A source URL's episode path answers for the episode named in the body.
                answer = data.getAsJsonObject("sources").get(body.get(StringDecoder.decode(-79146387994174L)).getAsString());
                break;
            case "season":
                answer = episodes(body.get(StringDecoder.decode(-77166408070718L)).getAsString(),
                        body.get(StringDecoder.decode(-77192177874494L)).getAsString());
                break;
            case "favourite":
                for (JsonElement id : body.getAsJsonArray(StringDecoder.decode(-80069805962814L))) {
                    favourites.put(id.getAsString(), "add".equals(path[1]));
                }
                answer = new JsonObject();
                break;
            case "report":
                reports.add(body);
                answer = new JsonObject();
                break;
        }
        byte[] bytes = answer == null ? new byte[0] : new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(answer == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonArray episodes(String id, String season) {
        JsonObject seasons = title(id).getAsJsonObject("seasons");
        return seasons == null ? null : seasons.getAsJsonArray(season);
    }

    /**
     * The title's details: its info with the favourite flag and, for a series, its seasons and
     * the episodes of the first; the suggested titles and the cast.
     */
    private JsonObject detail(String id) {
        JsonObject title = title(id);
        if (title == null) {
            return null;
        }
        JsonObject info = title.getAsJsonObject("info").deepCopy();
        info.addProperty("favourite", favourites.getOrDefault(id, false));
        JsonObject seasons = title.getAsJsonObject("seasons");
        if (seasons != null) {
            JsonArray numbers = new JsonArray();
            seasons.keySet().forEach(season -> numbers.add(Integer.parseInt(season)));
            info.add("seasons", numbers);
            JsonObject selected = new JsonObject();
            selected.add("season", numbers.get(0));
            selected.add("episodes", seasons.get(numbers.get(0).getAsString()));
            info.add("selectedSeason", selected);
        }
        JsonArray suggestions = new JsonArray();
        for (JsonElement other : title.getAsJsonArray("suggestions")) {
            suggestions.add(item(other.getAsString()));
        }
        JsonObject detail = new JsonObject();
        detail.add("info", info);
        detail.add("suggestions", suggestions);
        detail.add("cast", title.get("cast"));
        detail.add("video", title.get("video"));
        return detail;
    }
}
