/*
 * Application subclass that holds state shared between screens. This includes the full entry list,
 * the entry the user picked, and a few other fields. getInstance returns the object stored in
 * onCreate, which the activities and adapters read in their field initialisers.
 */
package it.dortelio.moma;

import android.app.Application;
import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.ArrayList;

public class GlobalContext extends Application{
    public ArrayList<Engine> totalSource;
    public Engine singleSource;
    public String lastUrl;
    public View embeddedVideo;
    public ArrayList<EngineData.Menu.Item> Distinctsourcecategory = new ArrayList<>();
    public ArrayList<EngineData.Menu.Item> Distinctsourceexample = new ArrayList<>();
    private static GlobalContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Android runs Application.onCreate before any activity is created, so later getInstance
        // calls return this object.
        instance=this;
        // MODE_NIGHT_NO keeps the app in light theme whatever the system setting is.
        AppCompatDelegate.setDefaultNightMode(    AppCompatDelegate.MODE_NIGHT_NO  );
    }

    public static GlobalContext getInstance(){
        return instance;
    }

    public Context getContext(){
        return this;
    }
}
