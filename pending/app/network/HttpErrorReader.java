/*
 * Turns a failed HTTP response on an HttpURLConnection into a readable message made of the URL,
 * the status code and any error-body text. readErrorBody reads the response and the error stream
 * without throwing. close disconnects the connection, so the object fits try-with-resources after
 * the message has been read.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import v9.AppLog;

public final class HttpErrorReader
  implements Closeable
{
  public final HttpURLConnection connection;
  
  public HttpErrorReader(HttpURLConnection connection)
  {
    this.connection = connection;
  }
  
  // Returns null for a 2xx response, otherwise a message with the status and the error body.
  public final String readErrorBody()
  {
    try
    {
      // Integer division groups status codes by hundreds: 204 / 100 is 2, 404 / 100 is 4. If
      // getResponseCode throws here, the exception is dropped and the message is still built; the
      // later call may then throw into the catch below.
      if (connection.getResponseCode() / 100 == 2) {
        return null;
      }
    }
    catch (IOException e) {}
    try
    {
      StringBuilder msg = new StringBuilder("Unable to fetch ");
      msg.append(connection.getURL());
      msg.append(". Failed with ");
      msg.append(connection.getResponseCode());
      msg.append("\n");
      // getErrorStream can return null when there is no error body, and then only the header line
      // is returned.
      InputStream errorStream = connection.getErrorStream();
      if (errorStream == null) {
        return msg.toString();
      }
      BufferedReader r = new BufferedReader(new InputStreamReader(errorStream));
      StringBuilder errorMsg = new StringBuilder();
      try
      {
        for (;;)
        {
          String line = r.readLine();
          if (line == null) {
            break;
          }
          // readLine strips line terminators, so each line gets '\n' appended again.
          errorMsg.append(line);
          errorMsg.append('\n');
        }
      }
      finally
      {
        try
        {
          r.close();
        }
        catch (Exception localException1) {}
      }
      return msg.append(errorMsg.toString()).toString();
    }
    catch (IOException e)
    {
      AppLog.error("get error failed ", e);
      // On an I/O failure the exception's own message is returned instead of the built one, and
      // that message may be null.
      return e.getMessage();
    }
  }
  
  @Override
  public final void close()
  {
    connection.disconnect();
  }
}
