/*
 * Shows a list of menu entries as cards, each with a title and an icon that Glide loads from the
 * shared icon prefix plus the entry's icon name. Tapping a card highlights it and opens the
 * entry's link. Entries titled "e-book" open FullscreenWebview and close the hosting activity.
 * Every other entry opens WebviewClass with its title and link and leaves the host on the back
 * stack. Each bind resets the card to its unselected look, so a recycled holder never carries an
 * earlier highlight.
 */
package it.dortelio.moma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_RV_Secondaryhome extends RecyclerView.Adapter<Adapter_RV_Secondaryhome.MyViewHolder>{

    Context context;
    LayoutInflater inflater;
    Activity activity;
    GlobalContext global=GlobalContext.getInstance();
    /**
     * Held by reference, not copied, so changes the caller makes to this list show up here. It
     * must not be null, because getItemCount reads its size.
     */
    ArrayList<Engine.Menu> source;

    public Adapter_RV_Secondaryhome(Activity activity,Context context,ArrayList<Engine.Menu> item_source){
        this.activity=activity;
        this.context = context;
        this.source=item_source;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public Adapter_RV_Secondaryhome.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the parent's layout params, while
        // leaving RecyclerView to attach the view itself.
        View view=inflater.inflate(R.layout.item_rv_secondaryhome,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_RV_Secondaryhome.MyViewHolder holder, final int position) {
        holder.intestazione.setText(source.get(position).titoloMenu);
        // The URL is the prefix joined with iconMenu; a null iconMenu becomes the text "null"
        // under Java string concatenation.
        String link= Utility.LINK_ICON+source.get(position).iconMenu;
        Glide.with(context).load(link).into(holder.icona);
        // A recycled holder loses the highlight of an earlier tap.
        holder.relbg.setBackgroundColor(context.getResources().getColor(R.color.white));
        // Text colour and icon tint are reset together with the background, so all three match the
        // unselected state.
        holder.intestazione.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        holder.icona.clearColorFilter();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is set on the holder; binding it again resets it.
                holder.relbg.setBackgroundColor(context.getResources().getColor(R.color.orange));
                holder.intestazione.setTextColor(context.getResources().getColor(R.color.bg_chiaro));
                // The icon is tinted with the same colour as the text, so both stand out on the
                // highlighted background.
                holder.icona.setColorFilter(context.getResources().getColor(R.color.bg_chiaro));
            //   PRIMO IF GESTISCE LA VISUALIZZAZIONE DEGLI E-BOOK CHE RICHIEDONO LA LETTURA IN SCHERMO INTERO
                    if(source.get(position).titoloMenu.equalsIgnoreCase("e-book")){
                        Intent i=new Intent(activity,FullscreenWebview.class);
                        i.putExtra("link",source.get(position).linkMenu);
                        // If FullscreenWebview is already in the task, the activities above it are
                        // cleared rather than a second copy being stacked.
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(i);
                        // Finishing the host means pressing back from the fullscreen page does not
                        // return to this list.
                        activity.finish();
                    }else{
                        //FLOW NORMALE
                        //MANDA IL POINTER DI RIFERIMENTO NOME ETLINK CORRISPONDENTE
                        Intent i=new Intent(activity,WebviewClass.class);
                        i.putExtra("title",source.get(position).titoloMenu);
                        i.putExtra("link",source.get(position).linkMenu);
                        // The host is not finished here, so back returns to this list with the
                        // tapped card still highlighted until it is bound again.
                        activity.startActivity(i);
                    }
            }
        });
    }


    @Override
    public int getItemCount() {
        return source.size();
    }

    /**
     * Looks up the three views once per inflated card, so binding only sets their values.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{
        TextView intestazione;
        RelativeLayout relbg;
        ImageView icona;
       public MyViewHolder(View itemView) {
           super(itemView);
           intestazione=itemView.findViewById(R.id.tv_itemRVsecondaryhome);
           icona=itemView.findViewById(R.id.iv_itemRVsecodaryhome);
           relbg=itemView.findViewById(R.id.rel_bg_itemsecondaryhome);
       }
    }

}
