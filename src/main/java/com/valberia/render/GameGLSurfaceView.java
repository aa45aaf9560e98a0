/*
 * A GLSurfaceView whose renderer runs on the GL thread: it passes every new surface size to
 * nativeResize and draws each frame through nativeRender. Surface creation does nothing here.
 */
package com.valberia.render;

import android.content.Context;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GameGLSurfaceView extends GLSurfaceView
{
	public GameGLSurfaceView( Context context )
	{
		super( context );
		setRenderer( new Renderer()
		{
			@Override
			public void onSurfaceCreated( GL10 gl, EGLConfig config )
			{
			}

			@Override
			public void onSurfaceChanged( GL10 gl, int width, int height )
			{
				nativeResize( width, height );
			}

			@Override
			public void onDrawFrame( GL10 gl )
			{
				nativeRender();
			}
		} );
	}

	private static native void nativeResize( int width, int height );
	private static native void nativeRender();
}
