// Stand-in: part of the plain in-memory 1.8.8 server in stubs/, not the real API.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BookMeta extends ItemMeta {
	private String title, author;
	private List<String> pages = new ArrayList<>();

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public List<String> getPages() {
		return new ArrayList<>(pages);
	}

	public void addPage(String... pages) {
		List<String> all = new ArrayList<>(this.pages);
		all.addAll(Arrays.asList(pages));
		this.pages = all;
	}
}
