package com.valberia.helper;

/**
 * The engine's entry points for rewards. GameActivity calls them on the render thread.
 */
public class EzAppUtils
{
	// Credits the game with cash bought or earned (item -1: virtual currency from the offerwall).
	public static native void onIAPSuccess( int item, int cash );

	// Gives the game the reward of a watched video.
	public static native void onVungleSuccess();
}
