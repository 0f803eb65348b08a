// Stand-in for VK's list of models.
package com.vk.sdk.api.model;

import java.util.ArrayList;

public class VKList<T> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
