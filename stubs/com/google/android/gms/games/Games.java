/*
 * Stand-in for the games service: submitted scores are logged (tag "Games") where a run can read
 * them back, and the leaderboard screen is an intent that carries the leaderboard id.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {
	public static final String API = "games";
	public static final String SCOPE_GAMES = "games";
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboard_id";

	public static final class Leaderboards {

		public static void submitScore(GoogleApiClient apiClient, String leaderboardId, long score) {
			Log.i("Games", "submitScore " + leaderboardId + " " + score);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient apiClient, String leaderboardId) {
			return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, leaderboardId);
		}
	}
}
