// Stand-in for the bank's gateway: echoes a query's fields, one name=value a line.
import com.sun.net.httpserver.HttpServer;
import java.net.*;

class Gateway {
    public static void main(String[] args) throws Exception {
        HttpServer objServer = HttpServer.create(new InetSocketAddress("localhost", 8080), 0);
        objServer.createContext("/", objExchange -> {
            byte[] arrBody = URLDecoder.decode(objExchange.getRequestURI().getRawQuery().replace("&", "\n"), "UTF-8").getBytes("UTF-8");
            objExchange.sendResponseHeaders(200, arrBody.length);
            objExchange.getResponseBody().write(arrBody);
            objExchange.close();
        });
        objServer.start();
    }
}
