/*
 * Stand-in for the app's backend (see StubServer): one HTTP request as the stand-in server
 * received it, kept so tests can check what the app sent.
 */
package com.lx.bluecollar.server;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class RecordedRequest {
    private final String method;
    private final String path;
    private final Map<String, List<String>> params;
    private final Map<String, List<String>> headers;
    private final String body;

    RecordedRequest(String method, String path, Map<String, List<String>> params,
                    Map<String, List<String>> headers, String body) {
        this.method = method;
        this.path = path;
        this.params = Collections.unmodifiableMap(params);
        this.headers = Collections.unmodifiableMap(headers);
        this.body = body;
    }

    /** GET, POST, ... */
    public String method() {
        return method;
    }

    /** The decoded path with its host prefix, e.g. "/api/position/list" or "/h5/config/version". */
    public String path() {
        return path;
    }

    /** Query and form parameters together, by name. */
    public Map<String, List<String>> params() {
        return params;
    }

    /** The first value of a query or form parameter, or null. */
    public String param(String name) {
        List<String> values = params.get(name);
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** Headers by lower-case name. */
    public Map<String, List<String>> headers() {
        return headers;
    }

    /** The first value of a header (any case), or null. */
    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase(java.util.Locale.ROOT));
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The token sent in the Authorization header ("Bearer " stripped), or null. */
    public String token() {
        return StubServer.tokenOf(header("Authorization"));
    }

    /** The request body as UTF-8 text ("" when none). */
    public String body() {
        return body;
    }

    @Override
    public String toString() {
        return method + " " + path + " " + params;
    }
}
