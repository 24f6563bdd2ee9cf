// Stand-in for Amazon GameCircle's client, which no registry serves: initialize hands the callback a ready
// client at once; its leaderboards keep scores in memory; the GameCircle overlay and release do nothing.
package com.amazon.ags.api;

import android.app.Activity;

import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

public class AmazonGamesClient {
	private static final AmazonGamesClient client = new AmazonGamesClient();
	private final LeaderboardsClient leaderboards = new LeaderboardsClient();

	public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		// Never calls onServiceNotReady, unlike GameCircle when it cannot start.
		callback.onServiceReady(client);
	}

	public static void release() {}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboards;
	}

	public void showGameCircle(Object userData) {}
}
