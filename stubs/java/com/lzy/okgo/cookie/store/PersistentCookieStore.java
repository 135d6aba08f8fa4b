/*
 * Stand-in for OkGo's PersistentCookieStore: an okhttp3 CookieJar that keeps the cookies the
 * server sets in SharedPreferences, by host, so that they outlive the process.
 */
package com.lzy.okgo.cookie.store;

import android.content.SharedPreferences;

import com.lzy.okgo.OkGo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * This stub implements okhttp3's CookieJar itself; in OkGo 2.x the class implements OkGo's own
 * CookieStore interface, which OkGo wraps in a CookieJarImpl before giving it to okhttp3.
 */
public class PersistentCookieStore implements CookieJar {
    private final SharedPreferences prefs = OkGo.getContext().getSharedPreferences("okgo_cookie", 0);

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Set<String> kept = new HashSet<>();
        for (Cookie cookie : load(url)) {
            kept.add(cookie.name() + "\n" + cookie.toString());
        }
        for (Cookie cookie : cookies) {
            for (String entry : new ArrayList<>(kept)) {
                if (entry.startsWith(cookie.name() + "\n")) {
                    kept.remove(entry);
                }
            }
            if (cookie.expiresAt() > System.currentTimeMillis()) {
                kept.add(cookie.name() + "\n" + cookie.toString());
            }
        }
        prefs.edit().putStringSet(url.host(), kept).apply();
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        return load(url);
    }

    private List<Cookie> load(HttpUrl url) {
        List<Cookie> cookies = new ArrayList<>();
        for (String entry : prefs.getStringSet(url.host(), new HashSet<String>())) {
            Cookie cookie = Cookie.parse(url, entry.substring(entry.indexOf('\n') + 1));
            if (cookie != null && cookie.expiresAt() > System.currentTimeMillis() && cookie.matches(url)) {
                cookies.add(cookie);
            }
        }
        return cookies;
    }
}
