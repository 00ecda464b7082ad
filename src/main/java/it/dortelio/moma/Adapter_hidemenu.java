/*
 * Supplies a ListView with one row per menu entry, showing its title and an icon that Glide loads
 * from the shared icon prefix plus the entry's icon name. Rows are reused through convertView. The
 * holder created on first inflation is kept in the view's tag, so later calls skip the lookups.
 * getCount follows the size of the list passed in, so that list must not be null.
 */
package it.dortelio.moma;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_hidemenu extends BaseAdapter {

    Activity activity;
    Context context;
    LayoutInflater inflater;
    ArrayList<Engine.Menu> sourcemenu;

    public Adapter_hidemenu(Activity activity, Context context, ArrayList<Engine.Menu> sourcemenu){
         this.sourcemenu=sourcemenu;
         this.activity=activity;
         this.context=context;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return sourcemenu.size();
    }


    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A null convertView means a new row is needed. Otherwise the holder saved in the tag is
        // reused, and only the values below change.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.item_hidemenu,null);
            holder=new ViewHolder();
            holder.tvanno=convertView.findViewById(R.id.tv_anno_hidemenu);
            holder.intestazione=convertView.findViewById(R.id.tv_itemhidemenu);
            holder.icona=convertView.findViewById(R.id.iv_itemhidemenu);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder) convertView.getTag();
        }

        holder.intestazione.setText(sourcemenu.get(position).titoloMenu);
        String link= Utility.LINK_ICON+sourcemenu.get(position).iconMenu;
        // Glide takes the ImageView as its target, so reusing a row replaces the earlier load for
        // that view.
        Glide.with(context).load(link).into(holder.icona);

            return convertView;
    }

    public class ViewHolder{
        TextView tvanno;
        TextView intestazione;
        ImageView icona;
    }
}
