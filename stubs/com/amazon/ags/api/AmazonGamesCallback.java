// Stand-in for Amazon GameCircle: told when the client is ready or not.
package com.amazon.ags.api;

public interface AmazonGamesCallback {
	void onServiceNotReady(AmazonGamesStatus status);
	void onServiceReady(AmazonGamesClient client);
}
