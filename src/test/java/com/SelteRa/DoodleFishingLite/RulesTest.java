/*
 * Checks the game's rules by setting MyApp and its ship directly instead of going through menus.
 * Each test calls the one method or runs the few frames that apply a rule, then reads the result.
 * Seeded MyApp.RANDOM values make the results standings repeatable. recordDrawing swaps MyApp.Mygl
 * for a proxy so Texture2D's vertices and texture coordinates can be compared with hand-worked
 * numbers.
 */
package com.SelteRa.DoodleFishingLite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.SensorManager;
import android.view.Surface;

import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.robolectric.shadows.ShadowDisplay;

import com.SelteRa.DoodleFishingLite.Common.FishState;
import com.SelteRa.DoodleFishingLite.Common.FishType;
import com.SelteRa.DoodleFishingLite.Common.States;
import com.SelteRa.DoodleFishingLite.Common.Textures;

public class RulesTest extends GameTest {

	@Test
	public void resultsPayEachPlaceItsPrizeAndTrophyAndTheBigFishAward() {
		loaded();
		Craft ship = MyApp.MyShip;
		Results results = MyApp.MyResults;
		ship.LiveWellFishType = FishType.kFish_LargemouthBass;
		// With an empty live well the player comes last, at index 7. The first seven entries are
		// therefore the other anglers, heaviest first and all differently named.
		MyApp.RANDOM = new Random(7);
		results.OnEnterResults();	// an empty live well: the seven anglers' standings
		assertEquals(7, results.place);
		float[] anglers = Arrays.copyOf(results.SortedResults, 7);
		for (int i = 0; i < 6; i++)
			assertTrue(anglers[i] >= anglers[i + 1]);
		assertEquals(7, new java.util.HashSet<String>(Arrays.asList(results.SortedNames).subList(0, 7)).size());

		int[] prize = { 20000, 10000, 5000, 500, 500, 500, 0, 0 };
		for (int place = 0; place < 8; place++) {
			// The total is chosen to land at each place in turn. First place gets 3 more than the
			// best angler. Places 1 to 6 get the midpoint of the two anglers around them; place 2,
			// for example, takes halfway between the second and third. Last place gets half the
			// seventh angler's total.
			float total = place == 0 ? anglers[0] + 3 : (place == 7 ? anglers[6] / 2 : (anglers[place - 1] + anglers[place]) / 2);
			ship.LakeWinnings[0] = 0;
			ship.LakeTrophy1[0] = ship.LakeTrophy2[0] = ship.LakeTrophy3[0] = ship.LakeTrophy4[0] = false;
			ship.LiveWellSlot = new boolean[] { true, true, true };
			// Only first place uses one fish. The others split the total into thirds, so their
			// heaviest fish is a third of it.
			ship.LiveWellFishWeight = place == 0 ? new float[] { total, 0, 0 } : new float[] { total / 3, total / 3, total / 3 };
			// Reseeding makes the same anglers again, so the planned total lands where it was
			// aimed.
			MyApp.RANDOM = new Random(7);
			results.OnEnterResults();
			assertEquals(place, results.place);
			assertEquals("You", results.SortedNames[place]);
			// The top three win 20000, 10000 and 5000, places 4 to 6 win 500 each, and the last
			// two win nothing.
			assertEquals(prize[place], ship.LakeWinnings[0]);
			assertEquals(place == 0, ship.LakeTrophy1[0]);
			assertEquals(place == 1, ship.LakeTrophy2[0]);
			assertEquals(place == 2, ship.LakeTrophy3[0]);
			assertEquals(ship.LiveWellFishWeight[0] > results.BiggestFish, ship.LakeTrophy4[0]);
		}
		// In the last run each fish weighs a sixth of the seventh angler's total, which does not
		// beat the biggest fish.
		assertFalse(ship.LakeTrophy4[0]);
	}

	/**
	 * Scans row by row and returns the first matching tile as {x, y}. It fails the test if the map
	 * has no such tile.
	 */
	int[] find(TiledMap map, int tile) {
		for (int y = 0; y < map.MapHeight; y++)
			for (int x = 0; x < map.MapWidth; x++)
				if (map.GetTile(x, y) == tile)
					return new int[] { x, y };
		throw new AssertionError("no tile " + tile);
	}

	@Test
	public void lakeMapGivesEachTileItsFishingBackgroundAndFishProbability() {
		TiledMap map = new TiledMap();
		map.Load("Lake1.smp");
		assertEquals(20, map.MapWidth);
		assertEquals(20, map.MapHeight);
		// Tile 20 is the start tile, at column 10, row 10.
		assertArrayEquals(new int[] { 10, 10 }, find(map, 20));
		map.CreateBackgrounds();
		map.CreateFishProbability(FishType.kFish_LargemouthBass.ordinal());
		// tile, background, the largemouth's probability from and to
		int[][] rules = { { 13, 0, 0, 0 }, { 18, 1, 75, 99 }, { 30, 2, 75, 99 }, { 6, 3, 75, 99 }, { 7, 4, 25, 49 },
				{ 28, 4, 25, 49 }, { 0, 5, 50, 74 }, { 26, 5, 50, 74 }, { 32, 6, 75, 99 }, { 19, 7, 0, 24 }, { 20, 0, 0, 0 } };
		// Where each tile number first appears, GetDamage must give the listed background. The
		// largemouth probability must fall in the listed range; tile 18, for example, gives
		// background 1 and a value from 75 to 99.
		for (int[] rule : rules) {
			int[] at = find(map, rule[0]);
			assertEquals("tile " + rule[0], rule[1], map.GetDamage(at[0], at[1]));
			int p = map.GetProbability(at[0], at[1]);
			assertTrue("tile " + rule[0] + ": " + p, p >= rule[2] && p <= rule[3]);
		}
	}

	@Test
	public void buttonsAreHitInsideTheirImageOnlyAndNeverWhenHidden() {
		loaded();
		ButtonSystem buttons = new ButtonSystem();
		MyApp.LoadTexture(Textures.kTexture_GoButton.ordinal(), R.drawable.go);
		GameButton go = buttons.CreateButton(Textures.kTexture_GoButton.ordinal(), Textures.kTexture_GoButtonHi.ordinal(), 105, 403, 1);
		// The go image is 104 by 76, so the button covers x 105 to 209 and y 403 to 479. A point
		// on any edge misses, and a point one inside hits. SelectedButton holds the id passed to
		// CreateButton, or -1 when nothing is hit.
		int[][] hits = { { 106, 404, 1 }, { 208, 478, 1 }, { 105, 440, -1 }, { 209, 440, -1 }, { 150, 403, -1 }, { 150, 479, -1 } };
		for (int[] hit : hits) {
			buttons.CheckHighlight(hit[0], hit[1]);
			assertEquals(hit[2], buttons.SelectedButton);
		}
		go.Visible = false;
		buttons.CheckHighlight(150, 440);
		assertEquals(-1, buttons.SelectedButton);
		// GetButton looks buttons up by that id, and an unused id gives null.
		assertSame(go, buttons.GetButton(1));
		assertNull(buttons.GetButton(2));
	}

	@Test
	public void aTournamentKeepsOnlyTheTargetSpeciesHeavierThanTheLightest() {
		startTrip(1);
		fishTheWeeds();
		MyApp.MyShip.LiveWellSlot = new boolean[] { true, true, true };
		MyApp.MyShip.LiveWellFishWeight = new float[] { 2, 3, 4 };
		// In a tournament, button 4 appears only for the target species heavier than the lightest
		// kept fish, which weighs 2. So a 5 lb bass gets it, a 1 lb bass does not, and a 10 lb
		// pike does not. In GameMode 0 the pike gets it.
		landed(5, FishType.kFish_LargemouthBass);
		assertNotNull(MyApp.Buttons.GetButton(4));
		landed(1, FishType.kFish_LargemouthBass);
		assertNull(MyApp.Buttons.GetButton(4));
		landed(10, FishType.kFish_Pike);
		assertNull(MyApp.Buttons.GetButton(4));
		MyApp.GameMode = 0;
		landed(10, FishType.kFish_Pike);
		assertNotNull(MyApp.Buttons.GetButton(4));
		MyApp.MyShip.LiveWellSlot = new boolean[] { true, false, true };
		MyApp.MyShip.LiveWellFishWeight = new float[] { 3, 0, 2 };
		// The fish goes into the free slot 1 and leaves both kept fish in place.
		press(160, 150);	// Keep: into the empty slot
		assertArrayEquals(new float[] { 3, 10, 2 }, MyApp.MyShip.LiveWellFishWeight, 0);
		assertTrue(MyApp.MyShip.LiveWellSlot[1]);
	}

	/**
	 * Puts a fish on the line with the given action, line tension and reeling, plus fixed energy,
	 * run time, speed and position. One 0.1 s frame then runs the fishing update on it.
	 */
	void hooked(FishState action, float tension, boolean reeling) {
		MyApp.LureInWater = MyApp.FishOn = MyApp.HookSet = true;
		MyApp.FishAction = action;
		MyApp.LineTension = tension;
		MyApp.Reeling = reeling;
		MyApp.FishIdleTime = 0.05f;
		MyApp.FishEnergy = 10;
		MyApp.FishRunTime = 10;
		MyApp.FishSpeed = 20;
		MyApp.FishPosition[0] = 160;
		MyApp.FishPosition[1] = 100;
		device.advance(0.1);
	}

	@Test
	public void aFishIsLostWhenTheLineGoesSlackOrBreaksOrTheHookIsNotSet() {
		startTrip(0);
		fishTheWeeds();
		// A slack line of tension 1 without reeling loses both fish and lure, and so does tension
		// 99.5 while reeling. A nibbling fish at 50 is lost. A diving fish at 50 while reeling
		// stays on.
		hooked(FishState.kFishState_Diving, 1, false);
		assertFalse(MyApp.FishOn);
		assertFalse(MyApp.LureInWater);
		hooked(FishState.kFishState_FightingLeft, 99.5f, true);
		assertFalse(MyApp.FishOn);
		assertFalse(MyApp.LureInWater);
		hooked(FishState.kFishState_Nibbling, 50, false);
		assertFalse(MyApp.FishOn);
		hooked(FishState.kFishState_Diving, 50, true);
		assertTrue(MyApp.FishOn);
	}

	@Test
	public void theLureSetsHowItSinksAndTheTournamentsChanceOfABite() {
		startTrip(1);	// Lake 1's target is the largemouth
		fishTheWeeds();
		float[] depth = new float[2], luck = new float[2];
		// Each lure is cast the same way and waited on for at most 200 frames of 0.03 s until it
		// lands. Twenty more frames let it sink before depth and chance are read.
		for (int lure = 0; lure < 2; lure++) {
			MyApp.MyShip.CurrentLure = lure;
			MyApp.MyFishing.OnEnterFishing();
			frames(1, 0.3);
			castShort();
			for (int f = 0; f < 200 && !MyApp.LureInWater; f++)
				device.advance(0.03);
			frames(20, 0.03);
			depth[lure] = MyApp.LureDepth;
			luck[lure] = MyApp.CatchProbability;
		}
		assertTrue(depth[0] > 0.5f);		// the spinner sinks
		assertEquals(0, depth[1], 0);		// the floater stays up
		float prob = MyApp.Level.GetProbability(8, 8);	// the luck shown, at most 100%
		// Lure 0 doubles the tile's probability, capped at 100, and lure 1 takes 0.3 of it. A
		// probability of 80, for example, gives 100 and 24.
		assertEquals(Math.min(100, prob * 2), luck[0], 0.01f);
		assertEquals(prob * 0.3f, luck[1], 0.01f);
	}

	@Test
	public void theTournamentClockRunsOutIntoTheResults() {
		startTrip(1);
		MyApp.MyShip.Stat_TimeLeft = 1.5f;
		// With 1.5 s left, one 0.3 s frame still stays on the lake, and two more reach the results
		// screen.
		device.advance(0.3);
		assertState(States.kState_Motoring);
		frames(2, 0.3);
		assertState(States.kState_Results);
		// Time is put back on the clock before the second trip, which runs the same check while
		// fishing.
		MyApp.MyShip.Stat_TimeLeft = 100;
		startTrip(1);
		fishTheWeeds();
		MyApp.MyShip.Stat_TimeLeft = 1.5f;
		// The clock shows whole seconds, so about 1.49 s left reads 00:01.
		assertTrue(screenText().contains("00:01"));
		frames(2, 0.3);
		assertState(States.kState_Results);
	}

	@Test
	public void musicSliderWorksAfterAchievementsStoppedTheMusic() {
		mainMenu();
		// Achievements is opened first, and the music slider at x 248 must still give full volume
		// afterwards.
		press(240, 387);	// Achievements
		press(80, 340);		// Options
		frames(2, 0.3);
		device.drag(248, 310);
		assertEquals(1.0f, MyApp.MusicVolume, 0);
	}

	@Test
	public void timeLimitStaysWithin5And60Minutes() {
		loaded();
		MyApp.MyTimeLimit.OnEnterTimeLimit();
		for (int i = 0; i < 3; i++)
			press(52, 440);
		assertEquals(5, MyApp.TimeLimit);
		MyApp.TimeLimit = 55;
		press(260, 440);
		press(260, 440);
		assertEquals(60, MyApp.TimeLimit);
	}

	@Test
	public void lockedLakesRefuseGoAndTheListEndsAtBothLakes() {
		loaded();
		MyApp.MyLakeSelection.OnEnterLakeSelection();
		// Prev on lake 0 and Next on lake 14 leave the lake unchanged. On the locked lake 14, Go
		// shows the locked texture and keeps the lake selection screen.
		press(52, 440);		// Prev on the first lake
		assertEquals(0, MyApp.MyShip.CurrentLake);
		MyApp.MyShip.CurrentLake = 14;
		press(260, 440);	// Next on the last
		assertEquals(14, MyApp.MyShip.CurrentLake);
		assertEquals(Textures.kTexture_Locked.ordinal(), MyApp.MyLakeSelection.gobutton.Texture);
		press(157, 440);	// Go
		frames(2, 0.3);
		assertState(States.kState_LakeSelection);
	}

	/**
	 * Every field gets a value that differs by index and depends on v, so a swapped or dropped
	 * field breaks the comparison. With v = 7, for example, LakeWinnings[3] is 7003 and
	 * RecordFish[1] is 15.
	 */
	void fill(Craft ship, int v) {
		for (int t = 0; t < 15; t++) {
			ship.LakeWinnings[t] = v * 1000 + t;
			ship.LakeLocked[t] = t % 2 == 1;
			ship.LakeTrophy1[t] = t % 3 == 0;
			ship.LakeTrophy2[t] = t % 3 == 1;
			ship.LakeTrophy3[t] = t % 3 == 2;
			ship.LakeTrophy4[t] = t % 4 == 0;
		}
		for (int t = 0; t < 3; t++) {
			ship.LiveWellFishWeight[t] = v + t;
			ship.LiveWellSlot[t] = t != 1;
		}
		for (int t = 0; t < 5; t++)
			ship.RecordFish[t] = v * 2 + t;
		ship.PlayedGuide = 1;
		ship.LiveWellFishType = FishType.kFish_Walleye;
		ship.CurrentLure = 4;
		ship.CurrentLake = 6;
		ship.TournamentInProgress = 1;
		ship.Stat_TimeLeft = v + 0.5f;
		ship.Positionx = v + 11;
		ship.Positiony = v + 22;
		ship.Rotation = v + 33;
	}

	@Test
	public void saveGameWritesAndReadsBackEveryField() {
		fill(MyApp.MyShip, 7);
		MyApp.GameMode = 1;
		MyApp.ShowLuck = 0;
		MyApp.SoundVolume = 0.25f;
		MyApp.MusicVolume = 0.5f;
		MyApp.MySaveGame.writeGame();
		MyApp.MyShip = new Craft();
		// A new ship and overwritten MyApp fields mean that only readGame can bring back the
		// written values.
		MyApp.GameMode = MyApp.ShowLuck = 3;
		MyApp.MySaveGame.readGame();

		Craft expected = new Craft();
		fill(expected, 7);
		Craft ship = MyApp.MyShip;
		assertArrayEquals(expected.LakeWinnings, ship.LakeWinnings);
		assertArrayEquals(expected.LakeLocked, ship.LakeLocked);
		assertArrayEquals(expected.LakeTrophy1, ship.LakeTrophy1);
		assertArrayEquals(expected.LakeTrophy2, ship.LakeTrophy2);
		assertArrayEquals(expected.LakeTrophy3, ship.LakeTrophy3);
		assertArrayEquals(expected.LakeTrophy4, ship.LakeTrophy4);
		assertArrayEquals(expected.LiveWellFishWeight, ship.LiveWellFishWeight, 0);
		assertArrayEquals(expected.LiveWellSlot, ship.LiveWellSlot);
		assertArrayEquals(expected.RecordFish, ship.RecordFish, 0);
		// With v = 7 the fill gives Stat_TimeLeft 7.5 and position and rotation 18, 29 and 40.
		assertEquals(Arrays.asList(1, FishType.kFish_Walleye, 4, 6, 1, 7.5f, 18f, 29f, 40f, 1, 0, 0.25f, 0.5f),
				Arrays.asList(ship.PlayedGuide, ship.LiveWellFishType, ship.CurrentLure, ship.CurrentLake, ship.TournamentInProgress,
						ship.Stat_TimeLeft, ship.Positionx, ship.Positiony, ship.Rotation, MyApp.GameMode, MyApp.ShowLuck, MyApp.SoundVolume, MyApp.MusicVolume));
	}

	@Test
	public void tiltIsTurnedToEachDisplayRotation() {
		float g = SensorManager.GRAVITY_EARTH;
		// the display's rotation, then the game's x and y for a reading of x 1, y 2
		int[][] turns = { { Surface.ROTATION_0, 1, 2 }, { Surface.ROTATION_90, -2, 1 }, { Surface.ROTATION_180, -1, -2 }, { Surface.ROTATION_270, 2, -1 } };
		// The reading 1, 2, 3 is first turned for the rotation. x is then negated and y kept, each
		// divided by g and multiplied by 0.1, and z becomes (z / g - 0.3) * 0.1. ROTATION_90, for
		// example, turns x 1, y 2 into -2, 1, so the game's x is 0.2 / g.
		for (int[] turn : turns) {
			shadowOf(ShadowDisplay.getDefaultDisplay()).setRotation(turn[0]);
			Arrays.fill(MyApp._accelerometer, 0);
			device.tilt(1, 2, 3);
			assertArrayEquals(new float[] { -turn[1] / g * 0.1f, turn[2] / g * 0.1f, (3 / g - 0.3f) * 0.1f }, MyApp._accelerometer, 1e-6f);
		}
	}

	@Test
	public void rodTipIsWhereTheRodsPiecesEnd() {
		loaded();
		MyApp.SideRotation = MyApp.PullRotation = 0;
		float[][] angles = { { 0, 0 }, { 0, 1 }, { 90, 0 } };	// side angle, up angle
		// The rod reaches 7 * 58 + 31 = 437 from its base at 160, -30. Up angle 1 raises it by 70
		// degrees, giving y -30 + 437 cos 70 and z 437 sin 70. Side angle 90 points it along -x,
		// so the tip lands at 160 - 437.
		float reach = 7 * 58 + 31;
		float up = (float) Math.toRadians(70);
		float[][] tips = { { 160, -30 + reach, 0 }, { 160, -30 + reach * (float) Math.cos(up), reach * (float) Math.sin(up) }, { 160 - reach, -30, 0 } };
		for (int i = 0; i < angles.length; i++) {
			MyApp.RodSideAngle = angles[i][0];
			MyApp.RodUpAngle = angles[i][1];
			MyApp.MyFishing.ComputeRodPosition();
			assertArrayEquals(tips[i], MyApp.RodPosition, 0.01f);
		}
		// RodPosition2 keeps the last case's value: three 58-long pieces from the base toward -x.
		assertArrayEquals(new float[] { 160 - 3 * 58, -30, 0 }, MyApp.RodPosition2, 0.01f);
	}

	// what each glDrawArrays drew: its vertices, then its texture coordinates
	List<float[]> recordDrawing() {
		// The proxy notes the buffers given to glVertexPointer and glTexCoordPointer. At each
		// glDrawArrays it copies count * 3 vertex floats and count * 2 texture floats, so each
		// draw adds two entries. Every GL call returns null.
		final List<float[]> drawn = new ArrayList<float[]>();
		final ByteBuffer[] pointers = new ByteBuffer[2];
		MyApp.Mygl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> {
			if (method.getName().equals("glVertexPointer"))
				pointers[0] = (ByteBuffer) args[3];
			if (method.getName().equals("glTexCoordPointer"))
				pointers[1] = (ByteBuffer) args[3];
			if (method.getName().equals("glDrawArrays")) {
				for (int p = 0; p < 2; p++) {
					float[] values = new float[(int) args[2] * (p == 0 ? 3 : 2)];
					// duplicate reads from the start without moving the buffer's own position, and
					// the floats are read in native byte order.
					pointers[p].duplicate().order(ByteOrder.nativeOrder()).asFloatBuffer().get(values);
					drawn.add(values);
				}
			}
			return null;
		});
		return drawn;
	}

	@Test
	public void texturePlacesAndSizesWhatItDraws() {
		loaded();
		Texture2D go = new Texture2D();
		// The go image is 104 by 76 and padded to 128 in both directions, so s = 104/128 and t =
		// 76/128 mark where the image ends.
		go.loadGLTexture(MyApp.Mygl, MyApp.context, R.drawable.go);
		assertEquals(104, go._width);
		assertEquals(128, go.textureWidth);
		float s = 104 / 128f, t = 76 / 128f;
		List<float[]> drawn = recordDrawing();

		// Centred on 160, 240: 160 - 52 = 108 and 240 - 38 = 202.
		go.drawAtPoint(160, 240);
		assertArrayEquals(new float[] { 108, 202, 0, 212, 202, 0, 108, 278, 0, 212, 278, 0 }, drawn.get(0), 0);
		assertArrayEquals(new float[] { 0, t, s, t, 0, 0, s, 0 }, drawn.get(1), 0);
		// At half scale the quad is 52 by 38, from 134, 221.
		go.drawSheet(160, 240, 0, 0.5f);
		assertArrayEquals(new float[] { 134, 221, 0, 186, 221, 0, 134, 259, 0, 186, 259, 0 }, drawn.get(2), 0);
		go.drawInRect(0, 0, 320, 480);
		// Each draw adds two entries, so entry 4 holds the third draw's vertices.
		assertArrayEquals(new float[] { 0, 0, 0, 320, 0, 0, 0, 480, 0, 320, 480, 0 }, drawn.get(4), 0);
		go.drawAtPointClip(160, 240, 250);		// the lower 48 of its 76 rows
		assertArrayEquals(new float[] { 108, 202, 0, 212, 202, 0, 108, 250, 0, 212, 250, 0 }, drawn.get(6), 0);
		// The top is min(250, 278) = 250, so 28 of the 76 rows are cut off the top. The top edge
		// therefore takes t * 28 / 76.
		assertArrayEquals(new float[] { 0, t, s, t, 0, t * 28 / 76, s, t * 28 / 76 }, drawn.get(7), 1e-6f);
		// The clip of 200 is below the bottom edge at 202, so the method returns before drawing
		// anything.
		go.drawAtPointClip(160, 240, 200);		// all above the clip: nothing
		assertEquals(8, drawn.size());

		Texture2D font = MyApp._textures[Textures.kFont_Regular.ordinal()];
		// With 16 tiles to a row, 65 falls in column 1, row 4. Its texture t runs from 5/16 at the
		// bottom to 4/16 at the top, and the quad is 16 square at scale 0.5.
		font.drawCharacter(100, 50, 'A', 0.5f);	// tile 65: column 1, row 4
		assertArrayEquals(new float[] { 92, 42, 0, 108, 42, 0, 92, 58, 0, 108, 58, 0 }, drawn.get(8), 0);
		assertArrayEquals(new float[] { 1 / 16f, 5 / 16f, 2 / 16f, 5 / 16f, 1 / 16f, 4 / 16f, 2 / 16f, 4 / 16f }, drawn.get(9), 0);
		// FadeRect ignores the texture's size and covers 320 by 480 around the point given.
		go.FadeRect(160, 240, 0.5f);
		assertArrayEquals(new float[] { 0, 0, 0, 320, 0, 0, 0, 480, 0, 320, 480, 0 }, drawn.get(10), 0);
	}
}
