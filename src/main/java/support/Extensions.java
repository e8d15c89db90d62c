/*
 * Static helpers that wrap a coroutine context in a CoroutineScope and build a URL query string
 * from a map.
 */
package support;

import android.net.Uri;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class Extensions {

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** key=value pairs, URL-encoded, joined by '&'. */
    public static String toQueryString(Map<String, String> params) {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // The '&' goes before each pair but the first, so {a=1, b=x y} gives a=1&b=x%20y;
            // pairs follow the map's iteration order, and an empty map yields an empty string.
            if (query.length() > 0) query.append('&');
            query.append(Uri.encode(e.getKey())).append('=').append(Uri.encode(e.getValue()));
        }
        return query.toString();
    }
}
