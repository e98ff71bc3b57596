/*
 * Serves HTML pages on localhost, built from users.properties, publications.csv and the portal.ftl
 * template, which are read from the stubs folder when the server starts. A single synchronized
 * handler takes every path. On /login, correct credentials create a random session id that maps to
 * the login, set it as the JSESSIONID cookie and redirect to /. On /search, publications are
 * matched by title, ignoring case, and those with members access are left out for visitors without
 * a session. Other requests render the same template.
 */
package pl.quarenia.stubs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.UUID;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import freemarker.template.Configuration;
import freemarker.template.TemplateException;
import freemarker.template.TemplateExceptionHandler;

/**
 * Stand-in for the Quarenia portal, which can't be had here: serves the login and search forms and
 * the results page that the stories drive, rendered with FreeMarker from the data files in stubs/.
 * Started from the project's root, with the port as its argument.
 */
public class PortalStub {

    private static final File DATA = new File("stubs");

    private final Properties users = new Properties();
    private final List<Map<String, String>> publications = new ArrayList<Map<String, String>>();
    private final Map<String, String> sessions = new HashMap<String, String>();
    private final Configuration freemarker = new Configuration();

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        PortalStub portal = new PortalStub();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", portal::handle);
        server.start();
        return server;
    }

    private PortalStub() throws IOException {
        users.load(new FileReader(new File(DATA, "users.properties")));
        List<String> lines = Files.readAllLines(new File(DATA, "publications.csv").toPath());
        String[] fields = lines.get(0).split(";");
        for (String line : lines.subList(1, lines.size())) {
            // A record shorter than the header lacks the last fields: the template can't render it.
            Map<String, String> publication = new HashMap<String, String>();
            String[] values = line.split(";");
            for (int i = 0; i < values.length; i++) {
                publication.put(fields[i], values[i]);
            }
            publications.add(publication);
        }
        freemarker.setDirectoryForTemplateLoading(DATA);
        freemarker.setTemplateExceptionHandler(TemplateExceptionHandler.HTML_DEBUG_HANDLER);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> model = new HashMap<String, Object>();
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/login")) {
            String body = new BufferedReader(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8))
                    .readLine();
            Map<String, String> form = form(body);
            String login = form.get("j_username");
            String password = users.getProperty(login == null ? "" : login);
            if (password != null && password.equals(form.get("j_password"))) {
                String session = UUID.randomUUID().toString();
                sessions.put(session, login);
                exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + session + "; Path=/");
                exchange.getResponseHeaders().add("Location", "/");
                exchange.sendResponseHeaders(302, -1);
                exchange.close();
                return;
            }
            model.put("message", "Wrong login or password");
        }
        String user = sessions.get(sessionId(exchange));
        if (user != null) {
            model.put("user", user);
        }
        if (path.equals("/search")) {
            String phrase = form(exchange.getRequestURI().getRawQuery()).get("searchPhrase").toLowerCase();
            List<Map<String, String>> found = new ArrayList<Map<String, String>>();
            for (Map<String, String> publication : publications) {
                boolean visible = user != null || !"members".equals(publication.get("access"));
                if (visible && publication.get("title").toLowerCase().contains(phrase)) {
                    found.add(publication);
                }
            }
            model.put("publications", found);
        }
        render(exchange, model);
    }

    private void render(HttpExchange exchange, Map<String, Object> model) throws IOException {
        StringWriter page = new StringWriter();
        try {
            freemarker.getTemplate("portal.ftl").process(model, page);
        } catch (TemplateException e) {
            // The debug handler has already written the error into the page, as the portal does.
            System.err.println(e.getMessage());
        }
        byte[] bytes = page.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static String sessionId(HttpExchange exchange) {
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String cookie : String.join(";", cookies).split(";")) {
                String[] pair = cookie.trim().split("=", 2);
                if (pair[0].equals("JSESSIONID") && pair.length == 2) {
                    return pair[1];
                }
            }
        }
        return null;
    }

    private static Map<String, String> form(String encoded) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : (encoded == null ? "" : encoded).split("&")) {
            String[] nameAndValue = pair.split("=", 2);
            if (nameAndValue.length == 2) {
                form.put(nameAndValue[0], URLDecoder.decode(nameAndValue[1], "UTF-8"));
            }
        }
        return form;
    }
}
