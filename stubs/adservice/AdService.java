package adservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the ad service behind AdsLoader, which can't be had here: a small HTTP server on
 * this machine's loopback. POST display_ads answers the places of its data file (apps.json beside
 * this file, "{base}" standing for this server's address), icons/NAME.png serves a small solid
 * icon, and POST download_app answers ok. It counts the requests of each path.
 * Start: java stubs/adservice/AdService.java [port] (default 8765)
 */
public class AdService {
    public final Map<String, Integer> requests = new ConcurrentHashMap<>();
    final HttpServer server;
    final String places;

    public AdService(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        places = new String(Files.readAllBytes(Paths.get("stubs/adservice/apps.json")), StandardCharsets.UTF_8)
                .replace("{base}", baseUrl());
        server.createContext("/", this::handle);
        server.start();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        requests.merge(path, 1, Integer::sum);
        byte[] body;
        String type = "application/json";
        if (path.equals("/display_ads")) {
            body = places.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/download_app")) {
            body = "{\"status\":\"ok\"}".getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith("/icons/")) {
            BufferedImage icon = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
            int rgb = Color.HSBtoRGB((path.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
            for (int i = 0; i < 48 * 48; i++) {
                icon.setRGB(i % 48, i / 48, rgb);
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(icon, "png", png);
            body = png.toByteArray();
            type = "image/png";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        AdService service = new AdService(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("Ad service stand-in at " + service.baseUrl());
    }
}
