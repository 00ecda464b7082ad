/*
 * Slide-out side menu view. Each constructor inflates the hidemenu layout into itself and finds
 * the year and change-year labels; this is skipped in the layout editor. The host activity must
 * then call popolamenu, which fills the list and wires all click handlers; until then listmenu is
 * null and the labels do nothing. Tapping the year label opens SecondaryHome, and the change label
 * opens PrimaryHome with a "menu" extra. A list item opens a web view on that entry's link.
 */
package it.dortelio.moma;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class User_Menu extends RelativeLayout {

    View view;
    ListView listmenu;
    Context instance;
    ArrayList<String> arrayList;
    TextView anno;
    TextView cambianno;
    GlobalContext global = GlobalContext.getInstance();

    public User_Menu(Context context) {
        super(context);
        // isInEditMode is true in the layout preview, where inflation and the GlobalContext lookup
        // are skipped.
        if(!this.isInEditMode()){
            index();
        }
    }

    public User_Menu(Context context, AttributeSet attrs) {
        super(context, attrs);
        if(!this.isInEditMode()){
            index();
        }
    }

    public User_Menu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if(!this.isInEditMode()){
            index();
        }

    }

    private void index(){
        arrayList = new ArrayList<>();
        // Inflating with this as the root attaches the layout as children, so findViewById on this
        // view finds the menu's ids.
        view = inflate(getContext(), R.layout.hidemenu, this);
        instance = GlobalContext.getInstance().getContext();

        cambianno = findViewById(R.id.tv_cambianno_hidemenu);
        anno = findViewById(R.id.tv_anno_hidemenu);


    }

    /**
     * activity starts the screens and is tested to find which screen hosts the menu. context reads
     * preferences and builds the PrimaryHome intent. The item listener captures datavaluemenu, so
     * a clicked position indexes the same list the adapter shows.
     */
    public void popolamenu(final Activity activity, final Context context, final ArrayList<Engine.Menu> datavaluemenu){
        Adapter_hidemenu adapter_hidemenu = new Adapter_hidemenu(activity, context, datavaluemenu);
        listmenu = findViewById(R.id.lv_hidemenu);
        listmenu.setAdapter(adapter_hidemenu);

        // Shows the same ENTER_TOKEN value as SecondaryHome's year label, read again on each call.
        anno.setText(Utility.Leggishared(Utility.ENTER_TOKEN, context));

        anno.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // When the host is already SecondaryHome, the tap does nothing. From another
                // screen, CLEAR_TOP brings back an existing SecondaryHome in the task and removes
                // the activities above it.
                if(!(activity instanceof SecondaryHome)) {
                    Intent i = new Intent(activity, SecondaryHome.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                }
            }
        });
        cambianno.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Ignored when the host is PrimaryHome. Otherwise the host finishes after
                // launching, and PrimaryHome receives the extra "menu" with the value
                // "mostra_menu".
                if(!(activity instanceof PrimaryHome)) {
                    Intent intent = new Intent(context, PrimaryHome.class).putExtra("menu", "mostra_menu");
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);


                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                }

            }
        });

        listmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries titled "e-book" in any letter case open FullscreenWebview and finish the
                // host. All other entries open WebviewClass with link and title and leave the host
                // on the back stack.
                if(datavaluemenu.get(position).titoloMenu.equalsIgnoreCase("e-book")){
                    Intent i = new Intent(activity, FullscreenWebview.class);
                    i.putExtra("link", datavaluemenu.get(position).linkMenu);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                    activity.finish();
                }
                else {
                    Intent i = new Intent(activity, WebviewClass.class);
                    i.putExtra("link", datavaluemenu.get(position).linkMenu);
                    i.putExtra("title", datavaluemenu.get(position).titoloMenu);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(i);
                }

            }
        });


    }




}
