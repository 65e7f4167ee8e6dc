// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit;

public enum Sound {
	CLICK, ENDERDRAGON_DEATH, ENDERDRAGON_GROWL, NOTE_PIANO
}
