// Stand-in for Amazon GameCircle's leaderboards: keeps the best score of each leaderboard in memory.
package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.AGResponseHandle;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
	public final Map<String, Long> bestScores = new HashMap<String, Long>();

	public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score) {
		Long best = bestScores.get(leaderboardId);
		if (best == null || score > best)
			bestScores.put(leaderboardId, score);
		return new AGResponseHandle<SubmitScoreResponse>(new SubmitScoreResponse());
	}
}
