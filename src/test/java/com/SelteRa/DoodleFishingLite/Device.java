/*
 * Drives the Run activity under Robolectric the way a phone would. launch builds the activity,
 * finds the MyApp view by R.id.gl and makes the surface-created and surface-changed calls by hand
 * at 320x480. frame and advance both idle the main looper before onDrawFrame, and advance also
 * fixes how much time the frame sees. Touches go straight to onTouchEvent, and tilts go to each
 * registered sensor listener. The play test runs the steps property in order and prints
 * MyApp._state after each step.
 */
package com.SelteRa.DoodleFishingLite;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

import javax.microedition.khronos.opengles.GL10;

import standin.GLStandIn;

// The device's own part, that Robolectric does not play: sounds, an accelerometer, the GL thread and touches.
// Started as: mvn -q test -Dtest=Device -Dsteps="wait 5; tap 260 440; wait 1"
@RunWith(RobolectricTestRunner.class)
public class Device {
	ActivityController<Run> controller;
	Run activity;
	MyApp view;
	GL10 gl = GLStandIn.create();

	void launch() {
		launch(null);
	}

	void launch(android.os.Bundle saved) {
		// Gives every media source a 1000 ms duration and no preparation delay, so the game's
		// players can be prepared.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// The accelerometer is added only when none is listed, so a relaunch in the same test does
		// not register a second one.
		if (sensors.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty())
			shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		controller = Robolectric.buildActivity(Run.class);
		// A saved bundle is handed to setup, which restores the activity from it the way the
		// system does after the activity is destroyed.
		controller = saved == null ? controller.setup() : controller.setup(saved);
		activity = controller.get();
		view = activity.findViewById(R.id.gl);
		// Robolectric starts no GL thread, so the renderer calls are made here at the 320x480 size
		// the game draws for.
		view.onSurfaceCreated(gl, null);
		view.onSurfaceChanged(gl, 320, 480);
	}

	void relaunch() {
		// The old activity goes through pause, stop and destroy before a fresh launch with no
		// saved bundle.
		controller.pause().stop().destroy();
		launch();
	}

	void frame() {
		// Runs whatever touch or sensor handling posted to the main looper, so the frame sees its
		// effects.
		shadowOf(Looper.getMainLooper()).idle();
		view.onDrawFrame(gl);
	}

	void waitSeconds(double seconds) throws InterruptedException {
		// This is wall-clock time with roughly 16 ms between frames, so the frame count depends on
		// the machine.
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			frame();
			Thread.sleep(16);
		}
	}

	// one frame, the given number of seconds after the last one
	void advance(double seconds) {
		shadowOf(Looper.getMainLooper()).idle();
		// Moves the last frame's time back by the given amount, so the frame counts exactly that
		// step whatever real time passed. For example, advance(0.3) always updates by 0.3 s.
		MyApp._lastTime = System.nanoTime() - (long) (seconds * 1e9);
		view.onDrawFrame(gl);
	}

	void tap(float x, float y) {
		// Only ACTION_UP is sent, with no DOWN before it.
		touch(MotionEvent.ACTION_UP, x, y);
	}

	void drag(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y);
	}

	void touch(int action, float x, float y) {
		view.onTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	void tilt(float x, float y, float z) {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Each listener registered with the sensor manager gets one reading in the sensor's units.
		for (SensorEventListener listener : shadowOf(sensors).getListeners())
			listener.onSensorChanged(SensorEventBuilder.newBuilder(accelerometer, new float[] { x, y, z }).build());
	}

	@Test
	public void play() throws Exception {
		launch();
		System.out.println("launch -> " + MyApp._state);
		// Steps are split on ';' and their words on whitespace. An empty property yields a single
		// empty step, which the "" case skips. For example, "wait 5; tap 260 440" calls
		// waitSeconds(5) and then tap(260, 440).
		for (String step : System.getProperty("steps", "").split(";")) {
			String[] w = step.trim().split("\\s+");
			switch (w[0]) {
				case "wait": waitSeconds(Double.parseDouble(w[1])); break;
				case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "drag": drag(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "tilt": tilt(Float.parseFloat(w[1]), Float.parseFloat(w[2]), Float.parseFloat(w[3])); break;
				case "relaunch": relaunch(); break;
				case "": continue;
				default: throw new IllegalArgumentException("unknown step: " + step);
			}
			System.out.println(step.trim() + " -> " + MyApp._state);
		}
	}
}
