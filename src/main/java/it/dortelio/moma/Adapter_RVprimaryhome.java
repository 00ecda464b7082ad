/*
 * Lists one row per Engine, showing its argomento text. Tapping a row whose menu list is not empty
 * does several things in order. It stores that Engine in GlobalContext.singleSource and saves its
 * argomento under Utility.ENTER_TOKEN. It then starts SecondaryHome with the hold animation and
 * finishes the current activity. PrimaryHome later checks that saved token to decide whether to
 * offer its menu.
 */
package it.dortelio.moma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class Adapter_RVprimaryhome extends RecyclerView.Adapter<Adapter_RVprimaryhome.MyViewHolder> {

    Context context;
    LayoutInflater inflater;
    /**
     * Each Engine here needs a non-null menu list, because the click handler calls menu.size().
     */
    ArrayList<Engine> source;
    Activity activity;
    GlobalContext global=GlobalContext.getInstance();

       public Adapter_RVprimaryhome(Activity activity, Context context, ArrayList<Engine> source){
               this.source=source;
               this.activity=activity;
               this.context=context;
               this.inflater= LayoutInflater.from(context);
      }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= inflater.inflate(R.layout.item_rvprimaryhome,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final Adapter_RVprimaryhome.MyViewHolder holder, final int position) {
        holder.intestazione.setText(source.get(position).argomento);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //se il numero dei menu relativo all'anno è 0, non fa nulla
                if(source.get(position).menu.size()==0){
                    return;
                }else {
                    //Altrimenti passa al Global il dato relativo all'elemento selezionato
                    global.singleSource=source.get(position);
                    //salva sullo storage del telefono l'anno selezionato
                    Utility.Salvashared(Utility.ENTER_TOKEN,context,source.get(position).argomento);
                    Intent i=new Intent(activity,SecondaryHome.class);
                    activity.startActivity(i);
                    //animazione del passaggio da una activity all'altra
                    activity.overridePendingTransition(R.anim.hold,R.anim.hold);
                    // Finishing removes this list from the back stack, so back from SecondaryHome
                    // does not return here.
                    activity.finish();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return source.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder{
        RelativeLayout relbg;
             TextView intestazione;
       public MyViewHolder(View itemView) {
           super(itemView);
           relbg=itemView.findViewById(R.id.rel_bg_itemprimaryhome);
           intestazione=itemView.findViewById(R.id.tv_itemrvhomeprimary);
       }
    }

}
