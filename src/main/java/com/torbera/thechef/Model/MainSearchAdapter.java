/*
 * Binds a list of MRec entries to RecyclerView rows inflated from menu_item, showing each entry's
 * name and an asset image loaded by Picasso. Each row gets a MenuSViewHolder, whose tap opens the
 * details screen in menu mode.
 */
package com.torbera.thechef.Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbera.thechef.R;
import com.torbera.thechef.ViewHolder.MenuSViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

public class MainSearchAdapter extends RecyclerView.Adapter<MenuSViewHolder> {


    private List<MRec> menuList;
    private Context context;
    private AppCompatActivity activity;

    /**
     * Argument order is activity first, then context, the reverse of FoodAdapter's constructor.
     */
    public MainSearchAdapter(AppCompatActivity activity, Context context, List<MRec> menuList) {
        this.menuList = menuList;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    @Override
    public void onBindViewHolder(MenuSViewHolder holder, int position) {
        MRec menu = menuList.get(position);
        holder.txtMenuName.setText(menu.getName());
        // Same asset path scheme as the recipe list, but the file name comes from getImg; w_bg
        // shows while it loads.
        Picasso.get().load("file:///android_asset/img/" + menu.getImg()).placeholder(R.drawable.w_bg).into(holder.imageView);
    }

    @Override
    public MenuSViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MenuSViewHolder(context, activity, itemView);
    }
}
