/*
 * Looks up the newest GitHub release of the configured repository, compares its version with the
 * installed one, and downloads the release APK. fetchLatest tries the mirrored API URL and then
 * the direct one, and parseRelease turns the JSON into an UpdateInfo. downloadFrom builds
 * candidate URLs from that UpdateInfo and retries each one, streaming into a .part file before
 * moving it into place. All network calls block the calling thread. A system property can redirect
 * every request to another server, and checked exceptions are rethrown unchecked through
 * sneakyThrow.
 */
package io.github.bralefen.honorduo.ui;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import io.github.bralefen.honorduo.BuildConfig;

import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.io.TextStreamsKt;
import unnamed.Unreachable;

/**
 * Checks the repository's latest GitHub release against the installed version and
 * downloads the release APK.
 */
public final class UpdateControllerKt {
    private static final int CONNECT_TIMEOUT_MS = 15000;

    /**
     * Applies per read call, not to the whole transfer, so a large APK may take longer than this
     * overall.
     */
    private static final int READ_TIMEOUT_MS = 20000;

    /**
     * Attempts per download URL inside retry; the release lookup in fetchLatest is not retried.
     */
    private static final int ATTEMPTS = 3;

    /** owner/name of the GitHub repository that publishes releases. */
    private static final String REPO = BuildConfig.REPO_SLUG;

    private static final boolean HAS_REPO = !StringsKt.isBlank(REPO);

    /** Proxy prefix; the original URL is appended to it. */
    private static final String MIRROR = "https://gh-proxy.com/";

    /**
     * api() strips this prefix when swapping in the property's server, so every URL passed to
     * api() must start with it.
     */
    private static final String API = "https://api.github.com";

    /**
     * System property naming a server (base URL, no trailing slash) that then takes both the mirrored and the direct
     * API requests in place of the mirror and GitHub. Set only by starts and tests.
     */
    static final String BASE_URL_PROPERTY = "honorduo.releases.base";

    private static final String API_LATEST = "https://api.github.com/repos/" + REPO + "/releases/latest";

    private static final String RELEASES_PAGE = "https://github.com/" + REPO + "/releases";

    private static final String REPO_HOME = "https://github.com/" + REPO;

    public static final boolean getHAS_REPO() {
        return HAS_REPO;
    }

    public static final String getRELEASES_PAGE() {
        return RELEASES_PAGE;
    }

    public static final String getREPO_HOME() {
        return REPO_HOME;
    }

    /**
     * Falls back to "0" when the package lookup throws or the name is null or blank, so isNewer
     * treats any remote version with a non-zero segment as newer.
     */
    static final String installedVersion(Context context) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Throwable t) {
            version = null;
        }
        return version != null && !StringsKt.isBlank(version) ? version : "0";
    }

    /**
     * Compares numeric segments left to right and pads the shorter list with zeros: "1.10" against
     * "1.9" returns true because 10 > 9, while "2.0" against "2" is equal and returns false.
     */
    public static final boolean isNewer(String remote, String current) {
        List<Integer> r = numericSegments(remote);
        List<Integer> c = numericSegments(current);
        int max = Math.max(r.size(), c.size());
        for (int i = 0; i < max; i++) {
            int a = i < r.size() ? r.get(i) : 0;
            int b = i < c.size() ? c.get(i) : 0;
            if (a != b) return a > b;
        }
        return false;
    }

    /**
     * Returns empty text for zero or negative sizes. From 1 MiB up it prints megabytes with one
     * decimal, e.g. 5,767,168 bytes gives "5.5 MB"; below that it prints whole kilobytes, e.g.
     * 1536 gives "2 KB". Locale.US keeps the dot as the decimal separator.
     */
    public static final String formatSize(long bytes) {
        if (bytes <= 0L) return "";
        double mb = bytes / (1024.0 * 1024.0);
        if (mb >= 1.0) return String.format(Locale.US, "%.1f MB", mb);
        return String.format(Locale.US, "%.0f KB", bytes / 1024.0);
    }

    /**
     * Resolves the newest release via the GitHub API, trying the mirror first and then
     * GitHub directly. Null when the release is not found. Blocking.
     */
    static final UpdateInfo fetchLatest() {
        try {
            Throwable lastError = null;
            // Uses the mirror first. The loop returns on the first endpoint that does not throw,
            // and a null result counts as not throwing, so a 404 from the mirror ends the search
            // without trying GitHub directly.
            for (String endpoint : new String[]{mirrored(api(API_LATEST)), api(API_LATEST)}) {
                try {
                    return fetchLatestFrom(endpoint);
                } catch (Throwable t) {
                    lastError = t;
                }
            }
            // Only the last failure is rethrown; the mirror's error is dropped.
            throw lastError != null ? lastError : new IllegalStateException("no endpoint tried");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    private static final UpdateInfo fetchLatestFrom(String url) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestProperty("User-Agent", "HonorDuo-Updater");
            conn.setRequestProperty("Accept", "application/vnd.github+json");
            try {
                // A 404 comes back as null instead of an exception; any other non-200 status
                // throws, which moves fetchLatest on to the next endpoint.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_NOT_FOUND) return null;
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IllegalStateException("HTTP " + conn.getResponseCode());
                String json;
                // Decodes the body as UTF-8 and reads it fully into memory before parsing.
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8), 8192)) {
                    json = TextStreamsKt.readText(reader);
                }
                // Malformed JSON throws and counts as an endpoint failure; a missing tag or a
                // missing APK asset returns null instead.
                return parseRelease(new JSONObject(json));
            } finally {
                conn.disconnect();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Downloads the release APK to dest, trying each candidate URL with retries; the data is
     * written to a .part file that is renamed only when complete.
     */
    static final void downloadFrom(UpdateInfo info, File dest, Function1 onProgress) {
        try {
            List<String> candidates = downloadUrls(info);
            // With neither an asset id nor a URL, the method returns without downloading or
            // calling onProgress, and dest is left unchanged.
            if (candidates.isEmpty()) {
                Unreachable.note("no download URL");
                return;
            }

            Throwable lastError = null;
            // Each candidate gets the full retry budget before the next one is tried, so four URLs
            // can mean up to twelve requests.
            for (String url : candidates) {
                try {
                    retry(() -> {
                        downloadToFile(url, dest, onProgress);
                        return null;
                    });
                    return;
                } catch (Throwable t) {
                    lastError = t;
                }
            }
            throw lastError != null ? lastError : new IllegalStateException("download failed");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Mirrored URLs first, then direct ones, without duplicates. */
    private static final List<String> downloadUrls(UpdateInfo info) {
        // A positive asset id yields the API asset endpoint, which returns the binary because
        // downloadToFile requests application/octet-stream.
        String apiUrl = info.getAssetId() > 0L
                ? api("https://api.github.com/repos/" + REPO + "/releases/assets/" + info.getAssetId())
                : null;
        String browserUrl = StringsKt.isBlank(info.getApkUrl()) ? null : info.getApkUrl();

        ArrayList<String> urls = new ArrayList<>(10);
        if (apiUrl != null) {
            urls.add(mirrored(apiUrl));
        }
        if (browserUrl != null) {
            urls.add(mirrored(browserUrl));
        }
        if (apiUrl != null) {
            urls.add(apiUrl);
        }
        if (browserUrl != null) {
            urls.add(browserUrl);
        }
        // LinkedHashSet drops repeated URLs while keeping the mirrored-then-direct order.
        return new ArrayList<>(new LinkedHashSet<>(urls));
    }

    private static final void downloadToFile(String url, File dest, Function1 onProgress) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT_MS);
            conn.setReadTimeout(READ_TIMEOUT_MS);
            conn.setRequestProperty("User-Agent", "HonorDuo-Updater");
            conn.setInstanceFollowRedirects(true);
            conn.setRequestProperty("Accept", "application/octet-stream");
            // The partial file is written beside dest, so an incomplete download never appears
            // under dest's own name.
            File part = new File(dest.getParentFile(), dest.getName() + ".part");
            try {
                if (conn.getResponseCode() != HttpURLConnection.HTTP_OK)
                    throw new IllegalStateException("HTTP " + conn.getResponseCode());
                // This is -1 when the server sends no length; in that case no progress is reported
                // until the final 1.0, and the truncation check is skipped.
                long total = conn.getContentLengthLong();
                long copied = 0L;
                try (InputStream input = conn.getInputStream()) {
                    try (FileOutputStream out = new FileOutputStream(part)) {
                        byte[] buf = new byte[64 * 1024];
                        int read;
                        while ((read = input.read(buf)) >= 0) {
                            out.write(buf, 0, read);
                            copied += read;
                            // The fraction is clamped to 0..1 in case the body exceeds the
                            // announced length; for example, 32 MiB of 64 MiB reports 0.5.
                            if (total > 0L) onProgress.invoke(RangesKt.coerceIn((float) copied / total, 0.0F, 1.0F));
                        }
                        out.flush();
                    }
                }
                // A short body throws, which retry treats as a failed attempt; the next attempt
                // overwrites the .part file.
                if (total > 0L && copied != total)
                    throw new IllegalStateException("truncated: " + copied + "/" + total);
                // If the rename fails, the part is copied over dest with overwrite and then
                // deleted.
                if (!part.renameTo(dest)) {
                    FilesKt.copyTo(part, dest, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                    part.delete();
                }
                // Always ends at 1.0, even when no length was known.
                onProgress.invoke(1.0F);
            } finally {
                conn.disconnect();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Prepends the mirror prefix, or the property's server plus a slash, to the whole original
     * URL. The property is read on every call, so it can change at runtime.
     */
    private static final String mirrored(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        return (base == null ? MIRROR : base + "/") + url;
    }

    /** The GitHub API URL, or the same path on the server that BASE_URL_PROPERTY names. */
    private static final String api(String url) {
        String base = System.getProperty(BASE_URL_PROPERTY);
        // Keeps only the path after the API root; with base B, API_LATEST becomes
        // B/repos/REPO/releases/latest.
        return base == null ? url : base + url.substring(API.length());
    }

    /**
     * Trims whitespace and a leading v or V, then keeps the runs of digits: "v1.2.3-beta4" gives
     * [1, 2, 3, 4]. Runs too large for an int are skipped.
     */
    private static final List<Integer> numericSegments(String version) {
        String trimmed = StringsKt.removePrefix(
                StringsKt.removePrefix(StringsKt.trim(version).toString(), "v"), "V");
        ArrayList<Integer> segments = new ArrayList<>();
        for (String segment : trimmed.split("[^0-9]+")) {
            if (segment.length() > 0) {
                Integer value = StringsKt.toIntOrNull(segment);
                if (value != null) {
                    segments.add(value);
                }
            }
        }
        return segments;
    }

    /**
     * Takes the first asset whose name ends in .apk, ignoring case. If there is none, apkName
     * keeps its default but the method returns null, because no URL or id is set.
     */
    private static final UpdateInfo parseRelease(JSONObject json) {
        String tag = json.optString("tag_name");
        if (StringsKt.isBlank(tag)) {
            Unreachable.note("tag_name missing");
            return null;
        }
        String version = StringsKt.removePrefix(
                StringsKt.removePrefix(StringsKt.trim(tag).toString(), "v"), "V");
        JSONArray assets = json.optJSONArray("assets");
        String apkName = "HonorDuo-" + version + ".apk";
        String apkUrl = "";
        long size = 0L;
        long assetId = 0L;

        if (assets != null) {
            for (int i = 0; i < assets.length(); i++) {
                JSONObject asset = assets.optJSONObject(i);
                if (asset == null) continue;
                String name = asset.optString("name");
                if (StringsKt.endsWith(name, ".apk", true)) {
                    apkName = name;
                    apkUrl = asset.optString("browser_download_url");
                    size = asset.optLong("size");
                    assetId = asset.optLong("id");
                    break;
                }
            }
        }

        // A release counts as usable when it has a download URL or a positive asset id;
        // downloadUrls relies on at least one of them being present.
        if (StringsKt.isBlank(apkUrl) && assetId <= 0L) {
            Unreachable.note("no apk asset");
            return null;
        }

        String notes = StringsKt.trim(json.optString("body")).toString();
        String pageUrl = json.optString("html_url");
        // Falls back to the repository's releases page.
        if (StringsKt.isBlank(pageUrl)) {
            pageUrl = RELEASES_PAGE;
        }
        return new UpdateInfo(tag, version, notes, pageUrl, apkUrl, apkName, size, assetId);
    }

    /** Replaces characters unsafe in a file name and makes sure the name ends in .apk. */
    static final String sanitise(String name, String version) {
        StringBuilder builder = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            // Any character other than a letter, digit, dot, underscore or hyphen becomes '_',
            // e.g. "Honor Duo (1).apk" gives "Honor_Duo__1_.apk".
            if (!Character.isLetterOrDigit(c) && !StringsKt.contains("._-", c, false)) {
                c = '_';
            }
            builder.append(c);
        }
        String safe = builder.toString();
        // Replacement never leaves whitespace behind, so only an empty name gets the default here.
        if (StringsKt.isBlank(safe)) {
            safe = "HonorDuo-" + version + ".apk";
        }

        // The suffix check ignores case, so ".APK" is kept as it is.
        return StringsKt.endsWith(safe, ".apk", true) ? safe : safe.concat(".apk");
    }

    @SuppressWarnings("unchecked")
    private static <T> T retry(Function0 block) {
        try {
            Throwable last = null;
            for (int attempt = 0; attempt < ATTEMPTS; attempt++) {
                try {
                    return (T) block.invoke();
                } catch (Throwable t) {
                    last = t;
                    // Waits 400 ms and then 800 ms, with no wait after the final attempt. An
                    // interrupt during the sleep escapes to the outer catch and ends the retries.
                    if (attempt < ATTEMPTS - 1) Thread.sleep(400L * (attempt + 1));
                }
            }
            throw last != null ? last : new IllegalStateException("retry failed");
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /** Rethrows any throwable without declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so checked throwables get past the
        // compiler and propagate unchanged. The return type lets callers write throw
        // sneakyThrow(t).
        throw (T) thrown;
    }
}
