/*
 * Wraps the device accelerometer in static state. startListening registers one shared
 * SensorEventListener on the first accelerometer found, and that listener forwards each reading's
 * x, y and z to the given AccelerometerListener. getAccelerometers sets sensorManager, so
 * isSupported or startListening must run before stopListening uses it.
 */
package com.SelteRa.DoodleFishingLite;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.List;

public class AccelerometerManager {

	private static SensorManager sensorManager;
	private static AccelerometerListener listener;
	private static boolean running = false;

	private static SensorEventListener sensorEventListener = new SensorEventListener() {
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		public void onSensorChanged(SensorEvent event) {
			// Goes to whichever listener the latest startListening stored.
			listener.onAccelerationChanged(event.values[0], event.values[1], event.values[2]);
		}
	};

	static List<Sensor> getAccelerometers()
	{
		sensorManager = (SensorManager) MyApp.context.getSystemService(Context.SENSOR_SERVICE);
		return sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER);
	}

	public static boolean isSupported()
	{
		return !getAccelerometers().isEmpty();
	}

	public static boolean isListening()
	{
		return running;
	}

	public static void startListening(AccelerometerListener accelerometerListener)
	{
		listener = accelerometerListener;
		// With no accelerometer the list is empty and get(0) throws; isSupported reports that case
		// beforehand.
		Sensor sensor = getAccelerometers().get(0);
		// registering a listener that is already registered answers false, and it stays registered
		running = sensorManager.registerListener(sensorEventListener, sensor, SensorManager.SENSOR_DELAY_GAME) || running;
	}

	public static void stopListening()
	{
		running = false;
		sensorManager.unregisterListener(sensorEventListener);
	}
}
