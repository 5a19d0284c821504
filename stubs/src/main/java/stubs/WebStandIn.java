package stubs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the web hosts of the "Words and sites" tab and of the typed command translate, on
 * 127.0.0.1:8901, reading the pages of stubs/www and the word list stubs/words.txt:
 * <ul>
 * <li>the web sites the user saves as pages: GET /NAME serves the file stubs/www/NAME;</li>
 * <li>api.duckduckgo.com: GET /?q='QUERY'&amp;format=xml (evmelor.search.WebSearch.searchWeb,
 * target "DuckDuckGo"), answered in the XML lines parseDuckResults reads;</li>
 * <li>seekstorm.com: GET /api?q='QUERY'&amp;...&amp;f=xml (WebSearch.searchWeb, target "FAROO"),
 * answered in the XML lines parseXmlResults reads;</li>
 * <li>www.bosiljak.hr: GET /rjecnik/prijevod.php?pojam=WORD&amp;vrsta=enhr|hren
 * (evmelor.web.DictionaryFetcher.lookupBosiljak), answered in the HTML CommandHandler.translate
 * reads;</li>
 * <li>dictionary.reference.com: GET /browse/WORD?s=t (DictionaryFetcher.lookupDictionary),
 * answered in the HTML CommandHandler.translate reads.</li>
 * </ul>
 * A search hit is an .html page of stubs/www whose text holds every word of the query.
 */
final class WebStandIn {

    private static final Pattern TITLE = Pattern.compile("(?is)<title>(.*?)</title>");

    private final File www;
    private final File wordList;

    private WebStandIn(File www, File wordList) {
        this.www = www;
        this.wordList = wordList;
    }

    static HttpServer start(String host, int port, File www, File wordList) throws IOException {
        WebStandIn web = new WebStandIn(www, wordList);
        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        server.createContext("/", web::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        return server;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String rawQuery = exchange.getRequestURI().getRawQuery();
            Map<String, String> query = CloudStandIn.parseForm(rawQuery == null ? "" : rawQuery);
            String site = "http://" + exchange.getRequestHeaders().getFirst("Host");
            if (path.equals("/") && query.containsKey("q")) {
                send(exchange, 200, "text/xml", duckDuckGo(site, unquote(query.get("q"))));
            } else if (path.equals("/api") && query.containsKey("q")) {
                send(exchange, 200, "text/xml", seekStorm(site, unquote(query.get("q"))));
            } else if (path.equals("/rjecnik/prijevod.php")) {
                send(exchange, 200, "text/html", bosiljak(query.getOrDefault("pojam", ""), query.getOrDefault("vrsta", "")));
            } else if (path.startsWith("/browse/")) {
                String word = URLDecoder.decode(path.substring("/browse/".length()), StandardCharsets.UTF_8);
                String definition = definition(word);
                send(exchange, definition == null ? 404 : 200, "text/html", reference(word, definition));
            } else {
                servePage(exchange, path);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", "Error: " + e);
        }
    }

    // ---- search -------------------------------------------------------------------------------

    /** The query arrives wrapped in single quotes, as WebSearch builds it. */
    private static String unquote(String q) {
        return q.trim().replaceAll("^'+|'+$", "").trim();
    }

    private record Hit(String url, String title, String snippet) {
    }

    private List<Hit> search(String site, String query) throws IOException {
        List<String> words = words(query);
        List<Hit> hits = new ArrayList<>();
        File[] pages = www.listFiles((dir, name) -> name.endsWith(".html"));
        if (words.isEmpty() || pages == null) {
            return hits;
        }
        Arrays.sort(pages);
        for (File page : pages) {
            String html = Files.readString(page.toPath(), StandardCharsets.UTF_8);
            String text = pageText(html);
            if (new HashSet<>(words(text)).containsAll(words)) {
                Matcher title = TITLE.matcher(html);
                hits.add(new Hit(site + "/" + page.getName(), title.find() ? title.group(1).trim() : page.getName(),
                        snippet(text, words.get(0))));
            }
        }
        return hits;
    }

    private static List<String> words(String text) {
        List<String> words = new ArrayList<>();
        for (String w : text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")) {
            if (!w.isEmpty()) {
                words.add(w);
            }
        }
        return words;
    }

    /** The visible text of a page: comments, head, scripts and tags dropped. */
    private static String pageText(String html) {
        return html.replaceAll("(?s)<!--.*?-->", " ").replaceAll("(?is)<head>.*?</head>", " ")
                .replaceAll("(?is)<script.*?</script>", " ").replaceAll("<[^>]*>", " ")
                .replaceAll("[<>&]", " ").replaceAll("\\s+", " ").trim();
    }

    /** About a hundred characters of text around the first place the word stands. */
    private static String snippet(String text, String word) {
        Matcher m = Pattern.compile("(?i)(?<![\\p{L}\\p{N}])" + Pattern.quote(word)).matcher(text);
        int at = m.find() ? m.start() : 0;
        int from = Math.max(0, text.lastIndexOf(' ', Math.max(0, at - 40)) + 1);
        int to = Math.min(text.length(), at + 60);
        int space = text.indexOf(' ', to);
        return text.substring(from, space < 0 ? text.length() : space).trim();
    }

    /** One tag a line: parseDuckResults reads the lines with FirstURL, Text and /RelatedTopic. */
    private String duckDuckGo(String site, String query) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DuckDuckGoResponse>\n");
        for (Hit hit : search(site, query)) {
            xml.append("<RelatedTopic>\n")
                    .append("<FirstURL>").append(hit.url()).append("</FirstURL>\n")
                    .append("<Text>").append(hit.title()).append(" - ").append(hit.snippet()).append("</Text>\n")
                    .append("</RelatedTopic>\n");
        }
        return xml.append("</DuckDuckGoResponse>\n").toString();
    }

    /** One tag a line: parseXmlResults reads the lines with title, url, kwic and /result. */
    private String seekStorm(String site, String query) throws IOException {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<results>\n");
        for (Hit hit : search(site, query)) {
            xml.append("<result>\n")
                    .append("<title>").append(hit.title()).append("</title>\n")
                    .append("<url>").append(hit.url()).append("</url>\n")
                    .append("<kwic>").append(hit.snippet()).append("</kwic>\n")
                    .append("</result>\n");
        }
        return xml.append("</results>\n").toString();
    }

    // ---- dictionaries -------------------------------------------------------------------------

    /** Lines of words.txt: english|croatian|english definition. */
    private List<String[]> entries() throws IOException {
        List<String[]> entries = new ArrayList<>();
        for (String line : Files.readAllLines(wordList.toPath(), StandardCharsets.UTF_8)) {
            String[] parts = line.split("\\|");
            if (!line.startsWith("#") && parts.length >= 2) {
                entries.add(parts);
            }
        }
        return entries;
    }

    private String definition(String word) {
        try {
            for (String[] entry : entries()) {
                if (entry.length > 2 && entry[0].trim().equalsIgnoreCase(word.trim())) {
                    return entry[2].trim();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /**
     * CommandHandler reads the part after the third "prijevod", takes its first li item, and
     * splits "word = translation" at "=".
     */
    private String bosiljak(String term, String direction) {
        int from = direction.equals("hren") ? 1 : 0;
        StringBuilder items = new StringBuilder();
        try {
            for (String[] entry : entries()) {
                if (entry[from].trim().equalsIgnoreCase(term.trim())) {
                    items.append("<li><strong>").append(entry[from].trim()).append("</strong> = ")
                            .append(entry[1 - from].trim()).append("</li>\n");
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return "<html>\n<head><title>Rjecnik - prijevod</title></head>\n<body>\n"
                + "<form action=\"prijevod.php\" method=\"get\"><input name=\"pojam\" value=\"" + term + "\"></form>\n"
                + "<h2>prijevod (" + direction + "): " + term + "</h2>\n"
                + (items.length() == 0 ? "<p>Nema rezultata.</p>\n" : "<ul>\n" + items + "</ul>\n")
                + "</body>\n</html>\n";
    }

    /** CommandHandler reads text= ... &amp;via inside the social-share-twitter link before >Tweet<. */
    private static String reference(String word, String definition) {
        if (definition == null) {
            return "<html>\n<head><title>No results</title></head>\n<body>\n<p>No results found for " + word
                    + "</p>\n</body>\n</html>\n";
        }
        return "<html>\n<head><title>" + word + " | Definition</title></head>\n<body>\n<h1>" + word + "</h1>\n"
                + "<a class=\"social-share-twitter\" href=\"https://twitter.com/intent/tweet?text=" + word + ": "
                + definition + "&via=dictionarycom\">Tweet</a>\n</body>\n</html>\n";
    }

    // ---- pages --------------------------------------------------------------------------------

    /** A trailing slash is dropped: WebSearch's parsers leave one after the links they list. */
    private void servePage(HttpExchange exchange, String path) throws IOException {
        String name = path.replaceAll("/+$", "");
        File file = new File(www, name).getCanonicalFile();
        if (name.isEmpty() || !file.isFile() || !file.getPath().startsWith(www.getCanonicalPath() + File.separator)) {
            send(exchange, 404, "text/html", "<html><body><p>Not found: " + path + "</p></body></html>\n");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type",
                file.getName().endsWith(".html") ? "text/html; charset=UTF-8" : "application/octet-stream");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
