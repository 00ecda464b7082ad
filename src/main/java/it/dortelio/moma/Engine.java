/*
 * Data model mapped from JSON by Gson through @SerializedName. Each Engine is one top-level entry,
 * with the JSON "year" key mapped to argomento. It holds a list of Menu entries, and each Menu has
 * a title, background, icon name, link URL and nested items.
 */
package it.dortelio.moma;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Engine  {


    @SerializedName("icon")
    public String icon;
    @SerializedName("year")
    public String argomento;
    @SerializedName("title")
    public String titolo;
    @SerializedName("color")
    public String color;
    @SerializedName("iconRight")
    public String iconRight;
    /**
     * Has no default value, unlike items below. The adapters call menu.size(), so this key must be
     * present.
     */
    @SerializedName("menu")
    public ArrayList<Menu> menu;

    public static class Menu{
        @SerializedName("title")
        public String titoloMenu;
        @SerializedName("background")
        public String backgroundMenu;
        @SerializedName("icon")
        public String iconMenu;
        @SerializedName("linkURL")
        public String linkMenu;
        /**
         * Starts as an empty list when the object is built through its no-argument constructor.
         */
        @SerializedName("items")
        public ArrayList<EngineData.Menu.Item> items = new ArrayList<>();
    }

}
