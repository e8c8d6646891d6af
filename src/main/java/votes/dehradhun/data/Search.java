/*
 * Fetches candidate, polling station and search data with HTTP GET and returns each as an RxJava
 * Observable that emits one parsed JSON value and then completes. The request starts only when the
 * Observable is subscribed to, and it runs on the shared scheduler from CustomScheduler. The id or
 * query is URL-encoded and appended to a fixed base address, and readStream turns the response
 * body into a string before it is parsed. A reply other than 200 ends the stream with an error.
 */
package votes.dehradhun.data;

import io.reactivex.Observable;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Search {
    /**
     * The query parameter is already in this prefix, so getSearchResults appends the encoded query
     * directly.
     */
    public static String HOST = "http://server.example/search?q=";
    public static String SERVER = "http://server.example";

    /**
     * Rethrowing in the catch lets Observable.create pass any exception, such as an I/O failure or
     * a body that is not a JSON object, to onError. The finally block disconnects on every exit
     * path, including the early return.
     */
    public static Observable<JSONObject> getCandidateInfo(String id) {
        return Observable.<JSONObject>create(emitter -> {
            HttpURLConnection con = null;
            try {
                String url = SERVER + "/candidate?id=" + URLEncoder.encode(id, "utf-8");

                URL obj = new URL(url);
                con = (HttpURLConnection) obj.openConnection();
                con.setRequestMethod("GET");
                String res = "";
                con.connect();
                int responseCode = con.getResponseCode();
                // A reply other than 200 emits an error and returns before any body is read. The
                // server's message is joined to the text with no separator.
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    emitter.onError(new Exception("Non Ok response from the server" + con.getResponseMessage()));
                    return;
                } else {
                    res = readStream(con);
                }
                emitter.onNext(new JSONObject(res));
                emitter.onComplete();
            } catch (Exception e) {
                throw e;
            } finally {
                if (con != null) con.disconnect();
            }

        }).subscribeOn(CustomScheduler.getLifterScheduler());
    }

    /**
     * Follows the same flow as getCandidateInfo but requests the /ps path, so the reply must also
     * be a JSON object.
     */
    public static Observable<JSONObject> getPollingStationInfo(String id) {
        return Observable.<JSONObject>create(emitter -> {
            HttpURLConnection con = null;
            try {
                String url = SERVER + "/ps?id=" + URLEncoder.encode(id, "utf-8");
                URL obj = new URL(url);
                con = (HttpURLConnection) obj.openConnection();
                con.setRequestMethod("GET");
                String res = "";
                con.connect();
                int responseCode = con.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    emitter.onError(new Exception("Non Ok response from the server" + con.getResponseMessage()));
                    return;
                } else {
                    res = readStream(con);
                }
                emitter.onNext(new JSONObject(res));
                emitter.onComplete();
            } catch (Exception e) {
                throw e;
            } finally {
                if (con != null) con.disconnect();
            }

        }).subscribeOn(CustomScheduler.getLifterScheduler());
    }

    /**
     * Unlike the other two requests, every failure here is caught, printed and sent to onError
     * explicitly. This includes the non-200 case thrown below, which ends up in the generic
     * Exception branch.
     */
    public static Observable<JSONArray> getSearchResults(String query) {
        return Observable.<JSONArray>create(emitter -> {
            HttpURLConnection con = null;
            URL url;
            try {
                String encodedQuery = URLEncoder.encode(query, "UTF-8");
                url = new URL(HOST + encodedQuery);
                con = (HttpURLConnection) url.openConnection();
                con.setRequestMethod("GET");
                String res = "";
                con.connect();
                int responseCode = con.getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    throw new Exception(con.getResponseMessage());
                } else {
                    res = readStream(con);
                }
                // The body must be a JSON array here, not an object.
                JSONArray jsonResp = new JSONArray(res);
                emitter.onNext(jsonResp);
                con.disconnect();
                emitter.onComplete();

            } catch (MalformedURLException e) {
                e.printStackTrace();
                emitter.onError(e);
            } catch (IOException e) {
                e.printStackTrace();
                emitter.onError(e);
            } catch (JSONException e) {
                e.printStackTrace();
                emitter.onError(e);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onError(e);
            } finally {
                if (con != null) con.disconnect();
            }
        }).subscribeOn(CustomScheduler.getLifterScheduler());

    }


    /**
     * Reads the body one byte at a time through a buffer. It then decodes the collected bytes with
     * the platform default charset. Try-with-resources closes the stream even if reading fails. An
     * empty body gives an empty string, which the JSON parsers then reject.
     */
    public static String readStream(HttpURLConnection con) throws IOException {
        try (InputStream in = new BufferedInputStream(con.getInputStream())) {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            int i = in.read();
            while (i != -1) {
                result.write(i);
                i = in.read();
            }
            return result.toString();
        }
    }

}
