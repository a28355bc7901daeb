/*
 * Shows a list of Countries as rows built from the server_list_view layout, with each country's
 * name as text and its image loaded through Glide. A tap on a row sends that entry's id, image and
 * name to the ServerSelectListener given to the constructor. The adapter keeps the caller's list
 * itself rather than a copy, so the row count and the row contents follow whatever that list holds
 * when rows are bound.
 */
package com.braretec.applicationn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.braretec.applicationn.R;
import com.braretec.applicationn.interfaces.ServerSelectListener;
import com.braretec.applicationn.model.Countries;

import java.util.ArrayList;

public class CountriesAdapter extends RecyclerView.Adapter<CountriesAdapter.MyViewHolder> {
    private final ArrayList<Countries> countries;
    private final Context mContext;
    private final ServerSelectListener listener;

    public CountriesAdapter(ArrayList<Countries> countries, Context mContext, ServerSelectListener listener) {
        this.countries = countries;
        this.mContext = mContext;
        this.listener = listener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView serverCountry;
        ImageView serverIcon;
        LinearLayout serverItemLayout;

        public MyViewHolder(View view) {
            super(view);
            serverItemLayout = view.findViewById(R.id.serverItemLayout);
            serverIcon = view.findViewById(R.id.iconImg);
            serverCountry = view.findViewById(R.id.countryTv);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets its layout params from the
        // RecyclerView but is attached later by the RecyclerView itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.server_list_view, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.serverCountry.setText(countries.get(position).getName());

        // The "?raw=true" suffix is added only for loading the picture; the listener below
        // receives the image value without it.
        Glide.with(mContext).load(countries.get(position).getImage() + "?raw=true").into(holder.serverIcon);

        // The lambda captures the position from bind time and reads the list when the click
        // happens.
        holder.serverItemLayout.setOnClickListener(view -> {
            listener.clickedItem(countries.get(position).getId(), countries.get(position).getImage(),countries.get(position).getName());
        });
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }
}
