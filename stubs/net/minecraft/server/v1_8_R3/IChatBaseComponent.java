// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real server code.
package net.minecraft.server.v1_8_R3;

import com.google.gson.JsonParser;

public interface IChatBaseComponent {
	String getText();

	class ChatSerializer {
		/** Reads the text of {"text":...}. */
		public static IChatBaseComponent a(String json) {
			final String text = new JsonParser().parse(json).getAsJsonObject().get("text").getAsString();
			return () -> text;
		}
	}
}
