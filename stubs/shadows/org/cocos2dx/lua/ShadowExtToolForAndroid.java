/*
 * Stand-in for the Cocos2d-x engine's native side of ExtToolForAndroid.SendEvent, which
 * forwards an event to the Lua scripts: a Robolectric shadow (named in robolectric.properties)
 * that prints each event and keeps it for the Lua host and the tests.
 */
package org.cocos2dx.lua;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(ExtToolForAndroid.class)
public class ShadowExtToolForAndroid {
    /** Events in the order they reached Lua, each {type, param}. */
    public static final List<String[]> events = new ArrayList<>();

    @Implementation
    protected static void SendEvent(String type, String param) {
        System.out.println("SendEvent " + type + " " + param);
        events.add(new String[] {type, param});
    }
}
