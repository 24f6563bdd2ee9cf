package com.SelteRa.DoodleFishingLite;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Launches the real Run on Robolectric and plays it as the device does; records the text the screen draws.
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	Device device = new Device();
	List<String> shown = new ArrayList<String>();

	@Before
	public void launch() {
		device.launch();
		watchText();
	}

	void relaunch() {
		device.relaunch();
		watchText();
	}

	void watchText() {
		// The game's font is replaced with one that records each string before drawing it.
		// screenText reads the list it fills.
		MyApp.GameFont = new GLFont() {
			@Override
			void DrawString(int x, int y, String s, float scale, float space) {
				shown.add(s);
				super.DrawString(x, y, s, scale, space);
			}
		};
		// The recording font draws with the regular font's texture.
		MyApp.GameFont.Texture = Common.Textures.kFont_Regular.ordinal();
	}

	// the splash's loading done, as the screens after it expect
	void loaded() {
		MyApp.MyRPGSplash.LoadGame();
	}

	// the main menu, past the upgrade prompt
	void mainMenu() {
		loaded();
		// With the prompt marked as shown, OnEnterMainMenu lays out the seven menu buttons instead
		// of the two-button prompt.
		MainMenu.ShowedUpgrade = true;
		MyApp.MyMainMenu.OnEnterMainMenu();
	}

	void frames(int count, double seconds) {
		for (int i = 0; i < count; i++)
			device.advance(seconds);
	}

	// a tap once the screen has faded in, then the frames that fade out and leave
	void press(float x, float y) {
		frames(2, 0.3);
		device.tap(x, y);
		frames(2, 0.3);
	}

	// the text drawn by the next frame
	List<String> screenText() {
		shown.clear();
		// A 0.01 s frame draws the screen while barely moving the game on.
		device.advance(0.01);
		// The list is copied so later frames cannot change what is returned.
		return new ArrayList<String>(shown);
	}

	void assertState(Common.States state) {
		assertEquals(state, MyApp._state);
	}

	void startTrip(int gameMode) {
		loaded();
		MyApp.GameMode = gameMode;
		MyApp.MyShip.CurrentLake = 0;
		MyApp.StartFishing(true);
		frames(2, 0.3);
	}

	// the boat moved onto the weeds two tiles north of the start, then Cast
	void fishTheWeeds() {
		// Tiles are 40 units across, so 8 * 40 + 20 = 340 puts the boat at the centre of tile (8,
		// 8).
		MyApp.MyShip.Positionx = 8 * 40 + 20;
		MyApp.MyShip.Positiony = 8 * 40 + 20;
		press(260, 20);
		assertState(Common.States.kState_Fishing);
		frames(2, 0.3);		// faded in, the rod where the phone holds it
	}

	void tiltRepeatedly(float x, float y, float z) {
		// From zero, one reading moves _accelerometer only a tenth of the way (see
		// tiltIsTurnedToEachDisplayRotation), so forty are sent to let it settle.
		for (int i = 0; i < 40; i++)
			device.tilt(x, y, z);
	}

	// held upright while touching, then a tap: a short cast
	void castShort() {
		tiltRepeatedly(0, 9.8f, 0);
		device.drag(160, 200);
		device.tap(160, 200);
	}

	void landed(float weight, Common.FishType type) {
		// The weight and type are set before OnEnterFishing so it lays out the catch screen. Keep,
		// when offered, is button 4.
		MyApp.ShowingCatch = true;
		MyApp.FishWeight = weight;
		MyApp.FishType = type;
		MyApp.MyFishing.OnEnterFishing();
	}
}
