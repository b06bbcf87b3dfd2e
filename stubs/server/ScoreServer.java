/*
 * Stand-in for the game's score server; it runs on the desktop, not on the phone. It keeps, in
 * memory, every score sent to it as GET ?type=1&name=NAME&score=N and answers each request with its
 * top ten as "name~~score~~...", or "null~~null" while it holds none.
 * Start: java -cp target/classes server.ScoreServer [port]   (port 8080 unless given)
 */
package server;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public final class ScoreServer implements HttpHandler
{
	private final List<String[]> scores = new ArrayList<String[]>();
	private HttpServer http;

	public int start(int port) throws IOException
	{
		http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		http.createContext("/scores", this);
		http.start();
		return http.getAddress().getPort();
	}

	public void stop()
	{
		http.stop(0);
	}

	public void handle(HttpExchange exchange) throws IOException
	{
		String name = null, score = null, type = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
		{
			String[] kv = pair.split("=", 2);
			String value = kv.length > 1 ? java.net.URLDecoder.decode(kv[1], "UTF-8") : "";
			if (kv[0].equals("name")) name = value;
			else if (kv[0].equals("score")) score = value;
			else if (kv[0].equals("type")) type = value;
		}
		byte[] body;
		synchronized (this)
		{
			if ("1".equals(type) && name != null && name.length() > 0 && score != null && score.matches("-?\\d+"))
				scores.add(new String[] { name, score });
			List<String[]> sorted = new ArrayList<String[]>(scores);
			Collections.sort(sorted, new Comparator<String[]>() {
				public int compare(String[] a, String[] b) { return Long.compare(Long.parseLong(b[1]), Long.parseLong(a[1])); }
			});
			StringBuilder reply = new StringBuilder();
			for (int i = 0; i < sorted.size() && i < 10; i++)
				reply.append(sorted.get(i)[0]).append("~~").append(sorted.get(i)[1]).append("~~");
			body = (reply.length() == 0 ? "null~~null" : reply.toString()).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	public static void main(String[] args) throws IOException
	{
		int port = new ScoreServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("score server on http://localhost:" + port + "/scores");
	}
}
