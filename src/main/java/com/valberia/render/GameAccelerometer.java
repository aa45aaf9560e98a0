/*
 * Feeds accelerometer readings to native code. enable registers this object for the default
 * accelerometer at game rate, and each event then passes its x, y and z values and its timestamp
 * to the native onSensorChanged. disable unregisters it again.
 */
package com.valberia.render;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class GameAccelerometer implements SensorEventListener
{
	private final SensorManager sensorManager;
	private final Sensor accelerometer;

	public GameAccelerometer( Context context )
	{
		sensorManager = ( SensorManager )context.getSystemService( Context.SENSOR_SERVICE );
		accelerometer = sensorManager.getDefaultSensor( Sensor.TYPE_ACCELEROMETER );
	}

	public void enable()
	{
		sensorManager.registerListener( this, accelerometer, SensorManager.SENSOR_DELAY_GAME );
	}

	public void disable()
	{
		// Unregisters this listener from every sensor it is registered for, so the call also works
		// when enable was never called.
		sensorManager.unregisterListener( this );
	}

	@Override
	public void onSensorChanged( SensorEvent event )
	{
		onSensorChanged( event.values[0], event.values[1], event.values[2], event.timestamp );
	}

	@Override
	public void onAccuracyChanged( Sensor sensor, int accuracy )
	{
	}

	private static native void onSensorChanged( float x, float y, float z, long timestamp );
}
