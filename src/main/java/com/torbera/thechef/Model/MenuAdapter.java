/*
 * Feeds a RecyclerView from a list of Menu entries. onCreateViewHolder inflates menu_item rows.
 * onBindViewHolder fills each row with the entry's name and an asset image loaded by Picasso, and
 * sets a click listener that starts RecipesActivity for the tapped entry. The list is stored, not
 * copied, so the row count follows the list that was passed in.
 */
package com.torbera.thechef.Model;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torbera.thechef.R;
import com.torbera.thechef.RecipesActivity;
import com.torbera.thechef.ViewHolder.MenuViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Binds category rows for the home screen; a tap opens that category's recipes.
 */
public class MenuAdapter extends RecyclerView.Adapter<MenuViewHolder> {

    private List<Menu> menuList;
    private Context context;

    public MenuAdapter(Context context, List<Menu> menuList) {
        this.menuList = menuList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return menuList.size();
    }

    @Override
    public void onBindViewHolder(MenuViewHolder holder, int position) {
        Menu menu = menuList.get(position);
        holder.txtMenuName.setText(menu.getName());
        // The image path is relative to the app's assets folder, and w_bg is shown while Picasso
        // loads it.
        Picasso.get().load("file:///android_asset/" + menu.getImage()).placeholder(R.drawable.w_bg).into(holder.imageView);
        // The click looks the entry up again by the position the holder reports when tapped, not
        // the position captured at bind time, so a row that was later rebound opens its current
        // entry.
        holder.setItemClickListener((view, clickedPosition, isLongClick) -> {
            Intent recipes = new Intent(context, RecipesActivity.class);
            // RecipesActivity reads cat/<Name>.txt and shows the name as its title.
            recipes.putExtra("Name", menuList.get(clickedPosition).getName());
            // The context can be any Context the adapter was built with, and starting an activity
            // from a non-activity context needs NEW_TASK.
            recipes.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(recipes);
        });
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MenuViewHolder(itemView);
    }
}
