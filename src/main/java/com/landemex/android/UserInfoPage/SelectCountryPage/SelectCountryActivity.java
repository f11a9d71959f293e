/*
 * Screen for picking a country dialing code. It builds the list with an empty CountryAdapter and
 * attaches a letter index bar whose letters match CountryIndexer.INDEX_CHARS. It then reloads the
 * adapter so the cursor and indexer fill in. Tapping a row returns that row's code to the caller
 * with result code 233 and closes the screen.
 */
package com.landemex.android.UserInfoPage.SelectCountryPage;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.landemex.android.R;
import com.landemex.android.Utils.Layout.recycler.IndexBar;
import com.landemex.android.Utils.Layout.recycler.IndexBarAttacher;

public class SelectCountryActivity extends AppCompatActivity
{
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private CountryAdapter countryAdapter;

    private void initViews()
    {
        recyclerView = findViewById(R.id.list_select_country);
        toolbar = findViewById(R.id.toolbar_select_country);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_country);
        initViews();

        toolbar.setTitle("选择国家和地区");
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.back);
        toolbar.setNavigationOnClickListener(view -> finish());
        // Starts with a null cursor. The reload below supplies the data, so the list stays empty
        // if that query fails.
        countryAdapter = new CountryAdapter(this, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(countryAdapter);
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
        // Using the indexer's own letters keeps each bar position aligned with its section index.
        IndexBar.IndexBarBuilder builder = new IndexBar.IndexBarBuilder(this, CountryIndexer.INDEX_CHARS)
                .textSize(12).padding(5).color(-723724);
        IndexBarAttacher indexBarAttacher = new IndexBarAttacher(builder);
        indexBarAttacher.attach(recyclerView, new SectionScrollListener(this));
        countryAdapter.reload();
        countryAdapter.setOnItemClickListener(position -> {
            try {
                countryAdapter.getCursor().moveToPosition(position);
                Intent intent = new Intent();
                // Column 2 is read as text with any "+" removed, so the caller receives a value
                // such as "44".
                intent.putExtra("code", countryAdapter.getCursor().getString(2).replace("+", ""));
                setResult(233, intent);
                finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
