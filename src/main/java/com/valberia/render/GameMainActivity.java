package com.valberia.render;

import android.os.Bundle;

/**
 * The launcher activity: loads the engine and gives GameActivity its GL view.
 */
public class GameMainActivity extends GameActivity
{
	static
	{
		System.loadLibrary( "game" );
	}

	@Override
	protected void onCreate( Bundle savedInstanceState )
	{
		super.onCreate( savedInstanceState );
		setPackageName( getPackageName() );
		GameGLSurfaceView view = new GameGLSurfaceView( this );
		setGLView( view );
		setContentView( view );
	}
}
