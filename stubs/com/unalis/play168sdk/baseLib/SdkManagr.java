// Stand-in for the Ucube SDK's manager: only its listener is used.
package com.unalis.play168sdk.baseLib;

public class SdkManagr {
	public interface SDKListener {
		void checkSessionComplete(boolean validSession, boolean isDirectPlay);

		void didReceiveGameAccount(String gameAccount);

		void didReceiveGameAccountFailWithError(String errorMsg);
	}
}
