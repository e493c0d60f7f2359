/*
 * Stand-in for the online frame server, which can't be had here. Run it with
 *   java stubs/FrameServer.java <port> <folder>
 * It listens on 127.0.0.1:<port>. GET / answers the frame list as a JSON array with one entry per
 * image file in <folder> (photo_f_id, photo_f_img = file name, photo_f_name = file name without
 * its extension, photo_f_status), read from the folder at each request; GET /<file name> serves
 * that file.
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrameServer {

    public static void main(String[] args) throws IOException {
        File folder = new File(args[1]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring(1);
            List<File> images = images(folder);
            if (name.isEmpty()) {
                send(exchange, 200, "application/json", list(images).getBytes(StandardCharsets.UTF_8));
                return;
            }
            for (File image : images) {
                if (image.getName().equals(name)) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(image.toPath()));
                    return;
                }
            }
            send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        });
        server.start();
        System.out.println("FrameServer on http://127.0.0.1:" + args[0] + "/ serving " + folder);
    }

    static List<File> images(File folder) {
        List<File> images = new ArrayList<>();
        File[] files = folder.listFiles();
        if (files != null) {
            Arrays.sort(files);
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().matches(".*\\.(png|jpe?g|webp|gif)")) {
                    images.add(file);
                }
            }
        }
        return images;
    }

    static String list(List<File> images) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < images.size(); i++) {
            String img = images.get(i).getName();
            String name = img.substring(0, img.lastIndexOf('.'));
            json.append(i == 0 ? "" : ",").append("{\"photo_f_id\":\"").append(i + 1)
                    .append("\",\"photo_f_img\":\"").append(quote(img))
                    .append("\",\"photo_f_name\":\"").append(quote(name))
                    .append("\",\"photo_f_status\":\"1\"}");
        }
        return json.append("]").toString();
    }

    static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
