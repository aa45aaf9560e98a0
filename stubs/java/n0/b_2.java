// Stand-in for a hook of an obfuscated library that can't be identified: GameActivity.onDestroy calls f.c( activity ).
package n0;

import android.app.Activity;

public class b_2
{
	public static final b_2 f = new b_2();

	public void c( Activity activity )
	{
	}
}
