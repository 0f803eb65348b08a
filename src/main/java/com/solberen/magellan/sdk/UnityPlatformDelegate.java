/*
 * Delivers a notification and its text to the PlatformSDK game object through
 * UnityPlayer.UnitySendMessage. A string map is first turned into one JSON object string.
 */
package com.solberen.magellan.sdk;

import com.unity3d.player.UnityPlayer;

import java.util.Map;

import org.json.JSONObject;

/**
 * Sends notifications to the game object that listens; the notification is the method it calls.
 */
public class UnityPlatformDelegate {
	public static final String GAME_OBJECT = "PlatformSDK";

	// A map is sent as one JSON object.
	public static void sendMessage(String notification, Map<String, String> data) {
		sendMessage(notification, new JSONObject(data).toString());
	}

	public static void sendMessage(String notification, String message) {
		UnityPlayer.UnitySendMessage(GAME_OBJECT, notification, message);
	}
}
