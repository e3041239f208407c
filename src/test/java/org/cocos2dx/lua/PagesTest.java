/*
 * Calls ExtToolForAndroid's page openers and inspects the intents the activity started. Each
 * call's intent appears only after the main looper has run, so the tests advance it first. The
 * terms page is then built from its own intent to check the title, the loaded URL and the back
 * button. Of the AboutUs types tried, "terms", "policy" and "money" open pages, while "about" and
 * null start nothing.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Build;
import android.webkit.WebView;
import android.widget.TextView;

import org.cocos2dx.lua.activity.TermsAndPolicyActivity;
import org.junit.Test;
import org.robolectric.Robolectric;

import vip.luckfun.goodluck.win.real.cash.money.R;

public class PagesTest extends GameTestBase {
    @Test
    public void contactUsAndGoToWeb() {
        // The mail body is expected to hold the ID line, the device model and the app's version
        // name.
        ExtToolForAndroid.ContactUs("help@example.com", "10001");
        runLooper(1);
        Intent mail = shadowOf(activity).getNextStartedActivity();
        // SENDTO with a mailto URI is the standard way to reach only mail apps.
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:help@example.com", mail.getDataString());
        String text = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("ID: 10001\n") && text.contains(Build.MODEL) && text.contains("1.0.1"));

        ExtToolForAndroid.GoToWeb("https://www.example.com/");
        runLooper(1);
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://www.example.com/", web.getDataString());
    }

    @Test
    public void termsPageShowsTheTitleAndUrlAndCloses() {
        ExtToolForAndroid.AboutUs("terms");
        runLooper(1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(TermsAndPolicyActivity.class.getName(), intent.getComponent().getClassName());

        // The page is built from the very intent that AboutUs started, so it gets the same extras.
        TermsAndPolicyActivity page = Robolectric.buildActivity(TermsAndPolicyActivity.class, intent).setup().get();
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        WebView webView = page.findViewById(R.id.webView);
        // The "terms" type loads the terms_of_service page on that host.
        assertEquals("http://s.studio.example/terms_of_service.html", shadowOf(webView).getLastLoadedUrl());
        // The back button finishes the page.
        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aboutUsPolicyAndMoneyOpenTheirPagesAndOtherTypesNothing() {
        // Four calls, but only policy and money start activities; the null at the end of the queue
        // shows that "about" and null start nothing.
        ExtToolForAndroid.AboutUs("policy");
        ExtToolForAndroid.AboutUs("money");
        ExtToolForAndroid.AboutUs("about");
        ExtToolForAndroid.AboutUs(null);
        runLooper(1);
        // The newest comes first.
        assertEquals("http://s.studio.example/index.html", shadowOf(activity).getNextStartedActivity().getStringExtra("path"));
        assertEquals("隐私政策", shadowOf(activity).getNextStartedActivity().getStringExtra("title"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
