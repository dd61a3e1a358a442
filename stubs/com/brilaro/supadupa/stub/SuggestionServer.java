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

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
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

    static final String WORD_LIST = "suggest_words.txt";
    static final String WORD_LIST_FILE = "stubs/com/brilaro/supadupa/stub/" + WORD_LIST;
    static final int MAX_SUGGESTIONS = 10;

    private final List<String> words;
    private HttpServer server;
    private ExecutorService executor;

    /** Uses the shipped word list. */
    public SuggestionServer() throws IOException {
        this(loadShippedWords());
    }

    public SuggestionServer(List<String> words) {
        this.words = new ArrayList<>(words);
    }

    /** Binds an ephemeral port on 127.0.0.1 and returns the base URL, e.g. "http://127.0.0.1:41234/". */
    public String start() throws IOException {
        return start(0);
    }

    public synchronized String start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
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
        return getBaseUrl();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort() + "/";
    }

    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /**
     * Completions of the query, case-insensitively: the word-list entries that start with it,
     * then those that contain it elsewhere; when none does and the query has several words, the
     * last word is completed and the words before it kept. At most MAX_SUGGESTIONS.
     */
    public List<String> complete(String query) {
        Set<String> result = new LinkedHashSet<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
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
        int lastSpace = q.lastIndexOf(' ');
        if (result.isEmpty() && lastSpace > 0) {
            String head = q.substring(0, lastSpace + 1);
            String last = q.substring(lastSpace + 1);
            for (String word : words) {
                if (word.toLowerCase(Locale.ROOT).startsWith(last)) {
                    result.add(head + word);
                }
            }
        }
        List<String> list = new ArrayList<>(result);
        return list.size() > MAX_SUGGESTIONS ? new ArrayList<>(list.subList(0, MAX_SUGGESTIONS)) : list;
    }

    private void answer(HttpExchange exchange, String param, boolean xml) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String expected = exchange.getHttpContext().getPath();
            if (!"GET".equals(exchange.getRequestMethod()) || !path.equals(expected)) {
                send(exchange, 404, "text/plain; charset=utf-8", "not found");
                return;
            }
            String query = queryParameter(exchange.getRequestURI().getRawQuery(), param);
            if (query == null) {
                send(exchange, 400, "text/plain; charset=utf-8", "missing " + param);
                return;
            }
            List<String> suggestions = complete(query);
            if (xml) {
                send(exchange, 200, "text/xml; charset=utf-8", toGoogleXml(suggestions));
            } else {
                send(exchange, 200, "application/json; charset=utf-8", toJson(query, suggestions));
            }
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String queryParameter(String rawQuery, String name) throws UnsupportedEncodingException {
        if (rawQuery == null) {
            return null;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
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
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                default:
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.append('"').toString();
    }

    /**
     * The word list: from the class path when a build copied it there, else from the source tree
     * (the working directory of Maven runs is the project root). One entry per line; blank lines
     * and lines starting with '#' are skipped.
     */
    static List<String> loadShippedWords() throws IOException {
        List<String> lines = new ArrayList<>();
        InputStream in = SuggestionServer.class.getResourceAsStream(WORD_LIST);
        if (in != null) {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    lines.add(line);
                }
            }
        } else {
            File file = new File(WORD_LIST_FILE);
            if (!file.isFile()) {
                file = new File(System.getProperty("basedir", System.getProperty("user.dir")), WORD_LIST_FILE);
            }
            lines.addAll(Files.readAllLines(file.toPath(), StandardCharsets.UTF_8));
        }
        List<String> words = new ArrayList<>();
        for (String line : lines) {
            String word = line.trim();
            if (!word.isEmpty() && !word.startsWith("#")) {
                words.add(word);
            }
        }
        return words;
    }

    /** Runs the server on the given port (default: any free one) until the process ends. */
    public static void main(String[] args) throws Exception {
        SuggestionServer server = new SuggestionServer();
        String base = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println(base);
        System.out.flush();
        Thread.currentThread().join();
    }
}
