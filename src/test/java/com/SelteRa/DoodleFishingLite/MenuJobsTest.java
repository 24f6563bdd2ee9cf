/*
 * Checks the menu screens by pressing the points a player would touch and then reading MyApp's
 * state, its buttons, the text the next frame draws, the started activities or the saved
 * preferences. Most tests call mainMenu or loaded first, so the splash's loading is already done.
 * They then enter the screen under test directly through its OnEnter method.
 */
package com.SelteRa.DoodleFishingLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class MenuJobsTest extends GameTest {

	@Test
	public void launchShowsTheSplashWhileLoadingThenFadesToTheMainMenu() {
		assertState(States.kState_SplashMenu);
		// Ten 0.25 s frames make 2.5 s, still inside the splash, yet by then loading has made the
		// sound engine and given the boat texture a GL name. Four more frames bring the total to
		// 3.5 s, and the game has faded to the main menu.
		frames(10, 0.25);
		assertState(States.kState_SplashMenu);
		assertNotNull(MyApp.SoundEngine);
		assertNotEquals(0, MyApp._textures[Textures.kTexture_Boat.ordinal()]._name[0]);
		frames(4, 0.25);
		assertState(States.kState_MainMenu);
	}

	@Test
	public void upgradePromptOpensTheFullVersionsStorePageOrLeavesForTheMainMenu() {
		loaded();
		// With ShowedUpgrade false, entering the menu shows only the prompt's two buttons instead
		// of the seven menu buttons.
		MainMenu.ShowedUpgrade = false;
		MyApp.MyMainMenu.OnEnterMainMenu();
		assertEquals(2, MyApp.Buttons.GetNumButtons());
		press(52, 440);		// Yes
		// getNextStartedActivity also removes the intent from Robolectric's record, so the later
		// check sees only the Upgrade button's intent.
		Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.SelteRa.DoodleFishing", store.getDataString());

		press(260, 440);	// No
		assertState(States.kState_MainMenu);
		assertFalse(MyApp.MyMainMenu.ShowingUpgrade);
		assertEquals(7, MyApp.Buttons.GetNumButtons());
		press(240, 435);	// Upgrade
		assertEquals("market://details?id=com.SelteRa.DoodleFishing",
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
	}

	@Test
	public void mainMenuLeadsToEachScreen() {
		// Each point is a menu button, and the state it leads to sits at the same index of
		// screens. The menu is entered again before every press because each press leaves it.
		float[][] buttons = { { 160, 290 }, { 80, 340 }, { 80, 387 }, { 80, 435 } };
		States[] screens = { States.kState_ModeSelection, States.kState_OptionsMenu, States.kState_Records, States.kState_Tips };
		for (int i = 0; i < buttons.length; i++) {
			mainMenu();
			press(buttons[i][0], buttons[i][1]);
			assertState(screens[i]);
		}
		mainMenu();
		press(240, 340);	// More Games: Chartboost's page over the menu
		assertState(States.kState_MainMenu);
		press(240, 387);	// Achievements: GameCircle's overlay over the menu
		assertState(States.kState_MainMenu);
		// Pressing the achievements button leaves Run.agsClient set.
		assertNotNull(Run.agsClient);
	}

	@Test
	public void optionsSlidersSetTheVolumesAndBackSavesThem() {
		mainMenu();
		MyApp.MyOptions.OnEnterOptionsMenu();
		frames(2, 0.3);
		// The drag's x sets the volume: 156 on the sound slider gives 0.5, and 30 on the music
		// slider gives 0.
		device.drag(156, 210);
		assertEquals(0.5f, MyApp.SoundVolume, 0.001f);
		device.drag(30, 300);
		assertEquals(0.0f, MyApp.MusicVolume, 0.001f);
		// The music volume reaches the media player at once, not only when saved.
		assertEquals(0.0f, shadowOf(MyApp.mediaPlayer).getLeftVolume(), 0.001f);
		press(52, 40);		// Back
		assertState(States.kState_MainMenu);
		// The -1 defaults make a missing key fail the checks below.
		SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences(SaveGame.PREFS_NAME, 0);
		assertEquals(0.5f, saved.getFloat("SoundVolume", -1), 0.001f);
		assertEquals(0.0f, saved.getFloat("MusicVolume", -1), 0.001f);
	}

	@Test
	public void helpPagesWrapAroundAndShowTheirNumber() {
		mainMenu();
		MyApp.MyTips.OnEnterTips();
		// Pages run from 1 to 14. Prev on page 1 wraps to 14, and two Nexts from 14 wrap through 1
		// to 2.
		assertTrue(screenText().contains("1 / 14"));
		press(52, 440);		// Prev
		assertTrue(screenText().contains("14 / 14"));
		press(260, 440);	// Next
		press(260, 440);
		assertTrue(screenText().contains("2 / 14"));
		press(52, 40);		// Back
		assertState(States.kState_MainMenu);
	}

	@Test
	public void hallOfFameShowsTheRecordWeights() {
		mainMenu();
		MyApp.MyShip.RecordFish = new float[] { 31.5f, 12.25f, 7f, 4.5f, 3.75f };
		MyApp.MyRecords.OnEnterRecords();
		// Each weight is drawn with two decimals padded to six characters, so 7 shows as "  7.00".
		// These five strings are the only text on the screen.
		assertEquals(Arrays.asList(" 31.50 lbs", " 12.25 lbs", "  7.00 lbs", "  4.50 lbs", "  3.75 lbs"), screenText());
		press(52, 40);
		assertState(States.kState_MainMenu);
	}

	@Test
	public void modeSelectionChoosesJustForFunOrATournament() {
		mainMenu();
		MyApp.MyModeSelection.OnEnterModeSelection();
		press(160, 250);	// Just for fun
		assertState(States.kState_LakeSelection);
		// GameMode 0 goes straight to the lakes. GameMode 1 first asks for a time limit.
		assertEquals(0, MyApp.GameMode);
		MyApp.MyModeSelection.OnEnterModeSelection();
		press(160, 320);	// Tournament
		assertState(States.kState_TimeLimit);
		assertEquals(1, MyApp.GameMode);
		MyApp.MyModeSelection.OnEnterModeSelection();
		press(84, 40);		// Back
		assertState(States.kState_MainMenu);
	}

	@Test
	public void timeLimitStartsAt15MinutesAndGoSetsTheClock() {
		mainMenu();
		MyApp.MyTimeLimit.OnEnterTimeLimit();
		// Next adds 5 minutes to the starting 15. Go stores the limit in seconds, so 20 minutes
		// sets 1200.
		assertTrue(screenText().contains("15 minutes"));
		press(260, 440);	// Next
		assertTrue(screenText().contains("20 minutes"));
		press(157, 440);	// Go
		assertState(States.kState_LakeSelection);
		assertEquals(20 * 60, MyApp.MyShip.Stat_TimeLeft, 0.001f);
	}

	@Test
	public void goOnLake1LoadsItsMapAndStartsMotoringOnTheStartTile() {
		mainMenu();
		MyApp.MyLakeSelection.OnEnterLakeSelection();
		// Lake 1 shows the player's winnings against $20000. Lake 2 is listed, but only for the
		// full version.
		assertTrue(screenText().containsAll(Arrays.asList("Mosquito Lake", "Target Fish: Largemouth Bass", "Winnings: $0 / $20000")));
		press(260, 440);	// Next
		assertTrue(screenText().containsAll(Arrays.asList("Deer Lake", "Target Fish: Smallmouth Bass", "Only in full version")));
		press(52, 440);		// Prev
		press(157, 440);	// Go
		assertState(States.kState_Motoring);
		// Dividing the boat's position by 40 gives its tile, and the boat starts on tile number
		// 20.
		assertEquals(20, MyApp.Level.MapWidth);
		assertEquals(20, MyApp.Level.GetTile((int) MyApp.MyShip.Positionx / 40, (int) MyApp.MyShip.Positiony / 40));
	}

	@Test
	public void savedGameSurvivesARestart() {
		mainMenu();
		MyApp.SoundVolume = 0.25f;
		MyApp.MusicVolume = 0.75f;
		Craft ship = MyApp.MyShip;
		ship.LakeWinnings[0] = 30500;
		ship.LakeTrophy1[0] = true;
		ship.LakeTrophy4[0] = true;
		ship.LiveWellSlot[2] = true;
		ship.LiveWellFishWeight[2] = 6.5f;
		ship.RecordFish[4] = 3.25f;
		ship.Positionx = 123;
		ship.Positiony = 456;
		ship.Stat_TimeLeft = 321;
		MyApp.MyTips.OnEnterTips();
		MyApp.MyTips.CurrentHelpPage = 5;
		Bundle state = new Bundle();
		// The saved bundle plus destroy and relaunch mimic the system rebuilding the activity. The
		// screen, help page, volumes and ship fields must all come back.
		device.controller.saveInstanceState(state);
		device.controller.pause().stop().destroy();
		device.launch(state);
		assertState(States.kState_Tips);
		assertEquals(5, MyApp.MyTips.CurrentHelpPage);
		// The ship is fetched from MyApp again after the relaunch rather than kept from before it.
		ship = MyApp.MyShip;
		assertEquals(0.25f, MyApp.SoundVolume, 0);
		assertEquals(0.75f, MyApp.MusicVolume, 0);
		assertEquals(30500, ship.LakeWinnings[0]);
		assertTrue(ship.LakeTrophy1[0] && ship.LakeTrophy4[0] && !ship.LakeTrophy2[0]);
		assertTrue(ship.LiveWellSlot[2]);
		assertEquals(6.5f, ship.LiveWellFishWeight[2], 0);
		assertEquals(3.25f, ship.RecordFish[4], 0);
		assertEquals(123, ship.Positionx, 0);
		assertEquals(456, ship.Positiony, 0);
		assertEquals(321, ship.Stat_TimeLeft, 0);
	}

	@Test
	public void tiltReachesTheGameThroughTheAccelerometer() {
		// The reading is turned into game units. Take x 4.9, y 9.8, z 0: x is negated and scaled,
		// 4.9 / g * 0.1 giving -0.05. y gives 9.8 / g * 0.1 = 0.1, and z gives (0 / g - 0.3) * 0.1
		// = -0.03.
		assertTrue(AccelerometerManager.isListening());
		Arrays.fill(MyApp._accelerometer, 0);
		device.tilt(4.9f, 9.8f, 0);
		assertArrayEquals(new float[] { -0.05f, 0.1f, -0.03f }, MyApp._accelerometer, 1e-4f);
	}
}
