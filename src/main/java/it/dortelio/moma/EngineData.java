/*
 * Gson-mapped model of one year's data: a title, a year and a list of menus, where each menu has a
 * title, an icon, a link and its items. Each item adds a category to those same three fields, and
 * @SerializedName ties each JSON key to its Italian field name.
 */
package it.dortelio.moma;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EngineData
{
	@SerializedName(value = "title")
	String titolo_anno;
	@SerializedName(value = "year")
	String anno;
	@SerializedName(value = "menu")
	public ArrayList<Menu> menu = new ArrayList<>();

	public static class Menu
	{
		@SerializedName(value = "title")
		String titolo_menu;
		@SerializedName(value = "icon")
		String icona_menu;
		@SerializedName(value = "linkURL")
		String linkurl_menu;
		@SerializedName(value = "items")
		public ArrayList<Item> item = new ArrayList<>();

		public static class Item
		{
			@SerializedName(value = "title")
			String titolo_item;
			@SerializedName(value = "icon")
			String icona_item;
			@SerializedName(value = "linkURL")
			String linkurl_item;
			@SerializedName(value = "category")
			String categoria;

		}

	}
}
