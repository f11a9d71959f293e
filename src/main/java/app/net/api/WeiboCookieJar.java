/*
 * A cookie jar for WeiboApi that saves each response's cookies into the owning instance's
 * cookieCache and cookiePersistor. It adds every cookie it gets, as given, with no filtering by
 * URL.
 */
package app.net.api;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.CookieCache;
import com.franmontiel.persistentcookiejar.persistence.CookiePersistor;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

class WeiboCookieJar extends PersistentCookieJar {
    final WeiboApi owner;

    WeiboCookieJar(WeiboApi instance, CookieCache cache, CookiePersistor persistor) {
        super(cache, persistor);
        owner = instance;
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        owner.cookieCache.addAll(cookies);
        owner.cookiePersistor.saveAll(cookies);
    }
}
