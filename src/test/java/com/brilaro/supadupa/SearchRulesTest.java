/*
 * Checks search rules without the search screen. A local HTTP server answers suggestion requests
 * by path, so each test step can decide which service answers and which fails, and one suggestion
 * model is searched again and again as replies change. Gson is given each JSON reply reader in
 * turn to parse the same reply. Contacts added through the base class are searched to check that
 * duplicate numbers collapse to one result. Every search runs to completion on the test thread
 * before its results are read.
 */
package com.brilaro.supadupa;

import com.brilaro.supadupa.entity.data.search.suggestion.SuggestionsResponseEntity;
import com.brilaro.supadupa.entity.view.search.SearchResult;
import com.brilaro.supadupa.model.search.ContactsSearchModel;
import com.brilaro.supadupa.model.search.SuggestionSearchModel;
import com.brilaro.supadupa.stub.SuggestionServer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.SuggestionsResponseAdapter;
import unnamed.SuggestionsTypeAdapter;

import static org.junit.Assert.assertEquals;

/** Rules the search jobs rest on: the suggestion providers' fallback and replies, contact de-duplication. */
public class SearchRulesTest extends HomeTestCase {

    /**
     * Blocks on the observable's single emission, so the search must emit exactly one result set.
     * Collects each result's suggestion data in list order, which assumes every result carries a
     * suggestion.
     */
    private static List<String> suggestions(SuggestionSearchModel model, String query) {
        List<String> data = new ArrayList<>();
        for (SearchResult result : model.search(query).toBlocking().single().getSearchResults()) {
            data.add(result.suggestion.getData());
        }
        return data;
    }

    /**
     * Google first; once it fails (its empty reply, which cannot be parsed) Bing for good; once Bing
     * fails Yahoo; once Yahoo fails no suggestions. Each service answers here with its own word.
     */
    @Test
    public void suggestionsFallBackFromGoogleToBingToYahooToNone() throws Exception {
        // Concurrent because the server's handler threads read it while the test thread changes it
        // between searches. Keys are request paths and values are the bodies to send.
        Map<String, String> replies = new ConcurrentHashMap<>();
        // Port 0 lets the system pick a free port, which is read back through getAddress. A
        // backlog of 0 takes the system default.
        HttpServer services = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        services.createContext("/", exchange -> {
            String reply = replies.get(exchange.getRequestURI().getPath());
            byte[] body = (reply == null ? "unavailable" : reply).getBytes(StandardCharsets.UTF_8);
            // A path with no reply gets a 503, which is how a service is made to fail; any other
            // path gets a 200 with its reply. The length passed is the byte count of the UTF-8
            // body.
            exchange.sendResponseHeaders(reply == null ? 503 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        services.start();
        // The property's earlier value is kept so the finally block can put it back for later
        // tests.
        String standIn = System.getProperty(SuggestionServer.BASE_URL_PROPERTY);
        // Every suggestion service request now goes to the handler above and is answered by its
        // path.
        System.setProperty(SuggestionServer.BASE_URL_PROPERTY, "http://127.0.0.1:" + services.getAddress().getPort() + "/");
        try {
            String google = "<toplevel><CompleteSuggestion><suggestion data=\"google\"/></CompleteSuggestion></toplevel>";
            replies.put("/complete/search", google);
            replies.put("/osjson.aspx", "[\"q\",[\"bing\"]]");
            replies.put("/gossip", "[\"q\",[\"yahoo\"]]");
            // One model serves every step, because the choice of service it carries from one
            // search to the next is what is checked.
            SuggestionSearchModel model = new SuggestionSearchModel();
            assertEquals(Arrays.asList("google"), suggestions(model, "q"));

            // Google now answers with no suggestion at all, which counts as its failure, so this
            // search falls through to Bing.
            replies.put("/complete/search", "<toplevel/>");
            assertEquals(Arrays.asList("bing"), suggestions(model, "q"));
            // Restoring Google's good reply does not bring it back: the model stays on Bing.
            replies.put("/complete/search", google);
            assertEquals(Arrays.asList("bing"), suggestions(model, "q"));

            // With no reply for its path, Bing now gets a 503.
            replies.remove("/osjson.aspx");
            assertEquals(Arrays.asList("yahoo"), suggestions(model, "q"));

            replies.remove("/gossip");
            // With all three services failing, the search still emits one result set, and it is
            // empty.
            assertEquals(new ArrayList<String>(), suggestions(model, "q"));
        } finally {
            // stop(0) shuts the server down without waiting for exchanges still open.
            System.setProperty(SuggestionServer.BASE_URL_PROPERTY, standIn);
            services.stop(0);
        }
    }

    /** Both readers of the JSON suggestion replies read a whole reply. */
    @Test
    public void suggestionRepliesAreReadWhole() {
        // Each adapter is registered in turn for the same entity type, so both read the identical
        // input.
        for (TypeAdapter<?> reader : Arrays.asList(new SuggestionsTypeAdapter(), new SuggestionsResponseAdapter())) {
            Gson gson = new GsonBuilder().registerTypeAdapter(SuggestionsResponseEntity.class, reader).create();
            // The reply holds the query first and the suggestion array second. Two entries, with
            // "car" second, prove that the whole array is read and its order kept.
            SuggestionsResponseEntity reply = gson.fromJson("[\"ca\",[\"cat\",\"car\"]]", SuggestionsResponseEntity.class);
            assertEquals(2, reply.suggestions.size());
            assertEquals("car", reply.suggestions.get(1).getData());
        }
    }

    /** One result per phone number, spaces ignored; the first by name is kept. */
    @Test
    public void contactsWithTheSameNumberGiveOneResult() {
        // "555 0101" and "5550101" are the same number once spaces are dropped. "Anna B." sorts
        // before "Anna Bell", so it is kept, with its number as written. "Annie" has a different
        // number and stays.
        addContact(1, "Anna Bell", "555 0101");
        addContact(2, "Anna B.", "5550101");
        addContact(3, "Annie", "555 0102");

        List<String> names = new ArrayList<>();
        for (SearchResult result : new ContactsSearchModel().search("ann").toBlocking().single().getSearchResults()) {
            names.add(result.contact.getDisplayName() + " " + result.contact.getPhoneNumber());
        }
        assertEquals(Arrays.asList("Anna B. 5550101", "Annie 555 0102"), names);
    }
}
