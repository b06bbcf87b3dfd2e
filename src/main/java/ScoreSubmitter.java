import java.io.InputStream;

import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;

/**
 * Sends the player's name and score to the game's score server and hands its reply, the top
 * scores as "name~~score~~...", to MainMenu.parseHighScores. The server's address is the system
 * property score.url.
 */
public final class ScoreSubmitter extends Thread
{
	/**
	 * Sent to the server as the "type" query parameter.
	 */
	private int requestType;

	ScoreSubmitter(int requestType)
	{
		this.requestType = requestType;
	}

	public final void run()
	{
		HttpConnection connection = null;
		InputStream in = null;
		try
		{
			String url = System.getProperty("score.url");
			// With no score.url property, the request goes to a fixed local address.
			if (url == null)
				url = "http://localhost:8080/scores";
			// Player name and score are read from MainMenu at the moment the thread runs, not when
			// it was created.
			connection = (HttpConnection)Connector.open(url + "?type=" + requestType + "&name=" + MainMenu.strPlayerName + "&score=" + MainMenu.iScore);
			in = connection.openInputStream();
			StringBuffer reply = new StringBuffer();
			int ch;
			// Each byte read becomes one char of the reply.
			while ((ch = in.read()) != -1)
				reply.append((char)ch);
			MainMenu.parseHighScores(reply.toString());
		}
		catch (Exception e)
		{
			// Any failure is only logged, and parseHighScores is then never called.
			System.out.println("error in score submission " + e);
		}
		finally
		{
			// The stream is closed before the connection that opened it.
			try
			{
				if (in != null)
					in.close();
				if (connection != null)
					connection.close();
			}
			catch (Exception e)
			{
				System.out.println("error in closing score connection " + e);
			}
		}
	}
}
