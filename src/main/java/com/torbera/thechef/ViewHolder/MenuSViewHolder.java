/*
 * Row holder for the menu search list: it finds the name and image views and opens
 * FoodDetailsActivity when the row is tapped. The intent carries the row position with isSearch
 * false and isMenu true. After starting it, the holder shows the hosting HomeActivity's
 * interstitial ad if one is loaded and clears the field so it is used once.
 */
package com.torbera.thechef.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.torbera.thechef.FoodDetailsActivity;
import com.torbera.thechef.HomeActivity;
import com.torbera.thechef.Interface.ItemClickListener;
import com.torbera.thechef.R;

public class MenuSViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public TextView txtMenuName;
    public ImageView imageView;
    private ItemClickListener itemClickListener;
    private Context context;
    /**
     * Package-private, unlike the other fields, and needed in onClick to reach HomeActivity's ad
     * field.
     */
    AppCompatActivity activity;


    public MenuSViewHolder(Context context, AppCompatActivity activity, View itemView) {
        super(itemView);

        txtMenuName = itemView.findViewById(R.id.menu_name);
        imageView = itemView.findViewById(R.id.menu_image);
        this.context = context;
        this.activity = activity;

        itemView.setOnClickListener(this);
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onClick(View view) {

        Intent foodDetails = new Intent(context, FoodDetailsActivity.class);
        foodDetails.putExtra("index", getAdapterPosition());
        // Menu taps always report isSearch false and isMenu true, no matter which list supplied
        // the row.
        foodDetails.putExtra("isSearch", false);
        foodDetails.putExtra("isMenu", true);
        foodDetails.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // FLAG_ACTIVITY_NEW_TASK lets this start work even when the context passed in is not an
        // Activity.
        context.startActivity(foodDetails);

        // The activity passed in must be a HomeActivity, otherwise this cast throws when the row
        // is tapped.
        if (((HomeActivity) activity).mInterstitialAd != null) {
            ((HomeActivity) activity).mInterstitialAd.show(activity);
            ((HomeActivity) activity).mInterstitialAd = null;
        } else {
            Log.d("TAG", "The interstitial wasn't loaded yet.");
        }
    }
}
