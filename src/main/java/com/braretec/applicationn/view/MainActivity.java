/*
 * Builds the main screen in onCreate. The list is filled from the countries asset through Gson, a
 * tapped row's name is copied into a text view, and two buttons swap a new fragment into the
 * container.
 */
package com.braretec.applicationn.view;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braretec.applicationn.R;
import com.braretec.applicationn.adapter.CountriesAdapter;
import com.braretec.applicationn.model.Countries;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Lists the countries of assets/countries.json, shows the tapped one's name and opens the Premium
 * and Privacy policy screens on the back stack.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextView chosenTv = findViewById(R.id.chosenTv);
        RecyclerView countriesRv = findViewById(R.id.countriesRv);
        countriesRv.setLayoutManager(new LinearLayoutManager(this));
        // The listener lambda uses only the name; the tapped row's id and image are ignored.
        countriesRv.setAdapter(new CountriesAdapter(readCountries(), this, (id, image, name) -> chosenTv.setText(name)));

        findViewById(R.id.buttonPremium).setOnClickListener(v -> open(new PremiumFragment()));
        findViewById(R.id.buttonPrivacy).setOnClickListener(v -> open(new PrivacyPolicyFragment()));
    }

    private ArrayList<Countries> readCountries() {
        try (Reader reader = new InputStreamReader(getAssets().open("countries.json"), StandardCharsets.UTF_8)) {
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds Countries
            // objects rather than plain maps.
            return new Gson().fromJson(reader, new TypeToken<ArrayList<Countries>>() {
            }.getType());
        } catch (IOException e) {
            // Any read failure stops onCreate with an unchecked exception instead of showing an
            // empty list.
            throw new IllegalStateException("assets/countries.json is missing", e);
        }
    }

    private void open(Fragment fragment) {
        // Each tap replaces the container's content with a new fragment and pushes a back stack
        // entry, so Back returns to what was shown before; two taps push two entries.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
