/*
 * Turns message 102, whose arg1 holds a page index, into album.loadPage on this handler's thread;
 * every other message code is ignored.
 */
package com.lemon.app.ui;

import android.os.Handler;
import android.os.Message;

/**
 * message for resolve & present data
 */
final class AlbumHandler extends Handler {

	private AlbumAct	album;

	AlbumHandler(final AlbumAct act) {
		this.album = act;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
		    case 102: {
		    	int index = msg.arg1;
		    	
		        album.loadPage(index);
                break;
            }
			default:
				break;
		}
	}

}
