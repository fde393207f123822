// Stand-in for Vitamio's prepared listener, under the name its callers use: a(mp) is told when the
// player is ready. The stand-in player never gets ready, so it is never told.
package io.vov.vitamio;

public interface j {
	void a(MediaPlayer mp);
}
