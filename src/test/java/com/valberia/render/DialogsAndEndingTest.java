/*
 * Checks the dialogs and toasts the game shows on the main looper, and that runOnRenderThread
 * reaches the GL thread. It also checks that both terminateProcess and the back key finish the
 * activity, and that the process is killed once the activity is destroyed.
 */
package com.valberia.render;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;
import android.view.KeyEvent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

public class DialogsAndEndingTest extends LaunchedGame
{
	@Test
	public void messageBox()
	{
		launch( 0 );
		GameActivity.showMessageBox( "Title", "Body" );
		idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals( "Title", shadowOf( dialog ).getTitle() );
		assertEquals( "Body", shadowOf( dialog ).getMessage() );
		assertEquals( "Ok", dialog.getButton( DialogInterface.BUTTON_POSITIVE ).getText() );
	}

	private AlertDialog giftDialog( String id )
	{
		activity.showGiftDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		( ( EditText )shadowOf( dialog ).getView() ).setText( id );
		return dialog;
	}

	@Test
	public void giftCard()
	{
		launch( 0 );
		AlertDialog dialog = giftDialog( "" );
		assertEquals( "Gift card ID", shadowOf( dialog ).getTitle() );
		assertEquals( "Input your gift card ID here", ( ( EditText )shadowOf( dialog ).getView() ).getHint() );
		assertEquals( "Cancel", dialog.getButton( DialogInterface.BUTTON_NEGATIVE ).getText() );
		dialog.getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		idle();
		assertEquals( "Your gift card id is empty! Please check it again.", ShadowToast.getTextOfLatestToast() );

		giftDialog( "A1B2" ).getButton( DialogInterface.BUTTON_POSITIVE ).performClick();
		idle();
		// A non-empty ID shows no toast: the count stays at 1, the one left by the empty attempt.
		assertEquals( 1, ShadowToast.shownToastCount() );
		dialog = giftDialog( "" );
		dialog.getButton( DialogInterface.BUTTON_NEGATIVE ).performClick();
		idle();
		assertFalse( dialog.isShowing() );

		activity.showGiftFailedMessage();
		idle();
		assertEquals( "Your gift card id is incorrect! Please check it again.", ShadowToast.getTextOfLatestToast() );
		activity.showGiftSuccessfulMessage();
		idle();
		assertEquals( "Congratulations! Your Gift card id is redeemed successfully!", ShadowToast.getTextOfLatestToast() );
	}

	@Test
	public void runOnRenderThreadRunsOnTheGLViewsThread() throws Exception
	{
		launch( 0 );
		Thread renderThread = awaitRenderThread();
		assertNotSame( Thread.currentThread(), renderThread );
		// GLSurfaceView names its render thread with the GLThread prefix, so the name shows the
		// task ran on the view's own thread.
		assertTrue( renderThread.getName().startsWith( "GLThread" ) );
	}

	private void assertFinishedAndDestroyed()
	{
		idle();
		assertTrue( activity.isFinishing() );
		controller.pause().stop().destroy();
		// Robolectric does not run the lifecycle on finish, so the test drives pause, stop and
		// destroy itself before checking the kill.
		assertTrue( ShadowProcess.wasKilled( Process.myPid() ) );
	}

	@Test
	public void terminateProcessEndsTheGame()
	{
		launch( 0 );
		GameActivity.terminateProcess();
		assertFinishedAndDestroyed();
	}

	@Test
	public void backKeyEndsTheGame()
	{
		launch( 0 );
		// The down event must be reported as handled, and the up event follows as it would in a
		// real key press.
		assertTrue( activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK ) ) );
		activity.dispatchKeyEvent( new KeyEvent( KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK ) );
		assertFinishedAndDestroyed();
	}
}
