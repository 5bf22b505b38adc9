package com.app.gift.account;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import com.app.gift.Activity.LoginActivity;
import com.app.gift.Activity.MainActivity;
import com.app.gift.AppTestCase;
import com.app.gift.R;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Accounts at the stand-in and the browser's part of the login page. */
abstract class AccountTestCase extends AppTestCase {
    private static final Random RND = new Random();

    static String newMobile() {
        return "13" + String.format("%09d", RND.nextInt(1000000000));
    }

    /** The stand-in's name for an account registered with this mobile. */
    static String nameOf(String mobile) {
        return mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    static HttpURLConnection open(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        return c;
    }

    static String body(String url) throws Exception {
        try (InputStream in = open(url).getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An account made at the stand-in the way the register form makes it. */
    static String registered(String password) throws Exception {
        String mobile = newMobile(), login = "http://ptlogin.gift.example/?m=interface&mobile=" + mobile;
        body(login + "&ac=operate&apply=register_mobile_code");
        body(login + "&ac=register&password=" + password + "&re_password=" + password + "&reg_mobile_code=" + server.codeFor(mobile));
        return mobile;
    }

    static WebView web(LoginActivity login) {
        return (WebView) login.findViewById(R.id.web_view);
    }

    /** Hands a URL the page leads to to the app's own WebViewClient. */
    static void follow(LoginActivity login, String url) {
        assertTrue(shadowOf(web(login)).getWebViewClient().shouldOverrideUrlLoading(web(login), url));
    }

    /** The link of the loaded login page that shows this text. */
    static String link(LoginActivity login, String text) throws Exception {
        Matcher m = Pattern.compile("href=\"([^\"]+)\">" + text + "<").matcher(body(shadowOf(web(login)).getLastLoadedUrl()));
        assertTrue(m.find());
        return m.group(1);
    }

    /** The browser submits the page's form: the page answers with a redirect to a protocol URL. */
    static String submitForm(LoginActivity login, String mobile, String password) throws Exception {
        URL page = new URL(shadowOf(web(login)).getLastLoadedUrl());
        return open(page.getProtocol() + "://" + page.getHost() + "/?m=html&ac=dologin&mobile=" + mobile + "&password=" + password).getHeaderField("Location");
    }

    /** Signs in through the login page's form or one of its third-party links. */
    static void signIn(String mobile, String password, String linkText) throws Exception {
        LoginActivity login = launch(LoginActivity.class, null);
        follow(login, linkText == null ? submitForm(login, mobile, password) : link(login, linkText));
        waitFor(login::isFinishing);
    }

    static ActivityController<MainActivity> mineTab() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        main.get().findViewById(R.id.fourth_tab).performClick();
        waitFor(() -> main.get().findViewById(R.id.header) != null && main.get().findViewById(R.id.header).getVisibility() == android.view.View.VISIBLE);
        return main;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }
}
