/*
 * Stands in for the tax authority's CF-e consult service, which no machine here reaches: a small
 * HTTPS server that takes the form WebViewActivity posts and answers an HTML page telling whether
 * the CF-e is in its data file of issued CF-e and whether the posted fields match it.
 */
package consulta;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class ConsultaCfeServer {
    public static final String PATH = "/service/public/ValidarQrCodeCfe.aspx";

    private final HttpsServer server;
    /** Key to {dataHora, valorTotal, cpfCnpj}. */
    private final Map<String, String[]> issued = new HashMap<String, String[]>();

    public ConsultaCfeServer(int port, Path data, Path keyStore, char[] password) throws Exception {
        for (String line : Files.readAllLines(data, StandardCharsets.UTF_8)) {
            if (!line.isEmpty() && !line.startsWith("#")) {
                String[] fields = line.split(";", -1);
                issued.put(fields[0], new String[] {fields[1], fields[2], fields[3]});
            }
        }
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStore.toFile())) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext(PATH, this::handle);
        server.start();
    }

    public String getUrl() {
        return "https://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nameValue = pair.split("=", 2);
            form.put(URLDecoder.decode(nameValue[0], "UTF-8"),
                    nameValue.length > 1 ? URLDecoder.decode(nameValue[1], "UTF-8") : "");
        }
        byte[] page = answer(form).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
        exchange.sendResponseHeaders(200, page.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(page);
        }
    }

    /** The page for a posted form. */
    String answer(Map<String, String> form) {
        String key = form.getOrDefault("chaveConsulta", "");
        String[] cfe = issued.get(key);
        StringBuilder page = new StringBuilder("<html><head><meta charset=\"UTF-8\"><title>Consulta CF-e-SAT</title></head><body>");
        page.append("<h1>CF-e-SAT ").append(escape(key)).append("</h1>");
        page.append(cfe == null ? "<p>CF-e não encontrado.</p>" : "<p>CF-e encontrado.</p>");
        page.append("<table><tr><th>Campo</th><th>Informado</th><th>Situação</th></tr>");
        String[] names = {"dataHora", "valorTotal", "cpfCnpj"};
        String[] labels = {"Data e hora", "Valor total", "CPF/CNPJ"};
        for (int i = 0; i < names.length; i++) {
            String posted = form.getOrDefault(names[i], "");
            page.append("<tr><td>").append(labels[i]).append("</td><td>").append(escape(posted)).append("</td><td>")
                    .append(cfe == null ? "-" : cfe[i].equals(posted) ? "confere" : "não confere").append("</td></tr>");
        }
        return page.append("</table></body></html>").toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Starts the stand-in: [port, default 8443]; run from the project root after the build made its key. */
    public static void main(String[] args) throws Exception {
        ConsultaCfeServer server = new ConsultaCfeServer(args.length > 0 ? Integer.parseInt(args[0]) : 8443,
                Paths.get("stubs/consulta/cfe-emitidos.txt"), Paths.get("target/consulta.p12"), "consulta".toCharArray());
        System.out.println("Serviço de consulta em " + server.getUrl());
    }
}
