// Stand-in for VK's request parameters.
package com.vk.sdk.api;

import java.util.HashMap;

public class VKParameters extends HashMap<String, Object> {
	private static final long serialVersionUID = 1L;

	// Names and values, alternately.
	public static VKParameters from(Object... pairs) {
		VKParameters parameters = new VKParameters();
		for (int i = 0; i < pairs.length; i += 2) {
			parameters.put((String) pairs[i], pairs[i + 1]);
		}
		return parameters;
	}
}
