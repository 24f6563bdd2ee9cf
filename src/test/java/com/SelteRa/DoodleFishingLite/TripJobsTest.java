/*
 * Tests drive the game through a simulated device with taps, drags, tilts and time steps, then
 * check the game's static state in MyApp and MyApp.MyShip and the text on screen. Each test starts
 * a trip first, and the fishing test seeds MyApp.RANDOM so the same fish strikes every run. The
 * fight helper reels a hooked fish until it is landed or lost.
 */
package com.SelteRa.DoodleFishingLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Test;

import com.SelteRa.DoodleFishingLite.Common.FishState;
import com.SelteRa.DoodleFishingLite.Common.FishType;
import com.SelteRa.DoodleFishingLite.Common.States;

public class TripJobsTest extends GameTest {

	// reel, but let a fighting fish run while the line is tight
	void fight() {
		// The cap is 3000 frames of 0.03 s, about 90 simulated seconds; the loop ends as soon as
		// FishOn turns false.
		for (int f = 0; f < 3000 && MyApp.FishOn; f++) {
			FishState a = MyApp.FishAction;
			boolean fighting = a == FishState.kFishState_FightingLeft || a == FishState.kFishState_FightingRight || a == FishState.kFishState_FightingAway;
			// Each frame sends at most one input. While a fighting fish holds tension above 80, a
			// tap is sent only if reeling is on. In any other frame, a drag at the screen's right
			// edge is sent only if reeling is off.
			if (fighting && MyApp.LineTension > 80) {
				if (MyApp.Reeling)
					device.tap(160, 200);
			}
			else if (!MyApp.Reeling)
				device.drag(319, 450);
			device.advance(0.03);
		}
	}

	@Test
	public void motoringSteersToATapAndStopsAtTheShore() {
		startTrip(0);
		frames(60, 0.05);
		assertTrue(screenText().contains("10 ft"));		// the start tile
		// 400 steps of 0.05 s make 20 simulated seconds, with the tap repeated every 20 steps,
		// once a second.
		for (int i = 0; i < 400; i++) {
			if (i % 20 == 0)
				device.tap(160, 70);	// straight ahead of the boat on the screen: north
			device.advance(0.05);
		}
		// Dividing Positiony by 40 and truncating gives the tile row; for example, 95 becomes row
		// 2.
		assertEquals(2, (int) MyApp.MyShip.Positiony / 40);	// the shore is row 1
		assertTrue(screenText().contains("15 ft"));
		press(50, 20);		// Menu
		assertState(States.kState_InGameMenu);
	}

	@Test
	public void throttleAndWheelDriveTheBoatByHand() {
		startTrip(0);
		device.drag(300, 390);		// the throttle nearly full
		frames(40, 0.05);
		assertEquals(98.8f, MyApp.MyShip.DesiredThrust, 0.1f);
		assertTrue(MyApp.MyShip.Positiony > 430);	// ahead, to the south
		device.drag(140, 400);		// the wheel turned right
		frames(10, 0.05);
		assertTrue(MyApp.MyShip.Rotation > 30);
	}

	@Test
	public void fishingCastsStrikesSetsTheHookAndLandsAFish() {
		startTrip(0);
		fishTheWeeds();
		assertEquals(View.VISIBLE, Run.adView.getVisibility());
		assertTrue(MyApp.ShowingAd);
		// Seed 3 fixes the random draws, so the strike and the pike checked below repeat on every
		// run.
		MyApp.RANDOM = new Random(3);
		castShort();
		tiltRepeatedly(0, 0, 9.8f);		// then lowered
		// The wait is capped at 2000 frames of 0.03 s, about 60 seconds.
		for (int f = 0; f < 2000 && !MyApp.FishOn; f++)
			device.advance(0.03);
		assertTrue(MyApp.LureInWater);
		assertTrue(MyApp.FishOn);
		tiltRepeatedly(0, 9.8f, 0);		// raised: the hook is set
		frames(2, 0.03);
		assertTrue(MyApp.HookSet);
		fight();
		assertTrue(MyApp.ShowingCatch);
		assertEquals(FishType.kFish_Pike, MyApp.FishType);
		float weight = MyApp.FishWeight;
		assertTrue(screenText().containsAll(Arrays.asList(String.format("%6.2f lbs", weight), "Pike")));
		assertEquals(weight, MyApp.MyShip.RecordFish[1], 0);
		// The leaderboard score is the weight in thousandths, truncated to a long; for example,
		// 4.2567 lbs becomes 4256.
		assertEquals((long) (weight * 1000), (long) Run.agsClient.getLeaderboardsClient().bestScores.get("Pike"));
		press(264, 80);		// Release
		press(264, 67);		// Motor
		assertState(States.kState_Motoring);
	}

	@Test
	public void keepPutsTheCatchInPlaceOfTheLightestAndReleaseLetsItGo() {
		startTrip(0);
		fishTheWeeds();
		// All three slots are full, and the lightest weight, 1, is in slot 1. Keeping a 5 lb fish
		// replaces it and gives {3, 5, 2}.
		MyApp.MyShip.LiveWellSlot = new boolean[] { true, true, true };
		MyApp.MyShip.LiveWellFishWeight = new float[] { 3, 1, 2 };
		landed(5, FishType.kFish_Walleye);
		press(160, 150);	// Keep
		assertFalse(MyApp.ShowingCatch);
		assertArrayEquals(new float[] { 3, 5, 2 }, MyApp.MyShip.LiveWellFishWeight, 0);
		// After the release, the array must stay unchanged.
		landed(4, FishType.kFish_Walleye);
		press(264, 80);		// Release
		assertFalse(MyApp.ShowingCatch);
		assertArrayEquals(new float[] { 3, 5, 2 }, MyApp.MyShip.LiveWellFishWeight, 0);
	}

	@Test
	public void inGameMenuResumesWhereTheTripWasAndEndsIt() {
		startTrip(0);
		fishTheWeeds();
		press(50, 67);		// Menu
		assertState(States.kState_InGameMenu);
		press(160, 246);	// Resume
		assertState(States.kState_Fishing);
		press(264, 67);		// Motor
		press(50, 20);		// Menu
		press(160, 246);	// Resume
		assertState(States.kState_Motoring);
		press(50, 20);
		press(160, 326);	// Tackle box
		assertState(States.kState_TackleBox);
		press(52, 40);		// Back
		press(160, 406);	// End trip
		assertState(States.kState_MainMenu);
	}

	@Test
	public void tackleBoxChoosesTheLure() {
		startTrip(0);
		MyApp.MyShip.CurrentLure = 0;
		MyApp.MyTackleBox.OnEnterTackleBox();
		// The lure indices run from 0 to 5, so Prev from 0 gives 5. Next from 5 gives 0 and then
		// 1.
		press(52, 440);		// Prev wraps to the last
		assertEquals(5, MyApp.MyShip.CurrentLure);
		press(260, 440);	// Next wraps to the first
		press(260, 440);
		assertEquals(1, MyApp.MyShip.CurrentLure);
		press(157, 440);	// Use
		assertState(States.kState_InGameMenu);
		assertEquals(1, MyApp.MyShip.CurrentLure);
	}

	@Test
	public void resultsRankTheAnglersAndPayTheWinner() {
		startTrip(1);
		MyApp.MyShip.LiveWellSlot = new boolean[] { true, true, true };
		// Three 30 lb fish add up to 90.00, which fills the "%6.2f" column as " 90.00".
		MyApp.MyShip.LiveWellFishWeight = new float[] { 30, 30, 30 };
		press(50, 20);
		press(160, 406);	// End trip
		assertState(States.kState_Results);
		List<String> text = screenText();
		assertEquals(String.format("%d. %-14s %6.2f", 1, "You", 90.0f), text.get(0));
		assertEquals(9, text.size());
		assertTrue(text.contains("You won $20,000 for 1st place!"));
		assertEquals(20000, MyApp.MyShip.LakeWinnings[0]);
		assertTrue(MyApp.MyShip.LakeTrophy1[0]);
		assertTrue(MyApp.MyShip.LakeTrophy4[0]);
		assertEquals(0, MyApp.MyShip.TournamentInProgress);
		press(52, 40);		// Back
		assertState(States.kState_MainMenu);
	}

	@Test
	public void aTournamentLeftRunningCanBeContinuedOrAbandoned() {
		startTrip(1);
		// These distinct coordinates must come back unchanged after the relaunch when the trip is
		// continued.
		MyApp.MyShip.Positionx = 333;
		MyApp.MyShip.Positiony = 444;
		MyApp.MyShip.LiveWellSlot[0] = true;
		MyApp.MyShip.LiveWellFishWeight[0] = 4.5f;
		relaunch();
		// Sixteen frames of 0.25 s give 4 simulated seconds before the state is checked.
		frames(16, 0.25);
		assertState(States.kState_InProgress);
		press(160, 286);	// Continue
		assertState(States.kState_Motoring);
		assertEquals(333, MyApp.MyShip.Positionx, 0);
		assertEquals(444, MyApp.MyShip.Positiony, 0);
		assertTrue(MyApp.MyShip.LiveWellSlot[0]);
		assertEquals(4.5f, MyApp.MyShip.LiveWellFishWeight[0], 0);
		relaunch();
		frames(16, 0.25);
		press(160, 366);	// Abandon
		assertState(States.kState_MainMenu);
		assertEquals(0, MyApp.MyShip.TournamentInProgress);
	}
}
