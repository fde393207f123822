// Stand-in for Vitamio's MediaController: an empty controls bar; the stand-in player has nothing to control.
package io.vov.vitamio.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class MediaController extends FrameLayout {
	public MediaController(Context context) {
		super(context);
	}
}
