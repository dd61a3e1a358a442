// Stand-in for the three web suggestion services the search asks (suggestqueries.google.com,
// api.bing.com, ff.search.yahoo.com), which cannot be reached here. A small HTTP server on 127.0.0.1
// that computes completions of the query from the word list next to this file (suggest_words.txt)
// and answers each request in the shape its provider parses:
//   GET /complete/search?client=toolbar&q=<q>   (GoogleSuggestionProvider) -> XML
//       <toplevel><CompleteSuggestion><suggestion data="..."/></CompleteSuggestion>...</toplevel>
//       (<toplevel/> when nothing matches, as the real service answers)
//   GET /osjson.aspx?query=<q>                  (BingSuggestionProvider)   -> JSON ["q",["s1",...]]
//   GET /gossip?output=fxjson&command=<q>       (SuggestionsRepository)    -> JSON ["q",["s1",...]]
// The providers take their base URL from the system property "supadupa.suggest.base" (default: the
// real host of each); set it to the value start() returns to point all three here.
package com.brilaro.supadupa.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SuggestionServer {

    /** The system property the three suggestion providers read their base URL from. */
    public static final String BASE_URL_PROPERTY = "supadupa.suggest.base";

    static final String WORD_LIST_FILE = "stubs/com/brilaro/supadupa/stub/suggest_words.txt";
    static final int MAX_SUGGESTIONS = 10;

    private final List<String> words;
    private HttpServer server;
    private ExecutorService executor;

    public SuggestionServer() throws IOException {
        this.words = loadShippedWords();
    }

    /** Binds an ephemeral port on 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // Only the query parameter is read, and client=toolbar is ignored, so this path always
        // answers XML. The real Google service picks its format by client.
        server.createContext("/complete/search", exchange -> answer(exchange, "q", true));
        server.createContext("/osjson.aspx", exchange -> answer(exchange, "query", false));
        server.createContext("/gossip", exchange -> answer(exchange, "command", false));
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "suggestion-server");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Completions of the query, case-insensitively: the word-list entries that start with it,
     * then those that contain it elsewhere. At most MAX_SUGGESTIONS.
     */
    private List<String> complete(String query) {
        Set<String> result = new LinkedHashSet<>();
        String q = query.trim().toLowerCase(Locale.ROOT);
        if (q.isEmpty()) {
            return new ArrayList<>();
        }
        for (String word : words) {
            if (word.toLowerCase(Locale.ROOT).startsWith(q)) {
                result.add(word);
            }
        }
        for (String word : words) {
            if (word.toLowerCase(Locale.ROOT).contains(q)) {
                result.add(word);
            }
        }
        List<String> list = new ArrayList<>(result);
        return list.size() > MAX_SUGGESTIONS ? new ArrayList<>(list.subList(0, MAX_SUGGESTIONS)) : list;
    }

    private void answer(HttpExchange exchange, String param, boolean xml) throws IOException {
        try {
            String query = queryParameter(exchange.getRequestURI().getRawQuery(), param);
            List<String> suggestions = complete(query);
            if (xml) {
                send(exchange, "text/xml; charset=utf-8", toGoogleXml(suggestions));
            } else {
                send(exchange, "application/json; charset=utf-8", toJson(query, suggestions));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String queryParameter(String rawQuery, String name) throws UnsupportedEncodingException {
        for (String pair : rawQuery.split("&")) {
            if (pair.startsWith(name + "=")) {
                return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
            }
        }
        return null;
    }

    static String toGoogleXml(List<String> suggestions) {
        if (suggestions.isEmpty()) {
            return "<?xml version=\"1.0\"?><toplevel/>";
        }
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><toplevel>");
        for (String s : suggestions) {
            sb.append("<CompleteSuggestion><suggestion data=\"").append(escapeXml(s)).append("\"/></CompleteSuggestion>");
        }
        return sb.append("</toplevel>").toString();
    }

    static String toJson(String query, List<String> suggestions) {
        StringBuilder sb = new StringBuilder("[").append(quoteJson(query)).append(",[");
        for (int i = 0; i < suggestions.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(quoteJson(suggestions.get(i)));
        }
        return sb.append("]]").toString();
    }

    private static String escapeXml(String s) {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray()) {
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private static String quoteJson(String s) {
        StringBuilder sb = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            switch (c) {
                case '"': sb.append("\\\""); break;
                case '\\': sb.append("\\\\"); break;
                default: sb.append(c);
            }
        }
        return sb.append('"').toString();
    }

    /**
     * The word list, read from the source tree (the working directory of Maven runs is the project
     * root). One entry per line; blank lines and lines starting with '#' are skipped.
     */
    static List<String> loadShippedWords() throws IOException {
        List<String> words = new ArrayList<>();
        for (String line : Files.readAllLines(new File(WORD_LIST_FILE).toPath(), StandardCharsets.UTF_8)) {
            String word = line.trim();
            if (!word.isEmpty() && !word.startsWith("#")) {
                words.add(word);
            }
        }
        return words;
    }
}
