// The stand-in account data that the VK, OK and Ucube stand-ins answer from:
// stubs/accounts.properties, or the file named by -Dstubs.accounts.
package stubs;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class Accounts {
	public static String get(String key) {
		Properties accounts = new Properties();
		try {
			FileInputStream in = new FileInputStream(System.getProperty("stubs.accounts",
					"stubs/accounts.properties"));
			accounts.load(in);
			in.close();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		return accounts.getProperty(key);
	}
}
