/*
 * Shows search results in a RecyclerView in one of two modes, chosen by whether the shared
 * GlobalContext's Distinctsourceexample list is empty. When it is empty, rows show category names
 * without icons, and a tap sends that category to Utility.DistinctEx and asks the Search_list
 * activity to refresh. Otherwise rows show item titles with icons loaded by Glide, and a tap opens
 * WebviewClass on the item's link. The constructor filters its input once by the search text, and
 * the mode decides whether the text is matched against categories or titles.
 */
package it.dortelio.moma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_RV_Search extends RecyclerView.Adapter<Adapter_RV_Search.MyViewHolder>
{

	//VARIABILI

	ArrayList <EngineData.Menu.Item> source;
	LayoutInflater inflater;
	Context context;
	Activity activity;

	/**
	 * Shared singleton that the constructor, binding and click handling all read to choose the
	 * current mode.
	 */
	GlobalContext global = GlobalContext.getInstance();


	//COSTRUTTORE E FILTER CATEGORIA
	public Adapter_RV_Search (Activity activity, Context context, ArrayList <EngineData.Menu.Item> source, String Cerca)
	{
		this.activity = activity;
		this.context = context;
		this.source = source;
		inflater = LayoutInflater.from(context);

		// An empty query keeps the given list reference unchanged. Cerca must be non-null, because
		// equals is called on it.
		if (!Cerca.equals(""))   {
			ArrayList <EngineData.Menu.Item> array = new ArrayList<>();

			//CICLA TUTTO L'ARRAY PER CERCARE GLI ITEM CHE CONTENGONO IL TESTO CERCATO
			for (EngineData.Menu.Item obj : source)
			{
				//NESSUNA CATEGORIA SELEZIONATA: FILTRA SULLE CATEGORIE
				if (global.Distinctsourceexample.size() == 0)   {
					// The match ignores case because both sides are lowercased: a query of "ART"
					// matches the category "Modern art".
					if (obj.categoria.toLowerCase().contains(Cerca.toLowerCase()))   {
						array.add(obj);
					}
				}
				else    {
					if (obj.titolo_item.toLowerCase().contains(Cerca.toLowerCase()))   {
						array.add(obj);
					}
				}
			}

			// Only this adapter's reference is replaced, since the list passed in is not altered
			// by filtering.
			this.source = array;
		}
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		View view = inflater.inflate(R.layout.item_rv_search,parent,false);
		return new MyViewHolder(view);
	}

	@Override
	public void onBindViewHolder(MyViewHolder holder, final int position)
	{
		// Category rows carry no icon, so the ImageView is hidden; the mode is read again on every
		// bind.
		if (global.Distinctsourceexample.size() == 0)   {
			holder.intestazione.setText(source.get(position).categoria);
			holder.icona.setVisibility(View.GONE);
		}
		else    {
			holder.intestazione.setText(source.get(position).titolo_item);
			// The full icon URL is the Utility.LINK_ICON prefix followed by the item's icon value.
			String link = Utility.LINK_ICON + source.get(position).icona_item;
			Glide.with(context)
					.load(link)
					.into(holder.icona);
			holder.icona.setVisibility(View.VISIBLE);
		}


		holder.itemView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// The mode is checked again at tap time, so a tap follows the global state as it
				// is then.
				if (global.Distinctsourceexample.size() == 0)   {
					Utility.DistinctEx(source.get(position).categoria);
					if (global.Distinctsourceexample != null) ((Search_list) activity).refreshSource();
					Log.i("ex",global.Distinctsourceexample.toString());
				}
				else    {
					// WebviewClass receives the item's link and title as the "link" and "title"
					// extras.
					Intent intent = new Intent(activity, WebviewClass.class)
							.putExtra("link", source.get(position).linkurl_item)
							.putExtra("title", source.get(position).titolo_item);
					activity.startActivity(intent);
				}
			}
		});
	}


	@Override
	public int getItemCount()
	{
		return source.size();
	}



	public class MyViewHolder extends RecyclerView.ViewHolder
	{

		ImageView icona;
		TextView intestazione;

		public MyViewHolder(View itemView)
		{
			super(itemView);

			icona = itemView.findViewById(R.id.iv_itemSearch);
			intestazione = itemView.findViewById(R.id.tv_item_search);
		}
	}
}
