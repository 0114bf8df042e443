/*
 * Holds the name text and image of one menu_item row. A tap anywhere on the row goes to the
 * listener the adapter set, with the row's current adapter position and false for long click.
 */
package com.torbera.thechef.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.torbera.thechef.Interface.ItemClickListener;
import com.torbera.thechef.R;

/**
 * Row holder for categories on the home screen; a tap is handed to the ItemClickListener.
 */
public class MenuViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView txtMenuName;
    public ImageView imageView;
    private ItemClickListener itemClickListener;

    public MenuViewHolder(View itemView) {
        super(itemView);

        txtMenuName = itemView.findViewById(R.id.menu_name);
        imageView = itemView.findViewById(R.id.menu_image);

        itemView.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {
        // setItemClickListener must be called before the first tap. getAbsoluteAdapterPosition
        // returns NO_POSITION (-1) while the row is being removed.
        itemClickListener.onClick(view, getAbsoluteAdapterPosition(), false);
    }
}
