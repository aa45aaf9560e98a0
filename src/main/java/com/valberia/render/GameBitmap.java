package com.valberia.render;

import android.content.Context;

public class GameBitmap
{
	// Kept for the engine, which draws its bitmaps with this context.
	private static Context context;

	public static void setContext( Context context )
	{
		GameBitmap.context = context;
	}
}
