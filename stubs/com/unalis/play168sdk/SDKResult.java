// Stand-in for the Ucube login screen's result.
package com.unalis.play168sdk;

import java.io.Serializable;

public class SDKResult implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int httpStatus;

	public SDKResult(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public int getHttpStatus() {
		return httpStatus;
	}
}
