// Plain stand-in for the server behind /init.php, which can't be had here (JDK only).
// Run: java stubs/initserver/InitServer.java PORT LANDING
// It listens on 127.0.0.1:PORT and answers POST /init.php (form fields fbDeep, country, adId,
// manufacturer) with 200 and {"url": LANDING/fbDeep?country=country}, or 400 when a field is missing.
package initserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class InitServer {
  public static HttpServer start(int port, String landing) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/init.php", exchange -> {
      String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
      System.out.println("init server: " + exchange.getRequestMethod() + " /init.php " + body);
      Map<String, String> form = new HashMap<>();
      for (String pair : body.split("&")) {
        String[] field = pair.split("=", 2);
        if (field.length == 2) {
          form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8));
        }
      }
      int code = 400;
      String answer = "{}";
      if (exchange.getRequestMethod().equals("POST") && form.keySet().containsAll(List.of("fbDeep", "country", "adId", "manufacturer"))) {
        code = 200;
        answer = "{\"url\": \"" + landing + "/" + URLEncoder.encode(form.get("fbDeep"), StandardCharsets.UTF_8)
            + "?country=" + URLEncoder.encode(form.get("country"), StandardCharsets.UTF_8) + "\"}";
      }
      byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
      exchange.getResponseHeaders().set("Content-Type", "application/json");
      exchange.sendResponseHeaders(code, bytes.length);
      exchange.getResponseBody().write(bytes);
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    start(Integer.parseInt(args[0]), args[1]);
    System.out.println("init server stand-in on http://127.0.0.1:" + args[0] + "/");
  }
}
