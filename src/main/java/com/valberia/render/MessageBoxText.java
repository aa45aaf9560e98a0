package com.valberia.render;

/**
 * The title and message of a message box, handed from showMessageBox to the dialog handler.
 */
public class MessageBoxText
{
	public final String title;
	public final String message;

	public MessageBoxText( String title, String message )
	{
		this.title = title;
		this.message = message;
	}
}
