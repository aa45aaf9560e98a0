// Stand-in for the native engine (not rebuilt): keeps the last accelerometer values that the engine receives.
package engine;

import com.valberia.render.GameAccelerometer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements( GameAccelerometer.class )
public class ShadowGameAccelerometer
{
	public static float[] last;

	@Implementation
	protected static void onSensorChanged( float x, float y, float z, long timestamp )
	{
		last = new float[] { x, y, z };
	}
}
