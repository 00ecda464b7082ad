/*
 * Entry screen that lists every Engine in GlobalContext.totalSource in a one-column grid through
 * Adapter_RVprimaryhome. A slide-out menu is offered only when a value is stored under
 * Utility.ENTER_TOKEN. In that case it is filled from global.singleSource's menus.
 * Utility.ShowHideMenu toggles the panel, and a negative X translation of the slider wrapper is
 * treated as the open state. Both back and onResume close an open panel first.
 */
package it.dortelio.moma;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class PrimaryHome extends AppCompatActivity implements View.OnClickListener {

    private Context ctx=this;
    private RecyclerView recyclerView;
    private Bundle extra;
    private Context instance;
    private Adapter_RVprimaryhome adapter;
    private GlobalContext global=GlobalContext.getInstance();
    private boolean initialized=false;
    private RelativeLayout relslidewrap;
    private ImageView btnMenu;
    private User_Menu menu;
    private RelativeLayout rel_progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.primaryhome);
        recyclerView=findViewById(R.id.rv_primaryhome);
        extra=getIntent().getExtras();
        instance= GlobalContext.getInstance().getContext();
        relslidewrap=findViewById(R.id.Rel_Slider_primaryhome);
        menu=findViewById(R.id.menuView);
        // Translation 0 is the closed state, so the screen always starts with the menu hidden.
        relslidewrap.setTranslationX(0);
        btnMenu=findViewById(R.id.iv_btn_menuprimary);
        rel_progress=findViewById(R.id.rel_progress);
        getWindow().setStatusBarColor(getResources().getColor(R.color.bg_chiaro));
        // The light status bar flag draws dark status icons, so they stay readable on the light
        // bar colour.
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        //blocca l'orientamento verticale se previsto dalle risorse
        if(getResources().getBoolean(R.bool.portrait_only)){
           setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        btnMenu.setOnClickListener(this);
        //Osserva se esiste il contenuto del token ENTER_TOKEN, esegue le azioni in caso positivo
        if(Utility.Leggishared(Utility.ENTER_TOKEN,ctx)!=null) {
            btnMenu.setVisibility(View.VISIBLE);
            // Relies on global.singleSource having been set. Adapter_RVprimaryhome does this
            // before it saves the token.
            menu.popolamenu(this,ctx,global.singleSource.menu);
            btnMenu.setOnClickListener(this);
        }else{
//se è null, non viene fornita la possibilita' di visualizzare il menu
            btnMenu.setVisibility(View.GONE);
        }
        setRecycleView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes a panel left open when the user went to another screen, so this screen comes back
        // with the menu hidden.
        if(relslidewrap.getTranslationX()<0){
            Utility.ShowHideMenu(ctx,relslidewrap,menu);
        }
    }

    @Override
    public void onBackPressed() {
        // When the panel is open, back only closes it; a second back leaves the screen.
        if(relslidewrap.getTranslationX()<0){
            Utility.ShowHideMenu(ctx,relslidewrap,menu);
        }else{
            super.onBackPressed();
        }

    }

    @Override
    public void onClick(View v) {
        // Only the menu button is handled; other ids fall through with no effect.
        switch (v.getId()){
            case R.id.iv_btn_menuprimary:
                Utility.ShowHideMenu(ctx,relslidewrap,menu);
                break;
        }
    }


    private void setRecycleView(){
        // A span count of 1 makes the grid behave as a single vertical list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(PrimaryHome.this,1);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The adapter keeps the shared list by reference, so totalSource must be filled before
        // this activity is created.
        adapter=new Adapter_RVprimaryhome(PrimaryHome.this,ctx, global.totalSource);
        recyclerView.setAdapter(adapter);
    }



}
