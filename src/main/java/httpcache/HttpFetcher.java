/*
 * Performs blocking HTTP GET and POST requests with HttpURLConnection, with an optional response
 * cache installed under the app's cache directory. fetch sets cache behavior and reads the
 * x-location and Date headers into an HttpResult. It then checks the status and reads the body
 * through readBody, while parseDate falls back to DATE_FACTORY when the Date header is missing or
 * unparsable. postForm and postJson delegate to post, which writes the data and demands a 204
 * reply. Each IOException leaves through sneakyThrow unchecked, and each opened connection is
 * disconnected in a finally block.
 */
package httpcache;

import android.content.Context;
import android.net.http.HttpResponseCache;
import android.util.Log;

import androidx.core.util.Supplier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HttpFetcher {

    /**
     * Supplies the fallback time for parseDate; as a public mutable field it can be reassigned to
     * change that fallback.
     */
    public static Supplier<Date> DATE_FACTORY = new Supplier<Date>() {
        public Date get() {
            return new Date();
        }
    };

    public static HttpResult fetch(URL url, boolean useCache) {
        HttpURLConnection connection = null;

        HttpResult result;
        try {
            connection = (HttpURLConnection) url.openConnection();

            if (useCache) {
                connection.setUseCaches(true);
                connection.setDefaultUseCaches(true);
            } else {
                // With caching off, this header tells servers and caches not to serve or store a
                // copy, on top of turning off local cache use.
                connection.setRequestProperty("Cache-Control", "no-cache, no-store");
                connection.setUseCaches(false);
                connection.setDefaultUseCaches(false);
            }

            connection.setRequestMethod("GET");
            connection.setDoInput(true);

            // Reading a header sends the request implicitly, so the x-location and Date values are
            // taken before the status code is checked.
            String location = connection.getHeaderField("x-location");

            result = new HttpResult();
            result.date = parseDate(connection);
            result.location = location;

            int responseCode = connection.getResponseCode();
            // A non-200 status still returns the headers-only result, with body left null, when
            // the URL contains the listed host string or the status is 204; any other status
            // throws.
            if (responseCode != HttpURLConnection.HTTP_OK) {
                if (connection.getURL().toString().contains("localhost.tracking.example") ||
                        connection.getResponseCode() == HttpURLConnection.HTTP_NO_CONTENT) {
                    return result;
                }
                throw new IOException("Response code " + responseCode + " is not " + HttpURLConnection.HTTP_OK);
            }


            String body = readBody(connection);
            result.body = body;

        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return result;
    }

    public static String readBody(HttpURLConnection connection) {
        StringBuilder responseContent = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream()))) {
            String line;
            // readLine strips line terminators, so a body with lines "a" and "b" comes back as
            // "ab"; the reader uses the platform default charset.
            while ((line = reader.readLine()) != null) {
                responseContent.append(line);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        }
        return responseContent.toString();
    }

    public static Calendar parseDate(HttpURLConnection connection) {
        String date = connection.getHeaderField("Date");
        DateFormat dateFormat = new SimpleDateFormat("EEE',' dd MMM yyyy HH':'mm':'ss Z", Locale.US);
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);
        try {
            // A missing Date header makes parse receive null and throw NullPointerException, which
            // falls back to DATE_FACTORY just as a malformed date does.
            calendar.setTime(dateFormat.parse(date));
        } catch (ParseException | NullPointerException e) {
            calendar.setTime(DATE_FACTORY.get());
        }
        return calendar;
    }

    /**
     * 缓存安装
     */
    public static void installCache(Context context) {
        try {
            File httpCacheDir = new File(context.getCacheDir(), "s2s-http");
            // 10 * 1024 * 1024 = 10,485,760 bytes; a failed install is only logged, so callers
            // continue without this cache.
            long httpCacheSize = 10 * 1024 * 1024; // 10 MiB
            HttpResponseCache.install(httpCacheDir, httpCacheSize);
            Log.i("Cache", "HTTP response cache installed!");
        } catch (IOException e) {
            Log.i("Cache", "HTTP response cache installation failed:" + e);
        }
    }

    /**
     * 普通值
     */
    public static void postForm(URL url, String data) {
        post(url, data, "application/x-www-form-urlencoded");
    }

    /**
     * json对象
     */
    public static void postJson(URL url, String json) {
        post(url, json, "application/json; utf-8");
    }

    /**
     * POST请求
     */
    public static void post(URL url, String data, String mimeType) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", mimeType);
            connection.setDoOutput(true);

            // Closing the writer at the end of this block flushes the data before getResponseCode
            // reads the reply.
            try (BufferedWriter out = new BufferedWriter(new OutputStreamWriter(connection.getOutputStream(), "UTF-8"))) {
                out.write(data);
            }

            int responseCode = connection.getResponseCode();
            // Only 204 counts as success here; even a 200 reply throws.
            if (responseCode != HttpURLConnection.HTTP_NO_CONTENT) {
                throw new IOException("Response code " + responseCode + " is not " + HttpURLConnection.HTTP_NO_CONTENT);
            }
        } catch (IOException e) {
            throw sneakyThrow(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    // 不声明受检异常而直接重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
