// Stand-in for the native engine (not rebuilt): keeps what the engine receives through EzAppUtils' natives.
package engine;

import com.valberia.helper.EzAppUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements( EzAppUtils.class )
public class ShadowEzAppUtils
{
	/** The cash credited so far. */
	public static volatile int cash;
	/** The video rewards given so far. */
	public static volatile int videoRewards;
	/** The thread of the last credit or reward. */
	public static volatile Thread lastThread;

	@Implementation
	protected static void onIAPSuccess( int item, int amount )
	{
		cash += amount;
		lastThread = Thread.currentThread();
	}

	@Implementation
	protected static void onVungleSuccess()
	{
		videoRewards++;
		lastThread = Thread.currentThread();
	}
}
