/*
 * Activity with a searchable single-column list that switches between the distinct categories and
 * the examples of one chosen category. Both lists live in the GlobalContext singleton. onCreate
 * rebuilds the category list and clears the examples, then refreshSource installs an adapter over
 * whichever list Filteradapter picks. Each edit of the search box installs a new filtered adapter
 * over that same list. The back arrow and the system back both clear the examples, which returns
 * the view to the categories.
 */
package it.dortelio.moma;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

public class Search_list extends AppCompatActivity
{
	/**
	 * onBackPressed treats a negative translationX on this wrapper as the side menu being open.
	 */
	RelativeLayout relsliderwrap;
	ImageView btnmenu, btnback;
	User_Menu menu;
	TextView intestazione;
	Adapter_RV_Search adapter;
	RecyclerView recyclerView;
	Bundle extra;
	EditText search;

	Context ctx = this;
	GlobalContext global = GlobalContext.getInstance();


	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_list);

		relsliderwrap = findViewById(R.id.rel_sliderSearch);
		menu = findViewById(R.id.menuView);
		btnmenu = findViewById(R.id.iv_menuSearch);
		intestazione = findViewById(R.id.tv_intestazioneSearch);
		recyclerView = findViewById(R.id.rv_search);
		extra = getIntent().getExtras();
		search = findViewById(R.id.et_search_S);
		// The watcher is attached before refreshSource runs, so the setText("") inside
		// refreshSource also fires it and installs a second adapter with an empty query.
		search.addTextChangedListener(filterHandler);
		btnback = findViewById(R.id.iv_backSearch);

		//GESTISCE IL COLORE DI SFONDO DELLA STATUSBAR PER ANDROID V >= MARSHMALLOW
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			getWindow().setStatusBarColor(getResources().getColor(R.color.bg_chiaro));
		}
		else {
			getWindow().setStatusBarColor(getResources().getColor(R.color.orange));
		}
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		//GESTISTE IL LAYOUT IN PORTRAIT O LANDASCAPE MODE IN BASE ALLA DIMENSONE DELLO SCHERMO
		if (getResources().getBoolean(R.bool.portrait_only))   {
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}

		//GESTIONE MENU
		btnmenu.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Utility.ShowHideMenu(ctx,relsliderwrap,menu);
			}
		});

		//IMPOSTA L'INTESTAZIONE PASSATA DALL'ACTIVITY CHIAMANTE
		if (extra != null)  {
			String testo = extra.getString("intestazione");
			intestazione.setText(testo);
		}

		menu.popolamenu(this,ctx, global.singleSource.menu);

		//COSTRUISCE L'ELENCO DELLE CATEGORIE DELL'ANNO SCELTO, UNA PER CATEGORIA
		global.Distinctsourceexample.clear();
		global.Distinctsourcecategory.clear();
		ArrayList<String> categorie = new ArrayList<>();
		for (Engine.Menu voce : global.singleSource.menu)
			for (EngineData.Menu.Item item : voce.items)
				if (!categorie.contains(item.categoria)) {
					categorie.add(item.categoria);
					global.Distinctsourcecategory.add(item);
				}

		//Impostazione recycler
		GridLayoutManager manager = new GridLayoutManager(this,1);
		recyclerView.setLayoutManager(manager);
		refreshSource();

		btnback.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				/*
				* Per tornare indietro svuota la lista degli esempi e ricarica l'elenco delle categorie
				**/
				global.Distinctsourceexample.clear();
				refreshSource();
			}
		});
	}


	/**
	 * Called here and from Adapter_RV_Search after a category tap; it rebuilds the adapter from
	 * the current global state.
	 */
	public void refreshSource ()
	{
		// The new list is shown unfiltered, so the search box is emptied too.
		search.setText("");
		adapter = new Adapter_RV_Search(this,ctx, Filteradapter(), "");
		recyclerView.setAdapter(adapter);

		// The back arrow is visible only while examples are shown, when it has something to go
		// back from.
		if (global.Distinctsourceexample.size() > 0) {
			btnback.setVisibility(View.VISIBLE);
		} else {
			btnback.setVisibility(View.GONE);
		}
	}


	TextWatcher filterHandler = new TextWatcher()
	{
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after)
		{}


		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count)
		{

		}


		@Override
		public void afterTextChanged(Editable s)
		{
			// A fresh adapter is built on every edit, which filters the current mode's list by the
			// box text.
			recyclerView.setAdapter(new Adapter_RV_Search(
					Search_list.this,
					ctx,
					Filteradapter(),
					search.getText().toString()));
		}
	};


	/**
	 * Returns the global list itself, not a copy, preferring the examples whenever that list is
	 * non-empty.
	 */
	public static ArrayList<EngineData.Menu.Item> Filteradapter ()
	{
		ArrayList<EngineData.Menu.Item> tmp;
		GlobalContext global = GlobalContext.getInstance();

		//SI DEFINISCE LA SORGENTE SU CUI LAVORARE UNIVOCAMENTE.
		if (global.Distinctsourceexample.size() > 0) {
			tmp = global.Distinctsourceexample;
		} else {
			tmp = global.Distinctsourcecategory;
		}
		return tmp;
	}


	@Override
	public void onBackPressed()
	{
		// Back first closes an open menu, then leaves the examples, and only then exits the
		// activity.
		if (relsliderwrap.getTranslationX() < 0f) {
			Utility.ShowHideMenu(ctx, relsliderwrap, menu);
		} else {
			if (global.Distinctsourceexample.size() > 0) {
				global.Distinctsourceexample.clear();
				refreshSource();
			} else {
				super.onBackPressed();
			}
		}
	}


	@Override
	protected void attachBaseContext(Context newBase)
	{
		// Wraps the base context with ViewPump so its inflation interceptors apply to this
		// activity's views.
		super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
	}
}
